/*
 * Data access for the WorkTag table. a() inserts one tag row inside a transaction, b() lists the
 * distinct tags for a work_spec_id, and c() hands the id and tag set to wC0.a together with this
 * DAO. The insert SQL uses INSERT OR IGNORE, so a row that would conflict is skipped rather than
 * failing.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class WorkTagDao implements xC0 {

  public final Nb0 database;

  public final br insertAdapter;

  public final Bl0 deleteStatement;

  public WorkTagDao(Nb0 database) {
    this.database = database;
    this.insertAdapter = new br(database) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void i(Kq0 statement,
          Object entity) {
        bindValues(statement, (vC0) entity);
      }

      public void bindValues(Kq0 statement, vC0 value) {
        // Placeholders are bound in column order: value.a() is bound to tag and value.b() to
        // work_spec_id.
        statement.t(1, value.a());
        statement.t(2, value.b());
      }
    };
    this.deleteStatement = new Bl0(database) {
      @Override
      public String e() {
        String _query = "DELETE FROM worktag WHERE work_spec_id=?";
        return _query;
      }
    };
  }

  public static List getEmptyList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public void a(vC0 tag) {
    database.d();
    database.e();
    // The try/finally makes database.i() run even if the insert throws; D() is reached only after
    // a successful insert.
    try {
      insertAdapter.j(tag);
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public List<String> b(String workSpecId) {
    // DISTINCT collapses duplicate tag rows. If no row matches, the returned list is empty, not
    // null.
    final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
    final Qb0 _statement = Qb0.f(_sql, 1);
    int _argIndex = 1;
    _statement.t(_argIndex, workSpecId);
    database.d();
    final Cursor _cursor = xi.b(database, _statement, false, null);
    try {
      final List<java.lang.String> _result = new ArrayList<java.lang.String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void c(String workSpecId, Set tags) {
    wC0.a(this, workSpecId, tags);
  }

}
