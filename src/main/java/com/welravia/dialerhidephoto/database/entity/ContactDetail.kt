/*
 * A row of contact_details holding one number; contact_id holds a Contact id, and ids are never
 * generated.
 */
package com.welravia.dialerhidephoto.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact_details")
data class ContactDetail (
        @PrimaryKey(autoGenerate = false)
        var id: Int? = null,
        var contact_id: Int?= null,
        var contact_number: String?= null,
)
