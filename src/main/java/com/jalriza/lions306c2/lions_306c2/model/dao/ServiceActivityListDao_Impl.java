/*
 * Keeps ServiceActivity records in a local SQLite table reached through Room's RoomDatabase, with
 * coroutine-style writes and RxJava Single reads. The constructor only defines two reusable
 * statements: an insertion adapter that binds 36 properties to positional parameters, and a shared
 * statement that empties the table. insertAll and deleteAll each run their statement inside one
 * transaction through CoroutinesRoom.execute and report back through the Continuation they are
 * given. getAll and find build a SELECT when called, run it only when the returned Single is
 * subscribed, and turn each cursor row back into a ServiceActivity by looking up every column by
 * name. The INSERT column list, the bind indexes and the ServiceActivity constructor argument
 * order must all stay in step.
 */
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

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ServiceActivityListDao over one RoomDatabase; all four operations share __db and, for
 * the writes, the two statement objects built once in the constructor.
 */
@SuppressWarnings("unchecked")
public final class ServiceActivityListDao_Impl implements ServiceActivityListDao {
  /**
   * Database handle used by every query, every transaction and both shared statements; fixed for
   * the life of this object.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT definition and the property-to-parameter mapping; insertAll reuses it for
   * every row of every call instead of rebuilding the statement.
   */
  private final EntityInsertionAdapter<ServiceActivity> __insertionAdapterOfServiceActivity;

