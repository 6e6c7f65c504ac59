package unnamed;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

public interface ActivityInjectorComponent2 extends AndroidInjector {
	interface Builder extends AndroidInjector.Factory {
		@Override
		AndroidInjector create(@BindsInstance Object object);
	}
}
