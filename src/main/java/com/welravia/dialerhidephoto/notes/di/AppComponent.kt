/*
 * Dagger graph for the notes screens and the application. It is built from the application context
 * given to Factory.create, together with the bindings of AppModule and DatabaseModule. Each inject
 * method fills the @Inject members of that one type, so a newly injected class needs its own
 * method here. Singleton scope keeps @Singleton providers, such as the database, to one instance
 * per component.
 */
package com.welravia.dialerhidephoto.notes.di

import android.content.Context
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.notes.ui.edit.EditFragment
import com.welravia.dialerhidephoto.notes.ui.home.HomeFragment
import com.welravia.dialerhidephoto.notes.ui.labels.LabelEditDialog
import com.welravia.dialerhidephoto.notes.ui.labels.LabelFragment
import com.welravia.dialerhidephoto.notes.ui.main.MainNotesActivity
import com.welravia.dialerhidephoto.notes.ui.search.SearchFragment
import com.welravia.dialerhidephoto.notes.ui.settings.SettingsFragment
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, DatabaseModule::class])
interface AppComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance appContext: Context): AppComponent
    }

    fun inject(activity: MainNotesActivity)
    fun inject(fragment: HomeFragment)
    fun inject(fragment: SearchFragment)
    fun inject(fragment: EditFragment)
    fun inject(fragment: LabelFragment)
    fun inject(application: MyApplication)
    fun inject(fragment: SettingsFragment)
    fun inject(dialog: LabelEditDialog)
}
