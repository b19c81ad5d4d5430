/*
 * Stand-in of the Google Mobile Ads SDK (not served by any registry here): only the members the
 * app calls. It shows placeholders and contacts no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The real SDK starts itself for the app id here; the stand-in has nothing to start.
     */
    public static void initialize(Context context, String appId) {
    }
}
