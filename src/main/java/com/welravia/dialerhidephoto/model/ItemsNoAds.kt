/*
 * Plain mutable holder of four nullable values, each starting null.
 */
package com.welravia.dialerhidephoto.model

class ItemsNoAds {
    var text: String? = null
    var gradient: Int? = null
    var images: Int? = null
    var price: String? = null
}
