/*
 * Base for screens that carry the app toolbar, built on the presenter-based MvpActivity and
 * parameterised by view and presenter types. After the parent's onCreate, it registers itself as
 * the toolbar's event listener, so every toolbar event lands in one of its callbacks. The back
 * arrow maps to the system back action, and the other callbacks only show a short toast until a
 * subclass overrides them.
 */
package com.dorrolio.android.dorrolio.core.abstraction;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

import unnamed.BasePresenter;
import unnamed.MvpView;

public abstract class ToolbarActivity<V extends MvpView, P extends BasePresenter<V>> extends MvpActivity<V, P>
        implements DorroLioToolbar.ToolbarListener {

    @BindView(R.id.toolbar)
    DorroLioToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the toolbar field to be bound by the time super.onCreate returns; otherwise
        // this call fails with a null field.
        toolbar.setOnToolbarEventListener(this);
    }

    @Override
    public void onBackArrowClicked() {
        // Routes the toolbar arrow through onBackPressed, so it behaves the same as the system
        // back key.
        onBackPressed();
    }

    @Override
    public void onMenuIcon1Clicked(View v) {
        shortToast("Override this method if you want to handle menu icon 2 event");
    }

    @Override
    public void onMenuIcon2Clicked(View v) {
        shortToast("Override this method if you want to handle menu icon 2 event");
    }

    @Override
    public void onNavigationItemClicked() {
        shortToast("Override this method if you want to handle navigation event");
    }

    @Override
    public void onPopupClicked(View v, int position) {
        shortToast("Override this method if you want to handle popup click event");
    }

    @Override
    public void onSaveClicked() {
        shortToast("Override this method if you want to handle popup click event");
    }

    @Override
    public void onSyncItemClicked() {
        shortToast("Override this method if you want to handle sync event");
    }

    /**
     * Lets subclasses and presenters change toolbar content, such as the title in an edit screen.
     */
    public DorroLioToolbar getToolbar() {
        return toolbar;
    }
}
