/*
 * Lazily builds one shared Retrofit client, with its base URL taken from Preferences and a lenient
 * Gson converter, and hands that same instance back on every later call.
 */
package com.welravia.dialerhidephoto.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientAds {
    /**
     * Lenient parsing lets the converter accept JSON that is not strictly well formed.
     */
    private static Gson gson = new GsonBuilder().setLenient().create();
    private static Retrofit retrofit;

    public static Retrofit getAdClient(Context context) {
         // The base URL is read only on the first call, so a later change in Preferences does not
         // reach the cached client.
         if(retrofit == null){
             retrofit = new Retrofit.Builder()
                     .baseUrl(Preferences.getADWebService(context))
                     .addConverterFactory(GsonConverterFactory.create(gson))
                     .build();
         }
        return retrofit;
    }
}
