package com.solvinix.babbonatale.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvinix.babbonatale.model.ConfigResponse;

/**
 * The app's settings: the ad part of the remote config, kept in SharedPreferences. Every
 * instance reads the same file, so a value saved through one is seen by all.
 */
public class Pref {

    /**
     * Key for getData; the stored value is the reward network ("admob", "yandex" or "off").
     */
    public static final String rewardType = "rewardType";

    private static final String INTERSTITAL_TYPE = "interstitalType";
    private static final String INTERSTITAL = "interstital";
    private static final String INTERSTITAL_COUNT = "interstital_count";
    private static final String NATIVE_TYPE = "nativeType";
    private static final String NATIVE = "native";
    private static final String NATIVE_COUNT = "native_count";
    private static final String BANNER_TYPE = "bannerType";
    private static final String BANNER = "banner";
    private static final String REWARD_ID = "rewardID";
    private static final String POST_SHARE = "postShare";
    private static final String AD_READY = "adReady";
    private static final String PRIVACY_POLICY = "privacy_policy";

    private final SharedPreferences sharedPreferences;

    public Pref(Context context) {
        sharedPreferences = context.getSharedPreferences("babbonatale_pref", Context.MODE_PRIVATE);
    }

    /**
     * A null string in the config removes its key, so the getter falls back to its default.
     */
    public void saveData(ConfigResponse.DataItem data) {
        sharedPreferences.edit()
                .putString(INTERSTITAL_TYPE, data.getInterstitalType())
                .putString(INTERSTITAL, data.getInterstital())
                .putInt(INTERSTITAL_COUNT, data.getInterstitalCount())
                .putString(NATIVE_TYPE, data.getNativeType())
                .putString(NATIVE, data.getNativead())
                .putInt(NATIVE_COUNT, data.getNative_count())
                .putString(BANNER_TYPE, data.getBannerType())
                .putString(BANNER, data.getBanner())
                .putString(rewardType, data.getRewardType())
                .putString(REWARD_ID, data.getRewardID())
                .putBoolean(POST_SHARE, data.isPostShare())
                .putString(PRIVACY_POLICY, data.getPrivacyPolicy())
                .apply();
    }

    public String getinterstitalType() {
        return sharedPreferences.getString(INTERSTITAL_TYPE, "off");
    }

    public String getinterstital() {
        return sharedPreferences.getString(INTERSTITAL, "");
    }

    public int getinterstitalCount() {
        return sharedPreferences.getInt(INTERSTITAL_COUNT, 0);
    }

    public String getnativeType() {
        return sharedPreferences.getString(NATIVE_TYPE, "off");
    }

    public String getnativead() {
        return sharedPreferences.getString(NATIVE, "");
    }

    public int getnative_count() {
        return sharedPreferences.getInt(NATIVE_COUNT, 0);
    }

    public String getbannerType() {
        return sharedPreferences.getString(BANNER_TYPE, "off");
    }

    public String getbanner() {
        return sharedPreferences.getString(BANNER, "");
    }

    public String getrewardID() {
        return sharedPreferences.getString(REWARD_ID, "");
    }

    /**
     * Only type keys are read through here, so a missing value reads as "off".
     */
    public String getData(String key) {
        return sharedPreferences.getString(key, "off");
    }

    public boolean isPostShare() {
        return sharedPreferences.getBoolean(POST_SHARE, false);
    }

    public String getPrivacyPolicy() {
        return sharedPreferences.getString(PRIVACY_POLICY, "");
    }

    public void setAdReady(boolean adReady) {
        sharedPreferences.edit().putBoolean(AD_READY, adReady).apply();
    }

    /**
     * True until something stores false, like the config's own adReady.
     */
    public boolean isAdReady() {
        return sharedPreferences.getBoolean(AD_READY, true);
    }
}
