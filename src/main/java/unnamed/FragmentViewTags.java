package unnamed;

import com.dorrolio.android.R;

/** Resource ids used as view tags by fragments. */
public final class FragmentViewTags {
  public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
  public static final int special_effects_controller_view_tag =
      R.id.special_effects_controller_view_tag;
  public static final int visible_removing_fragment_view_tag =
      R.id.visible_removing_fragment_view_tag;

  /** Private constructor for a noninstantiable class. */
  private FragmentViewTags() {}
}
