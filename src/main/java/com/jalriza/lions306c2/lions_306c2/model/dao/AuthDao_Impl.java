package com.jalriza.lions306c2.lions_306c2.model.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalriza.lions306c2.lions_306c2.model.dto.AuthDto;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Room data access for the AuthDto table, which holds the signed-in user under id 1. Writes are
 * RxJava Completables and the read is a Single; none of them touches the database until it is
 * subscribed. Each instance is tied to one RoomDatabase and keeps one insert adapter and one update
 * statement for its whole lifetime.
 */
@SuppressWarnings("unchecked")
public final class AuthDao_Impl extends AuthDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AuthDto> __insertionAdapterOfAuthDto;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public AuthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthDto = new EntityInsertionAdapter<AuthDto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE (the DAO's OnConflictStrategy.REPLACE) deletes a stored row with the same id
        // and writes this one in its place, so inserting again never fails on the key. The 4
        // placeholders match the bind indexes 1 to 4 below, in this column order.
        return "INSERT OR REPLACE INTO `AuthDto` (`id`,`name`,`email`,`token`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthDto value) {
        // All four columns are TEXT NOT NULL and all four fields are non-null, so none has a null
        // branch.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getEmail());
        stmt.bindString(4, value.getToken());
      }
    };
    // Shared so that repeated update calls reuse one compiled statement.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // id is a TEXT column, so SQLite compares it with the text '1': only the row stored under
        // id "1" is changed.
        final String _query = "UPDATE AuthDto SET name=?, email=?, token=? WHERE id=1";
        return _query;
      }
    };
  }

  /**
   * Stores the row, replacing one with the same id. The Completable completes once the insert has
   * committed, or fails with the database error.
   */
  @Override
  public Completable insert(final AuthDto authDto) {
    // Each subscription runs the insert again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuthDto.insert(authDto);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Reads the row with id 1. The Single fails with EmptyResultSetException when there is none.
   */
  @Override
  public Single<AuthDto> getProduct() {
    final String _sql = "SELECT * FROM AuthDto WHERE id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<AuthDto>() {
      @Override
      public AuthDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final AuthDto _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _result = new AuthDto(_tmpId,_tmpName,_tmpEmail,_tmpToken);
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
        // subscription can run it again.
        _statement.release();
      }
    });
  }

  /**
   * Sets name, email and token of the row with id 1. The Completable completes once the change has
   * committed; when there is no such row nothing changes and it still completes.
   */
  @Override
  public Completable update(final String name, final String email, final String token) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // The three values are bound as parameters, in the order of the placeholders, never
        // written into the SQL text.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindString(_argIndex, email);
        _argIndex = 3;
        _stmt.bindString(_argIndex, token);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Handed back even when the update throws, so the next update can use it.
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    });
  }
}
