/*
 * Two constants, ASC then DESC, with ordinals 0 and 1.
 */
package unnamed;

public enum SortOrder
{
    ASC,
    DESC;

    SortOrder() {
    }

}
