/*
 * Implements MeUserDao over a Room database, turning MeUserDb objects into rows of meuser_table
 * and back again. Writes go through an INSERT OR REPLACE adapter whose bind method maps 37 object
 * properties to positional parameters. During that mapping, Instant values become text through
 * Converters and Boolean values become 1/0 integers. Reads reverse those conversions column by
 * column. insert, deleteMeUser and getMeUser are suspend-style calls run through CoroutinesRoom,
 * and each write is wrapped in its own transaction. getMeUserLiveData returns an observable result
 * that is queried again whenever meuser_table changes, and every method shares the one
 * RoomDatabase, the statements built in the constructor and one Converters instance.
 */
package org.torrolia.flagship.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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

import org.torrolia.flagship.data.Converters;
import org.threeten.bp.Instant;

/**
 * Silences unchecked and deprecation warnings across the whole class; the annotation has no effect
 * on behavior at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeUserDao_Impl implements MeUserDao {
  // The RoomDatabase behind every statement, query, transaction and invalidation tracker used
  // below; it is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement for MeUserDb rows; insert() hands it one object, and it
  // binds that object's 37 properties and executes the statement.
  private final EntityInsertionAdapter<MeUserDb> __insertionAdapterOfMeUserDb;

  // One Converters instance used in both directions: dateToTimestamp turns Instant properties into
  // the text stored on insert, and fromTimestamp turns that text back into an Instant on read. A
  // change to the stored format therefore has to change both methods together, or rows written
  // earlier stop reading back.
  private final Converters __converters = new Converters();

  // Reusable statement that clears meuser_table; deleteMeUser acquires it for one run and releases
  // it afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMeUser;

  // Only wires up the two reusable statements from their SQL text; no query runs and no row is
  // touched while the DAO is being constructed.
  public MeUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that pairs the INSERT text with a bind method. The column list in
    // createQuery and the parameter numbers in bind must stay in the same order, because
    // parameters are matched by position, not by name.
    this.__insertionAdapterOfMeUserDb = new EntityInsertionAdapter<MeUserDb>(__db) {
      @Override
      public String createQuery() {
        // Lists 37 columns and 37 placeholders, and parameter n fills the n-th listed column, so
        // first_name is 1 and id is 37. With OR REPLACE, a conflict on a unique or primary key
        // deletes the old row and writes this one instead of failing. Inserting a MeUserDb whose
        // key already exists therefore overwrites the stored row completely, including columns set
        // to NULL in the new object.
        return "INSERT OR REPLACE INTO `meuser_table` (`first_name`,`last_name`,`profile_image_url`,`certification_status`,`certification_title`,`certification_start_date`,`certification_end_date`,`membership_type`,`membership_status`,`membership_end_date`,`membership_grade_date`,`started_in_hr`,`email_address`,`highest_level_of_education`,`specialty`,`position_level`,`direct_reports`,`gender`,`birth_year`,`ethnicity`,`primary_language`,`company_size`,`hr_dept_size`,`international`,`unit_level`,`boss_job_title`,`industry`,`purchasing_decisions`,`unionized`,`opt_in_breaking_news`,`opt_in_upcoming_deadlines`,`opt_in_recommended_articles`,`opt_in_allow_notification`,`opt_in_badges`,`opt_in_sound`,`last_updated`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The statement may be reused from an earlier insert, so every parameter from 1 to 37 is set
      // on each call. An index skipped here would silently keep the value bound for the previous
      // object.
      @Override
      public void bind(SupportSQLiteStatement stmt, MeUserDb value) {
        // Each nullable text property binds SQL NULL when absent instead of passing null to
        // bindString; this null check is repeated for every String column that follows.
        if (value.getFirstName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastName());
        }
        if (value.getProfileImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileImageUrl());
        }
        if (value.getCertificationStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCertificationStatus());
        }
        if (value.getCertificationTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCertificationTitle());
        }
        // Date properties go through the converter first, and the converted String is what gets
        // tested. A null result becomes SQL NULL; otherwise the text is stored, so
        // certification_start_date holds whatever format dateToTimestamp produces.
        final String _tmp = __converters.dateToTimestamp(value.getCertificationStartDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __converters.dateToTimestamp(value.getCertificationEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getMembershipType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMembershipType());
        }
        if (value.getMembershipStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMembershipStatus());
        }
        final String _tmp_2 = __converters.dateToTimestamp(value.getMembershipEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // Column 11 in the insert list is membership_grade_date, and it receives
        // getMembershipGraceDate(). Both readers map that same column back to the grace-date
        // constructor argument, so the round trip stays consistent.
        final String _tmp_3 = __converters.dateToTimestamp(value.getMembershipGraceDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getStartedInHr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartedInHr());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmailAddress());
        }
        if (value.getHighestLevelOfEducation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHighestLevelOfEducation());
        }
        if (value.getSpecialty() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSpecialty());
        }
        if (value.getPositionLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPositionLevel());
        }
        if (value.getDirectReports() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDirectReports());
        }
        if (value.getGender() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGender());
        }
        // birth_year is bound as text, like the size and count columns, because the property is a
        // String; no numeric conversion or validation happens on the way in.
        if (value.getBirthYear() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBirthYear());
        }
        if (value.getEthnicity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEthnicity());
        }
        if (value.getPrimaryLanguage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPrimaryLanguage());
        }
        if (value.getCompanySize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompanySize());
        }
        if (value.getHrDeptSize() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHrDeptSize());
        }
        // A nullable Boolean becomes a nullable Integer: true gives 1, false gives 0 and null
        // stays null. This keeps three states, so a NULL column later reads back as null rather
        // than false. The same mapping is used for columns 29 to 35.
        final Integer _tmp_4;
        if (value.getInternational() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getInternational() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_4);
        }
        if (value.getUnitLevel() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUnitLevel());
        }
        if (value.getBossJobTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBossJobTitle());
        }
        if (value.getIndustry() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIndustry());
        }
        if (value.getPurchasingDecisions() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPurchasingDecisions());
        }
        final Integer _tmp_5;
        if (value.getUnionized() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUnionized() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getOptInBreakingNews() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getOptInBreakingNews() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getOptInUpcomingDeadlines() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getOptInUpcomingDeadlines() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getOptInRecommendedArticles() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getOptInRecommendedArticles() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_8);
        }
        // Column 33, opt_in_allow_notification, is filled from getAllowNotification(), and columns
        // 34 and 35, opt_in_badges and opt_in_sound, from getBadges() and getSound(). The readers
        // use the same pairings.
        final Integer _tmp_9;
        if (value.getAllowNotification() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getAllowNotification() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getBadges() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getBadges() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getSound() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getSound() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_11);
        }
        // last_updated goes through the same Instant-to-text converter as the other dates; a null
        // result leaves the column NULL.
        final String _tmp_12 = __converters.dateToTimestamp(value.getLastUpdated());
        if (_tmp_12 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_12);
        }
        // id is bound with bindLong and has no null branch, unlike every other column, so it must
        // hold a value on each insert.
        stmt.bindLong(37, value.getId());
      }
    };
    // Statement used by deleteMeUser; its SQL has no parameters, so nothing is bound before it
    // runs.
    this.__preparedStmtOfDeleteMeUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in meuser_table is removed, whatever its id.
        final String _query = "DELETE FROM meuser_table";
        return _query;
      }
    };
  }

  // Called from Kotlin as a suspend function. The continuation is passed through so CoroutinesRoom
  // can suspend the caller until the Callable finishes, then resume it with Unit or with the
  // thrown exception.
  @Override
  public Object insert(final MeUserDb meuser, final Continuation<? super Unit> continuation) {
    // true tells CoroutinesRoom the Callable writes inside a transaction, so it is dispatched to
    // the database's transaction executor instead of blocking the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opens the transaction that the finally block always closes; the insert is committed only
        // if setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          // Acquires the shared INSERT statement, runs bind with meuser, executes it and releases
          // the statement.
          __insertionAdapterOfMeUserDb.insert(meuser);
          // Reached only when the insert did not throw. If it threw, endTransaction in the finally
          // block rolls the write back and the exception propagates to the awaiting coroutine.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller resumes with; no row id is reported.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and failure alike, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend-style delete of the whole table; like insert, it completes with Unit and reports
  // nothing about how many rows were removed.
  @Override
  public Object deleteMeUser(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts and handed back only in the finally
        // block, after endTransaction, so it is released whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMeUser.acquire();
        __db.beginTransaction();
        try {
          // Returns the number of rows deleted, which is dropped; deleting from an empty table
          // removes zero rows and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the statement for reuse by later calls; this call must not touch it once it is
          // released.
          __preparedStmtOfDeleteMeUser.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend-style lookup of one row by id; completes with the mapped MeUserDb, or with null when
  // no row matches.
  @Override
  public Object getMeUser(final long id, final Continuation<? super MeUserDb> continuation) {
    // id is compared with LIKE against an integer parameter, and SQLite compares the text forms. A
    // bound integer such as 42 becomes the text '42', with no % or _ wildcards, so only a row
    // whose id is 42 matches. LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * from meuser_table WHERE id LIKE ? LIMIT 1";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block after the single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Parameter numbering starts at 1, matching the single ? in the SQL.
    _statement.bindLong(_argIndex, id);
    // Created here and given to CoroutinesRoom.execute, which ties it to cancellation of the
    // awaiting coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a transaction, on Room's query executor rather
    // than the transaction executor used by the writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MeUserDb>() {
      @Override
      public MeUserDb call() throws Exception {
        // Runs the bound SELECT and returns a cursor positioned before the first row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than assumed from SELECT
          // *, so the physical column order of the table does not matter. Any missing column makes
          // getColumnIndexOrThrow throw, and the whole call fails before any row is read.
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
          final int _cursorIndexOfCertificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_status");
          final int _cursorIndexOfCertificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_title");
          final int _cursorIndexOfCertificationStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_start_date");
          final int _cursorIndexOfCertificationEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_end_date");
          final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_type");
          final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_status");
          final int _cursorIndexOfMembershipEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_end_date");
          final int _cursorIndexOfMembershipGradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_grade_date");
          final int _cursorIndexOfStartedInHr = CursorUtil.getColumnIndexOrThrow(_cursor, "started_in_hr");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
          final int _cursorIndexOfHighestLevelOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "highest_level_of_education");
          final int _cursorIndexOfSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "specialty");
          final int _cursorIndexOfPositionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "position_level");
          final int _cursorIndexOfDirectReports = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_reports");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
          final int _cursorIndexOfEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "ethnicity");
          final int _cursorIndexOfPrimaryLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_language");
          final int _cursorIndexOfCompanySize = CursorUtil.getColumnIndexOrThrow(_cursor, "company_size");
          final int _cursorIndexOfHrDeptSize = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_dept_size");
          final int _cursorIndexOfInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "international");
          final int _cursorIndexOfUnitLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_level");
          final int _cursorIndexOfBossJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "boss_job_title");
          final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
          final int _cursorIndexOfPurchasingDecisions = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasing_decisions");
          final int _cursorIndexOfUnionized = CursorUtil.getColumnIndexOrThrow(_cursor, "unionized");
          final int _cursorIndexOfOptInBreakingNews = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_breaking_news");
          final int _cursorIndexOfOptInUpcomingDeadlines = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_upcoming_deadlines");
          final int _cursorIndexOfOptInRecommendedArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_recommended_articles");
          final int _cursorIndexOfAllowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_allow_notification");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_badges");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_sound");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          // id is located by name like the other columns; its column name here must match the one
          // the insert writes as parameter 37.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final MeUserDb _result;
          // With LIMIT 1 there is at most one row. When moveToFirst finds none, no object is built
          // and the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            // Each text column is tested with isNull first, so SQL NULL becomes Java null instead
            // of depending on what getString returns for a null column.
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpProfileImageUrl;
            if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
              _tmpProfileImageUrl = null;
            } else {
              _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
            }
            final String _tmpCertificationStatus;
            if (_cursor.isNull(_cursorIndexOfCertificationStatus)) {
              _tmpCertificationStatus = null;
            } else {
              _tmpCertificationStatus = _cursor.getString(_cursorIndexOfCertificationStatus);
            }
            final String _tmpCertificationTitle;
            if (_cursor.isNull(_cursorIndexOfCertificationTitle)) {
              _tmpCertificationTitle = null;
            } else {
              _tmpCertificationTitle = _cursor.getString(_cursorIndexOfCertificationTitle);
            }
            // Date columns are read as raw text, with NULL kept as null, and only then handed to
            // fromTimestamp to rebuild the Instant.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCertificationStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCertificationStartDate);
            }
            // Instant is the org.threeten.bp type imported above, the same type dateToTimestamp
            // accepts on insert.
            final Instant _tmpCertificationStartDate;
            _tmpCertificationStartDate = __converters.fromTimestamp(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCertificationEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCertificationEndDate);
            }
            final Instant _tmpCertificationEndDate;
            _tmpCertificationEndDate = __converters.fromTimestamp(_tmp_1);
            final String _tmpMembershipType;
            if (_cursor.isNull(_cursorIndexOfMembershipType)) {
              _tmpMembershipType = null;
            } else {
              _tmpMembershipType = _cursor.getString(_cursorIndexOfMembershipType);
            }
            final String _tmpMembershipStatus;
            if (_cursor.isNull(_cursorIndexOfMembershipStatus)) {
              _tmpMembershipStatus = null;
            } else {
              _tmpMembershipStatus = _cursor.getString(_cursorIndexOfMembershipStatus);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMembershipEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMembershipEndDate);
            }
            final Instant _tmpMembershipEndDate;
            _tmpMembershipEndDate = __converters.fromTimestamp(_tmp_2);
            final String _tmp_3;
            // The membership_grade_date column feeds the grace-date argument, mirroring bind
            // parameter 11.
            if (_cursor.isNull(_cursorIndexOfMembershipGradeDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMembershipGradeDate);
            }
            final Instant _tmpMembershipGraceDate;
            _tmpMembershipGraceDate = __converters.fromTimestamp(_tmp_3);
            final String _tmpStartedInHr;
            if (_cursor.isNull(_cursorIndexOfStartedInHr)) {
              _tmpStartedInHr = null;
            } else {
              _tmpStartedInHr = _cursor.getString(_cursorIndexOfStartedInHr);
            }
            final String _tmpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null;
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            final String _tmpHighestLevelOfEducation;
            if (_cursor.isNull(_cursorIndexOfHighestLevelOfEducation)) {
              _tmpHighestLevelOfEducation = null;
            } else {
              _tmpHighestLevelOfEducation = _cursor.getString(_cursorIndexOfHighestLevelOfEducation);
            }
            final String _tmpSpecialty;
            if (_cursor.isNull(_cursorIndexOfSpecialty)) {
              _tmpSpecialty = null;
            } else {
              _tmpSpecialty = _cursor.getString(_cursorIndexOfSpecialty);
            }
            final String _tmpPositionLevel;
            if (_cursor.isNull(_cursorIndexOfPositionLevel)) {
              _tmpPositionLevel = null;
            } else {
              _tmpPositionLevel = _cursor.getString(_cursorIndexOfPositionLevel);
            }
            final String _tmpDirectReports;
            if (_cursor.isNull(_cursorIndexOfDirectReports)) {
              _tmpDirectReports = null;
            } else {
              _tmpDirectReports = _cursor.getString(_cursorIndexOfDirectReports);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpBirthYear;
            if (_cursor.isNull(_cursorIndexOfBirthYear)) {
              _tmpBirthYear = null;
            } else {
              _tmpBirthYear = _cursor.getString(_cursorIndexOfBirthYear);
            }
            final String _tmpEthnicity;
            if (_cursor.isNull(_cursorIndexOfEthnicity)) {
              _tmpEthnicity = null;
            } else {
              _tmpEthnicity = _cursor.getString(_cursorIndexOfEthnicity);
            }
            final String _tmpPrimaryLanguage;
            if (_cursor.isNull(_cursorIndexOfPrimaryLanguage)) {
              _tmpPrimaryLanguage = null;
            } else {
              _tmpPrimaryLanguage = _cursor.getString(_cursorIndexOfPrimaryLanguage);
            }
            final String _tmpCompanySize;
            if (_cursor.isNull(_cursorIndexOfCompanySize)) {
              _tmpCompanySize = null;
            } else {
              _tmpCompanySize = _cursor.getString(_cursorIndexOfCompanySize);
            }
            final String _tmpHrDeptSize;
            if (_cursor.isNull(_cursorIndexOfHrDeptSize)) {
              _tmpHrDeptSize = null;
            } else {
              _tmpHrDeptSize = _cursor.getString(_cursorIndexOfHrDeptSize);
            }
            // Integer columns become Boolean in two steps: NULL stays null, and any other value is
            // true unless it is 0. A stored 1 or 2 reads as true, and 0 reads as false. The same
            // conversion is repeated for unionized and the six opt_in columns.
            final Boolean _tmpInternational;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInternational)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfInternational);
            }
            if (_tmp_4 == null) {
              _tmpInternational = null;
            } else {
              _tmpInternational = _tmp_4 != 0;
            }
            final String _tmpUnitLevel;
            if (_cursor.isNull(_cursorIndexOfUnitLevel)) {
              _tmpUnitLevel = null;
            } else {
              _tmpUnitLevel = _cursor.getString(_cursorIndexOfUnitLevel);
            }
            final String _tmpBossJobTitle;
            if (_cursor.isNull(_cursorIndexOfBossJobTitle)) {
              _tmpBossJobTitle = null;
            } else {
              _tmpBossJobTitle = _cursor.getString(_cursorIndexOfBossJobTitle);
            }
            final String _tmpIndustry;
            if (_cursor.isNull(_cursorIndexOfIndustry)) {
              _tmpIndustry = null;
            } else {
              _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
            }
            final String _tmpPurchasingDecisions;
            if (_cursor.isNull(_cursorIndexOfPurchasingDecisions)) {
              _tmpPurchasingDecisions = null;
            } else {
              _tmpPurchasingDecisions = _cursor.getString(_cursorIndexOfPurchasingDecisions);
            }
            final Boolean _tmpUnionized;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUnionized)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfUnionized);
            }
            if (_tmp_5 == null) {
              _tmpUnionized = null;
            } else {
              _tmpUnionized = _tmp_5 != 0;
            }
            final Boolean _tmpOptInBreakingNews;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOptInBreakingNews)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfOptInBreakingNews);
            }
            if (_tmp_6 == null) {
              _tmpOptInBreakingNews = null;
            } else {
              _tmpOptInBreakingNews = _tmp_6 != 0;
            }
            final Boolean _tmpOptInUpcomingDeadlines;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOptInUpcomingDeadlines)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfOptInUpcomingDeadlines);
            }
            if (_tmp_7 == null) {
              _tmpOptInUpcomingDeadlines = null;
            } else {
              _tmpOptInUpcomingDeadlines = _tmp_7 != 0;
            }
            final Boolean _tmpOptInRecommendedArticles;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOptInRecommendedArticles)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfOptInRecommendedArticles);
            }
            if (_tmp_8 == null) {
              _tmpOptInRecommendedArticles = null;
            } else {
              _tmpOptInRecommendedArticles = _tmp_8 != 0;
            }
            final Boolean _tmpAllowNotification;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowNotification)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowNotification);
            }
            if (_tmp_9 == null) {
              _tmpAllowNotification = null;
            } else {
              _tmpAllowNotification = _tmp_9 != 0;
            }
            final Boolean _tmpBadges;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBadges)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfBadges);
            }
            if (_tmp_10 == null) {
              _tmpBadges = null;
            } else {
              _tmpBadges = _tmp_10 != 0;
            }
            final Boolean _tmpSound;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSound)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfSound);
            }
            if (_tmp_11 == null) {
              _tmpSound = null;
            } else {
              _tmpSound = _tmp_11 != 0;
            }
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final Instant _tmpLastUpdated;
            _tmpLastUpdated = __converters.fromTimestamp(_tmp_12);
            // id is read with getLong and has no null check, matching the unconditional bindLong
            // on insert.
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The 37 values are passed positionally, in the order the MeUserDb constructor
            // declares its parameters. Most are Strings, so swapping two would still compile but
            // would silently put values into the wrong fields.
            _result = new MeUserDb(_tmpFirstName,_tmpLastName,_tmpProfileImageUrl,_tmpCertificationStatus,_tmpCertificationTitle,_tmpCertificationStartDate,_tmpCertificationEndDate,_tmpMembershipType,_tmpMembershipStatus,_tmpMembershipEndDate,_tmpMembershipGraceDate,_tmpStartedInHr,_tmpEmailAddress,_tmpHighestLevelOfEducation,_tmpSpecialty,_tmpPositionLevel,_tmpDirectReports,_tmpGender,_tmpBirthYear,_tmpEthnicity,_tmpPrimaryLanguage,_tmpCompanySize,_tmpHrDeptSize,_tmpInternational,_tmpUnitLevel,_tmpBossJobTitle,_tmpIndustry,_tmpPurchasingDecisions,_tmpUnionized,_tmpOptInBreakingNews,_tmpOptInUpcomingDeadlines,_tmpOptInRecommendedArticles,_tmpAllowNotification,_tmpBadges,_tmpSound,_tmpLastUpdated,_tmpId);
          } else {
            _result = null;
          }
          // Returned to CoroutinesRoom, which resumes the awaiting coroutine with this object or
          // with null.
          return _result;
        } finally {
          // The cursor and the pooled query are both released after this single read; neither is
          // used again by this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observable counterpart of getMeUser. It returns immediately, and the lookup runs later: once
  // when the LiveData is observed, and again each time meuser_table changes.
  @Override
  public LiveData<MeUserDb> getMeUserLiveData(final long id) {
    // Same SQL, and therefore the same LIKE-on-id matching, as getMeUser.
    final String _sql = "SELECT * from meuser_table WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every later run of the query reuses this binding, so the
    // returned LiveData always follows the same id.
    _statement.bindLong(_argIndex, id);
    // Registers meuser_table as the table to watch, so any insert, replace or delete on it through
    // this database marks the result stale and runs the Callable again. The false argument means
    // each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"meuser_table"}, false, new Callable<MeUserDb>() {
      @Override
      public MeUserDb call() throws Exception {
        // Executed on every refresh; each run opens a new cursor over the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups and row mapping below repeat those in getMeUser; a schema change
          // has to update both copies the same way.
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
          final int _cursorIndexOfCertificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_status");
          final int _cursorIndexOfCertificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_title");
          final int _cursorIndexOfCertificationStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_start_date");
          final int _cursorIndexOfCertificationEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_end_date");
          final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_type");
          final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_status");
          final int _cursorIndexOfMembershipEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_end_date");
          final int _cursorIndexOfMembershipGradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_grade_date");
          final int _cursorIndexOfStartedInHr = CursorUtil.getColumnIndexOrThrow(_cursor, "started_in_hr");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
          final int _cursorIndexOfHighestLevelOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "highest_level_of_education");
          final int _cursorIndexOfSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "specialty");
          final int _cursorIndexOfPositionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "position_level");
          final int _cursorIndexOfDirectReports = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_reports");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
          final int _cursorIndexOfEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "ethnicity");
          final int _cursorIndexOfPrimaryLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_language");
          final int _cursorIndexOfCompanySize = CursorUtil.getColumnIndexOrThrow(_cursor, "company_size");
          final int _cursorIndexOfHrDeptSize = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_dept_size");
          final int _cursorIndexOfInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "international");
          final int _cursorIndexOfUnitLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_level");
          final int _cursorIndexOfBossJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "boss_job_title");
          final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
          final int _cursorIndexOfPurchasingDecisions = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasing_decisions");
          final int _cursorIndexOfUnionized = CursorUtil.getColumnIndexOrThrow(_cursor, "unionized");
          final int _cursorIndexOfOptInBreakingNews = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_breaking_news");
          final int _cursorIndexOfOptInUpcomingDeadlines = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_upcoming_deadlines");
          final int _cursorIndexOfOptInRecommendedArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_recommended_articles");
          final int _cursorIndexOfAllowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_allow_notification");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_badges");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_in_sound");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final MeUserDb _result;
          // No row yields null, which the LiveData then emits to observers, for example after
          // deleteMeUser has cleared the table.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpProfileImageUrl;
            if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
              _tmpProfileImageUrl = null;
            } else {
              _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
            }
            final String _tmpCertificationStatus;
            if (_cursor.isNull(_cursorIndexOfCertificationStatus)) {
              _tmpCertificationStatus = null;
            } else {
              _tmpCertificationStatus = _cursor.getString(_cursorIndexOfCertificationStatus);
            }
            final String _tmpCertificationTitle;
            if (_cursor.isNull(_cursorIndexOfCertificationTitle)) {
              _tmpCertificationTitle = null;
            } else {
              _tmpCertificationTitle = _cursor.getString(_cursorIndexOfCertificationTitle);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCertificationStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCertificationStartDate);
            }
            final Instant _tmpCertificationStartDate;
            _tmpCertificationStartDate = __converters.fromTimestamp(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCertificationEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCertificationEndDate);
            }
            final Instant _tmpCertificationEndDate;
            _tmpCertificationEndDate = __converters.fromTimestamp(_tmp_1);
            final String _tmpMembershipType;
            if (_cursor.isNull(_cursorIndexOfMembershipType)) {
              _tmpMembershipType = null;
            } else {
              _tmpMembershipType = _cursor.getString(_cursorIndexOfMembershipType);
            }
            final String _tmpMembershipStatus;
            if (_cursor.isNull(_cursorIndexOfMembershipStatus)) {
              _tmpMembershipStatus = null;
            } else {
              _tmpMembershipStatus = _cursor.getString(_cursorIndexOfMembershipStatus);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMembershipEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMembershipEndDate);
            }
            final Instant _tmpMembershipEndDate;
            _tmpMembershipEndDate = __converters.fromTimestamp(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMembershipGradeDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMembershipGradeDate);
            }
            final Instant _tmpMembershipGraceDate;
            _tmpMembershipGraceDate = __converters.fromTimestamp(_tmp_3);
            final String _tmpStartedInHr;
            if (_cursor.isNull(_cursorIndexOfStartedInHr)) {
              _tmpStartedInHr = null;
            } else {
              _tmpStartedInHr = _cursor.getString(_cursorIndexOfStartedInHr);
            }
            final String _tmpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null;
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            final String _tmpHighestLevelOfEducation;
            if (_cursor.isNull(_cursorIndexOfHighestLevelOfEducation)) {
              _tmpHighestLevelOfEducation = null;
            } else {
              _tmpHighestLevelOfEducation = _cursor.getString(_cursorIndexOfHighestLevelOfEducation);
            }
            final String _tmpSpecialty;
            if (_cursor.isNull(_cursorIndexOfSpecialty)) {
              _tmpSpecialty = null;
            } else {
              _tmpSpecialty = _cursor.getString(_cursorIndexOfSpecialty);
            }
            final String _tmpPositionLevel;
            if (_cursor.isNull(_cursorIndexOfPositionLevel)) {
              _tmpPositionLevel = null;
            } else {
              _tmpPositionLevel = _cursor.getString(_cursorIndexOfPositionLevel);
            }
            final String _tmpDirectReports;
            if (_cursor.isNull(_cursorIndexOfDirectReports)) {
              _tmpDirectReports = null;
            } else {
              _tmpDirectReports = _cursor.getString(_cursorIndexOfDirectReports);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpBirthYear;
            if (_cursor.isNull(_cursorIndexOfBirthYear)) {
              _tmpBirthYear = null;
            } else {
              _tmpBirthYear = _cursor.getString(_cursorIndexOfBirthYear);
            }
            final String _tmpEthnicity;
            if (_cursor.isNull(_cursorIndexOfEthnicity)) {
              _tmpEthnicity = null;
            } else {
              _tmpEthnicity = _cursor.getString(_cursorIndexOfEthnicity);
            }
            final String _tmpPrimaryLanguage;
            if (_cursor.isNull(_cursorIndexOfPrimaryLanguage)) {
              _tmpPrimaryLanguage = null;
            } else {
              _tmpPrimaryLanguage = _cursor.getString(_cursorIndexOfPrimaryLanguage);
            }
            final String _tmpCompanySize;
            if (_cursor.isNull(_cursorIndexOfCompanySize)) {
              _tmpCompanySize = null;
            } else {
              _tmpCompanySize = _cursor.getString(_cursorIndexOfCompanySize);
            }
            final String _tmpHrDeptSize;
            if (_cursor.isNull(_cursorIndexOfHrDeptSize)) {
              _tmpHrDeptSize = null;
            } else {
              _tmpHrDeptSize = _cursor.getString(_cursorIndexOfHrDeptSize);
            }
            final Boolean _tmpInternational;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInternational)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfInternational);
            }
            if (_tmp_4 == null) {
              _tmpInternational = null;
            } else {
              _tmpInternational = _tmp_4 != 0;
            }
            final String _tmpUnitLevel;
            if (_cursor.isNull(_cursorIndexOfUnitLevel)) {
              _tmpUnitLevel = null;
            } else {
              _tmpUnitLevel = _cursor.getString(_cursorIndexOfUnitLevel);
            }
            final String _tmpBossJobTitle;
            if (_cursor.isNull(_cursorIndexOfBossJobTitle)) {
              _tmpBossJobTitle = null;
            } else {
              _tmpBossJobTitle = _cursor.getString(_cursorIndexOfBossJobTitle);
            }
            final String _tmpIndustry;
            if (_cursor.isNull(_cursorIndexOfIndustry)) {
              _tmpIndustry = null;
            } else {
              _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
            }
            final String _tmpPurchasingDecisions;
            if (_cursor.isNull(_cursorIndexOfPurchasingDecisions)) {
              _tmpPurchasingDecisions = null;
            } else {
              _tmpPurchasingDecisions = _cursor.getString(_cursorIndexOfPurchasingDecisions);
            }
            final Boolean _tmpUnionized;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUnionized)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfUnionized);
            }
            if (_tmp_5 == null) {
              _tmpUnionized = null;
            } else {
              _tmpUnionized = _tmp_5 != 0;
            }
            final Boolean _tmpOptInBreakingNews;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOptInBreakingNews)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfOptInBreakingNews);
            }
            if (_tmp_6 == null) {
              _tmpOptInBreakingNews = null;
            } else {
              _tmpOptInBreakingNews = _tmp_6 != 0;
            }
            final Boolean _tmpOptInUpcomingDeadlines;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOptInUpcomingDeadlines)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfOptInUpcomingDeadlines);
            }
            if (_tmp_7 == null) {
              _tmpOptInUpcomingDeadlines = null;
            } else {
              _tmpOptInUpcomingDeadlines = _tmp_7 != 0;
            }
            final Boolean _tmpOptInRecommendedArticles;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOptInRecommendedArticles)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfOptInRecommendedArticles);
            }
            if (_tmp_8 == null) {
              _tmpOptInRecommendedArticles = null;
            } else {
              _tmpOptInRecommendedArticles = _tmp_8 != 0;
            }
            final Boolean _tmpAllowNotification;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowNotification)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowNotification);
            }
            if (_tmp_9 == null) {
              _tmpAllowNotification = null;
            } else {
              _tmpAllowNotification = _tmp_9 != 0;
            }
            final Boolean _tmpBadges;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBadges)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfBadges);
            }
            if (_tmp_10 == null) {
              _tmpBadges = null;
            } else {
              _tmpBadges = _tmp_10 != 0;
            }
            final Boolean _tmpSound;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSound)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfSound);
            }
            if (_tmp_11 == null) {
              _tmpSound = null;
            } else {
              _tmpSound = _tmp_11 != 0;
            }
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final Instant _tmpLastUpdated;
            _tmpLastUpdated = __converters.fromTimestamp(_tmp_12);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new MeUserDb(_tmpFirstName,_tmpLastName,_tmpProfileImageUrl,_tmpCertificationStatus,_tmpCertificationTitle,_tmpCertificationStartDate,_tmpCertificationEndDate,_tmpMembershipType,_tmpMembershipStatus,_tmpMembershipEndDate,_tmpMembershipGraceDate,_tmpStartedInHr,_tmpEmailAddress,_tmpHighestLevelOfEducation,_tmpSpecialty,_tmpPositionLevel,_tmpDirectReports,_tmpGender,_tmpBirthYear,_tmpEthnicity,_tmpPrimaryLanguage,_tmpCompanySize,_tmpHrDeptSize,_tmpInternational,_tmpUnitLevel,_tmpBossJobTitle,_tmpIndustry,_tmpPurchasingDecisions,_tmpUnionized,_tmpOptInBreakingNews,_tmpOptInUpcomingDeadlines,_tmpOptInRecommendedArticles,_tmpAllowNotification,_tmpBadges,_tmpSound,_tmpLastUpdated,_tmpId);
          } else {
            _result = null;
          }
          // The returned object becomes the LiveData's next value, delivered to active observers.
          return _result;
        } finally {
          // Only the cursor is closed here. The query object must stay alive because the Callable
          // runs again on every table change.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected, since the
      // LiveData may run it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists no converter classes to be provided from outside; the Converters this DAO uses is
  // created directly in its field initializer.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList() is immutable, so callers can read the result but cannot add to it.
    return Collections.emptyList();
  }
}
