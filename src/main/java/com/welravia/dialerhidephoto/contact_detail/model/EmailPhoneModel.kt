/*
 * Describes one phone number or email of a contact, with its value, an optional type code and a
 * MainType that tells which kind it is. Equality and hashing use all three fields, so equal
 * entries collapse in sets and map keys.
 */
package com.welravia.dialerhidephoto.contact_detail.model

class EmailPhoneModel(
    val value: String?,
    val type: Int?,
    val mainType: MainType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EmailPhoneModel
        if (value != other.value) return false
        if (type != other.type) return false
        if (mainType != other.mainType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        // A null type hashes as 0, the same as type 0, but equals still tells the two apart.
        result = 31 * result + (type ?: 0)
        result = 31 * result + mainType.hashCode()
        return result
    }
}
