package com.solvinix.babbonatale.util;

import com.solvinix.babbonatale.model.IntroResp;
import com.solvinix.babbonatale.model.PostResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Statics shared between screens. list is a handoff: the screen that opens a viewer puts its
 * own list here, and the viewer pages through that same instance.
 */
public class Constant {

    public static List<PostResponse> list = new ArrayList<>();

    /**
     * The kind of screen that last set up a PostAdapter, or "main" after a tap from a holder.
     */
    public static String POSTACTVY = "";

    /**
     * Taps since the last interstitial; AdsManager counts it up and resets it.
     */
    public static int INT_COUNT = 0;

    /**
     * "viewpager" while WallpaperDetailActivity is alive, "" otherwise.
     */
    public static String WALLPAPER_VIEW_TYPES = "";

    // The backend sorts "old" by ascending id and "latest" by descending id.
    public static final String SHORT_BY_OLD = "old";
    public static final String SHORT_BY_LATEST = "latest";

    // Values of the config's up_mode.
    public static final String UPDATE = "update";
    public static final String MAINTENANCE = "maintenance";

    public static List<IntroResp> Intros = new ArrayList<>();
}
