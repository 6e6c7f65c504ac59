/*
 * Assembles SQLite statements for the Recipe table: its column definitions and searches that join
 * recipes to folders and media and filter them by free text. Each text filter comes from
 * buildLikeClause, which emits one LIKE ? placeholder per search term, so callers must bind one
 * value per placeholder in the order the SQL lists them. The search variants add a favorite,
 * next-week or folder condition and an ORDER BY by name or by date.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class RecipeQueries {


  /**
   * Column fragments are concatenated in order; remote_id defaults to -1 rather than null.
   */
  public static final String recipeColumns = SqlColumns.primaryKeyColumn("local_id") + SqlColumns.columnWithDefault("remote_id",
      "-1") + SqlColumns.integerColumn("userId") + SqlColumns.textColumn("name") + SqlColumns.textColumn(
      "guid") + SqlColumns.textColumn("folder_list") + SqlColumns.integerColumn(
      "is_favorite") + SqlColumns.integerColumn("is_next_week") + SqlColumns.integerColumn(
      "collection") + SqlColumns.integerColumn("date") + SqlColumns.textColumn("tag") + SqlColumns.textColumn(
      "comment") + SqlColumns.textColumn("ingredients") + SqlColumns.textColumn(
      "steps") + SqlColumns.integerColumn("status") + SqlColumns.textColumn("scaling") + SqlColumns.textColumn("link_url");

  public static final String recipeTableSql = SqlColumns.createTable("Recipe", recipeColumns);
  public static String orderByDateDesc = " ORDER BY Recipe.date COLLATE NOCASE DESC ";
  public static String orderByNameAsc = " ORDER BY Recipe.name COLLATE NOCASE ASC ";

  public static String searchQuery(String tagText, Boolean isByName) {
    // Placeholders run in this order: the LIKE terms for name, tag, comment, steps and
    // ingredients, then one folder id. Media rows with state 3 are left out of the join, and
    // recipes with status 3 are excluded.
    String searchStr = "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId " + " LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id " + " LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId " + " AND Media.state != 3 WHERE (" + buildLikeClause(
        "Recipe.name", tagText) + " OR " + buildLikeClause("Recipe.tag",
        tagText) + " OR " + buildLikeClause("Recipe.comment",
        tagText) + " OR " + buildLikeClause("Recipe.steps",
        tagText) + " OR " + buildLikeClause("Recipe.ingredients",
        tagText) + " OR RecipeFolder.folderId = ?) " + " AND Recipe.status != 3";

    // A null isByName leaves the query unordered, so favoritesQuery and nextWeekQuery can add a
    // condition before their own ORDER BY.
    if (isByName != null) {
      if (isByName) {
        searchStr += orderByNameAsc;
      } else {
        searchStr += orderByDateDesc;
      }
    }
    return searchStr;
  }

  public static String buildLikeClause(String attribute, String tagText) {
    // Splitting on '+' gives AND-ed terms; a lone term is discarded here and handled below.
    // Trailing empty pieces are dropped by split, so 'a+' counts as one term.
    List arr = Arrays.asList(tagText.trim().split("\\+"));
    StringBuilder buffer = new StringBuilder();
    for (int i = 0; i < arr.size(); i++) {
      if (i != arr.size() - 1) {
        buffer.append(attribute);
        buffer.append(" LIKE ? ");
        buffer.append(" AND ");
      } else {
        buffer.append(attribute);
        buffer.append(" LIKE ? ");
      }
    }
    if (arr.size() == 1) {
      buffer.setLength(0);
    }
    // Comma-separated terms are OR-ed and appended after any '+' group. Example: 'a+b,c' splits
    // into ['a','b,c'] and ['a+b','c'], yielding attr LIKE ? AND attr LIKE ? OR attr LIKE ? OR
    // attr LIKE ?, four placeholders.
    List arr2 = Arrays.asList(tagText.trim().split(","));
    if (arr2.size() > 1) {
      if (buffer.length() > 0) {
        buffer.append(" OR ");
      }
      for (int i = 0; i < arr2.size(); i++) {
        if (i != arr2.size() - 1) {
          buffer.append(attribute);
          buffer.append(" LIKE ? ");
          buffer.append(" OR ");
        } else {
          buffer.append(attribute);
          buffer.append(" LIKE ? ");
        }
      }
    }

    // With neither separator, including empty text, a single placeholder is returned.
    if (arr2.size() == 1 && arr.size() == 1) {
      return attribute + " LIKE ? ";
    }
    return buffer.toString();
  }

  public static String favoritesQuery(String tagText, boolean isByName) {
    String str = searchQuery(tagText, null) + " AND Recipe.is_favorite = 1";
    if (isByName) {
      return str + orderByNameAsc;
    }
    return str + orderByDateDesc;
  }

  public static String folderQuery(String tagText, int theFolderId, boolean isByName) {
    String searchStr;
    // Both branches place the folder id placeholder before the LIKE placeholders, the reverse of
    // searchQuery, and differ only in parentheses.
    if (theFolderId == 0) {
      searchStr =
          "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId " + " LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id " + " LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId " + " AND Media.state != 3 WHERE (RecipeFolder.folderId = ? ) AND (" + buildLikeClause(
              "Recipe.name", tagText) + " OR " + buildLikeClause("Recipe.tag",
              tagText) + " OR " + buildLikeClause("Recipe.comment",
              tagText) + " OR " + buildLikeClause("Recipe.steps",
              tagText) + " OR " + buildLikeClause("Recipe.ingredients",
              tagText) + ") AND Recipe.status != 3";
    } else {
      searchStr =
          "SELECT * FROM Recipe LEFT OUTER JOIN RecipeFolder ON Recipe.local_id = RecipeFolder.recipeId " + " LEFT OUTER JOIN Folder ON RecipeFolder.folderId = Folder._id " + " LEFT OUTER JOIN Media ON Recipe.local_id = Media.recipeId " + " AND Media.state != 3 WHERE RecipeFolder.folderId = ? " + " AND (" + buildLikeClause(
              "Recipe.name", tagText) + " OR " + buildLikeClause("Recipe.tag",
              tagText) + " OR " + buildLikeClause("Recipe.comment",
              tagText) + " OR " + buildLikeClause("Recipe.steps",
              tagText) + " OR " + buildLikeClause("Recipe.ingredients",
              tagText) + ") AND Recipe.status != 3";
    }
    if (isByName) {
      return searchStr + orderByNameAsc;
    }
    return searchStr + orderByDateDesc;
  }

  public static String nextWeekQuery(String tagText, boolean isByName) {
    String str = searchQuery(tagText, null) + " AND Recipe.is_next_week = 1";
    if (isByName) {
      return str + orderByNameAsc;
    }
    return str + orderByDateDesc;
  }
}
