package unnamed;

import android.app.Activity;
import android.app.Application;

import dagger.android.AndroidInjector;

public final class AndroidInjection {
	private AndroidInjection() {
	}

	public static void inject(Activity activity) {
		Checks.checkNotNull(activity, "activity");
		Application application = activity.getApplication();
		// The Application must implement ActivityInjectorProvider; otherwise this fails at once
		// with a message naming the class.
		if (!(application instanceof ActivityInjectorProvider)) {
			throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), ActivityInjectorProvider.class.getCanonicalName()));
		} else {
			AndroidInjector activityInjector = ((ActivityInjectorProvider) application).activityInjector();
			// A null injector is rejected here rather than failing later inside inject.
			Checks.checkNotNullFormat(activityInjector, "%s.activityInjector() returned null", application.getClass());

			activityInjector.inject(activity);
		}
	}
}
