// Stand-in for the Google Mobile Ads SDK, an ad service that the registries here don't serve:
// it initialises nothing and only logs that the call arrived.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize: " + context.getPackageName());
    }
}
