/*
 * Lists text sections, each a title and an edit field, in a RecyclerView through ListAdapter,
 * which compares submitted lists with DiffCallback. Each holder gets one TextWatcher when it is
 * created. That watcher reports every text change to the shared InputListener, together with the
 * section last bound to the holder and that section's own position. Item width and height are
 * applied to the layout params when a holder is created.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * The text sections of the type-a-recipe screen (ingredients, steps): a title and a field for the
 * pasted text, each item as wide and high as set. Every change of a section's text goes to the
 * listener with the whole text.
 */
public final class SectionItemsAdapter extends ListAdapter<SectionItemsAdapter.SectionItem, SectionItemsAdapter.ViewHolder> {
    public final InputListener listener;
    /**
     * Both sizes are read only in onCreateViewHolder, so a change made through the setters reaches
     * holders created afterwards, while holders already made keep their old size.
     */
    public int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SectionItemsAdapter(InputListener listener) {
        super(new DiffCallback());
        this.listener = listener;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSectionInputBinding binding = ItemSectionInputBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Inflating with the parent gives the root layout params from it, so params is not null
        // here.
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        binding.getRoot().setLayoutParams(params);
        return new ViewHolder(binding, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public interface InputListener {
        void onItemInput(SectionItem viewItem, int position, String text);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSectionInputBinding binding;
        public SectionItem item;

        public ViewHolder(ItemSectionInputBinding binding, InputListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            // One watcher a holder; it reports for the item bound last.
            binding.valueEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // item is null until the first bind, so text changes made before that are not
                    // reported.
                    if (item != null) {
                        // The position sent is the section's own field, not the holder's adapter
                        // position; typing in the steps section sends 1 whatever row it is shown
                        // on, along with the full current text.
                        listener.onItemInput(item, item.getPosition(), s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        public void bind(SectionItem sectionItem) {
            // Setting the title and the hint does not change the field's text, so binding fires no
            // report.
            item = sectionItem;
            binding.titleTextView.setText(sectionItem.getTitle());
            binding.valueEditText.setHint(sectionItem.getHint());
        }
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<SectionItem> {
        @Override
        public boolean areItemsTheSame(SectionItem oldItem, SectionItem newItem) {
            // Sections are matched by position alone: a section 0 with a new title counts as the
            // same item with changed contents, so it is rebound in place.
            return oldItem.getPosition() == newItem.getPosition();
        }

        @Override
        public boolean areContentsTheSame(SectionItem oldItem, SectionItem newItem) {
            return oldItem.equals(newItem);
        }
    }

    /**
     * A section: its position (0 ingredients, 1 steps), title and the hint of its empty field.
     */
    public static final class SectionItem {
        public final int position;
        public final String title;
        public final String hint;

        public SectionItem(int position, String title, String hint) {
            this.position = position;
            this.title = title;
            this.hint = hint;
        }

        public int getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SectionItem)) {
                return false;
            }
            SectionItem item = (SectionItem) other;
            // All three fields take part, and Objects.equals allows a null title or hint; hashCode
            // uses the same three fields, so equal sections hash alike.
            return position == item.position && Objects.equals(title, item.title) && Objects.equals(hint, item.hint);
        }

        @Override
        public int hashCode() {
            return Objects.hash(position, title, hint);
        }
    }
}