  /**
   * Shared DELETE statement; each use must pair acquire with release so the compiled statement can
   * be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Runs no SQL; it only wires the statement definitions to the given database, so it is cheap and
   * the first real work happens when a method's result is executed or subscribed.
   */
  public ServiceActivityListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceActivity = new EntityInsertionAdapter<ServiceActivity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate key, fail the statement
        // with an exception instead of replacing or skipping the row. Column position here is the
        // parameter index bind uses: uuid is 1, id is 2, created is 36, and there must be exactly
        // 36 placeholders. Project_type_value_id keeps its capital P, and the readers look it up
        // with the same spelling.
        return "INSERT OR ABORT INTO `ServiceActivity` (`uuid`,`id`,`project_date`,`venue`,`description`,`beneficiaries`,`project_hours`,`status`,`final_value`,`rc_attended`,`zc_attended`,`reject_message`,`qty`,`funds_raised`,`funds_donated`,`rc_participated`,`zc_participated`,`club_secretary_approval`,`club_president_approval`,`rc_zc_approval`,`rc_approval`,`cpe_approval`,`cpe_comments`,`project_type`,`Project_type_value_id`,`chairman_id`,`title`,`unlimited_beneficiaries`,`image_src`,`chairman_src`,`club_name`,`created_by_name`,`created_by_image_src`,`category_name`,`sub_category_name`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceActivity value) {
        // A null uuid is stored as SQL NULL; otherwise the Integer is widened to a long for
        // bindLong.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        // id is bound with no null test; the readers also take it as a primitive int, so this
        // column always round-trips as a number.
        stmt.bindLong(2, value.getId());
        if (value.getProject_date() == null) {
          stmt.bindNull(3);
        } else {
          // Dates are bound as text, so the table keeps whatever string form the caller supplies;
          // nothing here parses or checks the format.
          stmt.bindString(3, value.getProject_date());
        }
        if (value.getVenue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVenue());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getBeneficiaries() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBeneficiaries());
        }
        if (value.getProject_hours() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProject_hours());
        }
        // status is a nullable integer, and stored NULL stays distinct from 0 because the readers
        // test isNull before getInt.
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        if (value.getFinal_value() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFinal_value());
        }
        // The attended, participated and approval flags from here to index 22 all follow the
        // nullable Integer pattern, so each can be NULL, 0 or another number independently.
        if (value.getRc_attended() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRc_attended());
        }
        if (value.getZc_attended() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getZc_attended());
        }
        if (value.getReject_message() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReject_message());
        }
        if (value.getQty() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getQty());
        }
        // Fund amounts are bound with bindDouble, so they are stored as floating-point values:
        // 12.5 stays 12.5, but decimal cents are subject to double rounding.
        if (value.getFunds_raised() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getFunds_raised());
        }
        if (value.getFunds_donated() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getFunds_donated());
        }
        if (value.getRc_participated() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRc_participated());
        }
        if (value.getZc_participated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getZc_participated());
        }
        if (value.getClub_secretary_approval() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getClub_secretary_approval());
        }
        if (value.getClub_president_approval() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getClub_president_approval());
        }
        if (value.getRc_zc_approval() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRc_zc_approval());
        }
        if (value.getRc_approval() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getRc_approval());
        }
        if (value.getCpe_approval() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getCpe_approval());
        }
        if (value.getCpe_comments() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCpe_comments());
        }
        // Indexes 24 to 26 are nullable integer references; a missing value is written as NULL,
        // never as 0.
        if (value.getProject_type() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getProject_type());
        }
        if (value.getProject_type_value_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getProject_type_value_id());
        }
        if (value.getChairman_id() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getChairman_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTitle());
        }
        // unlimited_beneficiaries is an Integer, not a Boolean, so any number the caller sets is
        // stored unchanged.
        if (value.getUnlimited_beneficiaries() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getUnlimited_beneficiaries());
        }
        if (value.getImage_src() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getImage_src());
        }
        if (value.getChairman_src() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getChairman_src());
        }
        if (value.getClub_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getClub_name());
        }
        if (value.getCreated_by_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCreated_by_name());
        }
        if (value.getCreated_by_image_src() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCreated_by_image_src());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCategory_name());
        }
        if (value.getSub_category_name() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSub_category_name());
        }
        // created fills the last placeholder, index 36; adding a column means extending the column
        // list, the placeholders and this sequence together.
        if (value.getCreated() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCreated());
        }
      }
    };
    // Shared statement for deleteAll; its SQL text is fixed, so one compiled instance serves every
    // call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM ServiceActivity";
        return _query;
      }
    };
  }

  /**
   * Suspend-style entry point: CoroutinesRoom.execute runs the Callable off the calling thread
   * with transaction support (the true flag) and returns either the result or Kotlin's suspension
   * marker. That is why the return type is Object and the list reaches the caller through the
   * Continuation.
   */
  @Override
  public Object insertAll(final ServiceActivity[] serviceActivity,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // begin, mark successful, then end in finally makes the whole array atomic. For example,
        // with three activities where the second conflicts, OR ABORT throws,
        // setTransactionSuccessful is skipped, and endTransaction rolls back the first row too, so
        // nothing from that call is kept.
        __db.beginTransaction();
        try {
          // Returns one row id per array element, in array order; an empty array inserts nothing
          // and yields an empty list.
          final List<Long> _result = __insertionAdapterOfServiceActivity.insertAndReturnIdsList(serviceActivity);
          __db.setTransactionSuccessful();
          // The list is returned before the finally block runs, but endTransaction still commits
          // it before the caller sees the result.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Runs through the same coroutine executor with the transaction flag set, so deleteAll does
    // not interleave with an insertAll transaction on the same database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in finally after endTransaction, so
        // the shared statement goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but the count is discarded; an
          // empty table simply deletes zero rows and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin no-value result that completes the Continuation.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Builds the query immediately but runs it only when the Single is subscribed, and again on each
   * later subscription. An empty table emits an empty list, not an error, unlike find.
   */
  @Override
  public Single<List<ServiceActivity>> getAll() {
    final String _sql = "SELECT * FROM ServiceActivity";
    // Takes a pooled query object with zero arguments; it is held until finalize below, not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ServiceActivity>>() {
      @Override
      public List<ServiceActivity> call() throws Exception {
        // Runs the query directly on __db with no copying of the cursor and no cancellation
        // signal, so the whole result is read on the subscribing thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing, so a renamed column fails the Single instead of
          // silently reading the wrong field.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectdate = CursorUtil.getColumnIndexOrThrow(_cursor, "project_date");
          final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBeneficiaries = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaries");
          final int _cursorIndexOfProjecthours = CursorUtil.getColumnIndexOrThrow(_cursor, "project_hours");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFinalvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "final_value");
          final int _cursorIndexOfRcAttended = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_attended");
          final int _cursorIndexOfZcAttended = CursorUtil.getColumnIndexOrThrow(_cursor, "zc_attended");
          final int _cursorIndexOfRejectMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "reject_message");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfFundsRaised = CursorUtil.getColumnIndexOrThrow(_cursor, "funds_raised");
          final int _cursorIndexOfFundsDonated = CursorUtil.getColumnIndexOrThrow(_cursor, "funds_donated");
          final int _cursorIndexOfRcParticipated = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_participated");
          final int _cursorIndexOfZcParticipated = CursorUtil.getColumnIndexOrThrow(_cursor, "zc_participated");
          final int _cursorIndexOfClubSecretaryApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "club_secretary_approval");
          final int _cursorIndexOfClubPresidentApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "club_president_approval");
          final int _cursorIndexOfRcZcApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_zc_approval");
          final int _cursorIndexOfRcApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_approval");
          final int _cursorIndexOfCpeApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "cpe_approval");
          final int _cursorIndexOfCpeComments = CursorUtil.getColumnIndexOrThrow(_cursor, "cpe_comments");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "project_type");
          final int _cursorIndexOfProjectTypeValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_type_value_id");
          final int _cursorIndexOfChairmanId = CursorUtil.getColumnIndexOrThrow(_cursor, "chairman_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUnlimitedBeneficiaries = CursorUtil.getColumnIndexOrThrow(_cursor, "unlimited_beneficiaries");
          final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "image_src");
          final int _cursorIndexOfChairmanSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "chairman_src");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "club_name");
          final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by_name");
          final int _cursorIndexOfCreatedByImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by_image_src");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfSubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_name");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          // The list is sized from the row count up front, so it does not grow during the loop;
          // zero rows gives an empty list.
          final List<ServiceActivity> _result = new ArrayList<ServiceActivity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited exactly once,
          // including the first.
          while(_cursor.moveToNext()) {
            final ServiceActivity _item;
            final Integer _tmpUuid;
            // Nullable integer columns are tested with isNull first, because getInt returns a
            // primitive and cannot report NULL; without the test a stored NULL would come back as
            // a number.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            }
            final int _tmpId;
            // id is read with no NULL test, matching the primitive int that bind writes.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpProject_date;
            // Text columns need no isNull test here, because Android's getString returns null for
            // a SQL NULL, so the property stays null.
            _tmpProject_date = _cursor.getString(_cursorIndexOfProjectdate);
            final String _tmpVenue;
            _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBeneficiaries;
            _tmpBeneficiaries = _cursor.getString(_cursorIndexOfBeneficiaries);
            final String _tmpProject_hours;
            _tmpProject_hours = _cursor.getString(_cursorIndexOfProjecthours);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpFinal_value;
            _tmpFinal_value = _cursor.getString(_cursorIndexOfFinalvalue);
            final Integer _tmpRc_attended;
            if (_cursor.isNull(_cursorIndexOfRcAttended)) {
              _tmpRc_attended = null;
            } else {
              _tmpRc_attended = _cursor.getInt(_cursorIndexOfRcAttended);
            }
            final Integer _tmpZc_attended;
            if (_cursor.isNull(_cursorIndexOfZcAttended)) {
              _tmpZc_attended = null;
            } else {
              _tmpZc_attended = _cursor.getInt(_cursorIndexOfZcAttended);
            }
            final String _tmpReject_message;
            _tmpReject_message = _cursor.getString(_cursorIndexOfRejectMessage);
            final Integer _tmpQty;
            if (_cursor.isNull(_cursorIndexOfQty)) {
              _tmpQty = null;
            } else {
              _tmpQty = _cursor.getInt(_cursorIndexOfQty);
            }
            final Double _tmpFunds_raised;
            // Fund columns use the same NULL test and then getDouble, so an absent amount stays
            // null instead of becoming 0.0.
            if (_cursor.isNull(_cursorIndexOfFundsRaised)) {
              _tmpFunds_raised = null;
            } else {
              _tmpFunds_raised = _cursor.getDouble(_cursorIndexOfFundsRaised);
            }
            final Double _tmpFunds_donated;
            if (_cursor.isNull(_cursorIndexOfFundsDonated)) {
              _tmpFunds_donated = null;
            } else {
              _tmpFunds_donated = _cursor.getDouble(_cursorIndexOfFundsDonated);
            }
            final Integer _tmpRc_participated;
            if (_cursor.isNull(_cursorIndexOfRcParticipated)) {
              _tmpRc_participated = null;
            } else {
              _tmpRc_participated = _cursor.getInt(_cursorIndexOfRcParticipated);
            }
            final Integer _tmpZc_participated;
            if (_cursor.isNull(_cursorIndexOfZcParticipated)) {
              _tmpZc_participated = null;
            } else {
              _tmpZc_participated = _cursor.getInt(_cursorIndexOfZcParticipated);
            }
            final Integer _tmpClub_secretary_approval;
            if (_cursor.isNull(_cursorIndexOfClubSecretaryApproval)) {
              _tmpClub_secretary_approval = null;
            } else {
              _tmpClub_secretary_approval = _cursor.getInt(_cursorIndexOfClubSecretaryApproval);
            }
            final Integer _tmpClub_president_approval;
            if (_cursor.isNull(_cursorIndexOfClubPresidentApproval)) {
              _tmpClub_president_approval = null;
            } else {
              _tmpClub_president_approval = _cursor.getInt(_cursorIndexOfClubPresidentApproval);
            }
            final Integer _tmpRc_zc_approval;
            if (_cursor.isNull(_cursorIndexOfRcZcApproval)) {
              _tmpRc_zc_approval = null;
            } else {
              _tmpRc_zc_approval = _cursor.getInt(_cursorIndexOfRcZcApproval);
            }
            final Integer _tmpRc_approval;
            if (_cursor.isNull(_cursorIndexOfRcApproval)) {
              _tmpRc_approval = null;
            } else {
              _tmpRc_approval = _cursor.getInt(_cursorIndexOfRcApproval);
            }
            final Integer _tmpCpe_approval;
            if (_cursor.isNull(_cursorIndexOfCpeApproval)) {
              _tmpCpe_approval = null;
            } else {
              _tmpCpe_approval = _cursor.getInt(_cursorIndexOfCpeApproval);
            }
            final String _tmpCpe_comments;
            _tmpCpe_comments = _cursor.getString(_cursorIndexOfCpeComments);
            final Integer _tmpProject_type;
            if (_cursor.isNull(_cursorIndexOfProjectType)) {
              _tmpProject_type = null;
            } else {
              _tmpProject_type = _cursor.getInt(_cursorIndexOfProjectType);
            }
            final Integer _tmpProject_type_value_id;
            if (_cursor.isNull(_cursorIndexOfProjectTypeValueId)) {
              _tmpProject_type_value_id = null;
            } else {
              _tmpProject_type_value_id = _cursor.getInt(_cursorIndexOfProjectTypeValueId);
            }
            final Integer _tmpChairman_id;
            if (_cursor.isNull(_cursorIndexOfChairmanId)) {
              _tmpChairman_id = null;
            } else {
              _tmpChairman_id = _cursor.getInt(_cursorIndexOfChairmanId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpUnlimited_beneficiaries;
            if (_cursor.isNull(_cursorIndexOfUnlimitedBeneficiaries)) {
              _tmpUnlimited_beneficiaries = null;
            } else {
              _tmpUnlimited_beneficiaries = _cursor.getInt(_cursorIndexOfUnlimitedBeneficiaries);
            }
            final String _tmpImage_src;
            _tmpImage_src = _cursor.getString(_cursorIndexOfImageSrc);
            final String _tmpChairman_src;
            _tmpChairman_src = _cursor.getString(_cursorIndexOfChairmanSrc);
            final String _tmpClub_name;
            _tmpClub_name = _cursor.getString(_cursorIndexOfClubName);
            final String _tmpCreated_by_name;
            _tmpCreated_by_name = _cursor.getString(_cursorIndexOfCreatedByName);
            final String _tmpCreated_by_image_src;
            _tmpCreated_by_image_src = _cursor.getString(_cursorIndexOfCreatedByImageSrc);
            final String _tmpCategory_name;
            _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpSub_category_name;
            _tmpSub_category_name = _cursor.getString(_cursorIndexOfSubCategoryName);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            // Arguments must follow the ServiceActivity constructor's parameter order exactly;
            // several neighbours share a type, such as the consecutive Integer approval fields, so
            // a swap would still compile but would put values in the wrong properties.
            _item = new ServiceActivity(_tmpUuid,_tmpId,_tmpProject_date,_tmpVenue,_tmpDescription,_tmpBeneficiaries,_tmpProject_hours,_tmpStatus,_tmpFinal_value,_tmpRc_attended,_tmpZc_attended,_tmpReject_message,_tmpQty,_tmpFunds_raised,_tmpFunds_donated,_tmpRc_participated,_tmpZc_participated,_tmpClub_secretary_approval,_tmpClub_president_approval,_tmpRc_zc_approval,_tmpRc_approval,_tmpCpe_approval,_tmpCpe_comments,_tmpProject_type,_tmpProject_type_value_id,_tmpChairman_id,_tmpTitle,_tmpUnlimited_beneficiaries,_tmpImage_src,_tmpChairman_src,_tmpClub_name,_tmpCreated_by_name,_tmpCreated_by_image_src,_tmpCategory_name,_tmpSub_category_name,_tmpCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping exception still frees it; the query
          // object stays alive for later subscriptions.
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage-collected. This keeps it
      // usable however many times the Single is subscribed, because the same statement object is
      // run again each time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up by the id column, not uuid. The Single either emits one ServiceActivity or fails; it
   * never emits null.
   */
  @Override
  public Single<ServiceActivity> find(final int itemId) {
    final String _sql = "SELECT * FROM ServiceActivity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // itemId is bound once, when find is called, so every subscription to this Single queries the
    // same id. The int is widened to a long for the parameter.
    _statement.bindLong(_argIndex, itemId);
    return RxRoom.createSingle(new Callable<ServiceActivity>() {
      @Override
      public ServiceActivity call() throws Exception {
        // Same direct query path as getAll, but over a statement holding one bound argument.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectdate = CursorUtil.getColumnIndexOrThrow(_cursor, "project_date");
          final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBeneficiaries = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaries");
          final int _cursorIndexOfProjecthours = CursorUtil.getColumnIndexOrThrow(_cursor, "project_hours");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFinalvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "final_value");
          final int _cursorIndexOfRcAttended = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_attended");
          final int _cursorIndexOfZcAttended = CursorUtil.getColumnIndexOrThrow(_cursor, "zc_attended");
          final int _cursorIndexOfRejectMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "reject_message");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfFundsRaised = CursorUtil.getColumnIndexOrThrow(_cursor, "funds_raised");
          final int _cursorIndexOfFundsDonated = CursorUtil.getColumnIndexOrThrow(_cursor, "funds_donated");
          final int _cursorIndexOfRcParticipated = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_participated");
          final int _cursorIndexOfZcParticipated = CursorUtil.getColumnIndexOrThrow(_cursor, "zc_participated");
          final int _cursorIndexOfClubSecretaryApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "club_secretary_approval");
          final int _cursorIndexOfClubPresidentApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "club_president_approval");
          final int _cursorIndexOfRcZcApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_zc_approval");
          final int _cursorIndexOfRcApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "rc_approval");
          final int _cursorIndexOfCpeApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "cpe_approval");
          final int _cursorIndexOfCpeComments = CursorUtil.getColumnIndexOrThrow(_cursor, "cpe_comments");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "project_type");
          final int _cursorIndexOfProjectTypeValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_type_value_id");
          final int _cursorIndexOfChairmanId = CursorUtil.getColumnIndexOrThrow(_cursor, "chairman_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUnlimitedBeneficiaries = CursorUtil.getColumnIndexOrThrow(_cursor, "unlimited_beneficiaries");
          final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "image_src");
          final int _cursorIndexOfChairmanSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "chairman_src");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "club_name");
          final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by_name");
          final int _cursorIndexOfCreatedByImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by_image_src");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfSubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_name");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final ServiceActivity _result;
          // Only the first row is mapped. If several rows share the id, the rest are ignored, and
          // with no ORDER BY SQLite decides which one comes first.
          if(_cursor.moveToFirst()) {
            final Integer _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            }
            final int _tmpId;
            // Same primitive read of id as in getAll, so the returned object's id equals itemId
            // for any matched row.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpProject_date;
            _tmpProject_date = _cursor.getString(_cursorIndexOfProjectdate);
            final String _tmpVenue;
            _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBeneficiaries;
            _tmpBeneficiaries = _cursor.getString(_cursorIndexOfBeneficiaries);
            final String _tmpProject_hours;
            _tmpProject_hours = _cursor.getString(_cursorIndexOfProjecthours);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpFinal_value;
            _tmpFinal_value = _cursor.getString(_cursorIndexOfFinalvalue);
            final Integer _tmpRc_attended;
            if (_cursor.isNull(_cursorIndexOfRcAttended)) {
              _tmpRc_attended = null;
            } else {
              _tmpRc_attended = _cursor.getInt(_cursorIndexOfRcAttended);
            }
            final Integer _tmpZc_attended;
            if (_cursor.isNull(_cursorIndexOfZcAttended)) {
              _tmpZc_attended = null;
            } else {
              _tmpZc_attended = _cursor.getInt(_cursorIndexOfZcAttended);
            }
            final String _tmpReject_message;
            _tmpReject_message = _cursor.getString(_cursorIndexOfRejectMessage);
            final Integer _tmpQty;
            if (_cursor.isNull(_cursorIndexOfQty)) {
              _tmpQty = null;
            } else {
              _tmpQty = _cursor.getInt(_cursorIndexOfQty);
            }
            final Double _tmpFunds_raised;
            if (_cursor.isNull(_cursorIndexOfFundsRaised)) {
              _tmpFunds_raised = null;
            } else {
              _tmpFunds_raised = _cursor.getDouble(_cursorIndexOfFundsRaised);
            }
            final Double _tmpFunds_donated;
            if (_cursor.isNull(_cursorIndexOfFundsDonated)) {
              _tmpFunds_donated = null;
            } else {
              _tmpFunds_donated = _cursor.getDouble(_cursorIndexOfFundsDonated);
            }
            final Integer _tmpRc_participated;
            if (_cursor.isNull(_cursorIndexOfRcParticipated)) {
              _tmpRc_participated = null;
            } else {
              _tmpRc_participated = _cursor.getInt(_cursorIndexOfRcParticipated);
            }
            final Integer _tmpZc_participated;
            if (_cursor.isNull(_cursorIndexOfZcParticipated)) {
              _tmpZc_participated = null;
            } else {
              _tmpZc_participated = _cursor.getInt(_cursorIndexOfZcParticipated);
            }
            final Integer _tmpClub_secretary_approval;
            if (_cursor.isNull(_cursorIndexOfClubSecretaryApproval)) {
              _tmpClub_secretary_approval = null;
            } else {
              _tmpClub_secretary_approval = _cursor.getInt(_cursorIndexOfClubSecretaryApproval);
            }
            final Integer _tmpClub_president_approval;
            if (_cursor.isNull(_cursorIndexOfClubPresidentApproval)) {
              _tmpClub_president_approval = null;
            } else {
              _tmpClub_president_approval = _cursor.getInt(_cursorIndexOfClubPresidentApproval);
            }
            final Integer _tmpRc_zc_approval;
            if (_cursor.isNull(_cursorIndexOfRcZcApproval)) {
              _tmpRc_zc_approval = null;
            } else {
              _tmpRc_zc_approval = _cursor.getInt(_cursorIndexOfRcZcApproval);
            }
            final Integer _tmpRc_approval;
            if (_cursor.isNull(_cursorIndexOfRcApproval)) {
              _tmpRc_approval = null;
            } else {
              _tmpRc_approval = _cursor.getInt(_cursorIndexOfRcApproval);
            }
            final Integer _tmpCpe_approval;
            if (_cursor.isNull(_cursorIndexOfCpeApproval)) {
              _tmpCpe_approval = null;
            } else {
              _tmpCpe_approval = _cursor.getInt(_cursorIndexOfCpeApproval);
            }
            final String _tmpCpe_comments;
            _tmpCpe_comments = _cursor.getString(_cursorIndexOfCpeComments);
            final Integer _tmpProject_type;
            if (_cursor.isNull(_cursorIndexOfProjectType)) {
              _tmpProject_type = null;
            } else {
              _tmpProject_type = _cursor.getInt(_cursorIndexOfProjectType);
            }
            final Integer _tmpProject_type_value_id;
            if (_cursor.isNull(_cursorIndexOfProjectTypeValueId)) {
              _tmpProject_type_value_id = null;
            } else {
              _tmpProject_type_value_id = _cursor.getInt(_cursorIndexOfProjectTypeValueId);
            }
            final Integer _tmpChairman_id;
            if (_cursor.isNull(_cursorIndexOfChairmanId)) {
              _tmpChairman_id = null;
            } else {
              _tmpChairman_id = _cursor.getInt(_cursorIndexOfChairmanId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpUnlimited_beneficiaries;
            if (_cursor.isNull(_cursorIndexOfUnlimitedBeneficiaries)) {
              _tmpUnlimited_beneficiaries = null;
            } else {
              _tmpUnlimited_beneficiaries = _cursor.getInt(_cursorIndexOfUnlimitedBeneficiaries);
            }
            final String _tmpImage_src;
            _tmpImage_src = _cursor.getString(_cursorIndexOfImageSrc);
            final String _tmpChairman_src;
            _tmpChairman_src = _cursor.getString(_cursorIndexOfChairmanSrc);
            final String _tmpClub_name;
            _tmpClub_name = _cursor.getString(_cursorIndexOfClubName);
            final String _tmpCreated_by_name;
            _tmpCreated_by_name = _cursor.getString(_cursorIndexOfCreatedByName);
            final String _tmpCreated_by_image_src;
            _tmpCreated_by_image_src = _cursor.getString(_cursorIndexOfCreatedByImageSrc);
            final String _tmpCategory_name;
            _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpSub_category_name;
            _tmpSub_category_name = _cursor.getString(_cursorIndexOfSubCategoryName);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            // Same constructor argument order as in getAll; a change to ServiceActivity's
            // parameters must be mirrored in both readers.
            _result = new ServiceActivity(_tmpUuid,_tmpId,_tmpProject_date,_tmpVenue,_tmpDescription,_tmpBeneficiaries,_tmpProject_hours,_tmpStatus,_tmpFinal_value,_tmpRc_attended,_tmpZc_attended,_tmpReject_message,_tmpQty,_tmpFunds_raised,_tmpFunds_donated,_tmpRc_participated,_tmpZc_participated,_tmpClub_secretary_approval,_tmpClub_president_approval,_tmpRc_zc_approval,_tmpRc_approval,_tmpCpe_approval,_tmpCpe_comments,_tmpProject_type,_tmpProject_type_value_id,_tmpChairman_id,_tmpTitle,_tmpUnlimited_beneficiaries,_tmpImage_src,_tmpChairman_src,_tmpClub_name,_tmpCreated_by_name,_tmpCreated_by_image_src,_tmpCategory_name,_tmpSub_category_name,_tmpCreated);
          } else {
            // No matching row leaves the result null, which the next check turns into an error
            // instead of a value.
            _result = null;
          }
          if(_result == null) {
            // Turns "no row" into an EmptyResultSetException, which the Single delivers as
            // onError. For example, find(42) against a table with no id 42 fails with this
            // exception, and its message includes the SQL text with the placeholder, not the bound
            // value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed whether a row was found, the exception was thrown, or a column lookup failed.
          _cursor.close();
        }
      }

      // Releases this query's pooled statement only at garbage collection, as in getAll, so
      // repeated subscriptions reuse the bound itemId.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
