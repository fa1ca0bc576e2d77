package com.renrinia.uclick.application;

/**
 * App-wide values shared between screens.
 */
public class UClickConstant {
    /** Screen size, set by the splash. */
    public static int WIDTH_PIXELS;
    public static int HEIGHT_PIXELS;

    public static boolean IS_VIP;
    /** The user's community id; "" until the account or feed is loaded. */
    public static String SHEQU_USERID = "";
    public static String VIP_NUMBER;

    /** SharedPreferences int key: -1 never answered, 0 declined, 1 accepted. */
    public static final String PRIVACY_STATUS = "PRIVACY_STATUS";
}
