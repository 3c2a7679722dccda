// Stand-in for the ad service: the callbacks that the activities override.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The real AdListener also has load callbacks.
     */
    public void onAdClosed() {
    }
}
