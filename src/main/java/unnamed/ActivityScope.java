/*
 * Declares an annotation with no members; with no @Retention it keeps the default CLASS retention.
 */
package unnamed;

public @interface ActivityScope {}
