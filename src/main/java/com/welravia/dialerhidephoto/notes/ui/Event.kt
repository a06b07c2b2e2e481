package com.welravia.dialerhidephoto.notes.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** A value sent through LiveData that is handled once, not again after a configuration change. */
class Event<out T>(private val content: T) {

    /**
     * Flipped on first read without locking; LiveData delivers to observers on the main thread.
     */
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    // A second observer of the same event receives nothing.
    observe(owner) { event -> event.getContentIfNotHandled()?.let(onEvent) }
}
