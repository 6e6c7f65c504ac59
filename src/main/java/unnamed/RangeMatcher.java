/*
 * Tests whether the part of a CharSequence between start and end matches.
 */
package unnamed;

public interface RangeMatcher {
    boolean matches(CharSequence sequence, int start, int end);
}
