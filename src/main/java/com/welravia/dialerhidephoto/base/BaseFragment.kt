/*
 * A fragment base that runs one query through the LoaderManager. onCreateLoader builds a
 * CursorLoader from the subclass's URI, projection, selection, arguments and sort order, and the
 * finished and reset callbacks are passed on to the two Complete methods. Subclasses call
 * initLoader to start or reuse the loader, and restartLoader to run the query again after its
 * inputs change.
 */
package com.welravia.dialerhidephoto.base

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

/**
 * A fragment showing one cursor query: subclasses describe the query, and get the result back
 * through onLoadFinishedComplete.
 */
abstract class BaseFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    abstract fun getContentUri(): Uri
    abstract fun getProjection(): Array<out String?>?
    abstract fun getSelection(): String?
    abstract fun getSelectionArgs(): Array<String>?
    abstract fun getSortOrder(): String?
    abstract fun onLoadFinishedComplete(data: Cursor?)
    abstract fun onLoaderResetComplete(loader: Loader<Cursor>)

    fun initLoader() {
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this)
    }

    fun restartLoader() {
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this)
    }

    fun destroyLoader() {
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CursorLoader(
        requireContext(), getContentUri(), getProjection(), getSelection(), getSelectionArgs(), getSortOrder()
    )

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        onLoadFinishedComplete(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        onLoaderResetComplete(loader)
    }

    companion object {
        /**
         * One id is enough because the fragment runs a single loader, and all three helpers
         * address it.
         */
        private const val LOADER_ID = 0
    }
}
