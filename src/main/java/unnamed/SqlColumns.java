package unnamed;

/**
 * Builds the CREATE TABLE statements of the local database. Each column helper returns a
 * "name TYPE [constraint], " fragment; createTable drops the last separator.
 */
public abstract class SqlColumns {

    public static String primaryKeyColumn(String name) {
        return name + " TEXT PRIMARY KEY, ";
    }

    public static String primaryKey(String name) {
        return name + " INTEGER PRIMARY KEY, ";
    }

    public static String column(String name) {
        return name + " TEXT, ";
    }

    public static String textColumn(String name) {
        return name + " TEXT, ";
    }

    public static String integerColumn(String name) {
        return name + " INTEGER, ";
    }

    /**
     * A numeric default gives an INTEGER column, any other a TEXT column.
     */
    public static String columnWithDefault(String name, String defaultValue) {
        if (defaultValue.matches("-?\\d+")) {
            return name + " INTEGER DEFAULT " + defaultValue + ", ";
        }
        return name + " TEXT DEFAULT '" + defaultValue + "', ";
    }

    public static String createTable(String table, String columns) {
        String trimmed = columns.trim();
        if (trimmed.endsWith(",")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return "CREATE TABLE IF NOT EXISTS " + table + " (" + trimmed + ")";
    }
}
