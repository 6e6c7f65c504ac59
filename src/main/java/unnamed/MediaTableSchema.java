package unnamed;

public abstract class MediaTableSchema {
    /**
     * role defaults to snapPhoto, the same role the presenter gives to media that is not the
     * cover.
     */
    public static final String columns = SqlBuilder.idColumn("_id")
            + SqlBuilder.intColumn("recipeId")
            + SqlBuilder.textColumnWithDefault("role", "snapPhoto")
            + SqlBuilder.textColumn("path")
            + SqlBuilder.textColumn("remoteUrl")
            + SqlBuilder.intColumn("state");
    public static final String createTableSql = SqlBuilder.createTable("Media", columns);
}
