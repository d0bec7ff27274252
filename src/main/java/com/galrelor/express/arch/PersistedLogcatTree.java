/*
 * Keeps log messages in a shared in-memory list and writes them to the database in one batch each
 * time the list reaches 150 entries, then clears it. One instance is created lazily through
 * getInstance, and its lock guards the list during logging and session resets. writeLogs reads the
 * persisted rows and passes them to a file-writing task.
 */
package com.galrelor.express.arch;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@Instrumented
public class PersistedLogcatTree extends Timber.Tree {

    private static PersistedLogcatTree instance;
    private final DebugDbHelper dbHelper;

    /**
     * Static, so it outlives any instance; the constructor replaces it with a new empty list.
     */
    private static ArrayList<LogMessage> logArray;

    private static final int LOG_LIMIT = 150;
    private static final String LOG_FILE_NAME = "logcat.csv";

    protected PersistedLogcatTree(Context context) {
        logArray = new ArrayList<>();
        dbHelper = new DebugDbHelper(context);
    }

    private void dumpLogsToDb() {
        // A copy is made because log clears logArray right after this method returns.
        final ArrayList<LogMessage> temp = new ArrayList<>();
        temp.addAll(logArray);

        try {
           // If the batch throws, the exception is only printed, and log still clears the buffered
           // messages.
           dbHelper.getLogDao().callBatchTasks(() -> {

                for(LogMessage msg : temp){
                    dbHelper.getLogDao().create(msg);
                }

                return null;
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance.
     */
    public static PersistedLogcatTree getInstance(Context context) {
        if (instance == null) {
            instance = new PersistedLogcatTree(context);
        }
        return instance;
    }

    public static ArrayList<LogMessage> getRecentLogs(){
        if(logArray == null)
            logArray = new ArrayList<>();

        return logArray;
    }

    public static void startNewLogSession(){
        // Does nothing until getInstance has created the instance.
        if(instance != null) {
            synchronized (instance) {
                instance.dbHelper.clearLogs();
                logArray.clear();
            }
        }
    }

    public List<LogMessage> getAllLogsSynchonously(){
        try {
            return dbHelper.getLogDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        synchronized(this) {
            logArray.add(new LogMessage(priority, tag, message, t));
            // On the 150th message the list is flushed and cleared, so between calls it holds at
            // most 149 entries.
            if (logArray.size() >= LOG_LIMIT) {
                dumpLogsToDb();
                logArray.clear();
            }
        }
    }

    public void writeLogs() {
        // Only rows already in the database are read; messages still in logArray are not included.
        List<LogMessage> logs = getAllLogsSynchonously();

        List<LogMessage> dataList = new ArrayList<>();

        for (final LogMessage msg : logs) {
           dataList.add(msg);
        }
        // Write the logs to a file
        AsyncTaskInstrumentation.execute(new LogcatFileWriteTask(LOG_FILE_NAME, "", logs));
    }
}
