package com.welravia.dialerhidephoto.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths are relative and appended to the base URL from ApiClient.
 */
interface ApiInterface {
    /**
     * The service answers HTTP 201 when the mail is accepted.
     */
    @POST("smtp/email")
    fun sendEmail(@Body emailRequestEntity: EmailRequestEntity): Call<EmailResponseEntity>
}
