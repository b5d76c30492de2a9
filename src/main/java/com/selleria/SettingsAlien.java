/*
 * Global mutable settings shared through static fields. Two switches are set in code, and the rest
 * start empty until Splash_screen fills them from the remote JSON at launch. Every field is public
 * and non-final, so any class or test can change them, and nothing resets them between uses.
 */
package com.selleria;

public class SettingsAlien {

    /**
     * The tests show that with "0" the splash skips the remote load and opens the menu after three
     * seconds, while the tests reset it to "1".
     */
    public static String ON_OFF_ADS = "1";
    // Where Splash_screen loads the remote ad settings from
    public static String URL_DATA = "#";

    /**
     * These stay null, false or the build value until a remote entry overwrites them, one JSON key
     * per field as paired in SplashScreenTest.KEYS.
     */
    public static String STATUS_APP;
    public static String LINK_REDIRECT;
    public static String SELECT_MAIN_ADS;
    public static String SELECT_BACKUP_ADS;
    public static String MAIN_ADS_BANNER;
    public static String ADMOB_BANNER_COLLAPSE;
    public static boolean ENABLE_BANNER_MAINACTIVITY;
    public static boolean NATIVE_BANNER_MAINACTIVITY;
    public static boolean RINGTONE_SETTING;
    public static String MAIN_ADS_INTERTITIAL;
    public static String MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN;
    public static String BACKUP_ADS_BANNER;
    public static String BACKUP_ADS_INTERTITIAL;
    public static String BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN;
    public static String INITIALIZE_MAIN_SDK;
    public static String INITIALIZE_SDK_BACKUP_ADS;
    /**
     * Starts from the build configuration and is replaced when an entry's interval_intertitial
     * string is read as a number.
     */
    public static int INTERVAL = BuildConfig.INTERVAL;
    public static String HIGH_PAYING_KEYWORD1;
    public static String HIGH_PAYING_KEYWORD2;
    public static String HIGH_PAYING_KEYWORD3;
    public static String HIGH_PAYING_KEYWORD4;
    public static String HIGH_PAYING_KEYWORD5;
}
