/*
 * Builds the column list and the CREATE TABLE statement for the ApprovedSharedAccount table from
 * SqlColumns helpers, with _id as the primary key and the columns in the order they are joined.
 */
package unnamed;

public abstract class ApprovedSharedAccountTable {

    public static final String columns =
            SqlColumns.primaryKey("_id") +
            SqlColumns.integerColumn("userId") +
            SqlColumns.textColumn("email") +
            SqlColumns.textColumn("updated") +
            SqlColumns.textColumn("userName") +
            SqlColumns.textColumn("name") +
            SqlColumns.textColumn("channel") +
            SqlColumns.textColumn("created") +
            SqlColumns.integerColumn("isDefault") +
            SqlColumns.textColumn("uuid");

    public static final String createTableSql = SqlColumns.createTable("ApprovedSharedAccount", columns);
}
