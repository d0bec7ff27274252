/*
 * Log record stored in the database through ORMLite. The four-argument constructor renders the
 * throwable's stack trace into a long-string column. The Throwable field has no column, so a
 * record read back has throwableMessage but a null throwable.
 */
package com.galrelor.express.arch;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The class used to wrap log messages to be stored in the SQLite DB.
 *
 */
@DatabaseTable(tableName = "logmessages")
public class LogMessage {
  public static final String CSV_HEADER = "";
  /**
   * Generated by ORMLite on insert; it stays 0 on a record that has not been saved.
   */
  @DatabaseField(generatedId = true)
  int id;
  @DatabaseField
  int priority;
  @DatabaseField
  String tag;
  @DatabaseField
  String message;
  @DatabaseField(dataType = DataType.LONG_STRING)
  String throwableMessage;
  Throwable throwable;

  public LogMessage(int priority, String tag, String message, Throwable throwable) {
    this.priority = priority;
    this.tag = tag;
    this.message = message;
    this.throwable = throwable;
    setThrowableMessage();
  }

  /**
   * ORMLite needs a no-argument constructor to build instances when reading rows.
   */
  public LogMessage() {
  }

  /**
   * A null throwable leaves throwableMessage null.
   */
  private void setThrowableMessage() {
    if (throwable != null) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      throwable.printStackTrace(pw);
      this.throwableMessage = sw.toString();
    }
  }

  public int getId() {
    return id;
  }

  public String getMessage() {
    return message;
  }

  public int getPriority() {
    return priority;
  }

  public String getTag() {
    return tag;
  }

  public Throwable getThrowable() {
    return throwable;
  }

  public String getThrowableMessage() {
    return throwableMessage;
  }

  @Override
  public String toString() {
    // Fields are joined without quoting, so commas in the message or stack trace add extra
    // columns, and null fields print as "null".
    return priority + "," + tag + "," + message + "," + throwableMessage;
  }

}
