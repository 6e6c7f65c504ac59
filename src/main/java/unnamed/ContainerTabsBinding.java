/*
 * Holds a ConstraintLayout root and the bindings of its three tab containers. bind builds them
 * from an inflated view by looking up each child container in turn, and fails on the first one
 * that is missing, naming its resource ID.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class ContainerTabsBinding {
	public final ConstraintLayout rootView;
	public final TabContainerBinding activeContainer, allContainer, doneContainer;

	public ContainerTabsBinding(ConstraintLayout rootView,
						 TabContainerBinding activeContainer,
						 TabContainerBinding allContainer,
						 TabContainerBinding doneContainer) {
		this.rootView = rootView;
		this.activeContainer = activeContainer;
		this.allContainer = allContainer;
		this.doneContainer = doneContainer;
	}

	public static ContainerTabsBinding bind(View rootView) {
		// id starts at activeContainer, so a failed first lookup reports that view; each later
		// failure overwrites id with the view that was missing.
		int id = R.id.activeContainer;
		View container;
		if ((container = ViewBindings.findChildViewById(rootView, R.id.activeContainer)) != null) {
			TabContainerBinding active = TabContainerBinding.bind(container);
			if ((container = ViewBindings.findChildViewById(rootView, R.id.allContainer)) != null) {
				TabContainerBinding all = TabContainerBinding.bind(container);
				if ((container = ViewBindings.findChildViewById(rootView, R.id.doneContainer)) != null) {
					TabContainerBinding done = TabContainerBinding.bind(container);
					// The cast requires the root view to be a ConstraintLayout; any other type
					// throws ClassCastException.
					return new ContainerTabsBinding(
							(ConstraintLayout) rootView,
							active,
							all,
							done
					);
				} else {
					id = R.id.doneContainer;
				}
			} else {
				id = R.id.allContainer;
			}
		}
		String name = rootView.getResources().getResourceName(id);
		// Reached only when a lookup returned null; getResourceName gives the full
		// package:type/entry name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}
}
