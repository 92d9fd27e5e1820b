/*
 * Stores and reads rows of the `post` table through Room, turning PostBean objects into rows and
 * rows back into lists of PostBean. The constructor builds three reusable statement holders tied
 * to one RoomDatabase: an insert-or-replace adapter, an update-by-id adapter and a shared
 * delete-by-id statement. Each write runs inside its own begin/mark-successful/end transaction
 * block, so an exception skips setTransactionSuccessful and the work is rolled back. Each read
 * acquires a RoomSQLiteQuery, binds its arguments, maps every cursor row with the same
 * column-to-field steps, and closes the cursor and releases the query in finally. Every read sorts
 * newest time_stamp first.
 */
package com.sollevel.chat.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollevel.chat.db.entity.PostBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PostDao_Impl implements PostDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls
   * used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and its binding logic so insertData does not rebuild them on each call.
   */
  private final EntityInsertionAdapter<PostBean> __insertionAdapterOfPostBean;

  /**
   * Holds the update SQL and its binding logic, reused by every updateData call.
   */
  private final EntityDeletionOrUpdateAdapter<PostBean> __updateAdapterOfPostBean;

  /**
   * Delete statement shared across calls; acquire() hands one out and release() must give it back
   * before it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleData;

  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostBean = new EntityInsertionAdapter<PostBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which for an INTEGER PRIMARY KEY id lets SQLite pick
        // a new rowid; any other id that already exists has its row replaced.
        return "INSERT OR REPLACE INTO `post` (`id`,`time_stamp`,`post_title`,`post_content`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PostBean value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTimeStamp());
        if (value.getPostTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPostTitle());
        }
        if (value.getPostContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPostContent());
        }
      }
    };
    this.__updateAdapterOfPostBean = new EntityDeletionOrUpdateAdapter<PostBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 are the new values and 5 is the WHERE id, so the id is bound twice;
        // a PostBean whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `post` SET `id` = ?,`time_stamp` = ?,`post_title` = ?,`post_content` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PostBean value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTimeStamp());
        if (value.getPostTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPostTitle());
        }
        if (value.getPostContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPostContent());
        }
        statement.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSingleData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by deleteSingleData on each acquire.
        final String _query = "DELETE from post WHERE id=? ";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid of the inserted row, which is how a caller learns the id SQLite assigned
   * when it passed 0.
   */
  @Override
  public long insertData(final PostBean postBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPostBean.insertAndReturnId(postBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final PostBean postBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows returned by handle is not passed on; updateData returns void
      // whether 0 or 1 rows matched.
      __updateAdapterOfPostBean.handle(postBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleData(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; an id with no row deletes
    // nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction inside finally, so the shared statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteSingleData.release(_stmt);
    }
  }

  /**
   * Returns every post, newest first; an empty table yields an empty list, not null.
   */
  @Override
  public List<PostBean> queryAllData() {
    final String _sql = "SELECT * FROM post order by time_stamp desc";
    // Zero arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor must be closed by the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      // The list is presized to the row count so adding rows does not grow it.
      final List<PostBean> _result = new ArrayList<PostBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostBean _item;
        _item = new PostBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpPostTitle;
        // SQL NULL is kept as a Java null rather than read with getString.
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPostTitle = null;
        } else {
          _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
        }
        _item.setPostTitle(_tmpPostTitle);
        final String _tmpPostContent;
        if (_cursor.isNull(_cursorIndexOfPostContent)) {
          _tmpPostContent = null;
        } else {
          _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
        }
        _item.setPostContent(_tmpPostContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of posts, newest first; for example pageSize 20 and offset 40 returns the
   * 41st to 60th newest, and an offset past the end returns an empty list.
   */
  @Override
  public List<PostBean> queryPostAll(final int pageSize, final int offset) {
    final String _sql = "SELECT * FROM post order by time_stamp desc limit ? offset ?";
    // Two arguments, bound in placeholder order: limit first, then offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      final List<PostBean> _result = new ArrayList<PostBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostBean _item;
        _item = new PostBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpPostTitle;
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPostTitle = null;
        } else {
          _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
        }
        _item.setPostTitle(_tmpPostTitle);
        final String _tmpPostContent;
        if (_cursor.isNull(_cursorIndexOfPostContent)) {
          _tmpPostContent = null;
        } else {
          _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
        }
        _item.setPostContent(_tmpPostContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like queryPostAll but only posts strictly older than limitTime; with limitTime 1000, a post
   * stamped 1000 is left out and one stamped 999 is kept.
   */
  @Override
  public List<PostBean> queryPostLimitTime(final long limitTime, final int pageSize, final int offset) {
    final String _sql = "SELECT * FROM post WHERE time_stamp<? order by time_stamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limitTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      final List<PostBean> _result = new ArrayList<PostBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostBean _item;
        _item = new PostBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpPostTitle;
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPostTitle = null;
        } else {
          _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
        }
        _item.setPostTitle(_tmpPostTitle);
        final String _tmpPostContent;
        if (_cursor.isNull(_cursorIndexOfPostContent)) {
          _tmpPostContent = null;
        } else {
          _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
        }
        _item.setPostContent(_tmpPostContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Substring search over title or content, newest first; "cat" matches "concatenate". In SQLite,
   * LIKE ignores case for ASCII letters, and % or _ inside content act as wildcards.
   */
  @Override
  public List<PostBean> queryByContent(final String content) {
    final String _sql = "SELECT * FROM post WHERE post_title LIKE '%' || ? || '%' OR post_content LIKE '%' || ? || '%' order by time_stamp desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value fills both placeholders; a null content makes each pattern NULL, so no row
    // matches and the list is empty.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 2;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      final List<PostBean> _result = new ArrayList<PostBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostBean _item;
        _item = new PostBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpPostTitle;
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPostTitle = null;
        } else {
          _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
        }
        _item.setPostTitle(_tmpPostTitle);
        final String _tmpPostContent;
        if (_cursor.isNull(_cursorIndexOfPostContent)) {
          _tmpPostContent = null;
        } else {
          _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
        }
        _item.setPostContent(_tmpPostContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
