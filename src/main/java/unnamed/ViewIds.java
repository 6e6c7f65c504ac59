/*
 * Holds a single int id constant; the private constructor prevents instances.
 */
package unnamed;

public final class ViewIds {

  private ViewIds() {}

  public static final int view_tree_lifecycle_owner = 2131362737;
}
