// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
// The SDK's exception.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public VungleException(String message) {
        super(message);
    }
}
