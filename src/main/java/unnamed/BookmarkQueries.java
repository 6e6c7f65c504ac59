/*
 * Builds the SQL that creates the Bookmark table, keyed on a url column.
 */
package unnamed;

public abstract class BookmarkQueries {

  public static final String urlColumn = SqlColumns.primaryKeyColumn("url");

   public static final String bookmarkTableSql = SqlColumns.createTable("Bookmark", urlColumn);
}
