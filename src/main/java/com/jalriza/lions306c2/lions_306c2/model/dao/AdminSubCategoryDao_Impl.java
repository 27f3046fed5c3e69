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

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the AdminSubCategory table. Batch insert and delete-all are suspend calls, and
 * reads are RxJava Singles. Each instance is tied to one RoomDatabase and keeps one insert adapter
 * and one delete statement for its whole lifetime.
 */
@SuppressWarnings("unchecked")
public final class AdminSubCategoryDao_Impl implements AdminSubCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdminSubCategory> __insertionAdapterOfAdminSubCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdminSubCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the insert once and reuses it for every element of every batch.
    this.__insertionAdapterOfAdminSubCategory = new EntityInsertionAdapter<AdminSubCategory>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE (the DAO's OnConflictStrategy.IGNORE) leaves a row whose id is already stored
        // unchanged; insertAndReturnIdsList then reports -1 for it. The 4 placeholders match the
        // bind indexes 1 to 4 below, in this column order.
        return "INSERT OR IGNORE INTO `AdminSubCategory` (`id`,`title`,`code`,`admin_type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminSubCategory value) {
        // The server's id is stored as given, so find(id) looks rows up by the server's id.
        // Non-null fields (NOT NULL columns) are bound without a null branch; a null in a nullable
        // field is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getAdmin_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAdmin_type());
        }
      }
    };
    // Shared so that repeated deleteAll calls reuse one compiled statement instead of preparing
    // the DELETE each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdminSubCategory";
        return _query;
      }
    };
  }

  /**
   * Inserts all given rows in one transaction and returns their row ids, -1 for each row skipped
   * because its id is already stored.
   */
  @Override
  public Object insertAll(final AdminSubCategory[] adminSubCategory,
      final Continuation<? super List<Long>> continuation) {
    // true runs the callable on Room's transaction executor. The caller suspends until it finishes
    // and then receives one row id per array element, in array order.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfAdminSubCategory.insertAndReturnIdsList(adminSubCategory);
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
  public Single<AdminSubCategory> find(final int itemId) {
    final String _sql = "SELECT * FROM AdminSubCategory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // itemId is bound here, when find is called, so the query uses that id no matter when the
    // Single is subscribed.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    return RxRoom.createSingle(new Callable<AdminSubCategory>() {
      @Override
      public AdminSubCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfAdminType = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_type");
          final AdminSubCategory _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Integer _tmpAdmin_type;
            if (_cursor.isNull(_cursorIndexOfAdminType)) {
              _tmpAdmin_type = null;
            } else {
              _tmpAdmin_type = _cursor.getInt(_cursorIndexOfAdminType);
            }
            _result = new AdminSubCategory(_tmpId,_tmpTitle,_tmpCode,_tmpAdmin_type);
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
   * Reads every row on each subscription, sorted by title without regard to case.
   */
  @Override
  public Single<List<AdminSubCategory>> getAll() {
    final String _sql = "SELECT * FROM AdminSubCategory ORDER BY lower(title) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<AdminSubCategory>>() {
      @Override
      public List<AdminSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up once per query, not once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfAdminType = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_type");
          final List<AdminSubCategory> _result = new ArrayList<AdminSubCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdminSubCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Integer _tmpAdmin_type;
            if (_cursor.isNull(_cursorIndexOfAdminType)) {
              _tmpAdmin_type = null;
            } else {
              _tmpAdmin_type = _cursor.getInt(_cursorIndexOfAdminType);
            }
            _item = new AdminSubCategory(_tmpId,_tmpTitle,_tmpCode,_tmpAdmin_type);
            _result.add(_item);
          }
          // No matching row gives an empty list, not an error.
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

  /**
   * Reads the rows whose admin_type equals categoryId, sorted by title without regard to case. The
   * table's category column is admin_type; a row whose admin_type is null never matches.
   */
  @Override
  public Single<List<AdminSubCategory>> getSubCategories(final int categoryId) {
    final String _sql = "SELECT * FROM AdminSubCategory WHERE admin_type = ? ORDER BY lower(title) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // categoryId is bound here, when getSubCategories is called, never written into the SQL text.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return RxRoom.createSingle(new Callable<List<AdminSubCategory>>() {
      @Override
      public List<AdminSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up once per query, not once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfAdminType = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_type");
          final List<AdminSubCategory> _result = new ArrayList<AdminSubCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdminSubCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Integer _tmpAdmin_type;
            if (_cursor.isNull(_cursorIndexOfAdminType)) {
              _tmpAdmin_type = null;
            } else {
              _tmpAdmin_type = _cursor.getInt(_cursorIndexOfAdminType);
            }
            _item = new AdminSubCategory(_tmpId,_tmpTitle,_tmpCode,_tmpAdmin_type);
            _result.add(_item);
          }
          // No matching row gives an empty list, not an error.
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
