/*
 * Static helper that stores a Context into a ContextHolder's context field, in the form of a
 * Dagger members injector.
 */
package unnamed;

import android.content.Context;

import dagger.MembersInjector;

public abstract class ContextHolderMembersInjector implements MembersInjector<ContextHolder> {
	public static void injectContext(ContextHolder instance, Context context) {
		instance.context = context;
	}
}
