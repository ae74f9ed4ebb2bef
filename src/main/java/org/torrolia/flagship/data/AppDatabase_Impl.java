/*
 * Defines the app's four-table SQLite schema and connects it to Room's create, upgrade, open and
 * validation steps. createOpenHelper wraps a RoomOpenHelper delegate in the helper produced by the
 * configured factory. The delegate creates, drops and checks the tables and writes the identity
 * hash into room_master_table. createInvalidationTracker watches the same four tables,
 * clearAllTables empties them, and each DAO getter builds its DAO once against this database. The
 * tables are described twice, in the CREATE statements and in onValidateSchema, and the two must
 * agree, because validation compares the file's real schema with the list built here.
 */
package org.torrolia.flagship.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.torrolia.flagship.data.dao.AppConfigDao;
import org.torrolia.flagship.data.dao.AppConfigDao_Impl;
import org.torrolia.flagship.data.dao.MeUserDao;
import org.torrolia.flagship.data.dao.MeUserDao_Impl;
import org.torrolia.flagship.data.dao.PushNotificationsDao;
import org.torrolia.flagship.data.dao.PushNotificationsDao_Impl;
import org.torrolia.flagship.data.dao.TopicsDao;
import org.torrolia.flagship.data.dao.TopicsDao_Impl;

