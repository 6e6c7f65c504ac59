package unnamed;

/**
 * Its simple name prefixes the fragment tags of the old edit dialogs.
 */
public final class FragmentKeys {
    private FragmentKeys() {
    }
}
