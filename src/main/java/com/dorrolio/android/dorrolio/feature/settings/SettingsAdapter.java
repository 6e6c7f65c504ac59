/*
 * Turns a list of SettingsItem values into settings rows of nine kinds for a RecyclerView.
 * getItemViewType maps each item's class to a view type code, onCreateViewHolder maps that code to
 * a holder class and layout, and onBindViewHolder sends each holder to the bind method for its
 * class. That bind method casts the item, fills the views and installs listeners. Taps and switch
 * changes pass through private handlers to one of three listener fields set from outside. The
 * nested holders and listener interfaces are the types these methods exchange.
 */
package com.dorrolio.android.dorrolio.feature.settings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.BuildVersionItem;
import unnamed.ClickListenerWrapper;
import unnamed.HeaderItem;
import unnamed.ImageLoader;
import unnamed.MenuDescriptionOption;
import unnamed.MenuEntry;
import unnamed.MenuOption;
import unnamed.PrefItem;
import unnamed.SettingsItem;
import unnamed.SocialEntry;
import unnamed.SocialMenuOption;
import unnamed.WarningItem;

public class SettingsAdapter extends BaseRecyclerAdapter<SettingsItem, RecyclerView.ViewHolder> {

    /**
     * Receives the id of any tapped menu, description or social row; while it is null, those taps
     * do nothing.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Gets a preference id and the switch's new checked state; when it is null, toggles still flip
     * the switch but reach no one.
     */
    public OnPrefChangeListener prefChangeListener;
    /**
     * Kept apart from itemClickListener, so build version taps go to their own callback.
     */
    public OnBuildVersionClickListener buildVersionClickListener;

