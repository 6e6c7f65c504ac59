/*
 * Injects an Activity's dependencies by getting a Dagger AndroidInjector from the activity's
 * Application and passing the activity to it. Each failing case stops with an exception before any
 * injection: a null activity, an Application that doesn't implement HasAndroidInjector, or a null
 * injector.
 */
package unnamed;

import dagger.android.HasAndroidInjector;
import dagger.internal.Preconditions;
import android.app.Activity;
import android.app.Application;

import dagger.android.AndroidInjector;

public final class AndroidInjection {
	/**
	 * Private constructor, so the class is used only through its static inject method.
	 */
	private AndroidInjection() {
	}

	public static void inject(Activity activity) {
		Preconditions.checkNotNull(activity, "activity");
		Application application = activity.getApplication();
		// The Application must implement HasAndroidInjector; otherwise this fails at once
		// with a message naming the class.
		if (!(application instanceof HasAndroidInjector)) {
			throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
		} else {
			AndroidInjector activityInjector = ((HasAndroidInjector) application).androidInjector();
			// A null injector fails here, with the application class in the message, instead of as
			// a bare NullPointerException at the inject call below.
			Preconditions.checkNotNull(activityInjector, "%s.androidInjector() returned null", application.getClass());

			activityInjector.inject(activity);
		}
	}
}
