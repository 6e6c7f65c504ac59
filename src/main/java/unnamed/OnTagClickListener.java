package unnamed;

/**
 * Told the adapter position of a tapped tag.
 */
public interface OnTagClickListener {
    void onTagClick(int position);
}
