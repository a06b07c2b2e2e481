/*
 * Builds the notes object graph from one application Context and injects an activity, five
 * fragments, a dialog and the application object. factory().create(context) makes an
 * AppComponentImpl, whose constructor wires every provider once in initialize(). Later inject(...)
 * calls hand each target the providers, factories or instances it needs. Only the database
 * provider keeps one instance for the life of the component, and no other provider here is wrapped
 * to reuse its results. Each separate component therefore gets its own NotesDatabase from the
 * module, so one component should be created and kept.
 */
package com.welravia.dialerhidephoto.notes.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.welravia.dialerhidephoto.MyApplication;
import com.welravia.dialerhidephoto.MyApplication_MembersInjector;
import com.welravia.dialerhidephoto.notes.model.DefaultJsonManager;
import com.welravia.dialerhidephoto.notes.model.DefaultJsonManager_Factory;
import com.welravia.dialerhidephoto.notes.model.DefaultLabelsRepository;
import com.welravia.dialerhidephoto.notes.model.DefaultLabelsRepository_Factory;
import com.welravia.dialerhidephoto.notes.model.DefaultNotesRepository;
import com.welravia.dialerhidephoto.notes.model.DefaultNotesRepository_Factory;
import com.welravia.dialerhidephoto.notes.model.LabelsDao;
import com.welravia.dialerhidephoto.notes.model.NotesDao;
import com.welravia.dialerhidephoto.notes.model.NotesDatabase;
import com.welravia.dialerhidephoto.notes.model.PrefsManager;
import com.welravia.dialerhidephoto.notes.model.PrefsManager_Factory;
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel;
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel_Factory;
import com.welravia.dialerhidephoto.notes.ui.edit.EditFragment;
import com.welravia.dialerhidephoto.notes.ui.edit.EditFragment_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.edit.EditViewModel;
import com.welravia.dialerhidephoto.notes.ui.edit.EditViewModel_Factory;
import com.welravia.dialerhidephoto.notes.ui.edit.EditViewModel_Factory_Impl;
import com.welravia.dialerhidephoto.notes.ui.home.HomeFragment;
import com.welravia.dialerhidephoto.notes.ui.home.HomeFragment_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.home.HomeViewModel;
import com.welravia.dialerhidephoto.notes.ui.home.HomeViewModel_Factory;
import com.welravia.dialerhidephoto.notes.ui.home.HomeViewModel_Factory_Impl;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelEditDialog;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelEditDialog_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelEditViewModel;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelEditViewModel_Factory;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelEditViewModel_Factory_Impl;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelFragment;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelFragment_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelViewModel;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelViewModel_Factory;
import com.welravia.dialerhidephoto.notes.ui.labels.LabelViewModel_Factory_Impl;
import com.welravia.dialerhidephoto.notes.ui.main.MainNotesActivity;
import com.welravia.dialerhidephoto.notes.ui.main.MainNotesActivity_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.main.MainNotesViewModel;
import com.welravia.dialerhidephoto.notes.ui.main.MainNotesViewModel_Factory;
import com.welravia.dialerhidephoto.notes.ui.note.NoteFragment_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.note.NoteItemFactory;
import com.welravia.dialerhidephoto.notes.ui.note.NoteItemFactory_Factory;
import com.welravia.dialerhidephoto.notes.ui.search.SearchFragment;
import com.welravia.dialerhidephoto.notes.ui.search.SearchFragment_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.search.SearchViewModel;
import com.welravia.dialerhidephoto.notes.ui.search.SearchViewModel_Factory;
import com.welravia.dialerhidephoto.notes.ui.search.SearchViewModel_Factory_Impl;
import com.welravia.dialerhidephoto.notes.ui.settings.SettingsFragment;
import com.welravia.dialerhidephoto.notes.ui.settings.SettingsFragment_MembersInjector;
import com.welravia.dialerhidephoto.notes.ui.settings.SettingsViewModel;
import com.welravia.dialerhidephoto.notes.ui.settings.SettingsViewModel_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class is only an entry point: the private constructor blocks instances, and all work
 * happens in the nested Factory and AppComponentImpl.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Returns a new stateless Factory on each call; only create() on it produces a component.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context appContext) {
      // A null context fails here with NullPointerException, before any provider is wired.
      Preconditions.checkNotNull(appContext);
      return new AppComponentImpl(appContext);
    }
  }

  // Holds the wiring for one component. Providers are assigned once in initialize() and then only
  // read by the inject methods.
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept for sharedPreferences(), which reads the context directly instead of through
     * appContextProvider.
     */
    private final Context appContext;

    /**
     * Wraps the fixed context so factories can take it as a Provider; its get() always returns
     * this same context object.
     */
    private Provider<Context> appContextProvider;

    /**
     * This is the only memoized provider in the graph. DoubleCheck calls the database factory
     * lazily on the first get() and returns that result afterwards, so both DAO factories and
     * MyApplication share one database.
     */
    private Provider<NotesDatabase> providesDatabaseProvider;

    private Provider<NotesDao> providesNotesDaoProvider;

    /**
     * This provider is not wrapped in DoubleCheck, so nothing here reuses a repository between
     * get() calls.
     */
    private Provider<DefaultNotesRepository> defaultNotesRepositoryProvider;

    private Provider<SharedViewModel> sharedViewModelProvider;

    private Provider<MainNotesViewModel> mainNotesViewModelProvider;

    private Provider<LabelsDao> providesLabelsDaoProvider;

    private Provider<DefaultLabelsRepository> defaultLabelsRepositoryProvider;

    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    private Provider<PrefsManager> prefsManagerProvider;

    private Provider<NoteItemFactory> noteItemFactoryProvider;

    /**
     * Holds a provider of the view-model factory type. The inject methods call get() during
     * injection and store the resulting factory object on the fragment.
     */
    private Provider<HomeViewModel.Factory> homeViewModelFactoryProvider;

    private Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

    private Provider<EditViewModel.Factory> editViewModelFactoryProvider;

    private Provider<LabelViewModel.Factory> labelViewModelFactoryProvider;

    private Provider<DefaultJsonManager> defaultJsonManagerProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<LabelEditViewModel.Factory> labelEditViewModelFactoryProvider;

    /**
     * appContext is stored for later sharedPreferences() calls; initialize() itself works from the
     * parameter.
     */
    private AppComponentImpl(Context appContextParam) {
      this.appContext = appContextParam;
      initialize(appContextParam);
    }

    /**
     * Builds a new PrefsManager on every call instead of using prefsManagerProvider, so each
     * injected target receives its own instance.
     */
    @SuppressWarnings("unchecked")
    private PrefsManager prefsManager() {
      return new PrefsManager(sharedPreferences());
    }

    /**
     * Calls the static module method directly; the null check inside it still applies.
     */
    @SuppressWarnings("unchecked")
    private SharedPreferences sharedPreferences() {
      return AppModule_Companion_ProvidesSharedPreferencesFactory.providesSharedPreferences(appContext);
    }

    /**
     * Order matters here: each factory captures the provider objects passed to it at creation
     * time. A provider must therefore be assigned before anything that wraps it. For example,
     * moving the notes DAO line above the database line would hand the DAO factory a null
     * provider, and its first get() would fail.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Context appContextParam) {
      this.appContextProvider = InstanceFactory.create(appContextParam);
      this.providesDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvidesDatabaseFactory.create(appContextProvider));
      this.providesNotesDaoProvider = DatabaseModule_ProvidesNotesDaoFactory.create(providesDatabaseProvider);
      this.defaultNotesRepositoryProvider = DefaultNotesRepository_Factory.create(providesNotesDaoProvider);
      this.sharedViewModelProvider = SharedViewModel_Factory.create(defaultNotesRepositoryProvider);
      // The raw javax.inject.Provider casts pass the same provider object, viewed through the type
      // the factory method declares.
      this.mainNotesViewModelProvider = MainNotesViewModel_Factory.create((javax.inject.Provider) defaultNotesRepositoryProvider);
      this.providesLabelsDaoProvider = DatabaseModule_ProvidesLabelsDaoFactory.create(providesDatabaseProvider);
      this.defaultLabelsRepositoryProvider = DefaultLabelsRepository_Factory.create(providesLabelsDaoProvider);
      // Preferences are looked up from the context on each get(), with no memoizing wrapper.
      this.providesSharedPreferencesProvider = AppModule_Companion_ProvidesSharedPreferencesFactory.create(appContextProvider);
      this.prefsManagerProvider = PrefsManager_Factory.create(providesSharedPreferencesProvider);
      // NoteItemFactory depends only on preferences, reached through prefsManagerProvider rather
      // than the prefsManager() helper.
      this.noteItemFactoryProvider = NoteItemFactory_Factory.create(prefsManagerProvider);
      // HomeViewModel_Factory takes both repositories, preferences and the item factory.
      // createFactoryProvider wraps it so that callers receive a HomeViewModel.Factory instead of
      // a view model.
      Provider<HomeViewModel.Factory> provider = HomeViewModel_Factory_Impl.createFactoryProvider(
          HomeViewModel_Factory.create((javax.inject.Provider) defaultNotesRepositoryProvider, (javax.inject.Provider) defaultLabelsRepositoryProvider, prefsManagerProvider, noteItemFactoryProvider));
      this.homeViewModelFactoryProvider = provider;
      Provider<SearchViewModel.Factory> provider2 = SearchViewModel_Factory_Impl.createFactoryProvider(
          SearchViewModel_Factory.create((javax.inject.Provider) defaultNotesRepositoryProvider, (javax.inject.Provider) defaultLabelsRepositoryProvider, prefsManagerProvider, noteItemFactoryProvider));
      this.searchViewModelFactoryProvider = provider2;
      // The edit screen gets the same repositories and preferences as home and search, but no
      // NoteItemFactory.
      Provider<EditViewModel.Factory> provider3 = EditViewModel_Factory_Impl.createFactoryProvider(
          EditViewModel_Factory.create((javax.inject.Provider) defaultNotesRepositoryProvider, (javax.inject.Provider) defaultLabelsRepositoryProvider, prefsManagerProvider));
      this.editViewModelFactoryProvider = provider3;
      // The label list needs only the labels repository.
      Provider<LabelViewModel.Factory> provider4 = LabelViewModel_Factory_Impl.createFactoryProvider(LabelViewModel_Factory.create((javax.inject.Provider) defaultLabelsRepositoryProvider));
      this.labelViewModelFactoryProvider = provider4;
      // DefaultJsonManager works on the two DAOs directly rather than the repositories, plus the
      // Json from the shared GetJson factory.
      this.defaultJsonManagerProvider = DefaultJsonManager_Factory.create(providesNotesDaoProvider, providesLabelsDaoProvider, AppModule_Companion_GetJsonFactory.create());
      // Settings receives a plain view-model provider, not a factory type like the other screens.
      this.settingsViewModelProvider = SettingsViewModel_Factory.create((javax.inject.Provider) defaultNotesRepositoryProvider, (javax.inject.Provider) defaultLabelsRepositoryProvider, (javax.inject.Provider) defaultJsonManagerProvider);
      Provider<LabelEditViewModel.Factory> provider5 = LabelEditViewModel_Factory_Impl.createFactoryProvider(LabelEditViewModel_Factory.create((javax.inject.Provider) defaultLabelsRepositoryProvider));
      this.labelEditViewModelFactoryProvider = provider5;
    }

    /**
     * Each inject overload forwards to a private helper that sets that target's fields. The target
     * must already exist, since nothing here constructs it.
     */
    @Override
    public void inject(MainNotesActivity activity) {
      injectMainNotesActivity(activity);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    @Override
    public void inject(EditFragment fragment) {
      injectEditFragment(fragment);
    }

    @Override
    public void inject(LabelFragment fragment) {
      injectLabelFragment(fragment);
    }

    @Override
    public void inject(MyApplication application) {
      injectMyApplication(application);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(LabelEditDialog dialog) {
      injectLabelEditDialog(dialog);
    }

    @CanIgnoreReturnValue
    private MainNotesActivity injectMainNotesActivity(MainNotesActivity instance) {
      // Providers are stored instead of instances, so the activity decides when and how often its
      // view models are obtained.
      MainNotesActivity_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
      MainNotesActivity_MembersInjector.injectViewModelProvider(instance, mainNotesViewModelProvider);
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // Home and search first receive the fields they share through NoteFragment_MembersInjector,
      // then their own view-model factory.
      NoteFragment_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
      // A fresh PrefsManager for each fragment from prefsManager(), not shared with other targets.
      NoteFragment_MembersInjector.injectPrefsManager(instance, prefsManager());
      // get() runs during injection, so the fragment holds a HomeViewModel.Factory object rather
      // than a provider of one.
      HomeFragment_MembersInjector.injectViewModelFactory(instance, homeViewModelFactoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      NoteFragment_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
      NoteFragment_MembersInjector.injectPrefsManager(instance, prefsManager());
      SearchFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditFragment injectEditFragment(EditFragment instance) {
      // The edit factory is resolved now through get(), while the shared view model stays a
      // provider.
      EditFragment_MembersInjector.injectViewModelFactory(instance, editViewModelFactoryProvider.get());
      EditFragment_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
      return instance;
    }

    @CanIgnoreReturnValue
    private LabelFragment injectLabelFragment(LabelFragment instance) {
      LabelFragment_MembersInjector.injectViewModelFactory(instance, labelViewModelFactoryProvider.get());
      LabelFragment_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
      return instance;
    }

    @CanIgnoreReturnValue
    private MyApplication injectMyApplication(MyApplication instance) {
      // The application gets its own PrefsManager, built the same way as the fragments' copies.
      MyApplication_MembersInjector.injectPrefs(instance, prefsManager());
      // The first get() anywhere creates the database through the module; later calls, including
      // those behind the DAOs, return that same instance.
      MyApplication_MembersInjector.injectDatabase(instance, providesDatabaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // Only a provider is injected, so no settings view model is built during injection.
      SettingsFragment_MembersInjector.injectViewModelProvider(instance, settingsViewModelProvider);
      return instance;
    }

    @CanIgnoreReturnValue
    private LabelEditDialog injectLabelEditDialog(LabelEditDialog instance) {
      // The dialog receives the shared view model as a provider but the label-edit factory as an
      // object fetched now.
      LabelEditDialog_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
      LabelEditDialog_MembersInjector.injectViewModelFactory(instance, labelEditViewModelFactoryProvider.get());
      return instance;
    }
  }
}
