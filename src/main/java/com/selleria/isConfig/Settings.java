/*
 * Holds mutable static ad settings: unit IDs copied from BuildConfig at class load, plus fixed
 * defaults.
 */
package com.selleria.isConfig;

import com.selleria.BuildConfig;

public class Settings {

    //Intertestial admob ad
    public  static Boolean ENABLE_INTERST_ONBACK = false;
    public static String ADMOB_INTER = BuildConfig.ADMOB_INTER;
    public static String ADMOB_BANNERCOLLAPSE = BuildConfig.ADMOB_BANNERCOLLAPS;
    public static String ADMOB_NATIVE = BuildConfig.ADMOB_NATIVE;


    public static String RANDOM_LIST = "0";
}
