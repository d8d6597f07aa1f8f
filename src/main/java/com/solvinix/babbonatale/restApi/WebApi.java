/*
 * Holds the server address, the relative endpoint templates and the header lines used by
 * ApiInterface.
 */
package com.solvinix.babbonatale.restApi;

public interface WebApi {
    interface Api {


        /**
         * Read once at initialisation from the babbonatale.baseUrl system property, with a
         * fallback; the media URLs below build on it.
         */
        String BASE_URL = System.getProperty("babbonatale.baseUrl", "https://service.example/");
        String API = "api/v1/";
        String SONG = BASE_URL + "song/";
        String PDF = BASE_URL + "pdf/";
        String VIDEO_URL = BASE_URL + "video/";
        String WALLPAPER = BASE_URL + "wallpaper/";
        String THUMB = BASE_URL + "images/";
        /**
         * Endpoint paths use API, not BASE_URL, because annotation values must be compile-time
         * constants.
         */
        String Valid = API + "check/{valid}";
        String INTROS = API + "appIntro";
        String POST_BY_CAT = API + "PostbyCat/{cat}/{type}/{page}/{shortBy}";
        String POST_SEARCH = API + "post/{type}/{query}/{page}";
        String CHECK = API + "check/{valid}";
        String SONG_POST_BY_CAT = API + "SongPostbyCat/{scat}/{cat}/{id}/{type}/{page}/{shortBy}";
        String CAT = API + "category/{shortBy}";
        String SUBCAT = API + "subcat/{cat}/{type}/{shortBy}";
        String CONFIG = API + "config";
        String FEED_POST = API + "feedpost/{shortBy}/{page}";
        String POST = API + "post/{type}/{page}";
        String PromotionBanner = API + "promotionBanner";



        String USERAGENT = "Data-Agent: remobs";
        String CACHE = "Cache-Control: max-age=0";
    }
}
