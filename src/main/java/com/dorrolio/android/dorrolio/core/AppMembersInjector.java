/*
 * Static setters that assign App's five @Inject fields one at a time, writing its package-private
 * fields directly, which works only because this class sits in App's package.
 */
package com.dorrolio.android.dorrolio.core;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import unnamed.AppWorkerFactory;
import unnamed.StartupHelper;

public abstract class AppMembersInjector implements MembersInjector<App> {

    /**
     * Each method only assigns its argument, null included; none reads another field, so the order
     * of calls among them does not matter.
     */
    public static void injectFragmentInjector(App instance, DispatchingAndroidInjector fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectActivityInjector(App instance, DispatchingAndroidInjector activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectSupportFragmentInjector(App instance, DispatchingAndroidInjector supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    public static void injectStartupHelper(App instance, StartupHelper startupHelper) {
        instance.startupHelper = startupHelper;
    }

    public static void injectWorkerFactory(App instance, AppWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }
}
