/*
 * Stores and reads one app configuration record in the SQLite table appconfig_table through Room,
 * with each method taking a Kotlin Continuation so it can be called as a suspend function. Writes
 * go through an insertion adapter that binds every AppConfig field to a fourteen-column INSERT OR
 * REPLACE, and reads map the first matching row back into a new AppConfig. The write methods shown
 * each run inside a transaction on the shared RoomDatabase, and CoroutinesRoom.execute runs the
 * work for the calling coroutine. setAppConfig hands off to the interface's default logic inside
 * one transaction, so the DAO calls that logic makes commit or roll back together.
 */
package org.torrolia.flagship.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.torrolia.flagship.api.model.AppConfig;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppConfigDao_Impl implements AppConfigDao {
  // Shared database handle that supplies the transactions, compiled statements and cursors for
  // every method in this class.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert; because the SQL is INSERT OR
  // REPLACE, a row that conflicts with an existing key replaces it instead of failing.
  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  // Caches one compiled DELETE statement; every acquire must be matched by a release, or later
  // callers cannot reuse the cached statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppConfig;

  public AppConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 14 used below, so adding or moving a
        // column means changing this list, the bind calls and the cursor reads together.
        return "INSERT OR REPLACE INTO `appconfig_table` (`app_config_id`,`become_member_url`,`cc_hours`,`cc_phone_international`,`cc_phone_international_extension`,`cc_phone_us`,`cc_phone_us_extension`,`date_updated`,`help_email_address`,`is_live`,`min_android_app_version`,`min_ios_version`,`platform`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfig value) {
        stmt.bindLong(1, value.getAppConfigId());
        // Each nullable string follows this pattern, binding SQL NULL explicitly when the getter
        // returns null and the text value otherwise.
        if (value.getBecomeMemberUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBecomeMemberUrl());
        }
        if (value.getCustomerCareHours() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerCareHours());
        }
        if (value.getCustomerCarePhoneInternational() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerCarePhoneInternational());
        }
        if (value.getCustomerCarePhoneInternationalExtension() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerCarePhoneInternationalExtension());
        }
        if (value.getCustomerCarePhoneUs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCustomerCarePhoneUs());
        }
        if (value.getCustomerCarePhoneUsExtension() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomerCarePhoneUsExtension());
        }
        if (value.getDateUpdated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateUpdated());
        }
        if (value.getHelpEmailAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHelpEmailAddress());
        }
        // SQLite has no boolean type, so isLive is stored as 1 or 0 and turned back into a boolean
        // by the nonzero test when the row is read.
        final int _tmp = value.isLive() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getMinimumAndroidAppVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMinimumAndroidAppVersion());
        }
        // The minimum iOS version is a primitive double, so it has no null branch; for example,
        // 13.4 is stored as a REAL.
        stmt.bindDouble(12, value.getMinimumIosVersion());
        if (value.getPlatform() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlatform());
        }
        // The id column is last in the INSERT list, so it takes bind index 14.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAppConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this statement removes every row in the table, not only the
        // record for one id.
        final String _query = "DELETE FROM appconfig_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AppConfig appConfig, Continuation<? super Unit> continuation) {
    // The true flag marks this work as running in a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert commits only if setTransactionSuccessful is reached; if the adapter throws,
        // endTransaction in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppConfig.insert(appConfig);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setAppConfig(final AppConfig appConfig, Continuation<? super Unit> continuation) {
    // Runs the interface's default setAppConfig inside a single transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AppConfigDao.DefaultImpls.setAppConfig(AppConfigDao_Impl.this, appConfig, __cont), continuation);
  }

  @Override
  public Object deleteAppConfig(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the finally block
        // after it ends, so it is returned to the cache even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppConfig.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAppConfig.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAppConfig(final long id, Continuation<? super AppConfig> continuation) {
    // LIMIT 1 means at most one row comes back, and only the first row is mapped below.
    final String _sql = "SELECT * from appconfig_table WHERE id LIKE ? LIMIT 1";
    // Acquired with one argument slot; it is released in the finally block together with the
    // cursor close.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets cancelling the calling coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read that runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppConfig>() {
      @Override
      public AppConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name and the call throws if the column is missing, so a
          // schema mismatch fails at once instead of reading the wrong field.
          final int _cursorIndexOfAppConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_config_id");
          final int _cursorIndexOfBecomeMemberUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "become_member_url");
          final int _cursorIndexOfCustomerCareHours = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_hours");
          final int _cursorIndexOfCustomerCarePhoneInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_phone_international");
          final int _cursorIndexOfCustomerCarePhoneInternationalExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_phone_international_extension");
          final int _cursorIndexOfCustomerCarePhoneUs = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_phone_us");
          final int _cursorIndexOfCustomerCarePhoneUsExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_phone_us_extension");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
          final int _cursorIndexOfHelpEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "help_email_address");
          final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_live");
          final int _cursorIndexOfMinimumAndroidAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_android_app_version");
          final int _cursorIndexOfMinimumIosVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_ios_version");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final AppConfig _result;
          // When the query matches no row, moveToFirst returns false and the method yields null;
          // for example, calling getAppConfig(5) on an empty table returns null, so callers must
          // handle a null config.
          if(_cursor.moveToFirst()) {
            final int _tmpAppConfigId;
            _tmpAppConfigId = _cursor.getInt(_cursorIndexOfAppConfigId);
            final String _tmpBecomeMemberUrl;
            if (_cursor.isNull(_cursorIndexOfBecomeMemberUrl)) {
              _tmpBecomeMemberUrl = null;
            } else {
              _tmpBecomeMemberUrl = _cursor.getString(_cursorIndexOfBecomeMemberUrl);
            }
            final String _tmpCustomerCareHours;
            if (_cursor.isNull(_cursorIndexOfCustomerCareHours)) {
              _tmpCustomerCareHours = null;
            } else {
              _tmpCustomerCareHours = _cursor.getString(_cursorIndexOfCustomerCareHours);
            }
            final String _tmpCustomerCarePhoneInternational;
            if (_cursor.isNull(_cursorIndexOfCustomerCarePhoneInternational)) {
              _tmpCustomerCarePhoneInternational = null;
            } else {
              _tmpCustomerCarePhoneInternational = _cursor.getString(_cursorIndexOfCustomerCarePhoneInternational);
            }
            final String _tmpCustomerCarePhoneInternationalExtension;
            if (_cursor.isNull(_cursorIndexOfCustomerCarePhoneInternationalExtension)) {
              _tmpCustomerCarePhoneInternationalExtension = null;
            } else {
              _tmpCustomerCarePhoneInternationalExtension = _cursor.getString(_cursorIndexOfCustomerCarePhoneInternationalExtension);
            }
            final String _tmpCustomerCarePhoneUs;
            if (_cursor.isNull(_cursorIndexOfCustomerCarePhoneUs)) {
              _tmpCustomerCarePhoneUs = null;
            } else {
              _tmpCustomerCarePhoneUs = _cursor.getString(_cursorIndexOfCustomerCarePhoneUs);
            }
            final String _tmpCustomerCarePhoneUsExtension;
            if (_cursor.isNull(_cursorIndexOfCustomerCarePhoneUsExtension)) {
              _tmpCustomerCarePhoneUsExtension = null;
            } else {
              _tmpCustomerCarePhoneUsExtension = _cursor.getString(_cursorIndexOfCustomerCarePhoneUsExtension);
            }
            final String _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getString(_cursorIndexOfDateUpdated);
            }
            final String _tmpHelpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfHelpEmailAddress)) {
              _tmpHelpEmailAddress = null;
            } else {
              _tmpHelpEmailAddress = _cursor.getString(_cursorIndexOfHelpEmailAddress);
            }
            final boolean _tmpIsLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLive);
            // A stored 1 maps to true and 0 maps to false, which reverses the conversion done in
            // bind.
            _tmpIsLive = _tmp != 0;
            final String _tmpMinimumAndroidAppVersion;
            if (_cursor.isNull(_cursorIndexOfMinimumAndroidAppVersion)) {
              _tmpMinimumAndroidAppVersion = null;
            } else {
              _tmpMinimumAndroidAppVersion = _cursor.getString(_cursorIndexOfMinimumAndroidAppVersion);
            }
            final double _tmpMinimumIosVersion;
            // The numeric columns are read without an isNull check, unlike the string columns
            // above.
            _tmpMinimumIosVersion = _cursor.getDouble(_cursorIndexOfMinimumIosVersion);
            final String _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The constructor arguments follow the same fourteen-column order as the INSERT
            // statement.
            _result = new AppConfig(_tmpAppConfigId,_tmpBecomeMemberUrl,_tmpCustomerCareHours,_tmpCustomerCarePhoneInternational,_tmpCustomerCarePhoneInternationalExtension,_tmpCustomerCarePhoneUs,_tmpCustomerCarePhoneUsExtension,_tmpDateUpdated,_tmpHelpEmailAddress,_tmpIsLive,_tmpMinimumAndroidAppVersion,_tmpMinimumIosVersion,_tmpPlatform,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in the finally block returns both
          // resources even when a column lookup or read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every AppConfig field maps directly to a SQLite type: strings to
  // TEXT, numbers to INTEGER or REAL, and the boolean to 0 or 1.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
