/*
 * Wraps SharedPreferences so that each typed getter returns a LivePreference fed by one shared
 * stream of changed keys. The change listener pushes each non-null key into a PublishSubject. The
 * listener is registered when a subscriber arrives and unregistered once the last one disposes.
 * Each LivePreference receives the same updates stream, the preferences, its key and its default.
 */
package com.welravia.dialerhidephoto.utils

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveSharedPreferences(
    val preferences: SharedPreferences
) {
    private val publisher = PublishSubject.create<String>()
    /**
     * A null key produces no emission, so subscribers are not told about such a change.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key: String? ->
        key?.let { publisher.onNext(it) }
    }

    private val updates: Observable<String> = publisher
        .doOnSubscribe {
            preferences.registerOnSharedPreferenceChangeListener(listener)
        }
        .doOnDispose {
            // The hasObservers check keeps the listener registered when one subscriber disposes
            // while others are still subscribed.
            if (!publisher.hasObservers())
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }

    fun getBoolean(key: String, defaultValue: Boolean): LivePreference<Boolean> {
        return LivePreference(
            updates,
            preferences,
            key,
            defaultValue
        )
    }

    fun getFloat(key: String, defaultValue: Float): LivePreference<Float> {
        return LivePreference(
            updates,
            preferences,
            key,
            defaultValue
        )
    }

    fun getInt(key: String, defaultValue: Int): LivePreference<Int> {
        return LivePreference(
            updates,
            preferences,
            key,
            defaultValue
        )
    }

    fun getLong(key: String, defaultValue: Long): LivePreference<Long> {
        return LivePreference(
            updates,
            preferences,
            key,
            defaultValue
        )
    }

    fun getString(key: String, defaultValue: String): LivePreference<String> {
        return LivePreference(
            updates,
            preferences,
            key,
            defaultValue
        )
    }

    fun getStringSet(key: String, defaultValue: Set<String>): LivePreference<Set<String>> {
        return LivePreference(
            updates,
            preferences,
            key,
            defaultValue
        )
    }
}
