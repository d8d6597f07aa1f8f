package com.solvinix.babbonatale.restApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * A new client on every call. Callbacks are posted to the main looper, so they may touch
     * views on a device and under Robolectric alike (there Retrofit would use the OkHttp thread).
     */
    public static Retrofit createAPI() {
        Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(WebApi.Api.BASE_URL)
                .callbackExecutor(handler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
