/*
 * Retrofit endpoints, each a form-encoded POST relative to the ad client's base URL that sends a
 * token plus call-specific fields and parses the reply into AdType or Ad.
 */
package com.welravia.dialerhidephoto.utils;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("getadstype/")
    Call<AdType> GetAdsType(@Field("token") String token);

    @FormUrlEncoded
    @POST("getads/")
    Call<Ad> getAds(@Field("token") String token, @Field("adType") String adType, @Field("package") String Package, @Field("limit") String limit);

    /**
     * The count call parses its reply with the same Ad type as getAds.
     */
    @FormUrlEncoded
    @POST("countads/")
    Call<Ad> setCount(@Field("token") String token, @Field("adid") String adId);
}
