/*
 * Builds the SQL for the PendingSharedAccount table. columnList concatenates the _id primary key
 * with nine integer or text columns, and createTableSql passes that list to
 * SqlColumns.createTable.
 */
package unnamed;

public abstract class PendingSharedAccountSchema {
  public static final String columnList =
      SqlColumns.primaryKey("_id")
          + SqlColumns.integerColumn("fromUserId")
          + SqlColumns.textColumn("fromEmail")
          + SqlColumns.textColumn("updated")
          + SqlColumns.textColumn("fromName")
          + SqlColumns.textColumn("groupName")
          + SqlColumns.textColumn("toEmail")
          + SqlColumns.textColumn("created")
          + SqlColumns.integerColumn("isApproved")
          + SqlColumns.textColumn("uuid");

  /**
   * Java runs static initializers in textual order, so columnList is already built when this line
   * runs.
   */
  public static final String createTableSql = SqlColumns.createTable("PendingSharedAccount", columnList);
}
