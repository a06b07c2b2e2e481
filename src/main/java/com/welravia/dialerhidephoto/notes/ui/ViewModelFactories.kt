package com.welravia.dialerhidephoto.notes.ui

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

/** Builds view models from a Dagger provider. */
fun <VM : ViewModel> Provider<VM>.asFactory() = object : ViewModelProvider.Factory {
    // The cast is unchecked: modelClass is ignored, so asking for another view-model type fails
    // with a ClassCastException where the result is used.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = get() as T
}

/**
 * Builds view models from an assisted factory that takes a SavedStateHandle, which holds
 * [defaultArgs] (a fragment's arguments) at first.
 */
fun <VM : ViewModel> SavedStateRegistryOwner.savedStateFactory(
    defaultArgs: Bundle?,
    build: (SavedStateHandle) -> VM,
) = object : AbstractSavedStateViewModelFactory(this@savedStateFactory, defaultArgs) {
    // key and modelClass are ignored; build alone decides the type.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        build(handle) as T
}
