/*
 * Custom bottom toolbar for the grocery list. It inflates its own icon layout into itself, binds
 * the icons' clicks with ButterKnife, and turns each click into one call on a single registered
 * ToolbarEventListener. Clicks reach toolbarClick, which picks a notify method by view id; each
 * notify method does nothing when no listener is set. Binding is created in init, released when
 * the view leaves the window and recreated when it returns, so unbinder is null only while
 * detached.
 */
package com.dorrolio.android.dorrolio.feature.grocerylist.bottomToolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrolio.android.R;

import unnamed.StyleableAttrs;

public class BottomGroceryListToolbar extends FrameLayout {
	public Unbinder unbinder;
	public ToolbarEventListener eventListener;

	public BottomGroceryListToolbar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init( attributeSet);
	}

	public BottomGroceryListToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		init(attributeSet);
	}

	public final void init(AttributeSet attributeSet) {
		setBackground(null);
		// The layout must be inflated into this view before ButterKnife.bind, which looks the
		// icons up among its children.
		inflate(getContext(), R.layout.layout_toolbar_grocery_list, this);
		unbinder = ButterKnife.bind(this);
		if (attributeSet != null) {
			TypedArray styles = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.GroceryListBottomToolbar, 0, 0);
			styles.recycle();
		}
	}

	/**
	 * Only one listener is held; a later call replaces the earlier one, and null silences all
	 * events.
	 */
	public void setOnToolbarEventListener(ToolbarEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public final void notifyDelete() {
		if (eventListener != null) {
			eventListener.onDelete();
		}
	}

	public final void notifyPrint() {
		if (eventListener != null) {
			eventListener.onPrint();
		}
	}

	public final void notifyRecipesInList() {
		if (eventListener != null) {
			eventListener.onRecipesInList();
		}
	}

	public final void notifyScale() {
		if (eventListener != null) {
			eventListener.onScale();
		}
	}

	public final void notifySendList() {
		if (eventListener != null) {
			eventListener.onSendList();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Skipped on the first attach because init already bound; after a detach the null unbinder
		// triggers a fresh bind.
		if (unbinder == null) {
			unbinder = ButterKnife.bind(this);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		// Once this runs the icons have no click listeners until the view is attached again.
		unbinder.unbind();
		unbinder = null;
		super.onDetachedFromWindow();
	}

	@OnClick(value = {R.id.ivDelete, R.id.ivPrint, R.id.ivRecipesInGroceryList, R.id.ivSendGroceryList, R.id.ivScale})
	public void toolbarClick(View v) {
		// An id outside the five cases falls through the switch and is ignored.
		switch (v.getId()) {
			case R.id.ivDelete:
				notifyDelete();
				break;
			case R.id.ivPrint:
				notifyPrint();
				break;
			case R.id.ivRecipesInGroceryList:
				notifyRecipesInList();
				break;
			case R.id.ivSendGroceryList:
				notifySendList();
				break;
			case R.id.ivScale:
				notifyScale();
				break;
		}
	}

	public interface ToolbarEventListener {
		void onDelete();
		void onScale();
		void onRecipesInList();
		void onPrint();
		void onSendList();
	}
}
