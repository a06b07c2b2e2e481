/*
 * A row of the contact table; ids are set by the caller, and number_is_fake is an Int flag that
 * ContactDao filters on.
 */
package com.welravia.dialerhidephoto.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact")
data class Contact (
        @PrimaryKey(autoGenerate = false)
        var id: Int? = null,
        var contact_name: String?= null,
        var number_is_fake: Int? = null,
)
