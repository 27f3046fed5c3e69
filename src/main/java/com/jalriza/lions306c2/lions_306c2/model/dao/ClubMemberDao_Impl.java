package com.jalriza.lions306c2.lions_306c2.model.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the ClubMember table. Batch insert and delete-all are suspend calls, and
 * reads are RxJava Singles. Each instance is tied to one RoomDatabase and keeps one insert adapter
 * and one delete statement for its whole lifetime.
 */
@SuppressWarnings("unchecked")
public final class ClubMemberDao_Impl implements ClubMemberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClubMember> __insertionAdapterOfClubMember;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ClubMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the insert once and reuses it for every element of every batch.
    this.__insertionAdapterOfClubMember = new EntityInsertionAdapter<ClubMember>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE (the DAO's OnConflictStrategy.IGNORE) leaves a row whose id is already stored
        // unchanged; insertAndReturnIdsList then reports -1 for it. The 3 placeholders match the
        // bind indexes 1 to 3 below, in this column order.
        return "INSERT OR IGNORE INTO `ClubMember` (`id`,`username`,`email`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubMember value) {
        // The server's id is stored as given, so find(id) looks rows up by the server's id.
        stmt.bindLong(1, value.getId());
        // username is NOT NULL in the table and non-null in the entity, so it has no null branch.
        stmt.bindString(2, value.getUsername());
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
      }
    };
    // Shared so that repeated deleteAll calls reuse one compiled statement instead of preparing
    // the DELETE each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClubMember";
        return _query;
      }
    };
  }

  /**
   * Inserts all given rows in one transaction and returns their row ids, -1 for each row skipped
   * because its id is already stored.
   */
  @Override
  public Object insertAll(final ClubMember[] clubMember,
      final Continuation<? super List<Long>> continuation) {
    // true runs the callable on Room's transaction executor. The caller suspends until it finishes
    // and then receives one row id per array element, in array order.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfClubMember.insertAndReturnIdsList(clubMember);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Without setTransactionSuccessful (an exception above) this rolls the whole batch back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the table in one transaction and returns once the change has committed.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Handed back even when the delete throws, so the next deleteAll can use it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Looks up one row by id. The Single succeeds with the matching row or fails with
   * EmptyResultSetException when none matches.
   */
  @Override
  public Single<ClubMember> find(final int itemId) {
    final String _sql = "SELECT * FROM ClubMember WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // itemId is bound here, when find is called, so the query uses that id no matter when the
    // Single is subscribed.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    return RxRoom.createSingle(new Callable<ClubMember>() {
      @Override
      public ClubMember call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final ClubMember _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result = new ClubMember(_tmpId,_tmpUsername,_tmpEmail);
          } else {
            _result = null;
          }
          if(_result == null) {
            // A Single cannot emit null, so a missing row becomes an error on the Single.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to the pool when this callable is garbage-collected, so every
        // subscription can run the same bound statement again.
        _statement.release();
      }
    });
  }

  /**
   * Reads every row, ordered by id, on each subscription.
   */
  @Override
  public Single<List<ClubMember>> getAll() {
    final String _sql = "SELECT * FROM ClubMember ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ClubMember>>() {
      @Override
      public List<ClubMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up once per query, not once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final List<ClubMember> _result = new ArrayList<ClubMember>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubMember _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item = new ClubMember(_tmpId,_tmpUsername,_tmpEmail);
            _result.add(_item);
          }
          // An empty table gives an empty list, not an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
