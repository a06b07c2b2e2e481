package com.welravia.dialerhidephoto.model

/** A contact row of the old SQLite store (DatabaseHandler). */
class Contact(var id: Int, var name: String?)
