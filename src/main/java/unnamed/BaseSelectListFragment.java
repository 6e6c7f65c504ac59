/*
 * Keeps the presenter's full row list and the current search text side by side, and rebuilds the
 * shown list from both whenever either changes. onViewCreated wires the adapter and the search
 * listener, and onResume calls initializeContent so the subclass can ask for rows. showItems
 * stores what arrives, and submitItems filters it and hands a new list to the ListAdapter, whose
 * row taps come back to onItemClicked.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrolio.RecipeSearchView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * A screen that lists items to pick one from. The subclass gives the list container of its layout
 * and handles the picked row; the rows come from the presenter through showItems, and the search
 * field of the list container narrows them to the names that hold its text.
 */
public abstract class BaseSelectListFragment
        extends BaseActionDialogHostFragment<SelectListContract.View, SelectListContract.Presenter>
        implements SelectListContract.View {

    /**
     * Created with the fragment and kept across its views; it holds the fragment so that row taps
     * reach onItemClicked.
     */
    public final SelectListAdapter adapter = new SelectListAdapter(this);

    /**
     * The unfiltered rows. submitItems filters from this list each time, so narrowing the search
     * and then widening it again brings rows back.
     */
    public List<SelectListContract.ViewItem> items = new ArrayList<>();

    public String query = "";

    public abstract ListContainerView getListContainer();

    public abstract void onItemClicked(SelectListContract.ViewItem viewItem, int position);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getListContainer must already return the inflated container here, since both its list
        // and its search field are used at once.
        getListContainer().recyclerView.setAdapter(adapter);
        getListContainer().searchView.setStateListener(new RecipeSearchView.StateListener() {
            @Override
            public void onQueryTextChanged(String text) {
                // Each keystroke refilters the stored rows locally; the presenter is not asked
                // again.
                query = text;
                submitItems();
            }

            @Override
            public void onSearchStateChanged(boolean searchActive) {
            }
        });
    }

    /**
     * The subclass reads its arguments and asks the presenter for the rows here, on every resume.
     */
    public void initializeContent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeContent();
    }

    @Override
    public void showItems(List<SelectListContract.ViewItem> items) {
        // Keeps the caller's list itself, not a copy.
        this.items = items;
        submitItems();
    }

    public final void submitItems() {
        // Example: the query "  Pasta " becomes "pasta", which keeps "Pasta bake" and drops
        // "Salad"; a blank query keeps every row.
        String text = query.trim().toLowerCase(Locale.getDefault());
        List<SelectListContract.ViewItem> shown = new ArrayList<>();
        for (SelectListContract.ViewItem item : items) {
            if (text.isEmpty() || item.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                shown.add(item);
            }
        }
        // A new list is built each time because ListAdapter ignores a submit of the list instance
        // it already holds.
        adapter.submitList(shown);
    }

    @Override
    public void popBack() {
        UiExtensions.popIfCurrent(this, R.id.mealPlanSelectRecipeDest);
    }

    public static final class SelectListAdapter extends ListAdapter<SelectListContract.ViewItem, SelectListAdapter.ViewHolder> {
        public final BaseSelectListFragment fragment;

        public SelectListAdapter(BaseSelectListFragment fragment) {
            super(new DiffUtil.ItemCallback<SelectListContract.ViewItem>() {
                @Override
                public boolean areItemsTheSame(SelectListContract.ViewItem oldItem, SelectListContract.ViewItem newItem) {
                    // Rows match by id and differ by equals, so a renamed row with the same id is
                    // rebound in place rather than removed and inserted.
                    return java.util.Objects.equals(oldItem.getId(), newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(SelectListContract.ViewItem oldItem, SelectListContract.ViewItem newItem) {
                    return oldItem.equals(newItem);
                }
            });
            this.fragment = fragment;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(ItemSelectListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SelectListContract.ViewItem item = getItem(position);
            holder.binding.nameTextView.setText(item.getName());
            Glide.with(holder.itemView.getContext())
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.place_holder_missing_content)
                    .into(holder.binding.imageView);
            UiExtensions.setOnClickWithHaptic(holder.binding.getRoot(), () -> {
                // The position is read at tap time and indexes the shown, filtered list, not
                // items; it is NO_POSITION while the row is being removed.
                fragment.onItemClicked(item, holder.getBindingAdapterPosition());
                return Unit.INSTANCE;
            });
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final ItemSelectListBinding binding;

            public ViewHolder(ItemSelectListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
