package com.briridor.virtuososdk.utility.logger;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.LogRecord;

/**
 * Rotating file handler of the CnCLogger. Records are formatted for every publish, which echoes them
 * to logcat through the logger's formatter, but written to the log files only while file logging
 * is enabled. If the log directory has been removed, the observer is told so that it can replace
 * this handler.
 */
public class LogHandler extends FileHandler {

    /**
     * Observer of events on the handler.
     */
    public interface ILogHandlerObserver {
        /**
         * Called when the directory of the log files no longer exists.
         */
        void logDirDeleted();
    }

    /**
     * Directory the log file pattern points into.
     */
    private final File logDir;

    private ILogHandlerObserver observer;

    /**
     * @param pattern the file name pattern of the log files, as for FileHandler
     * @param limit   the most bytes to write to one file
     * @param count   the number of files to rotate through
     * @param append  true to append to existing files
     */
    public LogHandler(String pattern, int limit, int count, boolean append) throws IOException {
        super(pattern, limit, count, append);
        logDir = new File(pattern).getParentFile();
    }

    public void setObserver(ILogHandlerObserver observer) {
        this.observer = observer;
    }

    @Override
    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        if (!CnCLogger.isLogToFile()) {
            // Not logging to file: the record is only formatted, which echoes it to logcat.
            if (getFormatter() != null) {
                getFormatter().format(record);
            }
            return;
        }
        if (logDir != null && !logDir.exists() && observer != null) {
            // The observer closes this handler and attaches a new one, so this record is not
            // written to file.
            observer.logDirDeleted();
            return;
        }
        super.publish(record);
    }
}
