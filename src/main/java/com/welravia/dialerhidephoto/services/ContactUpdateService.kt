/*
 * Marks a phone data row as super-primary through FunctionHelper on a worker thread; a missing id
 * extra becomes -1 and a null intent becomes null.
 */
package com.welravia.dialerhidephoto.services

import android.app.IntentService
import android.content.Intent

import com.welravia.dialerhidephoto.utils.FunctionHelper

class ContactUpdateService : IntentService(ContactUpdateService::class.java.simpleName) {

    init {
        setIntentRedelivery(true) // restart when being killed
    }

    override fun onHandleIntent(intent: Intent?) {
        FunctionHelper.setSuperPrimary(this, intent?.getLongExtra("phone_number_data_id", -1))
    }
}
