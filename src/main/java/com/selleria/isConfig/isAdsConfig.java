/*
 * Starts the Google Mobile Ads SDK for an activity through one static call.
 */
package com.selleria.isConfig;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class isAdsConfig {

    public static void initAds(Activity activity) {
        MobileAds.initialize(activity);
    }
}
