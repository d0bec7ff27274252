/*
 * Writes the given header and log messages, one per line, to a named file in the public Downloads
 * folder on a background thread. It returns the file, or null on failure.
 */
package com.galrelor.express.arch;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import timber.log.Timber;

/**
 * Writes log messages as CSV lines (header first, when not empty) to a file in the public
 * Downloads folder, off the main thread.
 */
public class LogcatFileWriteTask extends AsyncTask<Void, Void, File> {

    private final String fileName;
    private final String header;
    private final List<LogMessage> logs;

    public LogcatFileWriteTask(String fileName, String header, List<LogMessage> logs) {
        this.fileName = fileName;
        this.header = header;
        this.logs = logs;
    }

    @Override
    protected File doInBackground(Void... voids) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the Downloads folder if absent; when it already exists this does nothing.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // Opening with append false replaces any earlier file of the same name. Try-with-resources
        // closes the writer on both paths.
        try (Writer writer = new FileWriter(file, false)) {
            if (header != null && !header.isEmpty()) {
                writer.write(header);
                writer.write('\n');
            }
            for (LogMessage msg : logs) {
                writer.write(msg.toString());
                writer.write('\n');
            }
            return file;
        } catch (IOException e) {
            Timber.e(e, "Writing %s failed", fileName);
            return null;
        }
    }
}
