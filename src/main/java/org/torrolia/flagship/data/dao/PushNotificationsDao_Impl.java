/*
 * Stores and reads push-notification preference rows in push_notifications_table through Room,
 * with each operation taking a Continuation so it can be called as a suspend function. Writes go
 * through either the insertion adapter or the shared delete statement, and each write runs in its
 * own transaction inside CoroutinesRoom.execute. The read builds a one-argument query and maps the
 * first row's columns back into a PushNotifications object. setPushNotifications hands control to
 * the interface's default implementation inside one Room transaction, so the calls it makes on
 * this instance commit or roll back together.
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

public final class PushNotificationsDao_Impl implements PushNotificationsDao {
  /**
   * Database that every operation runs against; it also owns the transactions begun and ended in
   * each method.
   */
  private final RoomDatabase __db;

  /**
   * Because the statement is INSERT OR REPLACE, a row whose id already exists is overwritten
   * instead of raising a conflict.
   */
  private final EntityInsertionAdapter<PushNotifications> __insertionAdapterOfPushNotifications;

  /**
   * Reusable DELETE statement; each acquire must be matched by a release, as the finally block in
   * deletePushNotificationPreferences does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePushNotificationPreferences;

  public PushNotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushNotifications = new EntityInsertionAdapter<PushNotifications>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the bind indices below: the six flags take positions 1 to 6
        // and id takes position 7.
        return "INSERT OR REPLACE INTO `push_notifications_table` (`breaking_news`,`upcoming_deadlines`,`new_recommended_titles`,`allow_notifications`,`badges`,`sound`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushNotifications value) {
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
        // getPushNotificationPreferences turns these back into booleans with != 0.
        _tmp = value.getBreakingNews() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUpcomingDeadlines() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getNewRecommendedTitles() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAllowNotifications() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getBadges() ? 1 : 0;
        stmt.bindLong(5, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getSound() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        // The id is bound as given, so the caller chooses the key; inserting a second object with
        // id 1 replaces the row already stored under id 1.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeletePushNotificationPreferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_notifications_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PushNotifications prefs, final Continuation<? super Unit> continuation) {
    // The true flag has Room run the callable in its transaction context, and the explicit begin
    // and end below wrap the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPushNotifications.insert(prefs);
          // Without this call, endTransaction rolls the insert back; an exception from insert
          // skips this line, so the finally block discards the change.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setPushNotifications(final PushNotifications prefs,
      final Continuation<? super Unit> continuation) {
    // withTransaction runs the interface's default setPushNotifications as one suspending
    // transaction and passes this instance, so the default's calls reach the methods of this
    // class.
    return RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() { public Object invoke(Continuation<? super Unit> __cont) {
        return PushNotificationsDao.DefaultImpls.setPushNotifications(PushNotificationsDao_Impl.this, prefs, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deletePushNotificationPreferences(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared helper before the transaction starts and is
        // returned in the finally block, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePushNotificationPreferences.acquire();
        __db.beginTransaction();
        try {
          // With no WHERE clause, this removes every preferences row.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePushNotificationPreferences.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getPushNotificationPreferences(final long id,
      final Continuation<? super PushNotifications> continuation) {
    final String _sql = "SELECT * from push_notifications_table WHERE id LIKE ? LIMIT 1";
    // The 1 is the number of bind arguments; the query object comes from a shared pool and goes
    // back to it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lets coroutine cancellation abort the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PushNotifications>() {
      @Override
      public PushNotifications call() throws Exception {
        // The false argument asks for the live cursor rather than an in-memory copy, so the cursor
        // must be closed once the row is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a column missing from the table throws here, before
          // any row is read.
          final int _cursorIndexOfBreakingNews = CursorUtil.getColumnIndexOrThrow(_cursor, "breaking_news");
          final int _cursorIndexOfUpcomingDeadlines = CursorUtil.getColumnIndexOrThrow(_cursor, "upcoming_deadlines");
          final int _cursorIndexOfNewRecommendedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "new_recommended_titles");
          final int _cursorIndexOfAllowNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_notifications");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PushNotifications _result;
          // When no row matches, the cursor is empty and the method returns null rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final boolean _tmpBreakingNews;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBreakingNews);
            // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
            _tmpBreakingNews = _tmp != 0;
            final boolean _tmpUpcomingDeadlines;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUpcomingDeadlines);
            _tmpUpcomingDeadlines = _tmp_1 != 0;
            final boolean _tmpNewRecommendedTitles;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNewRecommendedTitles);
            _tmpNewRecommendedTitles = _tmp_2 != 0;
            final boolean _tmpAllowNotifications;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowNotifications);
            _tmpAllowNotifications = _tmp_3 != 0;
            final boolean _tmpBadges;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBadges);
            _tmpBadges = _tmp_4 != 0;
            final boolean _tmpSound;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSound);
            _tmpSound = _tmp_5 != 0;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new PushNotifications(_tmpBreakingNews,_tmpUpcomingDeadlines,_tmpNewRecommendedTitles,_tmpAllowNotifications,_tmpBadges,_tmpSound,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on both the success path and the exception
          // path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports that this DAO needs no type converters by returning an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
