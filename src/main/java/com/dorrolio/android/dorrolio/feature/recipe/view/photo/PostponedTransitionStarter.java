/*
 * Runnable that resumes the given fragment's postponed enter transition when run; it serves as a
 * one-shot pre-draw action on the fragment's root view.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.photo;

import android.view.View;

public final class PostponedTransitionStarter implements Runnable {

	public PostponedTransitionStarter(View view, RecipePhotoPreviewFragment fragment) {
		this.view = view;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.startPostponedEnterTransition();
	}

	public final View view;
	public final RecipePhotoPreviewFragment fragment;

}
