/*
 * Supplies the app's concrete Room database, which holds seven tables: AuthDto, ServiceActivity,
 * ClubMember, ServiceCategory, ServiceSubCategory, AdminCategory and AdminSubCategory. When a
 * connection opens, the open-helper delegate creates the tables on first use, drops them for a
 * destructive migration, or checks an existing file column by column, and it forwards each
 * lifecycle event to any registered callbacks. An invalidation tracker watches the same seven
 * table names, and clearAllTables empties them in one transaction before compacting the file. Each
 * DAO accessor builds its DAO once, bound to this database, and caches it. The table lists in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * must name the same tables, or a table is created but never checked, cleared or watched.
 */
package com.jalriza.lions306c2.lions_306c2.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao_Impl;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao_Impl;
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao_Impl;
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao_Impl;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao_Impl;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao_Impl;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final database class that every DAO in this package is built against; the seven DAO fields below
 * start null and are each filled on the first call to their accessor.
 */
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  /**
   * Each cached DAO field is volatile so a thread reading it outside the lock in its accessor sees
   * a fully published instance.
   */
  private volatile AuthDao _authDao;

  private volatile ServiceActivityListDao _serviceActivityListDao;

  private volatile ClubMemberDao _clubMemberDao;

  private volatile ServiceCategoryDao _serviceCategoryDao;

  private volatile ServiceSubCategoryDao _serviceSubCategoryDao;

  private volatile AdminCategoryDao _adminCategoryDao;

  private volatile AdminSubCategoryDao _adminSubCategoryDao;

  /**
   * Builds the SQLite open helper that Room uses for every connection, wiring in the delegate
   * below, which creates, validates and drops this schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 1, and the first hash string passed after it must equal
    // the identity_hash written into room_master_table in createAllTables, because the open helper
    // compares the stored value with it on each open. Changing a table's columns without changing
    // both together makes existing installs fail that comparison.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Called only when the database file has no schema yet; every statement uses IF NOT EXISTS,
      // so rerunning it against tables that already exist leaves them unchanged.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AuthDto is keyed by a TEXT id rather than an autoincrement integer, so inserts must
        // supply the id themselves, and all four columns reject null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthDto` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The uuid column is the INTEGER PRIMARY KEY AUTOINCREMENT row key, while id is a separate
        // NOT NULL integer with no uniqueness constraint, so two rows may share an id. Only uuid,
        // id and title are required; every other column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceActivity` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `project_date` TEXT, `venue` TEXT, `description` TEXT, `beneficiaries` TEXT, `project_hours` TEXT, `status` INTEGER, `final_value` TEXT, `rc_attended` INTEGER, `zc_attended` INTEGER, `reject_message` TEXT, `qty` INTEGER, `funds_raised` REAL, `funds_donated` REAL, `rc_participated` INTEGER, `zc_participated` INTEGER, `club_secretary_approval` INTEGER, `club_president_approval` INTEGER, `rc_zc_approval` INTEGER, `rc_approval` INTEGER, `cpe_approval` INTEGER, `cpe_comments` TEXT, `project_type` INTEGER, `Project_type_value_id` INTEGER, `chairman_id` INTEGER, `title` TEXT NOT NULL, `unlimited_beneficiaries` INTEGER, `image_src` TEXT, `chairman_src` TEXT, `club_name` TEXT, `created_by_name` TEXT, `created_by_image_src` TEXT, `category_name` TEXT, `sub_category_name` TEXT, `created` TEXT)");
        // This table and the four category tables below all use an autoincrement integer id with
        // NOT NULL, which is why their id columns are validated with notNull true, unlike
        // ServiceActivity.uuid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClubMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `email` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `code` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceSubCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `code` TEXT, `project_type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `code` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminSubCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `code` TEXT, `admin_type` INTEGER)");
        // room_master_table is not one of the app's seven tables, so dropAllTables, clearAllTables
        // and the invalidation tracker all leave it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row, so running this again
        // overwrites the stored hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07020a761bfa504f3930b19925a80159')");
      }

      // Drops only the seven app tables, leaving room_master_table in place, and then tells each
      // registered callback that a destructive migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AuthDto`");
        _db.execSQL("DROP TABLE IF EXISTS `ServiceActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `ClubMember`");
        _db.execSQL("DROP TABLE IF EXISTS `ServiceCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `ServiceSubCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminSubCategory`");
        // mCallbacks is null when no callbacks were registered, so each loop in this delegate is
        // guarded; the loop calls them in list order with the size read once before it starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are created for a new file, so callbacks here can seed data into the
      // finished schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time a connection is opened, including after create or migrate.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened connection is stored on the database before the tracker and callbacks run, so
        // anything they trigger through this database uses this connection.
        mDatabase = _db;
        // Invalidation tracking is set up before the user callbacks run, so writes those callbacks
        // make are tracked like any other write.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes the triggers kept for full-text-search sync
      // tables, so migrations can alter tables without those triggers firing. No such tables
      // appear in this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migration here; onValidateSchema still checks the migrated tables
      // before the database is used.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual layout from the file with
      // TableInfo.read, and compares the two. It returns a failure for the first table that
      // differs, in the order they are checked below, so at most one table is reported per open;
      // it returns success only when all seven match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity is the table's column count, 4 for AuthDto; the map holds the
        // same column set as the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAuthDto = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, notNull, position in the primary key (1 for the
        // only key column, 0 for the others), default value (none here), and where the definition
        // came from.
        _columnsAuthDto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthDto.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthDto.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthDto.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthDto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthDto = new TableInfo("AuthDto", _columnsAuthDto, _foreignKeysAuthDto, _indicesAuthDto);
        // TableInfo.read inspects the live file, so a table missing from the file yields a result
        // that cannot equal the expected one and fails here.
        final TableInfo _existingAuthDto = TableInfo.read(_db, "AuthDto");
        // Any difference in a column's type, nullability or key position fails the check. For
        // example, if the file's AuthDto.token allowed null, the expected notNull true would not
        // match, and the message would name AuthDto and print both layouts.
        if (! _infoAuthDto.equals(_existingAuthDto)) {
          return new RoomOpenHelper.ValidationResult(false, "AuthDto(com.jalriza.lions306c2.lions_306c2.model.dto.AuthDto).\n"
                  + " Expected:\n" + _infoAuthDto + "\n"
                  + " Found:\n" + _existingAuthDto);
        }
        // Capacity 36 matches the 36 columns created for ServiceActivity, from uuid through
        // created.
        final HashMap<String, TableInfo.Column> _columnsServiceActivity = new HashMap<String, TableInfo.Column>(36);
        // notNull is false for uuid because its DDL declares PRIMARY KEY AUTOINCREMENT without NOT
        // NULL; declaring NOT NULL here without changing the DDL would make every existing file
        // fail validation.
        _columnsServiceActivity.put("uuid", new TableInfo.Column("uuid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("project_date", new TableInfo.Column("project_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("venue", new TableInfo.Column("venue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("beneficiaries", new TableInfo.Column("beneficiaries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("project_hours", new TableInfo.Column("project_hours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("final_value", new TableInfo.Column("final_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("rc_attended", new TableInfo.Column("rc_attended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("zc_attended", new TableInfo.Column("zc_attended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("reject_message", new TableInfo.Column("reject_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("qty", new TableInfo.Column("qty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("funds_raised", new TableInfo.Column("funds_raised", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("funds_donated", new TableInfo.Column("funds_donated", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("rc_participated", new TableInfo.Column("rc_participated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("zc_participated", new TableInfo.Column("zc_participated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("club_secretary_approval", new TableInfo.Column("club_secretary_approval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("club_president_approval", new TableInfo.Column("club_president_approval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("rc_zc_approval", new TableInfo.Column("rc_zc_approval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("rc_approval", new TableInfo.Column("rc_approval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("cpe_approval", new TableInfo.Column("cpe_approval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("cpe_comments", new TableInfo.Column("cpe_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("project_type", new TableInfo.Column("project_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("Project_type_value_id", new TableInfo.Column("Project_type_value_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("chairman_id", new TableInfo.Column("chairman_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // title is the only TEXT column in ServiceActivity declared NOT NULL, which matches the
        // title NOT NULL clause in the CREATE statement.
        _columnsServiceActivity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("unlimited_beneficiaries", new TableInfo.Column("unlimited_beneficiaries", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("image_src", new TableInfo.Column("image_src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("chairman_src", new TableInfo.Column("chairman_src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("club_name", new TableInfo.Column("club_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("created_by_name", new TableInfo.Column("created_by_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("created_by_image_src", new TableInfo.Column("created_by_image_src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("sub_category_name", new TableInfo.Column("sub_category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceActivity.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceActivity = new TableInfo("ServiceActivity", _columnsServiceActivity, _foreignKeysServiceActivity, _indicesServiceActivity);
        final TableInfo _existingServiceActivity = TableInfo.read(_db, "ServiceActivity");
        if (! _infoServiceActivity.equals(_existingServiceActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "ServiceActivity(com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity).\n"
                  + " Expected:\n" + _infoServiceActivity + "\n"
                  + " Found:\n" + _existingServiceActivity);
        }
        // The ClubMember check follows the same pattern: the id key is required, username is
        // required and email may be null.
        final HashMap<String, TableInfo.Column> _columnsClubMember = new HashMap<String, TableInfo.Column>(3);
        _columnsClubMember.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubMember.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubMember.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClubMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClubMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClubMember = new TableInfo("ClubMember", _columnsClubMember, _foreignKeysClubMember, _indicesClubMember);
        final TableInfo _existingClubMember = TableInfo.read(_db, "ClubMember");
        if (! _infoClubMember.equals(_existingClubMember)) {
          return new RoomOpenHelper.ValidationResult(false, "ClubMember(com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember).\n"
                  + " Expected:\n" + _infoClubMember + "\n"
                  + " Found:\n" + _existingClubMember);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsServiceCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceCategory = new TableInfo("ServiceCategory", _columnsServiceCategory, _foreignKeysServiceCategory, _indicesServiceCategory);
        final TableInfo _existingServiceCategory = TableInfo.read(_db, "ServiceCategory");
        if (! _infoServiceCategory.equals(_existingServiceCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "ServiceCategory(com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory).\n"
                  + " Expected:\n" + _infoServiceCategory + "\n"
                  + " Found:\n" + _existingServiceCategory);
        }
        // ServiceSubCategory has four columns; it differs from ServiceCategory only by
        // project_type.
        final HashMap<String, TableInfo.Column> _columnsServiceSubCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsServiceSubCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceSubCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceSubCategory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike ServiceActivity.project_type, this project_type is declared NOT NULL, so notNull
        // is true here.
        _columnsServiceSubCategory.put("project_type", new TableInfo.Column("project_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceSubCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceSubCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceSubCategory = new TableInfo("ServiceSubCategory", _columnsServiceSubCategory, _foreignKeysServiceSubCategory, _indicesServiceSubCategory);
        final TableInfo _existingServiceSubCategory = TableInfo.read(_db, "ServiceSubCategory");
        if (! _infoServiceSubCategory.equals(_existingServiceSubCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "ServiceSubCategory(com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory).\n"
                  + " Expected:\n" + _infoServiceSubCategory + "\n"
                  + " Found:\n" + _existingServiceSubCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsAdminCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsAdminCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminCategory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminCategory = new TableInfo("AdminCategory", _columnsAdminCategory, _foreignKeysAdminCategory, _indicesAdminCategory);
        final TableInfo _existingAdminCategory = TableInfo.read(_db, "AdminCategory");
        if (! _infoAdminCategory.equals(_existingAdminCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "AdminCategory(com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory).\n"
                  + " Expected:\n" + _infoAdminCategory + "\n"
                  + " Found:\n" + _existingAdminCategory);
        }
        // AdminSubCategory mirrors ServiceSubCategory, but its extra admin_type column is
        // nullable, so the flag here is false.
        final HashMap<String, TableInfo.Column> _columnsAdminSubCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsAdminSubCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminSubCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminSubCategory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // admin_type has no NOT NULL in its DDL, so notNull must stay false to match the CREATE
        // statement.
        _columnsAdminSubCategory.put("admin_type", new TableInfo.Column("admin_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminSubCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminSubCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminSubCategory = new TableInfo("AdminSubCategory", _columnsAdminSubCategory, _foreignKeysAdminSubCategory, _indicesAdminSubCategory);
        final TableInfo _existingAdminSubCategory = TableInfo.read(_db, "AdminSubCategory");
        if (! _infoAdminSubCategory.equals(_existingAdminSubCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "AdminSubCategory(com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory).\n"
                  + " Expected:\n" + _infoAdminSubCategory + "\n"
                  + " Found:\n" + _existingAdminSubCategory);
        }
        // Reached only after all seven tables have matched; a null message means no mismatch to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "07020a761bfa504f3930b19925a80159", "aa0080d8bf257b8d9e62ddfd267f495b");
    // The builder takes the context and database name from the configuration; a null name in
    // SupportSQLiteOpenHelper means an in-memory database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite helper implementation is
    // created; this class only hands it the callback and name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Sets up change tracking for the seven app tables so observers of queries on them are notified
   * after writes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text-search shadow tables and no views
    // whose base tables would need tracking.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created table names exactly; a table left out here would never
    // notify its observers after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AuthDto","ServiceActivity","ClubMember","ServiceCategory","ServiceSubCategory","AdminCategory","AdminSubCategory");
  }

  /**
   * Deletes every row from the seven app tables while keeping the tables, then checkpoints the
   * write-ahead log and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the deletes, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    // A writable connection is required here because the deletes, checkpoint and VACUUM all modify
    // the file.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All seven deletes share one transaction, so either every table is emptied or, on an
    // exception, none of them is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AuthDto`");
      _db.execSQL("DELETE FROM `ServiceActivity`");
      _db.execSQL("DELETE FROM `ClubMember`");
      _db.execSQL("DELETE FROM `ServiceCategory`");
      _db.execSQL("DELETE FROM `ServiceSubCategory`");
      _db.execSQL("DELETE FROM `AdminCategory`");
      _db.execSQL("DELETE FROM `AdminSubCategory`");
      // Marks the transaction for commit; if any DELETE throws, this line is skipped and
      // endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction runs in finally, so it happens on both success and failure, before
      // the checkpoint and VACUUM.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file, and the returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when a caller's outer transaction is still
      // open after endTransaction, the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns one AuthDao per database instance: the first caller builds it and later callers get
   * the cached one.
   */
  @Override
  public AuthDao authDao() {
    // Fast path: once the field is set, it is read without taking the lock.
    if (_authDao != null) {
      return _authDao;
    } else {
      // The lock is this database object, shared by all seven DAO accessors, so creating one DAO
      // briefly blocks first calls to the others.
      synchronized(this) {
        // Checking again inside the lock stops two threads that both saw null from each building
        // their own instance.
        if(_authDao == null) {
          _authDao = new AuthDao_Impl(this);
        }
        return _authDao;
      }
    }
  }

  /**
   * Same single-instance pattern as authDao, caching the ServiceActivityListDao built against this
   * database.
   */
  @Override
  public ServiceActivityListDao serviceActivityDao() {
    if (_serviceActivityListDao != null) {
      return _serviceActivityListDao;
    } else {
      synchronized(this) {
        if(_serviceActivityListDao == null) {
          _serviceActivityListDao = new ServiceActivityListDao_Impl(this);
        }
        return _serviceActivityListDao;
      }
    }
  }

  /**
   * Same single-instance pattern, caching the ClubMemberDao built against this database.
   */
  @Override
  public ClubMemberDao clubMemberDao() {
    if (_clubMemberDao != null) {
      return _clubMemberDao;
    } else {
      synchronized(this) {
        if(_clubMemberDao == null) {
          _clubMemberDao = new ClubMemberDao_Impl(this);
        }
        return _clubMemberDao;
      }
    }
  }

  /**
   * Same single-instance pattern, caching the ServiceCategoryDao built against this database.
   */
  @Override
  public ServiceCategoryDao serviceCategoryDao() {
    if (_serviceCategoryDao != null) {
      return _serviceCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryDao == null) {
          _serviceCategoryDao = new ServiceCategoryDao_Impl(this);
        }
        return _serviceCategoryDao;
      }
    }
  }

  /**
   * Same single-instance pattern, caching the ServiceSubCategoryDao built against this database.
   */
  @Override
  public ServiceSubCategoryDao serviceSubCategoryDao() {
    if (_serviceSubCategoryDao != null) {
      return _serviceSubCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceSubCategoryDao == null) {
          _serviceSubCategoryDao = new ServiceSubCategoryDao_Impl(this);
        }
        return _serviceSubCategoryDao;
      }
    }
  }

  /**
   * Same single-instance pattern, caching the AdminCategoryDao built against this database.
   */
  @Override
  public AdminCategoryDao adminCategoryDao() {
    if (_adminCategoryDao != null) {
      return _adminCategoryDao;
    } else {
      synchronized(this) {
        if(_adminCategoryDao == null) {
          _adminCategoryDao = new AdminCategoryDao_Impl(this);
        }
        return _adminCategoryDao;
      }
    }
  }

  /**
   * Same single-instance pattern, caching the AdminSubCategoryDao built against this database.
   */
  @Override
  public AdminSubCategoryDao adminSubCategoryDao() {
    if (_adminSubCategoryDao != null) {
      return _adminSubCategoryDao;
    } else {
      synchronized(this) {
        if(_adminSubCategoryDao == null) {
          _adminSubCategoryDao = new AdminSubCategoryDao_Impl(this);
        }
        return _adminSubCategoryDao;
      }
    }
  }
}
