/*
 * Builds the column definitions and the CREATE TABLE statement for a table named Media from
 * SqlColumns helpers; the role column defaults to snapPhoto.
 */
package unnamed;

public abstract class MediaTableSchema {
    public static final String columns = SqlColumns.primaryKeyColumn("_id")
            + SqlColumns.integerColumn("recipeId")
            + SqlColumns.columnWithDefault("role", "snapPhoto")
            + SqlColumns.textColumn("path")
            + SqlColumns.textColumn("remoteUrl")
            + SqlColumns.integerColumn("state");
    public static final String createTableSql = SqlColumns.createTable("Media", columns);
}
