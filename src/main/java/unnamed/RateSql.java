/*
 * Builds the SQL text for a Rate table holding two time columns and an is_user_rated flag that
 * defaults to 0, plus an insert for its starting row.
 */
package unnamed;

public abstract class RateSql {
    public static final String RATE_COLUMNS = SqlColumns.column("last_asked_time")
                                                             + SqlColumns.column("installed_time")
                                                             + SqlColumns.columnWithDefault("is_user_rated", "0");

    public static final String CREATE_RATE_TABLE = SqlColumns.createTable("Rate", RATE_COLUMNS);

    /**
     * Both dates are captured once, when the class is first loaded, not each time the statement is
     * run.
     */
    public static final String INSERT_DEFAULT_RATE = "INSERT INTO Rate(last_asked_time, installed_time, is_user_rated) VALUES (\"" + CalendarFactory.currentDate() + "\" , \"" + CalendarFactory.currentDate() + "\" , 0" + ");";

}
