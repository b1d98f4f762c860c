/*
 * Room-style data access for the WorkTag table, which links tags to work spec ids. insertTag
 * writes one row through a prepared INSERT OR IGNORE statement inside a transaction on the
 * database; getTagsForWorkSpecId selects the distinct tags for one id and copies them into a list.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDao implements WorkTagStore {
  public final RoomDatabase database;

  public final InsertionAdapter<WorkTagEntry> insertionAdapter;

  public WorkTagDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new InsertionAdapter<WorkTagEntry>(database) {
      @Override
      public String createQuery() {
        // If a row breaks a uniqueness constraint, OR IGNORE skips it without an error.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SqlStatement statement, WorkTagEntry value) {
        final String _tmp = value.tag;
        // Placeholders are 1-based, 1 for tag and 2 for work_spec_id; null fields are bound as SQL
        // NULL.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = value.workSpecId;
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insertTag(WorkTagEntry workTag) {
    database.b();
    // The insert sits between c() and the g() in finally, and r() is reached only when the insert
    // does not throw.
    database.c();
    try {
      insertionAdapter.insert(workTag);
      database.r();
    } finally {
      database.g();
    }
  }

  @Override
  public List<String> getTagsForWorkSpecId(String workSpecId) {
    final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
    final SqlQuery _statement = SqlQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // work_spec_id=NULL is never true in SQL, so a null id returns an empty list.
    if (workSpecId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workSpecId);
    }
    database.b();
    final Cursor _cursor = DbUtils.query(database, _statement, false, null);
    try {
      // Sized from the row count; column 0 is tag, the only selected column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
