// Stand-in for the Vungle ad SDK (obfuscated name kept): the ad service is not rebuilt here.
// The SDK's exception.
package com.vungle.warren.error;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
