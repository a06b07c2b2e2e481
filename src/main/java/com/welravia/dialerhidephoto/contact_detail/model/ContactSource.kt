/*
 * Holds one contact source: a name, a MIME type and a data row ID.
 */
package com.welravia.dialerhidephoto.contact_detail.model

data class ContactSource(
    val name: String?,
    val mimeType: String?,
    val contactDataID: Long
)
