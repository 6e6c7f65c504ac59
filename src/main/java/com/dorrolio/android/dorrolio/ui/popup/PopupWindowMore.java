/*
 * Shows a full-size popup with a vertical list of items that closes when the space around it is
 * clicked. The item click listener is attached through RecyclerHelper and tracked by a flag.
 * setItemListener attaches it at once, onDismiss removes it and clears the flag, and
 * showAtLocation reattaches the stored listener so the list responds again the next time it is
 * shown.
 */
package com.dorrolio.android.dorrolio.ui.popup;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.RecyclerHelper;

import unnamed.BasePopupWindow;

public class PopupWindowMore extends BasePopupWindow {

    @BindView(R.id.rvPopupMoreItems) RecyclerView rvPopupMoreItems;
    @BindView(R.id.flPopupContent) FrameLayout flPopupContent;

    private RecyclerHelper.OnItemClickListener itemListener;
    /**
     * Prevents the click helper from being added twice to the same list.
     */
    private boolean itemListenerAttached;

    public PopupWindowMore(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The list is used right after the super call, so it must already be bound by then.
        rvPopupMoreItems.setLayoutManager(new LinearLayoutManager(context));
        rvPopupMoreItems.setHasFixedSize(true);
    }

    @Override
    public void onDismiss() {
        // Removes the click helper; the flag is reset so the next showing reattaches the listener.
        RecyclerHelper.removeFrom(rvPopupMoreItems);
        itemListenerAttached = false;
        super.onDismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_more;
    }

    @Override
    public void showAtLocation(View view, Point showPoint) {
        // Reattaches only when a listener is stored and is not already attached.
        if (itemListener != null && !itemListenerAttached) {
            RecyclerHelper.addTo(rvPopupMoreItems).setOnItemClickListener(itemListener);
            itemListenerAttached = true;
        }
        // Places the window at offset 0,0 with no gravity, using the MATCH_PARENT size set in the
        // constructor.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    public void setItemAdapter(RecyclerView.Adapter adapter) {
        rvPopupMoreItems.setAdapter(adapter);
    }

    public void setItemListener(RecyclerHelper.OnItemClickListener listener) {
        itemListener = listener;
        // Attaches at once and sets the flag, so showAtLocation does not add a second helper.
        RecyclerHelper.addTo(rvPopupMoreItems).setOnItemClickListener(listener);
        itemListenerAttached = true;
    }

    @OnClick(R.id.rvOverlapSpace)
    public void overlapSpace() {
        dismiss();
    }
}
