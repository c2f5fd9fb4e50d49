// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
// The banner's view: a plain solid block of the banner's size, no ad content.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class VungleBanner extends View {
    private final String id;
    private final AdConfig.AdSize size;
    private final PlayAdCallback callback;

    VungleBanner(Context context, final String id, AdConfig.AdSize size, final PlayAdCallback callback) {
        super(context);
        this.id = id;
        this.size = size;
        this.callback = callback;
        setBackgroundColor(Color.rgb(255, 160, 0));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAdClick(id);
                callback.onAdLeftApplication(id);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        callback.onAdStart(id);
        callback.onAdViewed(id);
    }

    public void setAdVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
