package com.welravia.dialerhidephoto.network

import android.content.Context
import com.welravia.dialerhidephoto.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the transactional mail service. The base URL and the optional API key are
 * the string settings mail_service_url and mail_service_api_key; an empty key sends no header.
 */
object ApiClient {
    private var retrofit: Retrofit? = null

    /**
     * Null when the configured base URL is not a valid http(s) URL.
     */
    fun getRetrofit(context: Context): Retrofit? {
        val baseUrl = context.getString(R.string.mail_service_url)
        // The cached client is reused while the configured URL matches its base URL; a different
        // URL builds a new one.
        if (retrofit?.baseUrl()?.toString() != baseUrl) {
            val apiKey = context.getString(R.string.mail_service_api_key)
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // Checked per request, so an empty key sends no header at all.
                if (apiKey.isNotEmpty()) request.header("api-key", apiKey)
                chain.proceed(request.build())
            }.build()
            // Retrofit rejects a base URL that is not http(s) or does not end in /. The cache then
            // stays null and the next call tries again.
            retrofit = try {
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        return retrofit
    }
}
