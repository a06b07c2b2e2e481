/*
 * Binds the notes interfaces to their Default implementations and provides the SharedPreferences
 * and Json they depend on. Wherever NotesRepository, LabelsRepository or JsonManager is requested,
 * Dagger builds the matching class. The shown implementations carry no scope, so each injection
 * gets a new one.
 */
package com.welravia.dialerhidephoto.notes.di

import android.content.Context
import android.content.SharedPreferences
import com.welravia.dialerhidephoto.notes.model.DefaultJsonManager
import com.welravia.dialerhidephoto.notes.model.DefaultLabelsRepository
import com.welravia.dialerhidephoto.notes.model.DefaultNotesRepository
import com.welravia.dialerhidephoto.notes.model.JsonManager
import com.welravia.dialerhidephoto.notes.model.LabelsRepository
import com.welravia.dialerhidephoto.notes.model.NotesRepository
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json

@Module
abstract class AppModule {

    @Binds
    abstract fun bindsNotesRepository(repository: DefaultNotesRepository): NotesRepository

    @Binds
    abstract fun bindsLabelsRepository(repository: DefaultLabelsRepository): LabelsRepository

    @Binds
    abstract fun bindsJsonManager(jsonManager: DefaultJsonManager): JsonManager

    companion object {
        /**
         * One Json for every consumer: unknown keys in imported data are skipped instead of
         * failing, and default values are still written on export.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        @Provides
        fun providesSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PrefsManager.FILE_NAME, Context.MODE_PRIVATE)

        @Provides
        fun getJson(): Json = json
    }
}
