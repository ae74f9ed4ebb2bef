/*
 * Keeps the user's followed news topics in news_topics_table through Room. Single inserts and the
 * delete-all run as suspend-style calls, each in its own transaction. insertFollowedTopics runs
 * the interface's default implementation inside one Room transaction. getFollowingTopics is a
 * blocking read that returns all rows sorted by read_order. The insertion adapter and the delete
 * statement are built once in the constructor and shared by every call.
 */
package org.torrolia.flagship.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TopicsDao_Impl implements TopicsDao {
  private final RoomDatabase __db;

  /**
   * Because the statement is INSERT OR ABORT, inserting a row whose key already exists fails with
   * a constraint error instead of replacing the row.
   */
  private final EntityInsertionAdapter<TopicDb> __insertionAdapterOfTopicDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserFollowedTopics;

  public TopicsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicDb = new EntityInsertionAdapter<TopicDb>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so a TopicDb whose id is still 0 gets a
        // key generated by the database, while an id of 7 is stored as 7.
        return "INSERT OR ABORT INTO `news_topics_table` (`name`,`read_order`,`topic_id`,`server_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicDb value) {
        // Name and topic id may be null and are then bound as SQL NULL; the numeric fields are
        // always bound.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getReadOrder());
        if (value.getTopicId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTopicId());
        }
        stmt.bindLong(4, value.getServerId());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllUserFollowedTopics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_topics_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TopicDb topic, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the key already exists, this insert throws, which skips setTransactionSuccessful
          // and causes the finally block to roll back.
          __insertionAdapterOfTopicDb.insert(topic);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertFollowedTopics(final List<TopicDb> followedTopics,
      final Continuation<? super Unit> continuation) {
    // Runs the default insertFollowedTopics in one transaction, so whatever it writes from the
    // list commits or rolls back as a unit.
    return RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() { public Object invoke(Continuation<? super Unit> __cont) {
        return TopicsDao.DefaultImpls.insertFollowedTopics(TopicsDao_Impl.this, followedTopics, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteAllUserFollowedTopics(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire and release are paired, with release in the finally block, so the shared
        // statement can be reused after a failed delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserFollowedTopics.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserFollowedTopics.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<TopicDb> getFollowingTopics() {
    // Each column is aliased and then read by fixed position 0 to 4 in the order listed here;
    // ORDER BY read_order ASC returns the lowest read_order first.
    final String _sql = "SELECT `news_topics_table`.`name` AS `name`, `news_topics_table`.`read_order` AS `read_order`, `news_topics_table`.`topic_id` AS `topic_id`, `news_topics_table`.`server_id` AS `server_id`, `news_topics_table`.`id` AS `id` from news_topics_table ORDER BY read_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This method blocks, so Room throws if it is called while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<TopicDb> _result = new ArrayList<TopicDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TopicDb _item;
        final String _tmpName;
        if (_cursor.isNull(0)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(0);
        }
        final int _tmpReadOrder;
        _tmpReadOrder = _cursor.getInt(1);
        final String _tmpTopicId;
        if (_cursor.isNull(2)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(2);
        }
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(3);
        // The constructor takes no id, so the id is set afterwards from column 4.
        _item = new TopicDb(_tmpName,_tmpReadOrder,_tmpTopicId,_tmpServerId);
        final int _tmpId;
        _tmpId = _cursor.getInt(4);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
