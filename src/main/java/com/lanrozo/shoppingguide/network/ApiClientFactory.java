package com.lanrozo.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API service. The system property "shopguide.api", when set, replaces the base URL the code names.
 */
public class ApiClientFactory {

    public static String baseUrl(String named) {
        String api = System.getProperty("shopguide.api");
        // An empty property counts as unset. Retrofit rejects a base URL that does not end in '/'.
        return api == null || api.isEmpty() ? named : api;
    }

    public static ApiService create(String baseUrl) {
        // A new Retrofit is built on every call, so a changed property takes effect on the next
        // service.
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
