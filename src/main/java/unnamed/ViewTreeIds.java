/*
 * Holds two integer resource ID constants in a class that can't be instantiated.
 */
package unnamed;

public final class ViewTreeIds {
	public final static int report_drawn = 2131362450;

	public final static int view_tree_on_back_pressed_dispatcher_owner = 2131362738;

	private ViewTreeIds() {
	}
}
