/*
 * Routes item-view clicks of one RecyclerView to a single position-based callback. It sets one
 * shared View.OnClickListener on every child as it attaches, and also on the children already
 * present when the helper is built. The instance is stored under a view tag, so addTo and
 * removeFrom reach the same helper. The item listener can be set or changed at any time, since
 * each click reads it when it happens.
 */
package com.dorrolio.android.dorrolio.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;

/**
 * Reports taps on the item views of a recycler view to one listener. addTo attaches it (once per
 * recycler view, kept in the view's tag) and removeFrom detaches it again.
 */
public class RecyclerHelper {

    /**
     * Receives the adapter position of the clicked row's holder, which can be
     * RecyclerView.NO_POSITION (-1) while that row has pending adapter changes or was removed,
     * together with the tapped item view.
     */
    public interface OnItemClickListener {
        void onItemClicked(int position, View view);
    }

    public interface ItemClickListener extends OnItemClickListener {
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks before setOnItemClickListener is called, or after it is set to null, are
            // dropped.
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClicked(holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // This replaces any click listener the adapter set on the item view itself.
                    view.setOnClickListener(onClickListener);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private RecyclerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The helper is stored under the tag first, so a later addTo on the same view returns this
        // instance instead of registering a second attach listener.
        recyclerView.setTag(R.id.recycler_helper, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
        // The attach callback fires only for children added later; rows kept across
        // removeFrom/addTo get the listener here.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(onClickListener);
        }
    }

    public static RecyclerHelper addTo(RecyclerView view) {
        RecyclerHelper helper = (RecyclerHelper) view.getTag(R.id.recycler_helper);
        if (helper == null) {
            helper = new RecyclerHelper(view);
        }
        return helper;
    }

    /**
     * Returns the detached helper, or null when none was attached. The next addTo builds a fresh
     * helper with no item listener, so the caller must set the listener again.
     */
    public static RecyclerHelper removeFrom(RecyclerView view) {
        RecyclerHelper helper = (RecyclerHelper) view.getTag(R.id.recycler_helper);
        if (helper != null) {
            view.removeOnChildAttachStateChangeListener(helper.attachListener);
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setOnClickListener(null);
            }
            view.setTag(R.id.recycler_helper, null);
        }
        return helper;
    }

    public RecyclerHelper setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
