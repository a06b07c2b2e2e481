// Replacement for Firebase Remote Config, whose config server is out of reach here: fetchAndActivate
// reads the values from remote_config.json (one JSON object of keys and values) in the app's files
// directory and activates them; with no readable file it fails. The getters return the activated
// values, else the static defaults ("" and 0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var values = JSONObject()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Task.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = try {
        values = JSONObject(File(FirebaseApp.getInstance().applicationContext.filesDir, "remote_config.json").readText())
        // This is always true here; Firebase gives false when the fetched values were already
        // active.
        Task.forResult(true)
    } catch (e: Exception) {
        Task.forException(e)
    }

    fun getString(key: String): String = values.optString(key, "")

    fun getLong(key: String): Long = values.optLong(key, 0L)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
