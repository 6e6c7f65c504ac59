/*
 * Dagger component whose builder takes a Context instance before build, then injects App members.
 */
package unnamed;

import android.content.Context;

import com.dorrolio.android.dorrolio.core.App;

import dagger.BindsInstance;

public interface AppComponent {
	interface Builder {
		AppComponent build();

		@BindsInstance
		Builder setContext(Context context);
	}

	void inject(App app);
}
