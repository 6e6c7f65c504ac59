/*
 * A custom toolbar that inflates its own layout, binds its child views with ButterKnife,
 * configures them from XML attributes and forwards taps to a single ToolbarListener. Clicks on the
 * bound views arrive at toolbarClick, which picks the listener method by view id. The optional
 * overflow menu is a PopupWindowMore backed by PopupMoreAdapter, and its row taps come back
 * through popupListener. The view fields are valid only while bound: detaching unbinds them and
 * attaching binds them again, and the options menu must be enabled before setItems or an overflow
 * click.
 */
package com.dorrolio.android.dorrolio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.MvpActivity;
import com.dorrolio.android.dorrolio.ui.popup.PopupWindowMore;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;

public class DorroLioToolbar extends FrameLayout {

  @BindView(R.id.toolbarNavIcon) AppCompatImageView toolbarNavIcon;
  @BindView(R.id.toolbarIcon2) AppCompatImageView toolbarIcon2;
  @BindView(R.id.tvCounter) TextView tvCounter;

  @BindView(R.id.menuIcon1) AppCompatImageView menuIcon1;
  @BindView(R.id.menuIcon2) AppCompatImageView menuIcon2;
  @BindView(R.id.menuIcon3) AppCompatImageView menuIcon3;
  @BindView(R.id.menuMore) AppCompatImageView menuMore;

  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvSave) AppCompatTextView tvSave;

  @BindView(R.id.tvTitleShareTop) TextView tvTitleShareTop;
  @BindView(R.id.tvTitleShareBottom) TextView tvTitleShareBottom;

  //ButterKnife unbinder
  public Unbinder unbinder;
  /**
   * Receives all click callbacks; it is null until setOnToolbarEventListener is called, and each
   * forwarding path checks for null.
   */
  public ToolbarListener listener;
  public PopupWindowMore popupMore;
  public PopupMoreAdapter popupAdapter;
  /**
   * Set by setEnableBackArrow; it decides whether a navigation tap is reported as a back press or
   * as a navigation item.
   */
  public boolean backArrowEnabled;
  public String title;
  /**
   * Registered on the popup in setEnabledOptionsMenu and again in setItems.
   */
  public RecyclerHelper.ItemClickListener popupListener = (position, itemView) -> {
    onPopupItemClicked(position, itemView);
  };

  private void onPopupItemClicked(int position, View itemView) {
    // The popup closes before the listener runs, even when no listener is set.
    popupMore.dismiss();
    if (listener != null) {
      listener.onPopupClicked(itemView, position);
    }
  }

  /**
   * One overflow row: its label text and a drawable resource id shown at the row's end.
   */
  public static class PopupItem {
    public final String label;
    public final int iconRes;

    public PopupItem(String label, int iconRes) {
      this.label = label;
      this.iconRes = iconRes;
    }

    public int getIconRes() {
      return iconRes;
    }

    public String getLabel() {
      return label;
    }
  }

  public static class VH extends BaseViewHolder {
    @BindView(R.id.tvTitle) TextView tvTitle;

    public VH(View itemView) {
      super(itemView);
    }
  }

  public static class PopupMoreAdapter extends BaseRecyclerAdapter<PopupItem, VH> {
    @Override
    public VH onCreateItemHolder(ViewGroup parent, int viewType) {
      return new VH(BaseRecyclerAdapter.inflateView(parent, R.layout.item_popup_more));
    }

    @Override
    public void onBindItem(VH holder, int position) {
      PopupItem item = getItem(position);

      holder.tvTitle.setText(item.getLabel());
      // The icon sits in the right compound slot of the row's text view; an iconRes of 0 shows no
      // icon.
      holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIconRes(), 0);
    }
  }

  public DorroLioToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public DorroLioToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  public final void init(AttributeSet attrs) {

    setBackground(null);
    // The layout is inflated into this FrameLayout and bound before any setter below runs, because
    // each setter touches bound views.
    inflate(getContext(), R.layout.layout_toolbar_dorrolio, this);

    unbinder = ButterKnife.bind(this);

    // Without attributes, every view keeps its layout defaults.
    if (attrs == null) {
      return;
    }
    TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.DorroLioToolbar, 0, 0);

    setEnableBackArrow(a.getBoolean(1, false));
    setEnableCounter(a.getBoolean(2, false));
    setEnabledOptionsMenu(a.getBoolean(4, false));

    // This runs after setEnableBackArrow, so a nonzero nav icon resource replaces the arrow image
    // and forces the icon visible, while backArrowEnabled keeps its value.
    setResToolbarNavIcon(a.getResourceId(10, 0));
    setResToolbarIcon2(a.getResourceId(9, 0));
    setResMenuIcon1(a.getResourceId(5, 0));
    setResMenuIcon2(a.getResourceId(6, 0));

    setTitle(a.getString(8));
    setSaveText(a.getString(7));

    a.recycle();
  }

  public void setEnableCounter(boolean enable) {
    tvCounter.setVisibility(enable ? VISIBLE : GONE);
  }

  public void setResToolbarNavIcon(int resIcon) {
    // Zero means no resource: the icon keeps its current image and visibility.
    if (resIcon == 0) return;

    toolbarNavIcon.setVisibility(VISIBLE);
    toolbarNavIcon.setImageResource(resIcon);
  }

  public void setResToolbarIcon2(int resIcon) {
    if (resIcon == 0) return;

    toolbarIcon2.setVisibility(VISIBLE);
    toolbarIcon2.setImageResource(resIcon);
  }

  public void setResMenuIcon1(int resIcon) {
    if (resIcon == 0) return;

    menuIcon1.setVisibility(VISIBLE);
    menuIcon1.setImageResource(resIcon);
  }

  public void setResMenuIcon2(int resIcon) {
    if (resIcon == 0) return;

    menuIcon2.setVisibility(VISIBLE);
    menuIcon2.setImageResource(resIcon);
  }

  public void setMenuIcon2WithPadding(int resIcon, int padding) {
    if (resIcon == 0) return;

    // The same padding goes on all four sides, and only when a resource is given.
    menuIcon2.setPadding(padding, padding, padding, padding);
    menuIcon2.setVisibility(VISIBLE);
    menuIcon2.setImageResource(resIcon);
  }

  public void setNavIconColor(int color) {
    toolbarNavIcon.setColorFilter(color);
  }

  public final void onNavigationClicked() {
    if (listener != null) {
      // With no listener set, navigation taps are dropped.
      if (backArrowEnabled) {
        listener.onBackArrowClicked();
      } else {
        listener.onNavigationItemClicked();
      }
    }
  }

  public final void onSaveClicked2() {
    if (listener != null) {
      listener.onSaveClicked();
    }
  }

  public final void onSyncClicked() {
    if (listener != null) {
      listener.onSyncItemClicked();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A null toolbarNavIcon shows that onDetachedFromWindow cleared the bindings; binding again
    // replaces unbinder so the next detach has something to unbind.
    if (toolbarNavIcon == null) {
      unbinder = ButterKnife.bind(this);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // unbind() throws IllegalStateException when bindings are already cleared; it is only logged
    // here. After unbind every bound view field is null until onAttachedToWindow binds them again.
    try {
      unbinder.unbind();
    } catch (IllegalStateException ex) {
      ex.printStackTrace();
    }
    super.onDetachedFromWindow();
  }

  public String getTitle() {
    return title;
  }

  public void setEnableBackArrow(boolean enable) {
    backArrowEnabled = enable;
    toolbarNavIcon.setVisibility(enable ? VISIBLE : GONE);
    // The arrow image is set even when disabling; only the visibility differs.
    toolbarNavIcon.setImageResource(R.drawable.ic_arrow_back);
  }

  public void setEnabledOptionsMenu(boolean enable) {
    menuMore.setVisibility(enable ? VISIBLE : GONE);
    // Each call with true creates a fresh popup and an empty adapter, dropping any items set
    // earlier; false hides the button but keeps an existing popup.
    if (enable) {
      popupMore = new PopupWindowMore(getContext());
      popupAdapter = new PopupMoreAdapter();
      popupMore.setItemAdapter(popupAdapter);
      popupMore.setItemListener(popupListener);
    }
  }

  public void setTitle(String title) {
    this.title = title;
    tvTitle.setText(title);
  }

  public void setTitleTextColor(int color) {
    tvTitle.setTextColor(color);
  }

  public void setSaveText(String text) {
    // Only null hides the save text; an empty string stays visible but blank.
    tvSave.setVisibility(text == null ? GONE : VISIBLE);
    tvSave.setText(text);
  }

  public void setShareTitle(String shareTitle) {

    tvTitle.setVisibility(GONE);
    tvTitleShareTop.setVisibility(VISIBLE);
    tvTitleShareBottom.setVisibility(VISIBLE);

    // The share layout switches on even for null or empty input; in that case the bottom line
    // keeps its previous text.
    if (shareTitle == null || shareTitle.isEmpty()) {
      return;
    }

    tvTitleShareBottom.setText(shareTitle);
  }

  public void setTvCounter(long cartSize) {
    // A count of 3 shows "3"; zero or a negative count hides the badge.
    if (cartSize > 0) {
      tvCounter.setVisibility(View.VISIBLE);
      tvCounter.setText(String.valueOf(cartSize));
    } else {
      tvCounter.setVisibility(View.GONE);
    }
  }

  public void setWeeklyIcon(boolean isPlanned) {
    // Any NullPointerException here, as when the views are unbound, is caught and ignored.
    try {
      // The icon is made non-clickable in both states.
      menuIcon1.setClickable(false);
      if (isPlanned) {
        menuIcon1.setVisibility(VISIBLE);
        menuIcon1.setImageResource(R.drawable.ic_vi_full);
      } else {
        menuIcon1.setVisibility(View.GONE);
      }
    } catch (NullPointerException e) {
    }
  }

  public void setFavoriteIcon(boolean isFavorite) {
    menuIcon3.setClickable(false);
    if (isFavorite) {
      menuIcon3.setVisibility(VISIBLE);
      menuIcon3.setImageResource(R.drawable.ic_heart_full);
    } else {
      menuIcon3.setVisibility(View.GONE);
    }
  }

  @OnClick({
      R.id.toolbarNavIcon, R.id.toolbarIcon2, R.id.tvSave,
      R.id.menuIcon1, R.id.menuMore, R.id.menuIcon2
  })
  public void toolbarClick(View view) {
    switch (view.getId()) {
      case R.id.toolbarNavIcon:
        onNavigationClicked();
        break;
      case R.id.tvSave:
        onSaveClicked2();
        break;
      case R.id.toolbarIcon2:
        onSyncClicked();
        break;
      case R.id.menuIcon1:
        if (listener != null) {
          listener.onMenuIcon1Clicked(view);
        }
        break;
      case R.id.menuMore:
        // The popup is not shown when the host is a finishing MvpActivity; popupMore must exist,
        // so the options menu must have been enabled.
        if (!(getContext() instanceof MvpActivity && ((MvpActivity) getContext()).isFinishing())) {
          popupMore.showAt(view);
        }
        break;
      case R.id.menuIcon2:
        if (listener != null) {
          listener.onMenuIcon2Clicked(view);
        }
        break;
      default:
        break;
    }
  }

  public void setItems(List<PopupItem> items) {
    if (popupAdapter == null) {
      // Items need the adapter built by setEnabledOptionsMenu(true).
      throw new IllegalStateException("Options menu is disabled");
    }
    popupAdapter.setItems(items);
    popupMore.setItemListener(popupListener);
  }

  public void setOnToolbarEventListener(ToolbarListener listener) {
    this.listener = listener;
  }

  /**
   * Callbacks for the toolbar's tappable parts; menuIcon3 and tvCounter report nothing.
   */
  public interface ToolbarListener {

    void onMenuIcon1Clicked(View view);

    void onMenuIcon2Clicked(View view);

    /**
     * Receives the tapped row view and its position in the item list.
     */
    void onPopupClicked(View view, int which);

    void onNavigationItemClicked();

    void onSaveClicked();

    void onSyncItemClicked();

    void onBackArrowClicked();
  }
}