    /**
     * View type codes returned by getItemViewType and turned into holders by onCreateViewHolder.
     * Each code picks one holder class; the plain and bold menu types share the item_menu layout,
     * and the two social types share item_menu_social.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MENU_ITEM = 1;
    private static final int TYPE_MENU_SOCIAL_ITEM = 2;
    private static final int TYPE_WARNING = 3;
    private static final int TYPE_MENU_DESCRIPTION_ITEM = 4;
    private static final int TYPE_BOLD_MENU_ITEM = 5;
    private static final int TYPE_BOLD_SOCIAL_ITEM = 6;
    private static final int TYPE_BUILD_VERSION = 7;
    private static final int TYPE_PREFS = 8;

    /**
     * Forwards the entry's id to itemClickListener. The handlers for social entries, menu options,
     * description options and social options do the same, so the listener sees only an int and
     * cannot tell which row kind was tapped.
     */
    private void onMenuItemClicked(@NonNull MenuEntry item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item.getId());
        }
    }

    private void onSocialItemClicked(@NonNull SocialEntry item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item.getId());
        }
    }

    /**
     * Build version taps go to buildVersionClickListener instead, and are dropped when it is null.
     */
    private void onBuildVersionClicked(@NonNull BuildVersionItem item, View view) {
        if (buildVersionClickListener != null) {
            buildVersionClickListener.onBuildVersionClick(item.getId());
        }
    }

    private void onMenuOptionClicked(@NonNull MenuOption item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item.getId());
        }
    }

    private void onDescriptionItemClicked(@NonNull MenuDescriptionOption item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item.getId());
        }
    }

    private void onSocialMenuClicked(@NonNull SocialMenuOption item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item.getId());
        }
    }

    /**
     * Passes the new checked state together with the pref's id; buttonView is not forwarded.
     */
    private void onPrefToggled(@NonNull PrefItem item, CompoundButton buttonView, boolean isChecked) {
        if (prefChangeListener != null) {
            prefChangeListener.onPrefChanged(item.getId(), isChecked);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order, so an item matching several classes gets the first
        // matching type; an item of any other class throws IllegalArgumentException with no
        // message.
        SettingsItem item = getItem(position);
        if (item instanceof MenuEntry) {
            return TYPE_BOLD_MENU_ITEM;
        } else if (item instanceof SocialEntry) {
            return TYPE_BOLD_SOCIAL_ITEM;
        } else if (item instanceof HeaderItem) {
            return TYPE_HEADER;
        } else if (item instanceof MenuOption) {
            return TYPE_MENU_ITEM;
        } else if (item instanceof SocialMenuOption) {
            return TYPE_MENU_SOCIAL_ITEM;
        } else if (item instanceof WarningItem) {
            return TYPE_WARNING;
        } else if (item instanceof MenuDescriptionOption) {
            return TYPE_MENU_DESCRIPTION_ITEM;
        } else if (item instanceof BuildVersionItem) {
            return TYPE_BUILD_VERSION;
        } else if (item instanceof PrefItem) {
            return TYPE_PREFS;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Every bind method casts getItem(position) to the class that getItemViewType mapped to this
     * holder's type. The cast holds as long as the item at that position has not changed class
     * since the holder was chosen.
     */
    public final void bindBuildVersion(@NonNull BuildVersionViewHolder holder, int position) {
        final BuildVersionItem item = (BuildVersionItem) getItem(position);

        holder.tvBuildVersion.setText(item.getText());
        // A new listener capturing this item is installed on each bind, replacing the one a
        // recycled row held for an earlier item.
        holder.itemView.setOnClickListener(new ClickListenerWrapper(v ->
                onBuildVersionClicked(item, v)));
    }

    public final void bindHeader(@NonNull HeaderItemViewHolder holder, int position) {
        final HeaderItem item = (HeaderItem) getItem(position);

        // show header
        holder.tvSettingItemTitle.setText(item.getTitle());
    }

    /**
     * Every branch sets the icon, tint, alpha and listener, because a recycled row keeps whatever
     * the previous item left. For example, an enabled row with id 26 shows the tinted check at
     * alpha 1; if that view is reused for an enabled row with id 5, the chevron branch must reset
     * alpha to 0.3 and clear the tint.
     */
    public final void bindMenuOption(@NonNull MenuItemViewHolder holder, int position) {
        final MenuOption item = (MenuOption) getItem(position);
        holder.tvSettingItemTitle.setText(item.getTitle());

        // hide chevron if not enabled
        if (item.isEnabled()) {
            // the item with id 26 keeps the check mark while enabled
            if (item.getId() == 26) {
                ImageLoader.load(R.drawable.ic_check, holder.ivOpen);
                holder.ivOpen.setColorFilter(Color.rgb(69, 147, 232));
                holder.ivOpen.setAlpha(1f);
            } else {
                ImageLoader.load(R.drawable.ic_chevron_next, holder.ivOpen);
                holder.ivOpen.setAlpha(0.3f);
                // Removes the tint that either check branch may have left on this view.
                holder.ivOpen.clearColorFilter();
            }
            holder.itemView.setOnClickListener(v -> onMenuOptionClicked(item, v));
        } else {
            ImageLoader.load(R.drawable.ic_check, holder.ivOpen);
            holder.ivOpen.setColorFilter(Color.rgb(69, 147, 232));
            holder.ivOpen.setAlpha(1f);
            // The no-op replaces any click listener left on this recycled view by an earlier
            // enabled item, so taps on a disabled row reach no listener.
            holder.itemView.setOnClickListener(SettingsAdapter::onNoOpDisabledClick);
        }
    }

    public final void bindMenuItemWithDescription(@NonNull MenuItemWithDescriptionViewHolder holder, int position) {
        final MenuDescriptionOption item = (MenuDescriptionOption) getItem(position);
        holder.tvSettingItemTitle.setText(item.getTitle());
        holder.tvSettingItemDescription.setText(item.getDescription());

        // Navigable rows get the faded chevron and forward clicks; other rows show the tinted
        // check at full alpha and swallow clicks.
        if (item.isNavigable()) {
            ImageLoader.load(R.drawable.ic_chevron_next, holder.ivOpen);
            holder.ivOpen.setAlpha(0.3f);
            holder.ivOpen.clearColorFilter();
            holder.itemView.setOnClickListener(v -> onDescriptionItemClicked(item, v));
        } else {
            ImageLoader.load(R.drawable.ic_check, holder.ivOpen);
            holder.ivOpen.setColorFilter(Color.rgb(69, 147, 232));
            holder.ivOpen.setAlpha(1f);
            holder.itemView.setOnClickListener(SettingsAdapter::onNoOpDescriptionClick);
        }
    }

    /**
     * Binds MenuEntry rows into bold holders with the same chevron-or-check logic as
     * bindMenuItemWithDescription, keyed on isNavigable rather than isEnabled and without the id
     * 26 case.
     */
    public final void bindMenuItem(@NonNull BoldMenuItemViewHolder holder, int position) {
        final MenuEntry item = (MenuEntry) getItem(position);
        holder.tvSettingItemTitle.setText(item.getTitle());

        // hide chevron if not navigable
        if (item.isNavigable()) {
            ImageLoader.load(R.drawable.ic_chevron_next, holder.ivOpen);
            holder.ivOpen.setAlpha(0.3f);
            holder.ivOpen.clearColorFilter();
            holder.itemView.setOnClickListener(v -> onMenuItemClicked(item, v));
        } else {
            ImageLoader.load(R.drawable.ic_check, holder.ivOpen);
            holder.ivOpen.setColorFilter(Color.rgb(69, 147, 232));
            holder.ivOpen.setAlpha(1f);
            holder.itemView.setOnClickListener(SettingsAdapter::onNoOpClick);
        }
    }

    public final void bindSocialItem(@NonNull BoldMenuSocialItemViewHolder holder, int position) {
        final SocialEntry item = (SocialEntry) getItem(position);
        holder.tvSettingItemTitle.setText(item.getTitle());

        // SocialEntry rows always forward clicks and set no icons, unlike SocialMenuOption rows.
        holder.itemView.setOnClickListener(v -> onSocialItemClicked(item, v));
    }

    public final void bindSocialMenuItem(@NonNull MenuSocialItemViewHolder holder, int position) {
        final SocialMenuOption item = (SocialMenuOption) getItem(position);
        holder.tvSettingItemTitle.setText(item.getTitle());
        // Puts the item's icon on the left of the title and a chevron on the right; 0 for top and
        // bottom means no drawable there.
        holder.tvSettingItemTitle.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0,
                R.drawable.ic_chevron_next, 0);
        holder.itemView.setOnClickListener(v -> onSocialMenuClicked(item, v));
    }

    public final void bindPrefs(@NonNull PrefsViewHolder holder, int position) {
        final PrefItem item = (PrefItem) getItem(position);
        holder.tvPrefTitle.setText(item.getTitle());
        // The old listener is removed before setChecked; otherwise, on a recycled row, setChecked
        // would fire it with the previous item and report a change the user never made.
        holder.switchPrefs.setOnCheckedChangeListener(null);
        holder.switchPrefs.setChecked(item.isChecked());

        // listen for switch changes
        holder.switchPrefs.setOnCheckedChangeListener((buttonView, isChecked) ->
                onPrefToggled(item, buttonView, isChecked));
    }

    public final void bindWarning(@NonNull WarningViewHolder holder, int position) {
        final WarningItem item = (WarningItem) getItem(position);

        holder.tvSettingItemTitle.setText(item.getTitle());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class. The bold holders must be tested before MenuItemViewHolder
        // and MenuSocialItemViewHolder because they extend those classes; otherwise a MenuEntry
        // row would reach bindMenuOption and its cast to MenuOption. A holder of no listed class
        // is left unbound.
        if (holder instanceof BoldMenuItemViewHolder) {
            bindMenuItem((BoldMenuItemViewHolder) holder, position);
        } else if (holder instanceof BoldMenuSocialItemViewHolder) {
            bindSocialItem((BoldMenuSocialItemViewHolder) holder, position);
        } else if (holder instanceof HeaderItemViewHolder) {
            bindHeader((HeaderItemViewHolder) holder, position);
        } else if (holder instanceof MenuItemViewHolder) {
            bindMenuOption((MenuItemViewHolder) holder, position);
        } else if (holder instanceof MenuSocialItemViewHolder) {
            bindSocialMenuItem((MenuSocialItemViewHolder) holder, position);
        } else if (holder instanceof WarningViewHolder) {
            bindWarning((WarningViewHolder) holder, position);
        } else if (holder instanceof MenuItemWithDescriptionViewHolder) {
            bindMenuItemWithDescription((MenuItemWithDescriptionViewHolder) holder, position);
        } else if (holder instanceof BuildVersionViewHolder) {
            bindBuildVersion((BuildVersionViewHolder) holder, position);
        } else if (holder instanceof PrefsViewHolder) {
            bindPrefs((PrefsViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Bold holders inflate the same layouts as their plain parents and differ only by the
        // typeface set in their constructors; an unknown type throws.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderItemViewHolder(inflate(parent, R.layout.item_menu_header));
            case TYPE_MENU_ITEM:
                return new MenuItemViewHolder(inflate(parent, R.layout.item_menu));
            case TYPE_MENU_SOCIAL_ITEM:
                return new MenuSocialItemViewHolder(inflate(parent, R.layout.item_menu_social));
            case TYPE_WARNING:
                return new WarningViewHolder(inflate(parent, R.layout.item_menu_warning));
            case TYPE_MENU_DESCRIPTION_ITEM:
                return new MenuItemWithDescriptionViewHolder(inflate(parent, R.layout.item_menu_description));
            case TYPE_BOLD_MENU_ITEM:
                return new BoldMenuItemViewHolder(inflate(parent, R.layout.item_menu));
            case TYPE_BOLD_SOCIAL_ITEM:
                return new BoldMenuSocialItemViewHolder(inflate(parent, R.layout.item_menu_social));
            case TYPE_BUILD_VERSION:
                return new BuildVersionViewHolder(inflate(parent, R.layout.item_menu_build_version));
            case TYPE_PREFS:
                return new PrefsViewHolder(inflate(parent, R.layout.item_prefs_setting));
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Empty click handlers, used as method references for rows that must ignore taps; the three
     * are separate but behave the same.
     */
    public static void onNoOpClick(View v) {
        // no-op
    }

    public static void onNoOpDisabledClick(View v) {
        // no-op
    }

    public static void onNoOpDescriptionClick(View v) {
        // no-op
    }

    /**
     * The setters only replace the field. Handlers read it when an event arrives, so rows already
     * bound use the new listener on their next tap without rebinding.
     */
    public void setBuildVersionClickListener(OnBuildVersionClickListener listener) {
        this.buildVersionClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPrefChangeListener(OnPrefChangeListener listener) {
        this.prefChangeListener = listener;
    }

    /**
     * Holder class for the Header item.
     */
    public static class HeaderItemViewHolder extends BaseViewHolder {
        /**
         * Must not be private, since SettingsAdapter$HeaderItemViewHolder_ViewBinding assigns it
         * directly.
         */
        @BindView(R.id.tvSettingItemTitle)
        TextView tvSettingItemTitle;

        public HeaderItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder class for the menu option.
     */
    public static class MenuItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tvSettingItemTitle)
        TextView tvSettingItemTitle;
        /**
         * Receives the chevron or check icon, tint and alpha from bindMenuOption and, in bold
         * rows, from bindMenuItem.
         */
        @BindView(R.id.ivOpen)
        AppCompatImageView ivOpen;

        public MenuItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder class for the social menu option.
     */
    public static class MenuSocialItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tvSettingItemTitle)
        TextView tvSettingItemTitle;

        public MenuSocialItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder class for the Warning.
     */
    public static class WarningViewHolder extends BaseViewHolder {
        @BindView(R.id.tvSettingItemTitle)
        TextView tvSettingItemTitle;

        public WarningViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder class for the menu item with description.
     */
    public static class MenuItemWithDescriptionViewHolder extends BaseViewHolder {
        @BindView(R.id.tvSettingItemTitle)
        TextView tvSettingItemTitle;
        @BindView(R.id.tvSettingItemDescription)
        TextView tvSettingItemDescription;
        @BindView(R.id.ivOpen)
        AppCompatImageView ivOpen;

        public MenuItemWithDescriptionViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Bold variant for MenuEntry rows. The typeface is set once per holder, and it stays with
     * MenuEntry rows because RecyclerView reuses a holder only for the same view type.
     */
    public static class BoldMenuItemViewHolder extends MenuItemViewHolder {
        public BoldMenuItemViewHolder(View view) {
            super(view);
            // Needs tvSettingItemTitle already set when super(view) returns, or this dereferences
            // null; passing the current typeface keeps its family while adding bold.
            tvSettingItemTitle.setTypeface(tvSettingItemTitle.getTypeface(), Typeface.BOLD);
        }
    }

    public static class BoldMenuSocialItemViewHolder extends MenuSocialItemViewHolder {
        public BoldMenuSocialItemViewHolder(View view) {
            super(view);
            tvSettingItemTitle.setTypeface(tvSettingItemTitle.getTypeface(), Typeface.BOLD);
        }
    }

    public static class BuildVersionViewHolder extends BaseViewHolder {
        @BindView(R.id.tvBuildVersion)
        TextView tvBuildVersion;

        public BuildVersionViewHolder(View view) {
            super(view);
        }
    }

    public static class PrefsViewHolder extends BaseViewHolder {
        @BindView(R.id.tvPrefTitle)
        TextView tvPrefTitle;
        /**
         * One Switch is reused across rows, and bindPrefs detaches its listener before changing
         * its state.
         */
        @BindView(R.id.switchPrefs)
        Switch switchPrefs;

        public PrefsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The id comes from the item's getId; this one callback serves MenuEntry, SocialEntry,
     * MenuOption, MenuDescriptionOption and SocialMenuOption rows.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public interface OnBuildVersionClickListener {
        void onBuildVersionClick(int id);
    }

    /**
     * isEnabled carries the switch's new checked state for the PrefItem with this id.
     */
    public interface OnPrefChangeListener {
        void onPrefChanged(int id, boolean isEnabled);
    }
}
