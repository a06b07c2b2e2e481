/*
 * Tells phone entries apart from email entries in contact details.
 */
package com.welravia.dialerhidephoto.contact_detail.model

enum class MainType {
    PHONE, EMAIL
}
