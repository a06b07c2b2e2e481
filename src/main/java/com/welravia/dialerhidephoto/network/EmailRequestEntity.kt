/*
 * Gson body of one outgoing mail: subject, plain text, recipients and sender, under the keys
 * given.
 */
package com.welravia.dialerhidephoto.network

import com.google.gson.annotations.SerializedName

data class EmailRequestEntity(
    @SerializedName("subject") val subject: String,
    @SerializedName("textContent") val textContent: String,
    @SerializedName("to") val to: List<To>,
    @SerializedName("sender") val sender: Sender
)
