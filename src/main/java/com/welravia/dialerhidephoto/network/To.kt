/*
 * One recipient; unlike those of Sender, both fields are nullable.
 */
package com.welravia.dialerhidephoto.network

import com.google.gson.annotations.SerializedName

data class To(
    @SerializedName("email") val email: String?,
    @SerializedName("name") val name: String?
)
