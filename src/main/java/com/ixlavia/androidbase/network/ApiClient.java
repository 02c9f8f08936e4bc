/*
 * Caches one Retrofit per base URL string in a static map, building it on first request with an
 * OkHttp client of 15-second connect and 20-second read timeouts, Gson conversion and RxJava call
 * adaptation.
 */
package com.ixlavia.androidbase.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, answering JSON through Gson and requests as RxJava observables.
 */
public class ApiClient {
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * Synchronized because the map is a plain HashMap; two threads asking for a new URL at once
     * then build and store one instance. Keys compare as exact strings, so two spellings of one
     * host get two clients.
     */
    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
