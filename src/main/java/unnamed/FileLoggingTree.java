package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.sentry.instrumentation.file.SentryFileWriter;
import timber.log.Timber;

/**
 * A logging tree that writes entries to a local file
 */
public final class FileLoggingTree extends Timber.Tree {
    /**
     * Stays null if setup failed, and log then drops every entry.
     */
    public BufferedWriter logWriter;
    /**
     * SimpleDateFormat is not thread-safe, so calls to log must not run concurrently on one
     * instance.
     */
    public final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public FileLoggingTree(Context context) {
        // Try to create logs in the app's external files directory
        File logDir = context.getExternalFilesDir(null);

        // If external storage is not available, use internal
        if (logDir == null) {
            logDir = context.getFilesDir();
        }

        // The 100KB limit is checked only here. The file can grow past it while this instance
        // keeps writing.
        File logFile = new File(logDir, "logging.txt");

        // Check if log file size exceeds 100KB, if so delete it
        if (logFile.exists() && logFile.length() > 100 * 1024) {
            logFile.delete();
        }

        try {
            // Create a new file if it doesn't exist
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // Initialize the writer with append mode
            logWriter = new BufferedWriter(new SentryFileWriter(logFile, true));
        } catch (IOException e) {
            // A failure is reported and swallowed, so the constructor never throws and logWriter
            // stays null.
            Log.e("FileLoggingTree", "Failed to initialize file logger", e);
        }
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable throwable) {
        if (logWriter == null) {
            return;
        }

        // Convert priority to a readable string
        String priorityString;
        // Priorities outside VERBOSE..ASSERT are written as U.
        switch (priority) {
            case Log.VERBOSE:
                priorityString = "V";
                break;
            case Log.DEBUG:
                priorityString = "D";
                break;
            case Log.INFO:
                priorityString = "I";
                break;
            case Log.WARN:
                priorityString = "W";
                break;
            case Log.ERROR:
                priorityString = "E";
                break;
            case Log.ASSERT:
                priorityString = "A";
                break;
            default:
                priorityString = "U";
                break;
        }

        // Format the log entry with timestamp, priority, tag, and message
        Date now = new Date();
        String logTimestamp = timestampFormat.format(now);
        // A null tag or message appears as the text null, because of string concatenation.
        String logMessage = logTimestamp + " || [" + priorityString + "] || " + tag + " || " + message + "\n";

        try {
            // Write the log entry to the file
            logWriter.write(logMessage);

            // If there's an exception, write its stack trace too
            if (throwable != null) {
                logWriter.write(Log.getStackTraceString(throwable));
                logWriter.write("\n");
            }

            // Flushing after every entry gets each line to the file before the next call, at the
            // cost of one write per entry.
            logWriter.flush();
        } catch (IOException e) {
            // Write errors are swallowed. The writer is kept, so later calls try again.
            Log.e("FileLoggingTree", "Failed to write to log file", e);
        }
    }
}
