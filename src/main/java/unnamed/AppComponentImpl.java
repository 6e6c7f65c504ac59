/*
 * Builds the Dagger object graph for an Android app from a single Context. Callers get it through
 * builder(), set the Context and call build(), which runs initialize. initialize creates one
 * factory provider per screen class and chains the shared providers, wrapping each in DoubleCheck
 * before anything that depends on it is created. injectApp gives the App three dispatching
 * injectors built from a 35-entry map from class to factory, plus a startup helper and a worker
 * factory whose construction forces the shared singletons to be created. When a dispatching
 * injector handles an activity or fragment, that class's factory makes an inner subcomponent that
 * builds and caches one presenter from the outer providers and sets it, together with the screen
 * itself as its view, on the instance.
 */
package unnamed;

import android.content.Context;

import com.dorrolio.android.dorrolio.core.App;
import com.dorrolio.android.dorrolio.core.AppMembersInjector;
import com.dorrolio.android.dorrolio.feature.auth.view.SignInFragment;
import com.dorrolio.android.dorrolio.feature.auth.view.SignUpFragment;
import com.dorrolio.android.dorrolio.feature.bookmarks.view.BookmarksFragment;
import com.dorrolio.android.dorrolio.feature.discovery.view.DiscoveryFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderCreateFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderEditFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderFragment;
import com.dorrolio.android.dorrolio.feature.groceries.view.GroceriesFragment;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanFragment;
import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanNoteFragment;
import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanRecipeFragment;
import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanSelectRecipeFragment;
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment;
import com.dorrolio.android.dorrolio.feature.purchase.presenter.PaywallContract;
import com.dorrolio.android.dorrolio.feature.purchase.presenter.PaywallPresenter_Factory;
import com.dorrolio.android.dorrolio.feature.purchase.presenter.RestorePurchaseContract;
import com.dorrolio.android.dorrolio.feature.purchase.presenter.RestorePurchasePresenter_Factory;
import com.dorrolio.android.dorrolio.feature.purchase.view.PaywallFragment;
import com.dorrolio.android.dorrolio.feature.purchase.view.RestorePurchaseFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.edit.RecipeEditFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListAllFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListFavoriteFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListGroceryFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListThisWeekFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;
import com.dorrolio.android.dorrolio.feature.search.view.SearchFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.PreferencesFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.SettingsFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.account.SettingsAccountFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.appInfo.SettingsAppInfoFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.help.SettingsHelpFragment;
import com.dorrolio.android.dorrolio.feature.share.view.SendInvitationFragment;
import com.dorrolio.android.dorrolio.feature.share.view.ShareAccountListFragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Its Provider fields are public and not final, but each is assigned once, in
 * initialize, during construction. Every subcomponent reads these fields when it is constructed.
 * Reassigning one later would change what newer subcomponents receive but not what older ones
 * already hold.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * The Context given to the builder. It is kept so that createLocalStore can pass it on after
   * construction, and it is the same object that contextProvider wraps.
   */
  public final Context context;

  /**
   * Each of the 35 screen-factory fields from here down to photoEditorFactory is filled in
   * initialize and read only by injectorFactories. Its get() returns a new builder object on every
   * call instead of a cached one.
   */
  public Provider<MainHostActivitySubcomponent.Factory> mainHostFactory;

  public Provider<SignInFragmentSubcomponent.Factory> signInFactory;

  public Provider<SignUpFragmentSubcomponent.Factory> signUpFactory;

  public Provider<HomeFragmentSubcomponent.Factory> homeFactory;

  public Provider<FolderFragmentSubcomponent.Factory> folderFactory;

  public Provider<FolderEditFragmentSubcomponent.Factory> folderEditFactory;

  public Provider<FolderCreateFragmentSubcomponent.Factory> folderCreateFactory;

  public Provider<RecipePreviewFragmentSubcomponent.Factory> recipePreviewFactory;

  public Provider<RecipeEditFragmentSubcomponent.Factory> recipeEditFactory;

  public Provider<RecipeListAllFragmentSubcomponent.Factory> recipeListAllFactory;

  public Provider<RecipeListThisWeekFragmentSubcomponent.Factory> recipeListThisWeekFactory;

  public Provider<RecipeListFavoriteFragmentSubcomponent.Factory> recipeListFavoriteFactory;

  public Provider<RecipeListGroceryFragmentSubcomponent.Factory> recipeListGroceryFactory;

  public Provider<RecipePhotoPreviewFragmentSubcomponent.Factory> recipePhotoPreviewFactory;

  public Provider<SettingsFragmentSubcomponent.Factory> settingsFactory;

  public Provider<PreferencesFragmentSubcomponent.Factory> preferencesFactory;

  public Provider<SettingsAccountFragmentSubcomponent.Factory> settingsAccountFactory;

  public Provider<SettingsAppInfoFragmentSubcomponent.Factory> settingsAppInfoFactory;

  public Provider<SettingsHelpFragmentSubcomponent.Factory> settingsHelpFactory;

  public Provider<RecipeCreatePhotoFragmentSubcomponent.Factory> recipeCreatePhotoFactory;

  public Provider<RecipeCreateTypeFragmentSubcomponent.Factory> recipeCreateTypeFactory;

  public Provider<RecipeCreateWebFragmentSubcomponent.Factory> recipeCreateWebFactory;

  public Provider<DiscoveryFragmentSubcomponent.Factory> discoveryFactory;

  public Provider<MealPlanFragmentSubcomponent.Factory> mealPlanFactory;

  public Provider<MealPlanNoteFragmentSubcomponent.Factory> mealPlanNoteFactory;

  public Provider<MealPlanSelectRecipeFragmentSubcomponent.Factory> mealPlanSelectRecipeFactory;

  public Provider<MealPlanRecipeFragmentSubcomponent.Factory> mealPlanRecipeFactory;

  public Provider<ShareAccountListFragmentSubcomponent.Factory> shareAccountListFactory;

  public Provider<SendInvitationFragmentSubcomponent.Factory> sendInvitationFactory;

  public Provider<GroceriesFragmentSubcomponent.Factory> groceriesFactory;

  public Provider<BookmarksFragmentSubcomponent.Factory> bookmarksFactory;

  public Provider<SearchFragmentSubcomponent.Factory> searchFactory;

  public Provider<PaywallFragmentSubcomponent.Factory> paywallFactory;

  public Provider<RestorePurchaseFragmentSubcomponent.Factory> restorePurchaseFactory;

  public Provider<PhotoEditorFragmentSubcomponent.Factory> photoEditorFactory;

  /**
   * Wraps the constructor's Context in an InstanceFactory, so every get() returns that same
   * object. All of the shared factories except SettingsStoreFactory, and every screen presenter
   * factory, receive it.
   */
  public Provider contextProvider;

  /**
   * Unwrapped provider from PreferencesModuleFactory. Nothing takes it directly except the
   * DoubleCheck stored in preferencesProvider, so all consumers share one cached value.
   */
  public Provider applicationProvider;

  /**
   * Cached provider whose value createWorkerFactory and the main host activity injection cast to
   * Preferences. Every screen presenter factory receives it as its second argument.
   */
  public Provider preferencesProvider;

  /**
   * Unwrapped settings-store factory. dataRepositoryFactory, authUseCaseFactory and the
   * RecipePreview and RecipeEdit presenter factories take this directly. Every other consumer
   * takes settingsStoreProvider, the DoubleCheck around it.
   */
  public Provider settingsStoreFactory;

  /**
   * Unwrapped data repository factory. Its only reader is the DoubleCheck in
   * dataRepositoryProvider, which every later factory takes instead.
   */
  public Provider dataRepositoryFactory;

  /**
   * Cached data repository provider. Its value is cast to DataRepository in createWorkerFactory,
   * and it is the first argument of every screen presenter factory.
   */
  public Provider dataRepositoryProvider;

  public Provider settingsStoreProvider;

  /**
   * Unwrapped factory from AuthUseCaseFactory. It is consumed only through authUseCaseProvider.
   */
  public Provider authUseCaseFactory;

  /**
   * Cached auth use case. createWorkerFactory casts it to AuthUseCase, and every screen presenter
   * factory receives it fourth.
   */
  public Provider authUseCaseProvider;

  /**
   * Unwrapped factory from RecipeUploaderFactory. It is read only by the DoubleCheck in
   * photoViewStateProvider2.
   */
  public Provider photoViewStateFactory;

  /**
   * Cached provider whose value createWorkerFactory casts to RecipeUploadManager.
   * mealPlanUseCaseFactory and several screen presenter factories also receive it.
   */
  public Provider photoViewStateProvider2;

  /**
   * Unwrapped provider built by BillingFactory from the context alone. It is consumed only through
   * delayerProvider.
   */
  public Provider billingFactoryProvider;

  /**
   * DoubleCheck around billingFactoryProvider. Its value is passed to InjectedObjectFactory and
   * cast to Delayer in createWorkerFactory.
   */
  public Provider delayerProvider;

  /**
   * Unwrapped factory from InjectedObjectFactory, which depends on six earlier providers including
   * delayerProvider.
   */
  public Provider injectedObjectInjectProvider;

  /**
   * Cached instance of the InjectedObjectFactory product. Every screen presenter factory receives
   * it as its sixth argument.
   */
  public Provider injectedObjectProvider;

  /**
   * Unwrapped factory from MealPlanUseCaseFactory. It is the last shared factory created, because
   * it needs photoViewStateProvider2.
   */
  public Provider mealPlanUseCaseFactory;

  /**
   * Cached meal plan use case. It is passed only to the presenter factories that take eight
   * arguments, and for ShareAccountList it comes before photoViewStateProvider2.
   */
  public Provider mealPlanUseCaseProvider;

  /**
   * Stores the Context before calling initialize. initialize uses the parameter, but
   * createLocalStore reads the field later. Construction only builds provider objects. No shared
   * dependency is created until something calls get() on its provider.
   */
  public AppComponentImpl(Context contextParam) {
    this.context = contextParam;
    initialize(contextParam);
  }

  /**
   * AppComponentBuilder has a private constructor, so this is how outside code gets a builder.
   * build() then refuses to proceed unless setContext has been called.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  // Creates the per-screen injector factories, then the shared application-wide providers.
  public final void initialize(Context contextParam) {
    // Each anonymous Provider in this first block returns a new builder on every get(). The
    // builders are field-less inner classes, so two of them differ only in identity. Both read
    // this component's providers when create() runs, long after initialize has finished.
    this.mainHostFactory = new Provider<MainHostActivitySubcomponent.Factory>() {
      @Override
      public MainHostActivitySubcomponent.Factory get() {
        return new MainHostSubcomponentBuilder();
      }
    };
    // The order of the screen-factory assignments does not matter. None of them reads a shared
    // provider until its builder's create() builds a subcomponent, which happens after
    // construction.
    this.signInFactory = new Provider<SignInFragmentSubcomponent.Factory>() {
      @Override
      public SignInFragmentSubcomponent.Factory get() {
        return new SignInSubcomponentBuilder();
      }
    };
    this.signUpFactory = new Provider<SignUpFragmentSubcomponent.Factory>() {
      @Override
      public SignUpFragmentSubcomponent.Factory get() {
        return new SignUpSubcomponentBuilder();
      }
    };
    this.homeFactory = new Provider<HomeFragmentSubcomponent.Factory>() {
      @Override
      public HomeFragmentSubcomponent.Factory get() {
        return new HomeSubcomponentBuilder();
      }
    };
    this.folderFactory = new Provider<FolderFragmentSubcomponent.Factory>() {
      @Override
      public FolderFragmentSubcomponent.Factory get() {
        return new FolderSubcomponentBuilder();
      }
    };
    this.folderEditFactory = new Provider<FolderEditFragmentSubcomponent.Factory>() {
      @Override
      public FolderEditFragmentSubcomponent.Factory get() {
        return new FolderEditSubcomponentBuilder();
      }
    };
    this.folderCreateFactory = new Provider<FolderCreateFragmentSubcomponent.Factory>() {
      @Override
      public FolderCreateFragmentSubcomponent.Factory get() {
        return new FolderCreateSubcomponentBuilder();
      }
    };
    this.recipePreviewFactory = new Provider<RecipePreviewFragmentSubcomponent.Factory>() {
      @Override
      public RecipePreviewFragmentSubcomponent.Factory get() {
        return new RecipePreviewSubcomponentBuilder();
      }
    };
    this.recipeEditFactory = new Provider<RecipeEditFragmentSubcomponent.Factory>() {
      @Override
      public RecipeEditFragmentSubcomponent.Factory get() {
        return new RecipeEditSubcomponentBuilder();
      }
    };
    this.recipeListAllFactory = new Provider<RecipeListAllFragmentSubcomponent.Factory>() {
      @Override
      public RecipeListAllFragmentSubcomponent.Factory get() {
        return new RecipeListAllSubcomponentBuilder();
      }
    };
    this.recipeListThisWeekFactory = new Provider<RecipeListThisWeekFragmentSubcomponent.Factory>() {
      @Override
      public RecipeListThisWeekFragmentSubcomponent.Factory get() {
        return new RecipeListThisWeekSubcomponentBuilder();
      }
    };
    this.recipeListFavoriteFactory = new Provider<RecipeListFavoriteFragmentSubcomponent.Factory>() {
      @Override
      public RecipeListFavoriteFragmentSubcomponent.Factory get() {
        return new RecipeListFavoriteSubcomponentBuilder();
      }
    };
    this.recipeListGroceryFactory = new Provider<RecipeListGroceryFragmentSubcomponent.Factory>() {
      @Override
      public RecipeListGroceryFragmentSubcomponent.Factory get() {
        return new RecipeListGrocerySubcomponentBuilder();
      }
    };
    this.recipePhotoPreviewFactory = new Provider<RecipePhotoPreviewFragmentSubcomponent.Factory>() {
      @Override
      public RecipePhotoPreviewFragmentSubcomponent.Factory get() {
        return new RecipePhotoPreviewSubcomponentBuilder();
      }
    };
    // The settings-family providers that follow (settings, preferences, account, app info, help)
    // each map one fragment class to its own builder type. They follow the same pattern as the
    // entries above.
    this.settingsFactory = new Provider<SettingsFragmentSubcomponent.Factory>() {
      @Override
      public SettingsFragmentSubcomponent.Factory get() {
        return new SettingsSubcomponentBuilder();
      }
    };
    this.preferencesFactory = new Provider<PreferencesFragmentSubcomponent.Factory>() {
      @Override
      public PreferencesFragmentSubcomponent.Factory get() {
        return new PreferencesSubcomponentBuilder();
      }
    };
    this.settingsAccountFactory = new Provider<SettingsAccountFragmentSubcomponent.Factory>() {
      @Override
      public SettingsAccountFragmentSubcomponent.Factory get() {
        return new SettingsAccountSubcomponentBuilder();
      }
    };
    this.settingsAppInfoFactory = new Provider<SettingsAppInfoFragmentSubcomponent.Factory>() {
      @Override
      public SettingsAppInfoFragmentSubcomponent.Factory get() {
        return new SettingsAppInfoSubcomponentBuilder();
      }
    };
    this.settingsHelpFactory = new Provider<SettingsHelpFragmentSubcomponent.Factory>() {
      @Override
      public SettingsHelpFragmentSubcomponent.Factory get() {
        return new SettingsHelpSubcomponentBuilder();
      }
    };
    this.recipeCreatePhotoFactory = new Provider<RecipeCreatePhotoFragmentSubcomponent.Factory>() {
      @Override
      public RecipeCreatePhotoFragmentSubcomponent.Factory get() {
        return new RecipeCreatePhotoSubcomponentBuilder();
      }
    };
    this.recipeCreateTypeFactory = new Provider<RecipeCreateTypeFragmentSubcomponent.Factory>() {
      @Override
      public RecipeCreateTypeFragmentSubcomponent.Factory get() {
        return new RecipeCreateTypeSubcomponentBuilder();
      }
    };
    this.recipeCreateWebFactory = new Provider<RecipeCreateWebFragmentSubcomponent.Factory>() {
      @Override
      public RecipeCreateWebFragmentSubcomponent.Factory get() {
        return new RecipeCreateWebSubcomponentBuilder();
      }
    };
    // Discovery, meal plan, share, groceries, bookmarks, search, purchase and photo editor
    // factories follow. Each one returned here must also be registered under its class in
    // injectorFactories, or the dispatchers cannot find it.
    this.discoveryFactory = new Provider<DiscoveryFragmentSubcomponent.Factory>() {
      @Override
      public DiscoveryFragmentSubcomponent.Factory get() {
        return new DiscoverySubcomponentBuilder();
      }
    };
    this.mealPlanFactory = new Provider<MealPlanFragmentSubcomponent.Factory>() {
      @Override
      public MealPlanFragmentSubcomponent.Factory get() {
        return new MealPlanSubcomponentBuilder();
      }
    };
    this.mealPlanNoteFactory = new Provider<MealPlanNoteFragmentSubcomponent.Factory>() {
      @Override
      public MealPlanNoteFragmentSubcomponent.Factory get() {
        return new MealPlanNoteSubcomponentBuilder();
      }
    };
    this.mealPlanSelectRecipeFactory = new Provider<MealPlanSelectRecipeFragmentSubcomponent.Factory>() {
      @Override
      public MealPlanSelectRecipeFragmentSubcomponent.Factory get() {
        return new MealPlanSelectRecipeSubcomponentBuilder();
      }
    };
    this.mealPlanRecipeFactory = new Provider<MealPlanRecipeFragmentSubcomponent.Factory>() {
      @Override
      public MealPlanRecipeFragmentSubcomponent.Factory get() {
        return new MealPlanRecipeSubcomponentBuilder();
      }
    };
    this.shareAccountListFactory = new Provider<ShareAccountListFragmentSubcomponent.Factory>() {
      @Override
      public ShareAccountListFragmentSubcomponent.Factory get() {
        return new ShareAccountListSubcomponentBuilder();
      }
    };
    this.sendInvitationFactory = new Provider<SendInvitationFragmentSubcomponent.Factory>() {
      @Override
      public SendInvitationFragmentSubcomponent.Factory get() {
        return new SendInvitationSubcomponentBuilder();
      }
    };
    this.groceriesFactory = new Provider<GroceriesFragmentSubcomponent.Factory>() {
      @Override
      public GroceriesFragmentSubcomponent.Factory get() {
        return new GroceriesSubcomponentBuilder();
      }
    };
    this.bookmarksFactory = new Provider<BookmarksFragmentSubcomponent.Factory>() {
      @Override
      public BookmarksFragmentSubcomponent.Factory get() {
        return new BookmarksSubcomponentBuilder();
      }
    };
    this.searchFactory = new Provider<SearchFragmentSubcomponent.Factory>() {
      @Override
      public SearchFragmentSubcomponent.Factory get() {
        return new SearchSubcomponentBuilder();
      }
    };
    this.paywallFactory = new Provider<PaywallFragmentSubcomponent.Factory>() {
      @Override
      public PaywallFragmentSubcomponent.Factory get() {
        return new PaywallSubcomponentBuilder();
      }
    };
    this.restorePurchaseFactory = new Provider<RestorePurchaseFragmentSubcomponent.Factory>() {
      @Override
      public RestorePurchaseFragmentSubcomponent.Factory get() {
        return new RestorePurchaseSubcomponentBuilder();
      }
    };
    this.photoEditorFactory = new Provider<PhotoEditorFragmentSubcomponent.Factory>() {
      @Override
      public PhotoEditorFragmentSubcomponent.Factory get() {
        return new PhotoEditorSubcomponentBuilder();
      }
    };
    // The context provider comes first because almost every shared factory below takes it. Passing
    // a field that is still null to a create() call would hand that factory null.
    this.contextProvider = InstanceFactory.create(contextParam);
    // Built from contextProvider, so it must come after it. It is not cached itself; the next line
    // wraps it.
    this.applicationProvider = PreferencesModuleFactory.create(contextProvider);
    // Dependents take this wrapper, so they all read through the same DoubleCheck object.
    this.preferencesProvider = DoubleCheck.provider(applicationProvider);
    // Takes preferencesProvider, so it must follow the DoubleCheck wrapper built just above rather
    // than the raw applicationProvider.
    this.settingsStoreFactory = SettingsStoreFactory.create(preferencesProvider);
    // The field is typed as a raw Provider, so it is cast back to SettingsStoreFactory to match
    // the parameter type. This consumer gets the unwrapped settings-store factory, not the cached
    // one.
    this.dataRepositoryFactory = DataRepositoryFactory.create(contextProvider, preferencesProvider,
        (SettingsStoreFactory) settingsStoreFactory);
    // The data repository is wrapped before settingsStoreProvider exists. That order works because
    // dataRepositoryFactory was given the unwrapped factory, not the wrapper.
    this.dataRepositoryProvider = DoubleCheck.provider(dataRepositoryFactory);
    // This wrapper must exist before authUseCaseFactory on the next line, which receives both the
    // raw factory and this cached form.
    this.settingsStoreProvider = DoubleCheck.provider(settingsStoreFactory);
    // The first of the shared factories to depend on other cached singletons: preferencesProvider,
    // settingsStoreProvider and dataRepositoryProvider. It must therefore follow all three.
    this.authUseCaseFactory = AuthUseCaseFactory.create(preferencesProvider, settingsStoreFactory, contextProvider,
        settingsStoreProvider, dataRepositoryProvider);
    this.authUseCaseProvider = DoubleCheck.provider(authUseCaseFactory);
    this.photoViewStateFactory = RecipeUploaderFactory.create(dataRepositoryProvider, authUseCaseProvider,
        preferencesProvider, contextProvider);
    this.photoViewStateProvider2 = DoubleCheck.provider(photoViewStateFactory);
    this.billingFactoryProvider = BillingFactory.create(contextProvider);
    this.delayerProvider = DoubleCheck.provider(billingFactoryProvider);
    // Takes six providers, all created earlier: the repository, the auth use case,
    // delayerProvider, the context, preferences and the cached settings store.
    this.injectedObjectInjectProvider = InjectedObjectFactory.create(dataRepositoryProvider, authUseCaseProvider,
        delayerProvider, contextProvider, preferencesProvider, settingsStoreProvider);
    this.injectedObjectProvider = DoubleCheck.provider(injectedObjectInjectProvider);
    // Built last because it needs photoViewStateProvider2. For example, the first
    // mealPlanUseCaseProvider.get() pulls the repository, auth use case and
    // photoViewStateProvider2 value, creating each once. A second get() returns the same object
    // without touching them.
    this.mealPlanUseCaseFactory = MealPlanUseCaseFactory.create(dataRepositoryProvider, authUseCaseProvider,
        photoViewStateProvider2, contextProvider, preferencesProvider);
    this.mealPlanUseCaseProvider = DoubleCheck.provider(mealPlanUseCaseFactory);
  }

  /**
   * Builds a new map on each call from the 35 screen-factory fields: MainHostActivity plus 34
   * fragment classes. The size hint of 35 matches the number of put calls. Adding a screen takes a
   * new field, a Provider in initialize, a put here and a larger hint.
   */
  public final Map injectorFactories() {
    return MapBuilder.newMapBuilder(35).put(MainHostActivity.class, mainHostFactory).put(SignInFragment.class, signInFactory)
        .put(SignUpFragment.class, signUpFactory).put(HomeFragment.class, homeFactory)
        .put(FolderFragment.class, folderFactory).put(FolderEditFragment.class, folderEditFactory)
        .put(FolderCreateFragment.class, folderCreateFactory).put(RecipePreviewFragment.class, recipePreviewFactory)
        .put(RecipeEditFragment.class, recipeEditFactory).put(RecipeListAllFragment.class, recipeListAllFactory)
        .put(RecipeListThisWeekFragment.class, recipeListThisWeekFactory)
        .put(RecipeListFavoriteFragment.class, recipeListFavoriteFactory)
        .put(RecipeListGroceryFragment.class, recipeListGroceryFactory)
        .put(RecipePhotoPreviewFragment.class, recipePhotoPreviewFactory).put(SettingsFragment.class, settingsFactory)
        .put(PreferencesFragment.class, preferencesFactory).put(SettingsAccountFragment.class, settingsAccountFactory)
        .put(SettingsAppInfoFragment.class, settingsAppInfoFactory).put(SettingsHelpFragment.class, settingsHelpFactory)
        .put(RecipeCreatePhotoFragment.class, recipeCreatePhotoFactory)
        .put(RecipeCreateTypeFragment.class, recipeCreateTypeFactory)
        .put(RecipeCreateWebFragment.class, recipeCreateWebFactory).put(DiscoveryFragment.class, discoveryFactory)
        .put(MealPlanFragment.class, mealPlanFactory).put(MealPlanNoteFragment.class, mealPlanNoteFactory)
        .put(MealPlanSelectRecipeFragment.class, mealPlanSelectRecipeFactory)
        .put(MealPlanRecipeFragment.class, mealPlanRecipeFactory)
        .put(ShareAccountListFragment.class, shareAccountListFactory)
        .put(SendInvitationFragment.class, sendInvitationFactory).put(GroceriesFragment.class, groceriesFactory)
        .put(BookmarksFragment.class, bookmarksFactory).put(SearchFragment.class, searchFactory)
        .put(PaywallFragment.class, paywallFactory).put(RestorePurchaseFragment.class, restorePurchaseFactory)
        .put(PhotoEditorFragment.class, photoEditorFactory).build();
  }

  /**
   * Each get() goes through a DoubleCheck. The first call here creates the upload manager,
   * repository, auth use case, delayer value and preferences, along with their own dependencies.
   * Later calls build a new AppWorkerFactory around the same five objects. Each value must be
   * castable to the listed type, or a ClassCastException is thrown.
   */
  public final AppWorkerFactory createWorkerFactory() {
    return new AppWorkerFactory((RecipeUploadManager) photoViewStateProvider2.get(),
        (DataRepository) dataRepositoryProvider.get(), (AuthUseCase) authUseCaseProvider.get(),
        (Delayer) delayerProvider.get(), (Preferences) preferencesProvider.get());
  }

  /**
   * Delegates to injectApp and drops its return value. The App passed in is changed in place.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Returns a new DispatchingAndroidInjector on every call. It looks up the instance's class in
   * the class-keyed map from injectorFactories, and gets an empty map for the string-keyed
   * variant, so only the 35 registered classes can be resolved.
   */
  public final DispatchingAndroidInjector activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
  }

  /**
   * Built exactly like activityInjector, from the same class-keyed map and an empty string-keyed
   * map.
   */
  public final DispatchingAndroidInjector broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
  }

  /**
   * Built exactly like activityInjector. All three dispatchers share the same screen-factory
   * Provider objects, even though each holds its own map.
   */
  public final DispatchingAndroidInjector fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
  }

  /**
   * Fills five App members in sequence and returns the same instance. The worker factory step
   * comes last, and its get() calls create the shared singletons, so after injectApp those objects
   * exist even if no screen has been opened.
   */
  public final App injectApp(App instance) {
    AppMembersInjector.injectActivityInjector(instance, activityInjector());
    AppMembersInjector.injectFragmentInjector(instance, fragmentInjector());
    // The support-fragment member receives broadcastReceiverInjector(). Because that method is
    // built identically to the other two, this dispatcher resolves the same 35 classes.
    AppMembersInjector.injectSupportFragmentInjector(instance, broadcastReceiverInjector());
    AppMembersInjector.injectStartupHelper(instance, createLocalStore());
    AppMembersInjector.injectWorkerFactory(instance, createWorkerFactory());
    return instance;
  }

  /**
   * Not wrapped in a DoubleCheck, so this component caches nothing here. Each call goes back to
   * LocalStoreFactory.create with the stored Context.
   */
  public final StartupHelper createLocalStore() {
    return LocalStoreFactory.create(context);
  }

  /**
   * Collects the single required Context for build(). The constructor is private, so instances
   * come only from AppComponentImpl.builder().
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    public Context context;

    private AppComponentBuilder() {}

    /**
     * A null Context throws NullPointerException immediately instead of failing later in build().
     * Calling it twice keeps the last value, and returning this allows chaining.
     */
    @Override
    public AppComponentBuilder setContext(Context contextParam) {
      this.context = (Context) Preconditions.checkNotNull(contextParam);
      return this;
    }

    /**
     * Throws IllegalStateException if setContext was never called. Every successful build()
     * creates a separate component with its own set of singletons, so two builds never share a
     * repository or preferences object.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponentImpl(context);
    }
  }

  /**
   * Rejects a null activity before building anything. Every call returns a new subcomponent, so
   * two MainHostActivity instances never share a presenter.
   */
  public final class MainHostSubcomponentBuilder implements MainHostActivitySubcomponent.Factory {
    @Override
    public MainHostActivitySubcomponent create(MainHostActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainHostSubcomponentImpl(instance);
    }
  }

  /**
   * Per-activity graph. As a non-static inner class it reads the outer component's cached
   * providers, while the presenter and view it creates belong only to this subcomponent.
   */
  public final class MainHostSubcomponentImpl implements MainHostActivitySubcomponent {
    /**
     * DoubleCheck around the presenter factory. Repeated get() calls on this subcomponent return
     * one presenter, but a new subcomponent makes a new one.
     */
    public Provider presenterProvider;

    /**
     * Holds an InstanceFactory over the activity passed in. viewProvider wraps it, so the "view"
     * is the activity itself.
     */
    public Provider fragmentInstance;

    public Provider viewProvider;

    public MainHostSubcomponentImpl(MainHostActivity activity) {
      initialize(activity);
    }

    /**
     * Reads eight outer provider fields at this moment: the six common ones,
     * photoViewStateProvider2 and mealPlanUseCaseProvider. They are all set because the outer
     * constructor finished initialize before any builder could be obtained.
     */
    public final void initialize(MainHostActivity activity) {
      presenterProvider = DoubleCheck.provider(MainHostPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(activity));
    }

    @Override
    public void inject(MainHostActivity instance) {
      injectMainHostActivity(instance);
    }

    /**
     * Sets presenter, view and preferences on the activity. The view cast requires the activity
     * class to implement MainHostView, or a ClassCastException is thrown. Preferences comes from
     * the outer cached provider, so the activity shares that instance with the rest of the app.
     */
    public final MainHostActivity injectMainHostActivity(MainHostActivity instance) {
      BaseActivityMembersInjector.injectPresenter(instance, (MainPresenter) presenterProvider.get());
      BaseActivityMembersInjector.injectView(instance, (MainHostView) viewProvider.get());
      BaseActivityMembersInjector.injectPreferences(instance,
          (Preferences) AppComponentImpl.this.preferencesProvider.get());
      return instance;
    }
  }

  /**
   * Same contract as the other builders. A null fragment fails the not-null check, and a non-null
   * one gets a new subcomponent.
   */
  public final class SignInSubcomponentBuilder implements SignInFragmentSubcomponent.Factory {
    @Override
    public SignInFragmentSubcomponent create(SignInFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SignInSubcomponentImpl(instance);
    }
  }

  /**
   * Sign-in graph. Its presenter is one of those built from all eight outer providers.
   */
  public final class SignInSubcomponentImpl implements SignInFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SignInSubcomponentImpl(SignInFragment fragment) {
      initialize(fragment);
    }

    /**
     * The view provider wraps an InstanceFactory over the fragment itself, so viewProvider.get()
     * always returns this same fragment.
     */
    public final void initialize(SignInFragment fragment) {
      presenterProvider = DoubleCheck.provider(SignInPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SignInFragment instance) {
      injectSignInFragment(instance);
    }

    /**
     * The presenter must be assignable to AuthPresenterContract and the fragment to AuthView.
     * Either cast fails with ClassCastException otherwise. Unlike the main host activity,
     * fragments receive no Preferences here.
     */
    public final SignInFragment injectSignInFragment(SignInFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (AuthPresenterContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (AuthView) viewProvider.get());
      return instance;
    }
  }

  public final class SignUpSubcomponentBuilder implements SignUpFragmentSubcomponent.Factory {
    @Override
    public SignUpFragmentSubcomponent create(SignUpFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SignUpSubcomponentImpl(instance);
    }
  }

  /**
   * Sign-up graph. Its presenter factory receives the same eight providers, in the same order, as
   * sign-in.
   */
  public final class SignUpSubcomponentImpl implements SignUpFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SignUpSubcomponentImpl(SignUpFragment fragment) {
      initialize(fragment);
    }

    /**
     * Each argument is read from the outer fields when this subcomponent is constructed, so these
     * are the singletons that exist for the lifetime of the root component.
     */
    public final void initialize(SignUpFragment fragment) {
      presenterProvider = DoubleCheck.provider(SignUpPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SignUpFragment instance) {
      injectSignUpFragment(instance);
    }

    /**
     * Requires the presenter to implement RegistrationMvpPresenter and the fragment to implement
     * RegistrationView.
     */
    public final SignUpFragment injectSignUpFragment(SignUpFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RegistrationMvpPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RegistrationView) viewProvider.get());
      return instance;
    }
  }

  public final class HomeSubcomponentBuilder implements HomeFragmentSubcomponent.Factory {
    @Override
    public HomeFragmentSubcomponent create(HomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HomeSubcomponentImpl(instance);
    }
  }

  /**
   * Home screen graph, again with a presenter built from all eight outer providers.
   */
  public final class HomeSubcomponentImpl implements HomeFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public HomeSubcomponentImpl(HomeFragment fragment) {
      initialize(fragment);
    }

    /**
     * Presenter caching is per subcomponent. Injecting the same HomeFragment twice through this
     * object yields one presenter, while a new dispatch creates a new subcomponent and a new
     * presenter.
     */
    public final void initialize(HomeFragment fragment) {
      presenterProvider = DoubleCheck.provider(HomePresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(HomeFragment instance) {
      injectHomeFragment(instance);
    }

    /**
     * The casts to SyncContract and SyncView set which interfaces HomePresenterFactory's product
     * and HomeFragment must implement.
     */
    public final HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SyncContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SyncView) viewProvider.get());
      return instance;
    }
  }

  public final class FolderSubcomponentBuilder implements FolderFragmentSubcomponent.Factory {
    @Override
    public FolderFragmentSubcomponent create(FolderFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FolderSubcomponentImpl(instance);
    }
  }

  /**
   * Folder view graph. Unlike folder edit and create, its presenter gets only the six common
   * providers.
   */
  public final class FolderSubcomponentImpl implements FolderFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public FolderSubcomponentImpl(FolderFragment fragment) {
      initialize(fragment);
    }

    /**
     * Receives the six providers every screen presenter factory takes first, in this order:
     * repository, preferences, context, auth use case, cached settings store and injected object.
     */
    public final void initialize(FolderFragment fragment) {
      presenterProvider = DoubleCheck.provider(FolderPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(FolderFragment instance) {
      injectFolderFragment(instance);
    }

    /**
     * Sets a FolderPresenterContract presenter and the fragment as its FolderView.
     */
    public final FolderFragment injectFolderFragment(FolderFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (FolderPresenterContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (FolderView) viewProvider.get());
      return instance;
    }
  }

  public final class FolderEditSubcomponentBuilder implements FolderEditFragmentSubcomponent.Factory {
    @Override
    public FolderEditFragmentSubcomponent create(FolderEditFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FolderEditSubcomponentImpl(instance);
    }
  }

  /**
   * Folder edit graph, built from all eight outer providers.
   */
  public final class FolderEditSubcomponentImpl implements FolderEditFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public FolderEditSubcomponentImpl(FolderEditFragment fragment) {
      initialize(fragment);
    }

    /**
     * Parameter order matters. create expects photoViewStateProvider2 seventh and
     * mealPlanUseCaseProvider eighth, the same order used by the other eight-argument screens
     * except ShareAccountList.
     */
    public final void initialize(FolderEditFragment fragment) {
      presenterProvider = DoubleCheck.provider(FolderEditPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(FolderEditFragment instance) {
      injectFolderEditFragment(instance);
    }

    /**
     * The casts require FolderEditPresenter and FolderEditView.
     */
    public final FolderEditFragment injectFolderEditFragment(FolderEditFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (FolderEditPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (FolderEditView) viewProvider.get());
      return instance;
    }
  }

  public final class FolderCreateSubcomponentBuilder implements FolderCreateFragmentSubcomponent.Factory {
    @Override
    public FolderCreateFragmentSubcomponent create(FolderCreateFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FolderCreateSubcomponentImpl(instance);
    }
  }

  /**
   * Folder creation graph. Its shape matches folder edit, differing only in the presenter factory
   * and types.
   */
  public final class FolderCreateSubcomponentImpl implements FolderCreateFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public FolderCreateSubcomponentImpl(FolderCreateFragment fragment) {
      initialize(fragment);
    }

    /**
     * Passes the same eight providers as FolderEditPresenterFactory, so both folder editing
     * screens see the same shared singletons.
     */
    public final void initialize(FolderCreateFragment fragment) {
      presenterProvider = DoubleCheck.provider(FolderCreatePresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(FolderCreateFragment instance) {
      injectFolderCreateFragment(instance);
    }

    /**
     * The casts require FolderCreatePresenter and FolderCreateView.
     */
    public final FolderCreateFragment injectFolderCreateFragment(FolderCreateFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (FolderCreatePresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (FolderCreateView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipePreviewSubcomponentBuilder implements RecipePreviewFragmentSubcomponent.Factory {
    @Override
    public RecipePreviewFragmentSubcomponent create(RecipePreviewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipePreviewSubcomponentImpl(instance);
    }
  }

  /**
   * Recipe preview graph. It is one of two screens whose presenter also receives the unwrapped
   * settings-store factory.
   */
  public final class RecipePreviewSubcomponentImpl implements RecipePreviewFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipePreviewSubcomponentImpl(RecipePreviewFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(RecipePreviewFragment fragment) {
      // The seventh argument is settingsStoreFactory, not its cached wrapper, so this dependency
      // is not routed through the shared DoubleCheck. photoViewStateProvider2 comes eighth.
      presenterProvider = DoubleCheck.provider(RecipePreviewPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          settingsStoreFactory, photoViewStateProvider2));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipePreviewFragment instance) {
      injectRecipePreviewFragment(instance);
    }

    /**
     * The presenter must be a RecipePreviewController and the fragment an ActivityView.
     */
    public final RecipePreviewFragment injectRecipePreviewFragment(RecipePreviewFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipePreviewController) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (ActivityView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeEditSubcomponentBuilder implements RecipeEditFragmentSubcomponent.Factory {
    @Override
    public RecipeEditFragmentSubcomponent create(RecipeEditFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeEditSubcomponentImpl(instance);
    }
  }

  /**
   * Recipe edit graph with a seven-argument presenter factory.
   */
  public final class RecipeEditSubcomponentImpl implements RecipeEditFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeEditSubcomponentImpl(RecipeEditFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(RecipeEditFragment fragment) {
      // The six common providers plus the unwrapped settingsStoreFactory as the seventh argument.
      // No upload or meal-plan provider is passed.
      presenterProvider = DoubleCheck.provider(RecipeEditPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          settingsStoreFactory));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeEditFragment instance) {
      injectRecipeEditFragment(instance);
    }

    /**
     * The casts require RecipeEditPresenter and RecipeEditView.
     */
    public final RecipeEditFragment injectRecipeEditFragment(RecipeEditFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeEditPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeEditView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeListAllSubcomponentBuilder implements RecipeListAllFragmentSubcomponent.Factory {
    @Override
    public RecipeListAllFragmentSubcomponent create(RecipeListAllFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeListAllSubcomponentImpl(instance);
    }
  }

  /**
   * "All recipes" list graph. This is the first of several list screens whose presenters get only
   * the six common providers.
   */
  public final class RecipeListAllSubcomponentImpl implements RecipeListAllFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeListAllSubcomponentImpl(RecipeListAllFragment fragment) {
      initialize(fragment);
    }

    /**
     * Only the six common providers, so nothing this list needs can trigger creation of the upload
     * manager or meal plan use case.
     */
    public final void initialize(RecipeListAllFragment fragment) {
      presenterProvider = DoubleCheck.provider(RecipeListAllPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeListAllFragment instance) {
      injectRecipeListAllFragment(instance);
    }

    /**
     * The casts require RecipeListAllPresenter and RecipeListAllView.
     */
    public final RecipeListAllFragment injectRecipeListAllFragment(RecipeListAllFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeListAllPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeListAllView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeListThisWeekSubcomponentBuilder implements RecipeListThisWeekFragmentSubcomponent.Factory {
    @Override
    public RecipeListThisWeekFragmentSubcomponent create(RecipeListThisWeekFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeListThisWeekSubcomponentImpl(instance);
    }
  }

  /**
   * "This week" list graph, with the same six-provider shape as the other list screens.
   */
  public final class RecipeListThisWeekSubcomponentImpl implements RecipeListThisWeekFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeListThisWeekSubcomponentImpl(RecipeListThisWeekFragment fragment) {
      initialize(fragment);
    }

    /**
     * Same six providers as the "all recipes" list. Only the presenter factory differs.
     */
    public final void initialize(RecipeListThisWeekFragment fragment) {
      presenterProvider = DoubleCheck.provider(RecipeListThisWeekPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeListThisWeekFragment instance) {
      injectRecipeListThisWeekFragment(instance);
    }

    /**
     * The casts require RecipeListThisWeekPresenter and RecipeListThisWeekView.
     */
    public final RecipeListThisWeekFragment injectRecipeListThisWeekFragment(RecipeListThisWeekFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeListThisWeekPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeListThisWeekView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeListFavoriteSubcomponentBuilder implements RecipeListFavoriteFragmentSubcomponent.Factory {
    @Override
    public RecipeListFavoriteFragmentSubcomponent create(RecipeListFavoriteFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeListFavoriteSubcomponentImpl(instance);
    }
  }

  /**
   * Favorites list graph.
   */
  public final class RecipeListFavoriteSubcomponentImpl implements RecipeListFavoriteFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeListFavoriteSubcomponentImpl(RecipeListFavoriteFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers. The favorites presenter shares the outer repository instance with
     * every other screen.
     */
    public final void initialize(RecipeListFavoriteFragment fragment) {
      presenterProvider = DoubleCheck.provider(RecipeListFavoritePresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeListFavoriteFragment instance) {
      injectRecipeListFavoriteFragment(instance);
    }

    /**
     * The casts require RecipeListFavoritePresenter and RecipeListFavoriteView.
     */
    public final RecipeListFavoriteFragment injectRecipeListFavoriteFragment(RecipeListFavoriteFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeListFavoritePresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeListFavoriteView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeListGrocerySubcomponentBuilder implements RecipeListGroceryFragmentSubcomponent.Factory {
    @Override
    public RecipeListGroceryFragmentSubcomponent create(RecipeListGroceryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeListGrocerySubcomponentImpl(instance);
    }
  }

  /**
   * Grocery list graph. It also keeps the unwrapped presenter factory in presenterFactory.
   */
  public final class RecipeListGrocerySubcomponentImpl implements RecipeListGroceryFragmentSubcomponent {
    /**
     * Holds the factory before DoubleCheck wrapping. Injection reads presenterProvider, so the
     * fragment receives the wrapped, cached instance.
     */
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeListGrocerySubcomponentImpl(RecipeListGroceryFragment fragment) {
      initialize(fragment);
    }

    /**
     * The assignment inside the call sets presenterFactory first and then wraps that same object.
     */
    public final void initialize(RecipeListGroceryFragment fragment) {
      presenterProvider = DoubleCheck.provider(presenterFactory = RecipeListGroceryPresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeListGroceryFragment instance) {
      injectRecipeListGroceryFragment(instance);
    }

    /**
     * The casts require RecipeListGroceryPresenter and RecipeListGroceryView.
     */
    public final RecipeListGroceryFragment injectRecipeListGroceryFragment(RecipeListGroceryFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeListGroceryPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeListGroceryView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipePhotoPreviewSubcomponentBuilder implements RecipePhotoPreviewFragmentSubcomponent.Factory {
    @Override
    public RecipePhotoPreviewFragmentSubcomponent create(RecipePhotoPreviewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipePhotoPreviewSubcomponentImpl(instance);
    }
  }

  /**
   * Recipe photo preview graph with a six-provider presenter factory.
   */
  public final class RecipePhotoPreviewSubcomponentImpl implements RecipePhotoPreviewFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipePhotoPreviewSubcomponentImpl(RecipePhotoPreviewFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers. No upload manager is passed, even though the screen deals with photos.
     */
    public final void initialize(RecipePhotoPreviewFragment fragment) {
      presenterProvider = DoubleCheck.provider(RecipePhotoPreviewPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipePhotoPreviewFragment instance) {
      injectRecipePhotoPreviewFragment(instance);
    }

    /**
     * The casts require RecipePhotoPreviewPresenter and RecipePhotoPreviewView.
     */
    public final RecipePhotoPreviewFragment injectRecipePhotoPreviewFragment(RecipePhotoPreviewFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipePhotoPreviewPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipePhotoPreviewView) viewProvider.get());
      return instance;
    }
  }

  public final class SettingsSubcomponentBuilder implements SettingsFragmentSubcomponent.Factory {
    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsSubcomponentImpl(instance);
    }
  }

  /**
   * Settings screen graph with a presenter from all eight outer providers.
   */
  public final class SettingsSubcomponentImpl implements SettingsFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SettingsSubcomponentImpl(SettingsFragment fragment) {
      initialize(fragment);
    }

    /**
     * Eight providers in the usual order, ending with photoViewStateProvider2 and then
     * mealPlanUseCaseProvider.
     */
    public final void initialize(SettingsFragment fragment) {
      presenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SettingsFragment instance) {
      injectSettingsFragment(instance);
    }

    /**
     * The presenter must be assignable to RecipeUploadView and the fragment to SignUpView.
     * Otherwise injection throws ClassCastException.
     */
    public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeUploadView) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SignUpView) viewProvider.get());
      return instance;
    }
  }

  public final class PreferencesSubcomponentBuilder implements PreferencesFragmentSubcomponent.Factory {
    @Override
    public PreferencesFragmentSubcomponent create(PreferencesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PreferencesSubcomponentImpl(instance);
    }
  }

  /**
   * Preferences screen graph. The name matches the preferences provider, but this is a separate
   * per-fragment graph.
   */
  public final class PreferencesSubcomponentImpl implements PreferencesFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public PreferencesSubcomponentImpl(PreferencesFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers. The preferencesProvider passed here is the same cached outer instance
     * the main host activity receives.
     */
    public final void initialize(PreferencesFragment fragment) {
      presenterProvider = DoubleCheck.provider(PreferencesPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(PreferencesFragment instance) {
      injectPreferencesFragment(instance);
    }

    /**
     * The casts require PreferencesPresenter and PreferencesView.
     */
    public final PreferencesFragment injectPreferencesFragment(PreferencesFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (PreferencesPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (PreferencesView) viewProvider.get());
      return instance;
    }
  }

  public final class SettingsAccountSubcomponentBuilder implements SettingsAccountFragmentSubcomponent.Factory {
    @Override
    public SettingsAccountFragmentSubcomponent create(SettingsAccountFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsAccountSubcomponentImpl(instance);
    }
  }

  /**
   * Account settings graph with an eight-provider presenter.
   */
  public final class SettingsAccountSubcomponentImpl implements SettingsAccountFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SettingsAccountSubcomponentImpl(SettingsAccountFragment fragment) {
      initialize(fragment);
    }

    /**
     * Passes all eight outer providers, so opening this screen can trigger creation of the meal
     * plan use case and upload manager if they do not exist yet.
     */
    public final void initialize(SettingsAccountFragment fragment) {
      presenterProvider = DoubleCheck.provider(SettingsAccountPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SettingsAccountFragment instance) {
      injectSettingsAccountFragment(instance);
    }

    /**
     * The casts require SettingsAccountPresenter and SettingsAccountView.
     */
    public final SettingsAccountFragment injectSettingsAccountFragment(SettingsAccountFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SettingsAccountPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SettingsAccountView) viewProvider.get());
      return instance;
    }
  }

  public final class SettingsAppInfoSubcomponentBuilder implements SettingsAppInfoFragmentSubcomponent.Factory {
    @Override
    public SettingsAppInfoFragmentSubcomponent create(SettingsAppInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsAppInfoSubcomponentImpl(instance);
    }
  }

  /**
   * App info settings graph.
   */
  public final class SettingsAppInfoSubcomponentImpl implements SettingsAppInfoFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SettingsAppInfoSubcomponentImpl(SettingsAppInfoFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers only.
     */
    public final void initialize(SettingsAppInfoFragment fragment) {
      presenterProvider = DoubleCheck.provider(SettingsAppInfoPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SettingsAppInfoFragment instance) {
      injectSettingsAppInfoFragment(instance);
    }

    /**
     * The casts require SettingsAppInfoPresenter and SettingsAppInfoView.
     */
    public final SettingsAppInfoFragment injectSettingsAppInfoFragment(SettingsAppInfoFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SettingsAppInfoPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SettingsAppInfoView) viewProvider.get());
      return instance;
    }
  }

  public final class SettingsHelpSubcomponentBuilder implements SettingsHelpFragmentSubcomponent.Factory {
    @Override
    public SettingsHelpFragmentSubcomponent create(SettingsHelpFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsHelpSubcomponentImpl(instance);
    }
  }

  /**
   * Help settings graph with an eight-provider presenter.
   */
  public final class SettingsHelpSubcomponentImpl implements SettingsHelpFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SettingsHelpSubcomponentImpl(SettingsHelpFragment fragment) {
      initialize(fragment);
    }

    /**
     * Same eight-argument order as the settings and account screens.
     */
    public final void initialize(SettingsHelpFragment fragment) {
      presenterProvider = DoubleCheck.provider(SettingsHelpPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2, mealPlanUseCaseProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SettingsHelpFragment instance) {
      injectSettingsHelpFragment(instance);
    }

    /**
     * The casts require SettingsHelpPresenter and SettingsHelpView.
     */
    public final SettingsHelpFragment injectSettingsHelpFragment(SettingsHelpFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SettingsHelpPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SettingsHelpView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeCreatePhotoSubcomponentBuilder implements RecipeCreatePhotoFragmentSubcomponent.Factory {
    @Override
    public RecipeCreatePhotoFragmentSubcomponent create(RecipeCreatePhotoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeCreatePhotoSubcomponentImpl(instance);
    }
  }

  /**
   * Photo-based recipe creation graph. Its presenter comes from PhotoPresenterFactory rather than
   * a factory named after the fragment.
   */
  public final class RecipeCreatePhotoSubcomponentImpl implements RecipeCreatePhotoFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeCreatePhotoSubcomponentImpl(RecipeCreatePhotoFragment fragment) {
      initialize(fragment);
    }

    /**
     * Seven providers: the common six plus photoViewStateProvider2. No meal plan use case is
     * passed.
     */
    public final void initialize(RecipeCreatePhotoFragment fragment) {
      presenterProvider = DoubleCheck.provider(PhotoPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeCreatePhotoFragment instance) {
      injectRecipeCreatePhotoFragment(instance);
    }

    /**
     * The presenter must be a CreatePhotoContract and the fragment a RecipeCreatePhotoView.
     */
    public final RecipeCreatePhotoFragment injectRecipeCreatePhotoFragment(RecipeCreatePhotoFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (CreatePhotoContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeCreatePhotoView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeCreateTypeSubcomponentBuilder implements RecipeCreateTypeFragmentSubcomponent.Factory {
    @Override
    public RecipeCreateTypeFragmentSubcomponent create(RecipeCreateTypeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeCreateTypeSubcomponentImpl(instance);
    }
  }

  /**
   * Recipe type choice graph. It keeps the unwrapped presenter factory alongside the cached one.
   */
  public final class RecipeCreateTypeSubcomponentImpl implements RecipeCreateTypeFragmentSubcomponent {
    /**
     * Set during initialize. The DoubleCheck in presenterProvider wraps this object, and injection
     * uses only that wrapper.
     */
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeCreateTypeSubcomponentImpl(RecipeCreateTypeFragment fragment) {
      initialize(fragment);
    }

    /**
     * Seven providers, ending with photoViewStateProvider2, like the other two recipe-creation
     * screens.
     */
    public final void initialize(RecipeCreateTypeFragment fragment) {
      presenterProvider = DoubleCheck.provider(presenterFactory = RecipeCreateTypePresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider, photoViewStateProvider2));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeCreateTypeFragment instance) {
      injectRecipeCreateTypeFragment(instance);
    }

    /**
     * The casts require RecipeCreateTypePresenter and RecipeCreateTypeView.
     */
    public final RecipeCreateTypeFragment injectRecipeCreateTypeFragment(RecipeCreateTypeFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeCreateTypePresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeCreateTypeView) viewProvider.get());
      return instance;
    }
  }

  public final class RecipeCreateWebSubcomponentBuilder implements RecipeCreateWebFragmentSubcomponent.Factory {
    @Override
    public RecipeCreateWebFragmentSubcomponent create(RecipeCreateWebFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecipeCreateWebSubcomponentImpl(instance);
    }
  }

  /**
   * Web-based recipe creation graph.
   */
  public final class RecipeCreateWebSubcomponentImpl implements RecipeCreateWebFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RecipeCreateWebSubcomponentImpl(RecipeCreateWebFragment fragment) {
      initialize(fragment);
    }

    /**
     * Same seven providers as the photo and type creation screens, so all three share the outer
     * upload manager instance.
     */
    public final void initialize(RecipeCreateWebFragment fragment) {
      presenterProvider = DoubleCheck.provider(RecipeCreateWebPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider,
          photoViewStateProvider2));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RecipeCreateWebFragment instance) {
      injectRecipeCreateWebFragment(instance);
    }

    /**
     * The presenter must be a CreateRecipeContract and the fragment a RecipeCreateView.
     */
    public final RecipeCreateWebFragment injectRecipeCreateWebFragment(RecipeCreateWebFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (CreateRecipeContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeCreateView) viewProvider.get());
      return instance;
    }
  }

  public final class DiscoverySubcomponentBuilder implements DiscoveryFragmentSubcomponent.Factory {
    @Override
    public DiscoveryFragmentSubcomponent create(DiscoveryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiscoverySubcomponentImpl(instance);
    }
  }

  /**
   * Discovery screen graph, keeping both the raw and the cached presenter provider.
   */
  public final class DiscoverySubcomponentImpl implements DiscoveryFragmentSubcomponent {
    /**
     * Holds the unwrapped DiscoveryPresenterFactory product, assigned inside the DoubleCheck call
     * in initialize.
     */
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public DiscoverySubcomponentImpl(DiscoveryFragment fragment) {
      initialize(fragment);
    }

    /**
     * Seven providers, the common six plus photoViewStateProvider2.
     */
    public final void initialize(DiscoveryFragment fragment) {
      presenterProvider = DoubleCheck.provider(presenterFactory = DiscoveryPresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider, photoViewStateProvider2));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(DiscoveryFragment instance) {
      injectDiscoveryFragment(instance);
    }

    /**
     * The casts require DiscoveryPresenter and DiscoveryView.
     */
    public final DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (DiscoveryPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (DiscoveryView) viewProvider.get());
      return instance;
    }
  }

  public final class MealPlanSubcomponentBuilder implements MealPlanFragmentSubcomponent.Factory {
    @Override
    public MealPlanFragmentSubcomponent create(MealPlanFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MealPlanSubcomponentImpl(instance);
    }
  }

  /**
   * Meal plan screen graph. Despite the name, its presenter does not receive
   * mealPlanUseCaseProvider.
   */
  public final class MealPlanSubcomponentImpl implements MealPlanFragmentSubcomponent {
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public MealPlanSubcomponentImpl(MealPlanFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(MealPlanFragment fragment) {
      // Only the six common providers are passed, and presenterFactory records the unwrapped
      // factory.
      presenterProvider = DoubleCheck.provider(presenterFactory = MealPlanPresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(MealPlanFragment instance) {
      injectMealPlanFragment(instance);
    }

    /**
     * The casts require MealPlanPresenterContract and MealPlanView.
     */
    public final MealPlanFragment injectMealPlanFragment(MealPlanFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (MealPlanPresenterContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (MealPlanView) viewProvider.get());
      return instance;
    }
  }

  public final class MealPlanNoteSubcomponentBuilder implements MealPlanNoteFragmentSubcomponent.Factory {
    @Override
    public MealPlanNoteFragmentSubcomponent create(MealPlanNoteFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MealPlanNoteSubcomponentImpl(instance);
    }
  }

  /**
   * Meal plan note graph.
   */
  public final class MealPlanNoteSubcomponentImpl implements MealPlanNoteFragmentSubcomponent {
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public MealPlanNoteSubcomponentImpl(MealPlanNoteFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(MealPlanNoteFragment fragment) {
      // Six common providers. The raw factory is kept in presenterFactory, and the cached wrapper
      // in presenterProvider.
      presenterProvider = DoubleCheck.provider(presenterFactory = MealPlanNotePresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(MealPlanNoteFragment instance) {
      injectMealPlanNoteFragment(instance);
    }

    /**
     * The casts require MealPlanNotePresenter and MealPlanNoteView.
     */
    public final MealPlanNoteFragment injectMealPlanNoteFragment(MealPlanNoteFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (MealPlanNotePresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (MealPlanNoteView) viewProvider.get());
      return instance;
    }
  }

  public final class MealPlanSelectRecipeSubcomponentBuilder implements MealPlanSelectRecipeFragmentSubcomponent.Factory {
    @Override
    public MealPlanSelectRecipeFragmentSubcomponent create(MealPlanSelectRecipeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MealPlanSelectRecipeSubcomponentImpl(instance);
    }
  }

  /**
   * Recipe selection graph for the meal plan.
   */
  public final class MealPlanSelectRecipeSubcomponentImpl implements MealPlanSelectRecipeFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public MealPlanSelectRecipeSubcomponentImpl(MealPlanSelectRecipeFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers. Only the DoubleCheck is stored, with no separate raw-factory field.
     */
    public final void initialize(MealPlanSelectRecipeFragment fragment) {
      presenterProvider = DoubleCheck.provider(MealPlanSelectRecipePresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(MealPlanSelectRecipeFragment instance) {
      injectMealPlanSelectRecipeFragment(instance);
    }

    /**
     * The presenter must implement SelectListContract.Presenter and the fragment
     * SelectListContract.View, both nested in the same contract type.
     */
    public final MealPlanSelectRecipeFragment injectMealPlanSelectRecipeFragment(
        MealPlanSelectRecipeFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SelectListContract.Presenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SelectListContract.View) viewProvider.get());
      return instance;
    }
  }

  public final class MealPlanRecipeSubcomponentBuilder implements MealPlanRecipeFragmentSubcomponent.Factory {
    @Override
    public MealPlanRecipeFragmentSubcomponent create(MealPlanRecipeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MealPlanRecipeSubcomponentImpl(instance);
    }
  }

  /**
   * Graph for a recipe shown within the meal plan.
   */
  public final class MealPlanRecipeSubcomponentImpl implements MealPlanRecipeFragmentSubcomponent {
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public MealPlanRecipeSubcomponentImpl(MealPlanRecipeFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(MealPlanRecipeFragment fragment) {
      // Six common providers. presenterFactory is assigned inside the call, before the wrap.
      presenterProvider = DoubleCheck.provider(presenterFactory = MealPlanRecipePresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(MealPlanRecipeFragment instance) {
      injectMealPlanRecipeFragment(instance);
    }

    /**
     * The presenter must be a MealPlanRecipePresenter and the fragment a RecipeView.
     */
    public final MealPlanRecipeFragment injectMealPlanRecipeFragment(MealPlanRecipeFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (MealPlanRecipePresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RecipeView) viewProvider.get());
      return instance;
    }
  }

  public final class ShareAccountListSubcomponentBuilder implements ShareAccountListFragmentSubcomponent.Factory {
    @Override
    public ShareAccountListFragmentSubcomponent create(ShareAccountListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ShareAccountListSubcomponentImpl(instance);
    }
  }

  /**
   * Shared accounts list graph, with an eight-provider presenter whose last two arguments are in a
   * different order.
   */
  public final class ShareAccountListSubcomponentImpl implements ShareAccountListFragmentSubcomponent {
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public ShareAccountListSubcomponentImpl(ShareAccountListFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(ShareAccountListFragment fragment) {
      // Here mealPlanUseCaseProvider comes seventh and photoViewStateProvider2 eighth, the reverse
      // of the other eight-argument screens. Swapping them would hand each parameter the wrong
      // provider.
      presenterProvider = DoubleCheck.provider(presenterFactory = ShareAccountListPresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider, mealPlanUseCaseProvider, photoViewStateProvider2));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(ShareAccountListFragment instance) {
      injectShareAccountListFragment(instance);
    }

    /**
     * The casts require SharedAccountsContract and SharedAccountsView.
     */
    public final ShareAccountListFragment injectShareAccountListFragment(ShareAccountListFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SharedAccountsContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SharedAccountsView) viewProvider.get());
      return instance;
    }
  }

  public final class SendInvitationSubcomponentBuilder implements SendInvitationFragmentSubcomponent.Factory {
    @Override
    public SendInvitationFragmentSubcomponent create(SendInvitationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SendInvitationSubcomponentImpl(instance);
    }
  }

  /**
   * Invitation sending graph.
   */
  public final class SendInvitationSubcomponentImpl implements SendInvitationFragmentSubcomponent {
    public Provider presenterFactory;

    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SendInvitationSubcomponentImpl(SendInvitationFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(SendInvitationFragment fragment) {
      // Six common providers. The unwrapped factory is kept in presenterFactory.
      presenterProvider = DoubleCheck.provider(presenterFactory = SendInvitationPresenterFactory.create(
          dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider,
          injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SendInvitationFragment instance) {
      injectSendInvitationFragment(instance);
    }

    /**
     * The casts require SendInvitationPresenter and SendInvitationView.
     */
    public final SendInvitationFragment injectSendInvitationFragment(SendInvitationFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SendInvitationPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SendInvitationView) viewProvider.get());
      return instance;
    }
  }

  public final class GroceriesSubcomponentBuilder implements GroceriesFragmentSubcomponent.Factory {
    @Override
    public GroceriesFragmentSubcomponent create(GroceriesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GroceriesSubcomponentImpl(instance);
    }
  }

  /**
   * Groceries screen graph.
   */
  public final class GroceriesSubcomponentImpl implements GroceriesFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public GroceriesSubcomponentImpl(GroceriesFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers. This is separate from the grocery recipe list, whose presenter comes
     * from its own factory.
     */
    public final void initialize(GroceriesFragment fragment) {
      presenterProvider = DoubleCheck.provider(GroceriesPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(GroceriesFragment instance) {
      injectGroceriesFragment(instance);
    }

    /**
     * The casts require GroceriesPresenter and GroceriesView.
     */
    public final GroceriesFragment injectGroceriesFragment(GroceriesFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (GroceriesPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (GroceriesView) viewProvider.get());
      return instance;
    }
  }

  public final class BookmarksSubcomponentBuilder implements BookmarksFragmentSubcomponent.Factory {
    @Override
    public BookmarksFragmentSubcomponent create(BookmarksFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BookmarksSubcomponentImpl(instance);
    }
  }

  /**
   * Bookmarks screen graph.
   */
  public final class BookmarksSubcomponentImpl implements BookmarksFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public BookmarksSubcomponentImpl(BookmarksFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers.
     */
    public final void initialize(BookmarksFragment fragment) {
      presenterProvider = DoubleCheck.provider(BookmarksPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(BookmarksFragment instance) {
      injectBookmarksFragment(instance);
    }

    /**
     * The presenter must implement RecipeListContract and the fragment MealPlanListView, or
     * injection throws ClassCastException.
     */
    public final BookmarksFragment injectBookmarksFragment(BookmarksFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (RecipeListContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (MealPlanListView) viewProvider.get());
      return instance;
    }
  }

  public final class SearchSubcomponentBuilder implements SearchFragmentSubcomponent.Factory {
    @Override
    public SearchFragmentSubcomponent create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchSubcomponentImpl(instance);
    }
  }

  /**
   * Search screen graph.
   */
  public final class SearchSubcomponentImpl implements SearchFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public SearchSubcomponentImpl(SearchFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers, so search reads from the same outer repository instance as the lists.
     */
    public final void initialize(SearchFragment fragment) {
      presenterProvider = DoubleCheck.provider(SearchPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    /**
     * The casts require SearchPresenter and SearchView.
     */
    public final SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (SearchPresenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (SearchView) viewProvider.get());
      return instance;
    }
  }

  public final class PaywallSubcomponentBuilder implements PaywallFragmentSubcomponent.Factory {
    @Override
    public PaywallFragmentSubcomponent create(PaywallFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PaywallSubcomponentImpl(instance);
    }
  }

  /**
   * Paywall graph. Its presenter factory is PaywallPresenter_Factory, imported from the purchase
   * package.
   */
  public final class PaywallSubcomponentImpl implements PaywallFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public PaywallSubcomponentImpl(PaywallFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(PaywallFragment fragment) {
      // Six common providers. The injected-object singleton is built from delayerProvider, which
      // wraps BillingFactory's product.
      presenterProvider = DoubleCheck.provider(PaywallPresenter_Factory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(PaywallFragment instance) {
      injectPaywallFragment(instance);
    }

    /**
     * The presenter must implement PaywallContract.Presenter and the fragment
     * PaywallContract.View.
     */
    public final PaywallFragment injectPaywallFragment(PaywallFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (PaywallContract.Presenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (PaywallContract.View) viewProvider.get());
      return instance;
    }
  }

  public final class RestorePurchaseSubcomponentBuilder implements RestorePurchaseFragmentSubcomponent.Factory {
    @Override
    public RestorePurchaseFragmentSubcomponent create(RestorePurchaseFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RestorePurchaseSubcomponentImpl(instance);
    }
  }

  /**
   * Restore purchase graph, shaped like the paywall one.
   */
  public final class RestorePurchaseSubcomponentImpl implements RestorePurchaseFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public RestorePurchaseSubcomponentImpl(RestorePurchaseFragment fragment) {
      initialize(fragment);
    }

    public final void initialize(RestorePurchaseFragment fragment) {
      // Same six providers as the paywall, so both purchase screens share the outer
      // injected-object and auth instances.
      presenterProvider = DoubleCheck.provider(RestorePurchasePresenter_Factory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(RestorePurchaseFragment instance) {
      injectRestorePurchaseFragment(instance);
    }

    /**
     * The presenter must implement RestorePurchaseContract.Presenter and the fragment
     * RestorePurchaseContract.View.
     */
    public final RestorePurchaseFragment injectRestorePurchaseFragment(RestorePurchaseFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance,
          (RestorePurchaseContract.Presenter) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (RestorePurchaseContract.View) viewProvider.get());
      return instance;
    }
  }

  public final class PhotoEditorSubcomponentBuilder implements PhotoEditorFragmentSubcomponent.Factory {
    @Override
    public PhotoEditorFragmentSubcomponent create(PhotoEditorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PhotoEditorSubcomponentImpl(instance);
    }
  }

  /**
   * Photo editor graph, the last entry in injectorFactories.
   */
  public final class PhotoEditorSubcomponentImpl implements PhotoEditorFragmentSubcomponent {
    public Provider presenterProvider;

    public Provider fragmentInstance;

    public Provider viewProvider;

    public PhotoEditorSubcomponentImpl(PhotoEditorFragment fragment) {
      initialize(fragment);
    }

    /**
     * Six common providers. As with every subcomponent, the view provider always yields the
     * fragment passed to create.
     */
    public final void initialize(PhotoEditorFragment fragment) {
      presenterProvider = DoubleCheck.provider(PhotoEditorPresenterFactory.create(dataRepositoryProvider,
          preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider));
      viewProvider = DoubleCheck.provider(fragmentInstance = InstanceFactory.create(fragment));
    }

    @Override
    public void inject(PhotoEditorFragment instance) {
      injectPhotoEditorFragment(instance);
    }

    /**
     * The presenter must implement PhotoEditorContract and the fragment PhotoEditorView. Both
     * casts are checked when this method runs, not when the subcomponent is created.
     */
    public final PhotoEditorFragment injectPhotoEditorFragment(PhotoEditorFragment instance) {
      BaseFragmentMembersInjector.injectPresenter(instance, (PhotoEditorContract) presenterProvider.get());
      BaseFragmentMembersInjector.injectView(instance, (PhotoEditorView) viewProvider.get());
      return instance;
    }
  }
}
