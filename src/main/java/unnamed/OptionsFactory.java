/*
 * Builds MutablePreferences. empty returns one with no entries and the second constructor argument
 * set to true. of copies the given pairs into one with that argument set to false.
 */
package unnamed;

import java.util.Arrays;

public abstract class OptionsFactory {
    public static final Preferences empty() {
        return new MutablePreferences(null, true, 1, null);
    }

    public static final MutablePreferences of(Preferences.Pair... pairs) {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        MutablePreferences options = new MutablePreferences(null, false, 1, null);
        options.putAll(Arrays.copyOf(pairs, pairs.length));
        return options;
    }
}
