/*
 * Marker interface that adds no members to A7.
 */
package unnamed;

public interface ViewContract extends A7 {}