/**
 * Room database implementation for AppDatabase, in the form Room 2.6.1 generates. Table and column
 * names are the ones the DAO implementations in data/dao use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null, is filled by its getter on first use, and is then reused. volatile
  // lets a thread that skips the lock still see a fully built DAO published by another thread.
  private volatile AppConfigDao _appConfigDao;

  private volatile MeUserDao _meUserDao;

  private volatile PushNotificationsDao _pushNotificationsDao;

  private volatile TopicsDao _topicsDao;

  // The database file is opened through the returned helper. The helper's callback drives the
  // delegate below through create, upgrade and open.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The argument 1 is the schema version this delegate describes. The first hash after the
    // delegate is the identity hash written in createAllTables. On open, RoomOpenHelper compares
    // the stored hash with it and with the second, legacy hash. It refuses a file that matches
    // neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Of these 14 columns, only the two phone extensions, help_email_address and
        // min_android_app_version accept NULL. id is the only key column. The appconfig_table
        // entry in onValidateSchema must list the same columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `appconfig_table` (`app_config_id` INTEGER NOT NULL, `become_member_url` TEXT NOT NULL, `cc_hours` TEXT NOT NULL, `cc_phone_international` TEXT NOT NULL, `cc_phone_international_extension` TEXT, `cc_phone_us` TEXT NOT NULL, `cc_phone_us_extension` TEXT, `date_updated` TEXT NOT NULL, `help_email_address` TEXT, `is_live` INTEGER NOT NULL, `min_android_app_version` TEXT, `min_ios_version` REAL NOT NULL, `platform` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only last_updated and id are NOT NULL, so a member row can be stored with every other
        // column left NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meuser_table` (`first_name` TEXT, `last_name` TEXT, `profile_image_url` TEXT, `certification_status` TEXT, `certification_title` TEXT, `certification_start_date` TEXT, `certification_end_date` TEXT, `membership_type` TEXT, `membership_status` TEXT, `membership_end_date` TEXT, `membership_grade_date` TEXT, `started_in_hr` TEXT, `email_address` TEXT, `highest_level_of_education` TEXT, `specialty` TEXT, `position_level` TEXT, `direct_reports` TEXT, `gender` TEXT, `birth_year` TEXT, `ethnicity` TEXT, `primary_language` TEXT, `company_size` TEXT, `hr_dept_size` TEXT, `international` INTEGER, `unit_level` TEXT, `boss_job_title` TEXT, `industry` TEXT, `purchasing_decisions` TEXT, `unionized` INTEGER, `opt_in_breaking_news` INTEGER, `opt_in_upcoming_deadlines` INTEGER, `opt_in_recommended_articles` INTEGER, `opt_in_allow_notification` INTEGER, `opt_in_badges` INTEGER, `opt_in_sound` INTEGER, `last_updated` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // All seven columns are NOT NULL, so each row must supply every flag and its id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_notifications_table` (`breaking_news` INTEGER NOT NULL, `upcoming_deadlines` INTEGER NOT NULL, `new_recommended_titles` INTEGER NOT NULL, `allow_notifications` INTEGER NOT NULL, `badges` INTEGER NOT NULL, `sound` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This is the only AUTOINCREMENT table. SQLite hands out ids that keep rising and does not
        // reuse ids of deleted rows, even after the DELETE in clearAllTables, because that
        // statement does not reset the sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_topics_table` (`name` TEXT NOT NULL, `read_order` INTEGER NOT NULL, `topic_id` TEXT NOT NULL, `server_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps a single identity row, and that row is
        // overwritten whenever the tables are created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a2036123b16474588f9528e68b7923d')");
      }

      // Room calls this when it rebuilds the file instead of migrating it. The four tables are
      // dropped, each registered callback hears onDestructiveMigration, and Room then runs
      // createAllTables to recreate the tables empty.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `appconfig_table`");
        db.execSQL("DROP TABLE IF EXISTS `meuser_table`");
        db.execSQL("DROP TABLE IF EXISTS `push_notifications_table`");
        db.execSQL("DROP TABLE IF EXISTS `news_topics_table`");
        // The null check lets a database built without callbacks skip the loop. onCreate and
        // onOpen below use the same guard.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once for a newly created file, after createAllTables has run. It only forwards the
      // event to the registered callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is initialised on this connection before
        // any callback runs. A callback's onOpen therefore sees change tracking already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step and removes any FTS sync triggers through DBUtil.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the four tables one after another against what the file actually holds, stopping at
      // the first mismatch. A mismatch returns false with an Expected/Found message naming the
      // table and its entity class. Room treats that as a failed migration, so any edit to a
      // CREATE statement needs the matching edit here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity of 14 equals the column count. Each Column takes a name, SQL type, NOT NULL
        // flag, position in the primary key (0 when outside it) and a default. For example,
        // cc_hours is TEXT, required, outside the key and has no default.
        final HashMap<String, TableInfo.Column> _columnsAppconfigTable = new HashMap<String, TableInfo.Column>(14);
        _columnsAppconfigTable.put("app_config_id", new TableInfo.Column("app_config_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("become_member_url", new TableInfo.Column("become_member_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("cc_hours", new TableInfo.Column("cc_hours", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("cc_phone_international", new TableInfo.Column("cc_phone_international", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("cc_phone_international_extension", new TableInfo.Column("cc_phone_international_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("cc_phone_us", new TableInfo.Column("cc_phone_us", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("cc_phone_us_extension", new TableInfo.Column("cc_phone_us_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("date_updated", new TableInfo.Column("date_updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("help_email_address", new TableInfo.Column("help_email_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("is_live", new TableInfo.Column("is_live", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("min_android_app_version", new TableInfo.Column("min_android_app_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("min_ios_version", new TableInfo.Column("min_ios_version", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppconfigTable.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 makes id the first and only primary-key column, matching PRIMARY KEY(`id`).
        _columnsAppconfigTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppconfigTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppconfigTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppconfigTable = new TableInfo("appconfig_table", _columnsAppconfigTable, _foreignKeysAppconfigTable, _indicesAppconfigTable);
        // TableInfo.read loads the columns the file really has. equals then fails on any missing,
        // extra or retyped column, or on changed nullability or key position.
        final TableInfo _existingAppconfigTable = TableInfo.read(db, "appconfig_table");
        if (!_infoAppconfigTable.equals(_existingAppconfigTable)) {
          return new RoomOpenHelper.ValidationResult(false, "appconfig_table(org.torrolia.flagship.api.model.AppConfig).\n"
                  + " Expected:\n" + _infoAppconfigTable + "\n"
                  + " Found:\n" + _existingAppconfigTable);
        }
        // There are 37 entries, one per member column. Only last_updated and id are required, as
        // in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMeuserTable = new HashMap<String, TableInfo.Column>(37);
        _columnsMeuserTable.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("certification_status", new TableInfo.Column("certification_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("certification_title", new TableInfo.Column("certification_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("certification_start_date", new TableInfo.Column("certification_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("certification_end_date", new TableInfo.Column("certification_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("membership_type", new TableInfo.Column("membership_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("membership_status", new TableInfo.Column("membership_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("membership_end_date", new TableInfo.Column("membership_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("membership_grade_date", new TableInfo.Column("membership_grade_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("started_in_hr", new TableInfo.Column("started_in_hr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("email_address", new TableInfo.Column("email_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("highest_level_of_education", new TableInfo.Column("highest_level_of_education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("specialty", new TableInfo.Column("specialty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("position_level", new TableInfo.Column("position_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("direct_reports", new TableInfo.Column("direct_reports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("birth_year", new TableInfo.Column("birth_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("ethnicity", new TableInfo.Column("ethnicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("primary_language", new TableInfo.Column("primary_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("company_size", new TableInfo.Column("company_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("hr_dept_size", new TableInfo.Column("hr_dept_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("international", new TableInfo.Column("international", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("unit_level", new TableInfo.Column("unit_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("boss_job_title", new TableInfo.Column("boss_job_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("industry", new TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("purchasing_decisions", new TableInfo.Column("purchasing_decisions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("unionized", new TableInfo.Column("unionized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("opt_in_breaking_news", new TableInfo.Column("opt_in_breaking_news", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("opt_in_upcoming_deadlines", new TableInfo.Column("opt_in_upcoming_deadlines", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("opt_in_recommended_articles", new TableInfo.Column("opt_in_recommended_articles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("opt_in_allow_notification", new TableInfo.Column("opt_in_allow_notification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("opt_in_badges", new TableInfo.Column("opt_in_badges", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("opt_in_sound", new TableInfo.Column("opt_in_sound", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeuserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeuserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeuserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeuserTable = new TableInfo("meuser_table", _columnsMeuserTable, _foreignKeysMeuserTable, _indicesMeuserTable);
        final TableInfo _existingMeuserTable = TableInfo.read(db, "meuser_table");
        if (!_infoMeuserTable.equals(_existingMeuserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "meuser_table(org.torrolia.flagship.data.dao.MeUserDb).\n"
                  + " Expected:\n" + _infoMeuserTable + "\n"
                  + " Found:\n" + _existingMeuserTable);
        }
        // There are seven columns, all required, and id is again the only key column.
        final HashMap<String, TableInfo.Column> _columnsPushNotificationsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsPushNotificationsTable.put("breaking_news", new TableInfo.Column("breaking_news", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationsTable.put("upcoming_deadlines", new TableInfo.Column("upcoming_deadlines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationsTable.put("new_recommended_titles", new TableInfo.Column("new_recommended_titles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationsTable.put("allow_notifications", new TableInfo.Column("allow_notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationsTable.put("badges", new TableInfo.Column("badges", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationsTable.put("sound", new TableInfo.Column("sound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotificationsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationsTable = new TableInfo("push_notifications_table", _columnsPushNotificationsTable, _foreignKeysPushNotificationsTable, _indicesPushNotificationsTable);
        final TableInfo _existingPushNotificationsTable = TableInfo.read(db, "push_notifications_table");
        if (!_infoPushNotificationsTable.equals(_existingPushNotificationsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "push_notifications_table(org.torrolia.flagship.data.dao.PushNotifications).\n"
                  + " Expected:\n" + _infoPushNotificationsTable + "\n"
                  + " Found:\n" + _existingPushNotificationsTable);
        }
        // There are five columns. A Column holds no AUTOINCREMENT flag, so this check covers name,
        // type, nullability and key position but not the id's AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsNewsTopicsTable = new HashMap<String, TableInfo.Column>(5);
        _columnsNewsTopicsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsTopicsTable.put("read_order", new TableInfo.Column("read_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsTopicsTable.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsTopicsTable.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsTopicsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsTopicsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsTopicsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsTopicsTable = new TableInfo("news_topics_table", _columnsNewsTopicsTable, _foreignKeysNewsTopicsTable, _indicesNewsTopicsTable);
        final TableInfo _existingNewsTopicsTable = TableInfo.read(db, "news_topics_table");
        if (!_infoNewsTopicsTable.equals(_existingNewsTopicsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "news_topics_table(org.torrolia.flagship.data.dao.TopicDb).\n"
                  + " Expected:\n" + _infoNewsTopicsTable + "\n"
                  + " Found:\n" + _existingNewsTopicsTable);
        }
        // Reached only when all four tables match. The null message means there is no error to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8a2036123b16474588f9528e68b7923d", "15e916aead8ee0e7da90948a0ad75c21");
    // config.name selects the database file, and the callback built above is what the helper
    // invokes on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty. The tracker watches
    // only the four base tables and tells observers when one of them is written.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "appconfig_table","meuser_table","push_notifications_table","news_topics_table");
  }

  // assertNotMainThread rejects a call on the main thread unless the builder allowed main-thread
  // queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs share one transaction, so either every table is emptied or, if one
      // statement fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `appconfig_table`");
      _db.execSQL("DELETE FROM `meuser_table`");
      _db.execSQL("DELETE FROM `push_notifications_table`");
      _db.execSQL("DELETE FROM `news_topics_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even when a DELETE throws.
      // Without setTransactionSuccessful, closing it rolls the deletes back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller wrapped clearAllTables in its own
      // transaction, that transaction is still open after the inner endTransaction, so
      // inTransaction is true and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can check
  // that the builder supplied every one of them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppConfigDao.class, AppConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeUserDao.class, MeUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushNotificationsDao.class, PushNotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopicsDao.class, TopicsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is new and empty, so there are no auto-migration specs for Room to match against the
    // builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is new and empty, so Room adds no automatic migration steps for this database.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked creation: the read without the lock returns an existing DAO at once. On null,
  // the lock on this database and the second null check make racing threads share one instance.
  // For example, if two threads both see null, the first builds the DAO and the second finds it
  // set and returns the same object.
  @Override
  public AppConfigDao appConfigDao() {
    if (_appConfigDao != null) {
      return _appConfigDao;
    } else {
      synchronized(this) {
        if(_appConfigDao == null) {
          _appConfigDao = new AppConfigDao_Impl(this);
        }
        return _appConfigDao;
      }
    }
  }

  // Uses the same double-checked creation as appConfigDao, for the member DAO.
  @Override
  public MeUserDao meUserDao() {
    if (_meUserDao != null) {
      return _meUserDao;
    } else {
      synchronized(this) {
        if(_meUserDao == null) {
          _meUserDao = new MeUserDao_Impl(this);
        }
        return _meUserDao;
      }
    }
  }

  // Uses the same double-checked creation, so every caller gets the one PushNotificationsDao
  // instance.
  @Override
  public PushNotificationsDao pushNotificationsDao() {
    if (_pushNotificationsDao != null) {
      return _pushNotificationsDao;
    } else {
      synchronized(this) {
        if(_pushNotificationsDao == null) {
          _pushNotificationsDao = new PushNotificationsDao_Impl(this);
        }
        return _pushNotificationsDao;
      }
    }
  }

  // Uses the same double-checked creation; the first caller builds the TopicsDao and later callers
  // reuse it.
  @Override
  public TopicsDao topicsDao() {
    if (_topicsDao != null) {
      return _topicsDao;
    } else {
      synchronized(this) {
        if(_topicsDao == null) {
          _topicsDao = new TopicsDao_Impl(this);
        }
        return _topicsDao;
      }
    }
  }
}
