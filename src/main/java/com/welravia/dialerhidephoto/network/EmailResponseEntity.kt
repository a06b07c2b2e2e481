/*
 * Parsed reply; messageId stays null when the reply omits it.
 */
package com.welravia.dialerhidephoto.network

import com.google.gson.annotations.SerializedName

data class EmailResponseEntity(
    @SerializedName("messageId") val messageId: String?
)
