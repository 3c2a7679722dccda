// Stand-in for the ad service: it serves no ad and opens no connection.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * The real call starts the ad SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
