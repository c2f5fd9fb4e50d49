// Stand-in for the Vungle ad SDK (obfuscated name kept): the ad service is not rebuilt here.
// The banner's view: a plain solid block of the banner's size, no ad content.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class x extends View {
    private final String id;
    private final AdConfig.AdSize size;
    private final p callback;

    x(Context context, final String id, AdConfig.AdSize size, final p callback) {
        super(context);
        this.id = id;
        this.size = size;
        this.callback = callback;
        setBackgroundColor(Color.rgb(255, 160, 0));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.c(id);
                callback.e(id);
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
        callback.a(id);
        callback.f(id);
    }

    public void setAdVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
