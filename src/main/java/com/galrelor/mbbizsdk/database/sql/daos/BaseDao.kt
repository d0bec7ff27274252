/*
 * Gives every DAO Room-generated insert, update, delete and upsert for one entity type; each
 * blocking Sync method has a variant that passes the same call to runInBackground and returns
 * nothing.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.galrelor.mbbizsdk.database.sql.models.CacheModel
import platform.runInBackground

abstract class BaseDao<T : CacheModel> {

  /**
   * REPLACE removes a row that clashes on a key and inserts the new one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insertSync(obj: T)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insertSync(objs: List<T>)

  open fun insert(obj: T) {
    runInBackground {
      insertSync(obj)
    }
  }

  open fun insert(objs: List<T>) {
    runInBackground {
      insertSync(objs)
    }
  }

  /**
   * ABORT makes a constraint clash throw and undo this update.
   */
  @Update(onConflict = OnConflictStrategy.ABORT)
  abstract fun updateSyncOrAbort(obj: T)

  @Delete
  abstract fun deleteSync(obj: T)

  open fun delete(obj: T) {
    runInBackground {
      deleteSync(obj)
    }
  }

  @Delete
  abstract fun deleteSync(objs: List<T>)

  open fun delete(objs: List<T>) {
    runInBackground {
      deleteSync(objs)
    }
  }

  // use to insert a new MB to cache
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  abstract fun insertSyncOrIgnore(obj: T): Long

  /**
   * Unlike the list overload below, a clash here replaces rows instead of throwing.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  abstract fun updateSync(obj: T)

  @Update
  abstract fun updateSync(objs: List<T>)

  open fun update(obj: T) {
    runInBackground {
      updateSync(obj)
    }
  }

  open fun update(objs: List<T>) {
    runInBackground {
      updateSync(objs)
    }
  }

  /**
   * One statement when the row is new; an update by primary key only after the IGNORE insert
   * reports a conflict.
   */
  open fun upsertSync(obj: T) {
    //use insert first to reduce checks and follow create flow
    //-1 because ignore strategy returns -1 in case cached non null item is being overwritten
    if (insertSyncOrIgnore(obj) == -1L) {
      updateSyncOrAbort(obj)
    }
  }

  open fun upsert(obj: T) {
    runInBackground {
      upsertSync(obj)
    }
  }

  /**
   * Objects are upserted one by one, so a failure keeps those already written.
   */
  open fun upsertSync(objs: List<T>) {
    objs.forEach {
      upsertSync(it)
    }
  }

  open fun upsert(objs: List<T>) {
    runInBackground {
      upsertSync(objs)
    }
  }
}
