// Stand-in for Firebase Remote Config: no config server here, so fetchAndActivate fails and the
// getters return the static defaults ("" and 0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import java.io.IOException

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Task.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Task.forException(IOException("Firebase Remote Config is not available here"))

    fun getString(key: String): String = ""

    fun getLong(key: String): Long = 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
