package com.briridor.virtuososdk.utility.logger;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadFactory;
import app.executor.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.monitor.ExternalStorageInfo;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.LogConfig;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public enum CnCLogger {
   Log;

   /**
    * Messages of this length or longer are split by logRecord into numbered chunks of at most this
    * length minus 5 characters.
    */
   private static int maxMessageLength = 4000;
   /**
    * On API levels up to N, source class names at or above this length are cut down to their last
    * 23 characters.
    */
   private static int maxClassNameLength = 23;
   private static final AtomicReference<String> loggerName = new AtomicReference<>(null);
   private static final AtomicReference<String> logPattern = new AtomicReference<>(null);
   private static final AtomicReference<String> appRootDir = new AtomicReference<>(null);
   private static final AtomicReference<String> logPath = new AtomicReference<>(null);
   private static final AtomicReference<String> zipLogPath = new AtomicReference<>(null);
   private static final AtomicBoolean logToFile = new AtomicBoolean(false);
   private static AtomicReference<CnCLogConfiguratonReceiver>  configReceiver = new AtomicReference<>(null);

   /**
    * Class name used to locate the logger's own frames in a stack trace.
    */
   private static String loggerClassName = CnCLogger.class.getName();

   /**
    * Creates the logs directory on first use and caches its path. Returns null while the app root
    * directory is unknown or mkdirs fails, and the creation is retried on the next call.
    */
   public static String LogPath(Context context){

      final String dir = getAppRootDirectory();
      // compareAndSet keeps the first path stored when two threads race here, so the path never
      // changes once set.
      if ( null != dir && null == logPath.get() ) {
         if (CommonUtil.Directory.mkdirs(new File(dir + "/logs/") )) {
            logPath.compareAndSet(null, dir + "/logs/");
         }
      }
      return logPath.get();
   }

   /**
    * Same as LogPath, but for the zip subdirectory under logs.
    */
   public static String LogZipPath(Context context){

      final String dir = getAppRootDirectory();
      if ( null != dir && null == zipLogPath.get() ) {
         if (CommonUtil.Directory.mkdirs(new File(dir + "/logs/zip/") )) {
            zipLogPath.compareAndSet(null, dir + "/logs/zip/");
         }
      }
      return zipLogPath.get();
   }




   /**
    * Reference to a simple concurrency lock.
    */
   private final CnCReentrantLock lock = new CnCReentrantLock();

   /**
    * Reference to a condition based off the lock.
    */
   private final CnCReentrantLock.AwaitableCondition initCondition = lock.newCondition(new CnCReentrantLock.Predicate() {
      @Override
      public boolean complete(Object value) {
         // Waiters are released only once initialisation reaches state 1, the initialised state.
         return initState.get() == 1;
      }
   });

   /**
    * Current state of initialisation. valid values are:
    * <ul>
    *    <li>-1: not started</li>
    *    <li>0: initialising</li>
    *    <li>1: initialised</li>
    * </ul>
    */
   private final AtomicInteger initState = new AtomicInteger(-1);

   /**
    * Assist class to keep log File formats consistent.
    */
   private final LogFormatter formatter;

   /**
    * Reference to java util logger for file based logging implementations.
    */
   private final AtomicReference<Logger> javaLogger = new AtomicReference<Logger>(null);

   /**
    * The current level filter to use when logging data.
    */
   private final AtomicReference<Level> level = new AtomicReference<Level>(null);

   /**
    * Shared preferences implementation to store logging preferences for this library
    */
   private final AtomicReference<SharedPreferences> prefs = new AtomicReference<SharedPreferences>(null);

   /**
    * The observer interface to use to intercept events on the handler.
    */
   private LogHandler.ILogHandlerObserver handlerObserver = new LogHandler.ILogHandlerObserver() {

      // Called by the handler when the log directory disappears. The old handler is detached and
      // closed before a new one is built over the same pattern, so only one file handler stays
      // attached.
      @Override
      public void logDirDeleted() {
            getJavaLogger().removeHandler(fileHandler);
            fileHandler.close();
            fileHandler = null;
            setupFileHandler();
      }

   };

   /**
    * File Handler used to write to files.
    */
   private static LogHandler fileHandler;

   /**
    * Threadpool implementation to use to queue log message logging.
    */
   private ExecutorService executor;

   /**
    * Constructor for the CnCLogger object.
    */
   CnCLogger() {
      formatter = new LogFormatter();
      BlockingDeque<Runnable> executorQueue = new LinkedBlockingDeque<>();
      // A single worker thread means log records are written in the order they were submitted.
      executor = new CnCThreadPoolExecutor(1, 1, new CnCThreadFactory("log", 4), executorQueue);
      ((ThreadPoolExecutor) executor).setRejectedExecutionHandler(new RejectedExecutionHandler() {
         @Override
         public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            // Rejected tasks are reported to logcat and dropped, so logging never throws back into
            // the caller.
            android.util.Log.w("com.briridor.CnCLogger", "Rejected a Log task: " + r);
         }
      });
      ((CnCThreadPoolExecutor) executor).setListener(new LogOverrunHook(executorQueue));
   }

   /**
    * Set up the logging to files.
    */
   private void setupFileHandler() {
      ExternalStorageInfo esi = ExternalStorageInfo.getInstance();
      // Both checks only emit a logcat error. Set-up goes on either way, and a handler failure is
      // caught below.
      if (!esi.isMounted() && !esi.isWritable()) {
         android.util.Log.e("com.briridor.CnCLogger", "Cannot access external storage");
      }

      // Creating logs/zip also creates its parent logs directory, which the %g.log file pattern
      // points into.
      boolean result = CommonUtil.Directory.mkdirs(new File(getAppRootDirectory() + "/logs/zip/"));
      if (!result){
         android.util.Log.e("com.briridor.CnCLogger", "Cannot create log directory");
      }

      try {
         Level l = effectiveLevel();
         getJavaLogger().setLevel(l);
         // 512 * 1024 * 1024 / 1024 works out to 524288 as the size limit per file, with four
         // files rotated.
         fileHandler = new LogHandler(logPattern.get(), 512 * 1024 * 1024 / 1024, 4, true);
         fileHandler.setFormatter(formatter);
         fileHandler.setLevel(l);
         fileHandler.setFilter(null);
         fileHandler.setObserver(handlerObserver);
         getJavaLogger().addHandler(fileHandler);
      } catch (IOException e) {
         android.util.Log.e("com.briridor.CnCLogger", "problem init: ", e);
      }
   }

   /**
    * Return whether we are currently logging to file.
    *
    * @return true if logging to file, else false
    */
   @SuppressWarnings("WeakerAccess")
   static boolean isLogToFile() {
      return logToFile.get();
   }

   /**
    * get application root directory, store result for reuse.
    */
   private static final String getAppRootDirectory() {
      if (appRootDir.get() == null) {
         // May store null when the root directory is unavailable, in which case the lookup is
         // repeated on later calls.
         appRootDir.compareAndSet(null, CommonUtil.Directory.getAppRootDirectoryOrNull(CommonUtil.getContext()));
      }
      return appRootDir.get();
   }

   /**
    * Return whether the given level is the current log level.
    */
   public boolean isLevel(Level level) {
      return (level != null && this.level.get() != null && this.level.get().equals(level));
   }


   public void d(String msg, Object... params) {
      logRecord(CnCLogLevel.DEBUG, msg, params);
   }

   public void always(String msg, Object... params) {
      logRecord(CnCLogLevel.ALWAYS, msg, params);
   }

   public void e(String msg, Object... params) {
      logRecord(CnCLogLevel.ERROR, msg, params);
   }

   @SuppressWarnings("WeakerAccess")
   public void i(String msg, Object... params) {
      logRecord(CnCLogLevel.INFO, msg, params);
   }

   public void severe(String msg, Object... params) {
      logRecord(Level.SEVERE, msg, params);
   }

   /**
    * Initialises logging for the application: loads the stored level and file logging state, creates the logger
    * and its file handler, and registers the configuration receiver. Calls on the main thread are posted instead.
    */
   public void initialise(final Context context) {
      // Initialisation is never done on the main thread. It is posted and this call returns at
      // once, so the state may still be uninitialised when the caller resumes.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         if (initState.get() != 1) {
            CommonUtil.post(new Runnable() {
               @Override
               public void run() {
                  Log.initialise(context);
               }
            });
         }
         return;
      }

      if (initState.get() != 1) {
         // A null context falls back to the stored application context. If neither exists, the
         // state stays at -1 and the wait below has nothing to be released by.
         Context applicationContext = (context == null) ? CommonUtil.getContext() : context.getApplicationContext();
         if (applicationContext != null && null == CommonUtil.getContext()) {
            CommonUtil.setContext(applicationContext);
         }


         lock.lock();
         try {
            // Only the thread that moves the state from -1 to 0 runs the set-up. Other threads go
            // straight to waiting on initCondition.
            if (applicationContext != null && initState.compareAndSet(-1, 0)) {
               logPattern.compareAndSet(null,getAppRootDirectory() + "/logs/%g.log");

               prefs.compareAndSet(null, applicationContext.getSharedPreferences("com.briridor.virtuososdk.logging", Context.MODE_PRIVATE));
               int levelValue = prefs.get().getInt("com.briridor.virtuososdk.logging.logging_level", -1);
               // A level of -1 means nothing has been stored yet. The configured default is
               // persisted so that later starts read the same value.
               if (levelValue == -1) {
                  // first time we are using this, so default to application log setting
                  SharedPreferences.Editor editor = prefs.get().edit();
                  editor.putInt("com.briridor.virtuososdk.logging.logging_level", LogConfig.LEVEL.intValue());
                  levelValue = LogConfig.LEVEL.intValue();
                  editor.commit();
               }
               // retrieve our file logging state.
               applyFileLogging(prefs.get().getBoolean("com.briridor.virtuososdk.logging.to_file", logToFile.get()));
               level.set(CnCLogLevel.fromInt(levelValue));

               loggerName.compareAndSet(null, new ComponentName(applicationContext, CnCLogger.class).flattenToString());
               javaLogger.compareAndSet(null, Logger.getLogger(loggerName.get()));

               setupFileHandler();

               // Set last, so that logRecord filters by level only after the logger and handler
               // exist.
               initState.set(1);
            }

            initCondition.await();

            CnCLogConfiguratonReceiver r = new CnCLogConfiguratonReceiver();
            // Only one receiver stays registered. A receiver that loses the race unregisters
            // itself straight away.
            if (!configReceiver.compareAndSet(null, r)) {
               r.release();
            }
         } catch (InterruptedException e) {
            e("Issue initializing", e);
            // Resets an interrupted initialisation back to -1 so a later call can retry it.
            initState.compareAndSet(0, -1);
         } finally {
            initCondition.signal();
            lock.unlock();
         }
      }
   }

   /**
    * Set the log level and store it in the preferences.
    * @param logLevel
    */
   private void setLogLevel(CnCLogLevel logLevel) {
      if( null == logLevel){
         return;
      }

      final Level currentLevel = effectiveLevel();
      // A Level and a CnCLogLevel can be equal here, and in that case nothing is stored.
      if (currentLevel.equals(logLevel)) {
         Log.always("Attempt to set loglevel to equal level.");
         return;
      }
      int logLevelValue = logLevel.intValue();

      int levelValue = prefs.get().getInt("com.briridor.virtuososdk.logging.logging_level", -1);
      if (levelValue == -1 || levelValue != logLevelValue) {
         // store the updated pref.
         SharedPreferences.Editor editor = prefs.get().edit();
         editor.putInt("com.briridor.virtuososdk.logging.logging_level", logLevelValue);
         editor.commit();
         levelValue = logLevelValue;
      }
      final CnCLogLevel cnCLogLevel = CnCLogLevel.fromInt(levelValue);
      Log.always("Setting logging  level: " + currentLevel + " to newlevel: " + cnCLogLevel);
      // Has no effect if another thread changed the level since currentLevel was read, but the
      // logger and handler below are still updated.
      level.compareAndSet(currentLevel, cnCLogLevel);
      javaLogger.get().setLevel(cnCLogLevel);
      if (fileHandler != null) {
         fileHandler.setLevel(cnCLogLevel);
      }
   }

   /**
    * Set/unset the log file logging mechanism.
    *
    * @param write true, sets application to log to file
    */
   private void applyFileLogging(boolean write) {
      Log.always("enable log to file: " + write);
      // Writes only when the stored flag differs, and then reads the value back so the in-memory
      // flag matches what was persisted.
      if (prefs.get().getBoolean("com.briridor.virtuososdk.logging.to_file", false) != write) {
         SharedPreferences.Editor editor = prefs.get().edit();
         editor.putBoolean("com.briridor.virtuososdk.logging.to_file", write);
         editor.commit();
      }

      logToFile.set(prefs.get().getBoolean("com.briridor.virtuososdk.logging.to_file", write));
      Log.always("Log to file enabled: " + logToFile.get());

   }

   /**
    * Is the given level at or above the configured default level?
    *
    * @param level
    * @return boolean
    */
   public boolean shouldLog(Level level) {
      // Compares against the configured default only, never against the runtime level.
      return level.intValue() >= LogConfig.LEVEL.intValue();
   }

   /**
    * get the current logging level, initialising if there is none yet.
    *
    * @return Level
    */
   private Level effectiveLevel() {
      if (level.get() == null) {
         // Can post initialisation and return without a level, which makes this fall back to
         // LogConfig.LEVEL.
         initialise(null);

         if (level.get() == null) {
            // still null, use default configured log level
            return LogConfig.LEVEL;
         }
      }
      return level.get();
   }

   /**
    * return the logger object to use, initialising if not yet created.
    *
    * @return the logger object, may be null
    */
   private Logger getJavaLogger() {
      if (javaLogger.get() == null) {
         initialise(null);
      }
      return javaLogger.get();
   }

   /**
    * Log a message at the verbose level.
    * @param msg
    * @param params
    */
   public void v(String msg, Object... params) {
      logRecord(CnCLogLevel.VERBOSE, msg, params);
   }


   public void dev(String msg, Object... params) {
      // no-op
   }

   /**
    * Log a message at the warning level, using any optional parameters.
    *
    * @param msg
    * @param params
    */
   public void w(String msg, Object... params) {
      logRecord(CnCLogLevel.WARN, msg, params);
   }


   /**
    * Internal method to handle the logging based on whether the level is allowed with current config.
    * Note that if caller is using wrapper, will be up one caller level for find caller.
    *
    * @param level  the Level to log at
    * @param msg    the message to be logged
    * @param params optional parameters to use with wildcard passed in
    */
   private void logRecord(Level level, String msg, Object... params) {
      // Before initialisation finishes, every message is accepted whatever its level. Afterwards,
      // messages below the current level are dropped, and so is everything when the level is OFF.
      boolean toLog = !(initState.get() == 1 && (level.intValue() < effectiveLevel().intValue() || effectiveLevel().intValue() == Level.OFF.intValue()));

      if (toLog) {
         StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         StackTraceElement el = findCallerElement(stackTrace);

         if (msg.length() < maxMessageLength) {
            submitTask(new LogTask(level, el, msg, params));
         } else // else deals with long message logging over multiple lines.
         {
            int length = msg.length();
            int distance;
            int part = 1;
            int i = 0;
            while (i < length) {
               // Chunks are kept 5 characters short of the limit to leave room for the "n: "
               // prefix. For example, with a limit of 4000 an 8000-character message becomes parts
               // of 3995, 3995 and 10 characters.
               distance = (i + maxMessageLength - 5 < length) ? i + maxMessageLength - 5 : length;
               String newMsg = msg.substring(i, distance);
               submitTask(new LogTask(level, el, part++ + ": " + newMsg, params));
               i = distance;
            }
         }
      }
   }

   /**
    * Find the stack trace element that represents the caller of the log class, which is not captured in Level.
    *
    * @param stackTrace the stack trace elements obtained from the stack.
    * @return the stack trace element we want.
    */
   private StackTraceElement findCallerElement(StackTraceElement[] stackTrace) {
      StackTraceElement el = null;
      if (stackTrace != null && stackTrace.length > 0) {
         // Starts at 1 to skip the getStackTrace frame. The first loop finds the logger's frames,
         // and the second walks past them to the first outside frame.
         int i = 1;

         boolean found = false;

         // find the top of our own className in trace.
         do {
            found = stackTrace[i++].getClassName().equalsIgnoreCase(loggerClassName);
         }
         while (!found && i < stackTrace.length);

         // if not null we are in our logger.
         if (found) {
            do {
               found = stackTrace[i++].getClassName().equalsIgnoreCase(loggerClassName);

            } while (found && i < stackTrace.length);
            if (!found) {
               el = stackTrace[i - 1];
            }
         }

         if (el == null && stackTrace.length > 4) {
            // Fallback when no logger frame is found: a fixed depth that matches a call through
            // one level of wrapper.
            el = stackTrace[4];
         }
      }

      return el;
   }

   /**
    * Submit a task to the logger executor to deal with queueing mechanism
    *
    * @param r the Runnable task to submit.
    * @return Future submitted result.
    */
   private Future submitTask(Runnable r) {
      return executor.submit(r);
   }

   /**
    * internal class to handle our log task delivery.
    */
   class LogTask extends LogRecord implements Runnable {
      final int lineNumber;
      final String fileName;
      final int pid;
      final int uid;

      /**
       * Constructor for a new LogTask object.
       *
       * @param level The log level to use.
       * @param el    the stack trace element to use to report the caller method and line number info.
       * @param msg   the message to log
       * @param param the optional paramters.
       */
      LogTask(java.util.logging.Level level, @NonNull StackTraceElement el, @NonNull String msg, Object... param) {
         super(level, msg);
         String className = el.getClassName();
         // format android class Name
         setSourceClassName( (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && className.length() >= maxClassNameLength) ? className.substring(className.length() - maxClassNameLength) : className);
         setSourceMethodName(el.getMethodName());
         setLoggerName(loggerName.get());
         if (param != null && param.length > 0) {
            // A Throwable passed as the last argument becomes the record's thrown value and is
            // taken out of the format parameters.
            Object o = param[param.length - 1];
            if (o instanceof Throwable) {
               setThrown((Throwable) o);
               setParameters(Arrays.copyOf(param, param.length - 1));
            } else {
               setParameters(param);
            }
         }

         // get PID and UID
         java.lang.Thread t = java.lang.Thread.currentThread();
         String name = t.getName();
         // Records the OS thread id from Process.myTid, so it matches thread ids shown in logcat.
         setThreadID(Process.myTid());
         setMillis(System.currentTimeMillis());
         // set up the stack trace elements source information.
         lineNumber = el.getLineNumber();
         fileName = el.getFileName();
         pid = Process.myPid();
         uid = Process.myUid();
      }

      /**
       * Runs on the executor thread, so writing the record happens after the caller has moved on.
       */
      @Override
      public void run() {
         getJavaLogger().log(this);
      }

      @Override
      public String toString(){
         return " " + uid + "/" + pid + "[" + getThreadID() + "] " + getSourceClassName() + "::" + getSourceMethodName() + "[" + lineNumber + "]: " + getMessage();
      }
   }

   /**
    * Specialist implementation of the Java Formatter to ensure the output format meets data pattern requirements.
    */
   private static class LogFormatter extends SimpleFormatter {
      private static MessageFormat dateformat;
      private Date date;
      private Object[] args;

      /**
       * Constructor to set up the date and parameter registers to use repeatedly to prevent GC dumps.
       */
      public LogFormatter() {
         super();
         date = new Date();
         args = new Object[1];
      }

      @Override
      public synchronized String format(LogRecord record) {
         StringBuffer sb = new StringBuffer();

         // first populate data using record time-stamp etc.
         long millis = record.getMillis();
         date.setTime(millis);

         args[0] = date;

         StringBuffer text = new StringBuffer();
         if (dateformat == null) {
            dateformat = new MessageFormat("{0,date,dd.MM.yyyy HH:mm:ss:SSS }");
         }
         dateformat.format(args, text, null);
         sb.append(text);

         String loggerName = record.getSourceClassName();
         if (loggerName == null) {
            loggerName = record.getLoggerName();
         }

         loggerName = loggerName.replace("com.briridor.virtuoso", "cnc");

         LogTask task = null;
         if (record instanceof LogTask) {
            task = (LogTask) record;
            sb.append(task.uid);
            sb.append("/");
            sb.append(task.pid);
            sb.append("[");
            sb.append(record.getThreadID());
            sb.append("]");
         }

         sb.append(" ");
         sb.append(record.getLevel().getLocalizedName());
         sb.append(" ");
         sb.append(loggerName);

         StringBuffer consoleMsg = new StringBuffer();
         if (task != null) {

            String ts = "::" + record.getSourceMethodName() + " " + task.fileName + "(" + task.lineNumber + "): ";
            sb.append(ts);
            consoleMsg.append(ts);
         }

         consoleMsg.append(record.getLevel().getLocalizedName());
         consoleMsg.append(": ");
         String message = formatMessage(record);
         consoleMsg.append(message);
         sb.append(message);
         sb.append("\r\n");

         if(record.getThrown() != null){
            try {
               consoleMsg.append("\r\n");
               StringWriter sw = new StringWriter();
               PrintWriter pw = new PrintWriter(sw);
               record.getThrown().printStackTrace(pw);
               pw.close();
               consoleMsg.append(sw.toString());
               sb.append(sw.toString());
            } catch (Exception ex) {}
         }
         // Also echoes each record to logcat, at the Android priority mapped from its level, using
         // the shortened class name as the tag.
         android.util.Log.println(CnCLogLevel.androidLevel(record.getLevel()), loggerName, consoleMsg.toString());

         return sb.toString();
      }

      @Override
      public synchronized String formatMessage(LogRecord record) {
         String msg = super.formatMessage(record);
         // Applies printf-style formatting on top of the standard {0} formatting, but only when
         // the text has a % and parameters are present.
         if (msg.indexOf("%") >= 0 && record.getParameters() != null && record.getParameters().length > 0) {
            try {
               msg = String.format(msg, record.getParameters());
            } catch (IllegalFormatException e) {
               // keep the message as formatted so far
            }
         }
         return msg;
      }
   }

   /**
    * Implementation of a simple hook to monitor and throttle logging should the system be being thrashed.
    */
   class LogOverrunHook implements CnCThreadPoolExecutor.ExecutorListener {
      /**
       * lock to use when dealing with draining queues of log data when over run of logging occurs.
       */
      private final ReentrantLock lock = new ReentrantLock();

      /**
       * Queue of work tasks.
       */
      private final BlockingDeque<Runnable> queue;

      /**
       * Constructor for the hook object.
       *
       * @param workQueue The queue to monitor.
       */
      LogOverrunHook(BlockingDeque workQueue) {
         queue = workQueue;
      }

      /**
       * Nothing to do before execution.
       */
      @Override
      public void onBeforeExecute(Thread t, Runnable r) {
      }

      @Override
      public boolean acceptExecution(Runnable r) {
         // Always returns false. What that means for running tasks is decided by
         // CnCThreadPoolExecutor.
         return false;
      }

      /**
       * Waits for any queue cleanup in progress to finish.
       */
      @Override
      public void onAfterExecute(Runnable r, Throwable t) {
         // Locking and then releasing makes the worker wait while acceptSubmission is draining the
         // queue.
         lock.lock();
         lock.unlock();
      }

      /**
       * allow complete work to finish processing.
       */
      @Override
      public boolean handleError(Runnable runnable, Throwable t) {
         return true;
      }

      /**
       * on Before Run.
       */
      @Override
      public void onRun(Runnable runnable, Thread t) {
      }

      /**
       * Nothing to do on submit for log cleaning.
       *
       * @param runnable the submitted runnable
       * @param f        log task submitted
       */
      @Override
      public void onSubmitted(Runnable runnable, Future f) {
      }

      /**
       * If the queue is overrun, drops up to 1000 queued log messages and queues a warning about it at the front.
       */
      @Override
      public boolean acceptSubmission(Runnable r) {
         // Checked again under the lock, so only one thread drains when several see 10000 or more
         // at the same time. Each drain removes at most 1000 tasks.
         if (queue.size() >= 10000) {
            // block other processing writes to cleanup the queue.
            lock.lock();
            if (queue.size() >= 10000) {
               try {
                  List<Runnable> temp = new ArrayList<Runnable>();
                  queue.drainTo(temp, 1000);
                  // Dumping this amount through logger will prob make queue bigger so tell using log message.
                  LogTask task = new LogTask(Level.WARNING, Thread.currentThread().getStackTrace()[1], "Log overrun, removed %d entries, current size: %d", temp.size(), queue.size());
                  final FutureTask ft = new FutureTask(task, null);
                  // The warning is placed at the head of the queue so it is logged ahead of the
                  // remaining backlog.
                  queue.putFirst(ft);
                  System.gc();
                  System.gc();
               } catch (Exception ex) {
                  // Needs to continue
               }
            }
            lock.unlock();
         }

         // Always lets the new task through, even after a drain.
         return true;
      }
   }

   /**
    * Receiver class that deals with triggers to reconfigure the logging configuration.
    * Note: to trigger use the intent action="virtuoso.internal.intent.action.CONFIGURE_VIRTUOSO_SERVICE_LOGGING"
    * with the extras "filelog" and "loglevel".
    * e.g. <pre>
    * final String CONFIG_VIRTUOSO_SERVICE_LOGGING_ACTION = "virtuoso.internal.intent.action.CONFIGURE_VIRTUOSO_SERVICE_LOGGING";
    * Intent intent = new Intent(CONFIG_VIRTUOSO_SERVICE_LOGGING_ACTION);
    * intent.putExtra("filelog", false);
    * intent.putExtra("loglevel", CnCLogLevel.INFO.intValue());
    * context.sendBroadcast(intent);
    * </pre>
    */
   public static class CnCLogConfiguratonReceiver extends BroadcastReceiver {
      private final static String CONFIG_VIRTUOSO_SERVICE_LOGGING_ACTION = "virtuoso.internal.intent.action.CONFIGURE_VIRTUOSO_SERVICE_LOGGING";

      public CnCLogConfiguratonReceiver() {
         super();
         SdkSettings.BroadcastHelper.registerReceiver(this, new IntentFilter(CONFIG_VIRTUOSO_SERVICE_LOGGING_ACTION));
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent == null) {
            return;
         }
         final String action = intent.getAction();
         if (TextUtils.isEmpty(action)) {
            return;
         }

         final CnCLogger l = CnCLogger.Log;
         // Makes sure prefs and the handler exist before the level or file flag is changed.
         l.initialise(context);
         if (action.equals(CONFIG_VIRTUOSO_SERVICE_LOGGING_ACTION)) {
            l.always("received log configure action");
            Bundle extras = intent.getExtras();
            if (extras != null) {
               if (extras.containsKey("filelog")) {
                  boolean logToFile = extras.getBoolean("filelog", false);
                  l.applyFileLogging(logToFile);
               }

               // Reads the level only when extras are present. A value of -1 means the level is
               // left unchanged.
               int newLevelValue = intent.getExtras().getInt("loglevel", -1);
               if (newLevelValue == -1) {
                  l.always("no loglevel change to action on.");
               } else {
                  l.setLogLevel(CnCLogLevel.fromInt(newLevelValue));
               }
            }
         }
      }

      /**
       * Remove receiver from the listeners list.
       */
      public void release() {
         try {
            SdkSettings.BroadcastHelper.unregisterReceiver(this);
         } catch (Exception ex) {
         }
      }
   }
}
