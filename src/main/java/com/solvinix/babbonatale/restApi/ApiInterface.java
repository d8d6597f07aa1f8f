/*
 * Declares the Retrofit endpoints the app calls; each method returns an unexecuted Call that the
 * caller must execute or enqueue. Paths and header lines come from WebApi.Api, and each @Path
 * argument fills the placeholder of the same name, so argument order need not match placeholder
 * order.
 */
package com.solvinix.babbonatale.restApi;

import com.solvinix.babbonatale.model.BannerResponse;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.model.ConfigResponse;
import com.solvinix.babbonatale.model.IntroResp;
import com.solvinix.babbonatale.model.OtherResponse;
import com.solvinix.babbonatale.model.PostResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * Every templated endpoint sends the same two headers; max-age=0 asks caches to revalidate
     * instead of serving a stored copy.
     */
    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.INTROS)
    Call<List<IntroResp>> getIntro();

    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.POST_BY_CAT)
    Call<List<PostResponse>> getPostCat(@Path("cat") String cat, @Path("type") String type, @Path("page") int page,
                                        @Path("shortBy") String shortBy);

    /**
     * Retrofit URL-encodes path values by default, so a query with spaces stays one segment.
     */
    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.POST_SEARCH)
    Call<List<PostResponse>> getPostResult(@Path("query") String query, @Path("type") String type, @Path("page") int page);

    /**
     * Takes a whole URL and sends neither header; an absolute value replaces the base URL.
     */
    @GET
    Call<OtherResponse> CheckSession(@Url String url);

    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.CONFIG)
    Call<ConfigResponse> getConfig();

    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.CAT)
    Call<List<CatResponse>> getCatData(@Path("shortBy") String shortBy);

    /**
     * Here shortBy is a boolean, so its segment becomes true or false.
     */
    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.SONG_POST_BY_CAT)
    Call<List<PostResponse>> getSongPostCat(@Path("cat") String cat, @Path("scat") String scat, @Path("id") int id,
                                            @Path("type") String type, @Path("page") int page, @Path("shortBy") boolean shortBy);

    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.SUBCAT)
    Call<List<CatResponse>> getsubCat(@Path("cat") String cat, @Path("type") String type, @Path("shortBy") String shortBy);

    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.FEED_POST)
    Call<List<PostResponse>> getHomeFeed(@Path("shortBy") String shortBy, @Path("page") int page);

    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.POST)
    Call<List<PostResponse>> getPost(@Path("type") String type, @Path("page") int page);

    @Headers({WebApi.Api.CACHE, WebApi.Api.USERAGENT})
    @GET(WebApi.Api.PromotionBanner)
    Call<List<BannerResponse>> getHomeBanner();

}
