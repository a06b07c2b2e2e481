/*
 * Exposes one SharedPreferences entry as LiveData. onActive reads the current value and subscribes
 * to the stream of changed keys, and onInactive drops that subscription. The preference is
 * therefore read only while an observer is active.
 */
package com.welravia.dialerhidephoto.utils

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The value of one preference key, refreshed whenever [updates] reports that key changed, while
 * observed.
 */
class LivePreference<T>(
    private val updates: Observable<String>,
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : MutableLiveData<T>() {

    private var disposable: Disposable? = null

    override fun onActive() {
        super.onActive()
        value = read()
        // postValue is used because the stream may emit off the main thread.
        disposable = updates.filter { it == key }.subscribe { postValue(read()) }
    }

    override fun onInactive() {
        super.onInactive()
        disposable?.dispose()
        disposable = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(): T = (preferences.all[key] as T?) ?: defaultValue
}
