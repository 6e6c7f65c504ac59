/*
 * Name and value string pair; create builds its LibraryVersion implementation.
 */
package unnamed;

public abstract class StringPair {
    public abstract String getName();

    public abstract String getValue();

    public static StringPair create(String name, String value) {
        return new LibraryVersion(name, value);
    }
}
