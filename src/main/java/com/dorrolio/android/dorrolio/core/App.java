/*
 * Application object that, on creation, installs a process-wide RxJava error handler and then
 * builds the dependency graph that fills its five @Inject fields. Those fields are then handed
 * out: the activity injector answers HasAndroidInjector requests, the fragment injector is
 * returned by getFragmentInjector, and the worker factory goes into the WorkManager configuration.
 * The handler is installed first so that RxJava errors raised while the graph is built are already
 * logged.
 */
package com.dorrolio.android.dorrolio.core;

import android.app.Application;

import androidx.work.Configuration;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.exceptions.CompositeException;

import javax.inject.Inject;

import dagger.android.HasAndroidInjector;
import unnamed.AppComponentImpl;
import unnamed.AppWorkerFactory;
import unnamed.Logger;
import io.reactivex.plugins.RxJavaPlugins;
import unnamed.StartupHelper;

public class App extends Application implements HasAndroidInjector, Configuration.Provider {

   @Inject
   AppWorkerFactory workerFactory;

   @Inject
   DispatchingAndroidInjector activityInjector;

   @Inject
   DispatchingAndroidInjector fragmentInjector;

   @Inject
   DispatchingAndroidInjector supportFragmentInjector;

   @Inject
   StartupHelper startupHelper;

   @Override
   public void onCreate() {
      super.onCreate();
      setupExceptionHandler();
      initDagger();
   }

   @Override
   public AndroidInjector androidInjector() {
      return activityInjector;
   }

   public final void initDagger() {
      AppComponentImpl.builder()
              .setContext(this)
              .build()
              .inject(this);

   }

   /**
    * WorkManager is initialized once, on first use, from this configuration: the worker factory
    * that creates the app's workers with their services, and 4 (android.util.Log.INFO) as the
    * logging level.
    */
   @Override
   public Configuration getWorkManagerConfiguration() {
      // Reads workerFactory, so it must be called only after onCreate has injected it; before that
      // a null factory is handed to the builder.
      return new Configuration.Builder()
              .setWorkerFactory(workerFactory)
              .setMinimumLoggingLevel(4)
              .build();
   }

   public final void setupExceptionHandler() {
      // Replaces RxJava's default handling of errors that cannot be delivered to a subscriber;
      // each such error is logged here and not rethrown.
      RxJavaPlugins.setErrorHandler(throwable -> {
         Logger.logMessage("Global exception handler: " + throwable.getMessage());
         // A CompositeException bundles several failures, so each nested one is logged with its
         // own stack trace instead of the wrapper's.
         if (throwable instanceof CompositeException) {
            CompositeException exception = (CompositeException)throwable;
            for (Throwable nestedException: exception.getExceptions()) {
               Logger.logError(nestedException);
               Logger.logStackTrace(nestedException);
            }
         } else {
            Logger.logError(throwable);
            Logger.logStackTrace(throwable);
         }
      });
   }

   public AndroidInjector getFragmentInjector() {
      return fragmentInjector;
   }
}
