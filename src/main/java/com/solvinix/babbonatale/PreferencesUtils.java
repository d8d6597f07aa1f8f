/*
 * Stores two ad-related boolean flags in one private SharedPreferences file, with a setter and a
 * getter for each. Every call opens the file again through getSharedPreferences, so the class
 * holds no state of its own.
 */
package com.solvinix.babbonatale;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    private static final String PREFERENCES_FILE = "com.example.app_preferences";
    /**
     * Key shared by setCanShowAds and canShowAds. The first-open flag uses the literal
     * "isFirstOpenAd" instead, which has to match in both of its methods.
     */
    private static final String KEY_CAN_SHOW_ADS = "can_show_ads";

    // Recupera SharedPreferences
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    // Imposta un boolean nelle SharedPreferences
    public static void setCanShowAds(Context context, boolean canShowAds) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(KEY_CAN_SHOW_ADS, canShowAds);
        // apply updates the in-memory values at once, so a following canShowAds already returns
        // the new value; the disk write happens in the background.
        editor.apply();
    }

    // Recupera un boolean dalle SharedPreferences
    public static boolean canShowAds(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_CAN_SHOW_ADS, false); // Valore predefinito false
    }
    public static boolean canFirstOpenAd(Context context) {
        return getSharedPreferences(context).getBoolean("isFirstOpenAd", false); // Valore predefinito false
    }
    public static void setFirstOpenAd(Context context, boolean status) {

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Same literal key that canFirstOpenAd reads; a flag never written reads as false there.
        editor.putBoolean("isFirstOpenAd", status);
        editor.apply();
    }
}
