// Stand-in for Firebase Cloud Messaging: no messaging server here, so topic subscriptions fail.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.io.IOException

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void> =
        Task.forException(IOException("Firebase Cloud Messaging is not available here"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
