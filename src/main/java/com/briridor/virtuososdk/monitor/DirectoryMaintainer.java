package com.briridor.virtuososdk.monitor;

import android.os.FileObserver;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import static com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel.DEBUG;

/**
 * @exclude - Encapsulates logic to auto create directories in the file-system - implemented as a singleton
 */
public class DirectoryMaintainer {
    /**
     * Tracks the number of instances that have been formed.
     */
    private static int instanceCount = 0;


    /**
     * Thread-safe wrapper for arbitrary numbers of {@link DirectoryWatcher} instances
     */
    private ConcurrentHashMap<String, DirectoryWatcher> monitors;

    /**
     * Reentrant lock to protect state.
     */
    ReentrantLock lock = new ReentrantLock();

    /**
     * Creates the directory, if missing, at the specified path.
     * @param f
     * @return
     */
    private boolean createDirectoryIfMissing(File f)
    {
        boolean result = f.exists();
        if(!result) {
            final CnCLogger logger = CnCLogger.Log;
            if(logger.shouldLog(DEBUG)){logger.d("The path '%s' does not yet exist - creating", f.getAbsolutePath());}
            // The exists() check treats a directory created concurrently between the two checks as
            // success.
            result = CommonUtil.Directory.mkdirs(f) || f.exists();
            if (!result) {
                if(logger.shouldLog(DEBUG)){logger.d("The path '%s' does not exist after creation - create failed", f.getAbsolutePath());}
            }
        }
        return result;
    }

    /**
     * Return the {@link DirectoryMaintainer} instance for this process.
     */
    public static DirectoryMaintainer getInstance() {
        // The holder idiom defers construction until first use, and class initialization
        // guarantees a single instance even with concurrent callers.
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static final DirectoryMaintainer INSTANCE = new DirectoryMaintainer();
    }

    /**
     * Creates a new {@link DirectoryWatcher} and places it into the {@link #monitors} {@link ConcurrentHashMap}, starting the watcher.
     *
     * @param absolutePath
     * @param additionalPaths
     */
    private void startMonitoring(String absolutePath, String... additionalPaths) {
        DirectoryWatcher watcher = new DirectoryWatcher(absolutePath, additionalPaths);
        this.monitors.put(absolutePath, watcher);
    }

    /**
     * Looks up an existing {@link DirectoryWatcher}, if present, and stops it.
     *
     * Passing a value for absolutePath that doesn't have an associated {@link DirectoryWatcher}
     * will throw {@link NullPointerException}
     *
     * @param absolutePath
     */
    private void stopMonitoring(String absolutePath) {
        // Throws NullPointerException if no watcher is registered for absolutePath.
        this.monitors.get(absolutePath).stopWatching();
    }

    /**
     * Returns true if an asynchronous monitor has already been instantiated for `absolutePath`.
     *
     * @param absolutePath
     * @return
     */
    public boolean isMonitored(String absolutePath) {
        boolean result = false;
        try {
            // The lock is reentrant, so this is also safe to call from
            // addandCreateDirectoryWithDependants while it holds the lock.
            this.lock.lock();
            result = this.monitors.keySet().contains(absolutePath);
        }
        finally {
            this.lock.unlock();
        }
        return result;
    }

    /**
     * Public method that allows an external caller to register a new path.
     * <p />
     * This method uses {@link #createDirectoryIfMissing(File)} to synchronously create the required directories.
     * <p />
     * The method will not return until all necessary directories have been created - this includes the full path to the top-level directory,
     * as well as all directories necesary for any trailing directories to be created.
     * <p />
     * This method returns false, and aborts further processing, if the path is not a directory or creation of a dependant path fails.
     *
     * @param absolutePath
     * @param additionalPaths
     * @return boolean
     */
    public boolean addandCreateDirectoryWithDependants(String absolutePath, String... additionalPaths)
    {
        try {
            this.lock.lock();
            // A path that is already monitored returns true without re-checking its dependants.
            if (isMonitored(absolutePath)) {
                if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("The path '%s' already monitored. return true", absolutePath);}
                return true;
            }

            File f = new File(absolutePath);
            // A path that exists but is not a directory returns false; a missing main directory
            // is created below.
            if (f.exists() && !f.isDirectory()) {
                if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("The path '%s' is not for a directory. return false", absolutePath); }
                return false;
            }

            // A failure to create the main path is only logged; processing continues with the
            // dependants.
            if(!createDirectoryIfMissing(f)) {
                if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("Could not create main file path. return false");}
            }

            // Dependants are created in array order, and the first failure returns false without
            // starting a watcher; directories created before it stay in place.
            for (int i = 0; i < additionalPaths.length; i++) {
                File d = new File(additionalPaths[i]);
                boolean ok = createDirectoryIfMissing(d);
                if(!ok) {
                    if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("Could not create dependant path '%s'. returning false", additionalPaths[i]);}
                    return false;
                }
            }
            // Building the watcher blocks until its path and every dependant are verified and
            // watched.
            this.startMonitoring(absolutePath, additionalPaths);
            return true;
        }
        finally {
            this.lock.unlock();
        }
    }

    /**
     * Cancels all monitors for all paths.
     */
    public void cancelAllMonitors() {
        try
        {
            this.lock.lock();
            // Every watcher is stopped before the map is cleared, so none stays registered with
            // the file system.
            for(String path: this.monitors.keySet()) {
                this.stopMonitoring(path);
            }
            this.monitors.clear();
        }
        finally {
            this.lock.unlock();
        }
    }

    /*
    End Public API
     */

    /**
     * Private constructor. initializes the state variables.
     */
    private DirectoryMaintainer()
    {
        // Only counts constructions for logging; the holder should make this happen once.
        instanceCount++;
        if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("Instantiated %s times",instanceCount);}
        this.monitors = new ConcurrentHashMap<String, DirectoryWatcher>();
    }

    /**
     * Concurrency-safe wrapper for directory paths that need to be asynchronously monitored for deletion.
     * <p />
     * events that would affect the monitored path are
     * {@link android.os.FileObserver#DELETE},
     * {@link android.os.FileObserver#DELETE_SELF}
     *
     * In order to allow for arbitrary numbers of directories to be monitored, an arbitrary number of dependant paths may be provided.
     * In addition to `watching`, this class also `verifies` - which means that the path is either present, or has been created (if missing).
     * Correct behavior should be for all `watching` and `verifying` states of a directory and it's dependants all to be true.
     * If any of the `watching` or `verifying` states are false, the implemented logic will call {@link #restartUntilStable()}.
     */
    private class DirectoryWatcher extends FileObserver
    {
        /**
         * Internal function intended to be used internall by the recursive restart mechanism. This method stops watching,
         * runs verification on the dependants list, and then starts watching if possible.
         */
        void restart()
        {
            if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("+ %s with path: %s", this.tag, this.path);}
            // Watching is stopped before verification so that recreating the directory does not
            // raise events on a stale watch.
            this.stopWatching();
            verifyDependants(this.tag);
            this.startWatching();
            if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("- %s with path: %s", this.tag, this.path);}
        }

        /**
         * This method calls {@link #restart()} in a loop, until both the {@link #verified} AND the {@link #watching} {@link AtomicBoolean} are
         * true, or until watching could not be started.
         */
        void restartUntilStable()
        {
            final CnCLogger logger = CnCLogger.Log;

            if(logger.shouldLog(DEBUG))
            {
                CnCLogger.Log.d("+ %s with path: %s", this.tag, this.path);
            }

            try {
                // Serializes restarts so that a deletion event arriving during a restart does not
                // run a second loop at the same time.
                this.lock.lock();

                // If a directory cannot be created, watching does not start and this loop
                // ends.
                do {
                    this.restart();
                } while (this.watching.get() && !this.verified.get());
            }
            finally {
                this.lock.unlock();
            }
        }

        /**
         * The current path being monitored.
         */
        String path;

        /**
         * The name used for logging
         */
        String tag = "0";

        /**
         * Sub-paths that also need to be monitored.
         */
        ConcurrentHashMap<String, DirectoryWatcher> dependants = new ConcurrentHashMap<String, DirectoryWatcher>();

        /**
         * Tracks the current watching state of this instance.
         */
        AtomicBoolean watching = new AtomicBoolean(false);

        /**
         * Tracks the current verified state of this instance. Verified state means that the {@link #path} is either confirmed, or has been necessarily recreated to exist.
         */
        AtomicBoolean verified = new AtomicBoolean(false);

        /**
         * Reentrant lock to protect state.
         */
        ReentrantLock lock = new ReentrantLock();

        /**
         * Constructor that also creates nested monitors for any sub-paths requested,
         * then verifies and starts watching until stable.
         * @param absolutePath a string representing the absolute path of the directory to be monitored.
         * @param additionalPaths list of paths that should also be monitored.
         */
        public DirectoryWatcher(String absolutePath, String... additionalPaths)
        {
            // The top-level watcher reacts to deletions both inside the directory and of the
            // directory itself; dependants listen only for DELETE_SELF.
            super(absolutePath, FileObserver.DELETE | FileObserver.DELETE_SELF);
            this.path = absolutePath;
            for(int i = 0; i < additionalPaths.length; i++)
            {
                // Dependants use the private constructor, which does not start watching; they
                // start once the parent is watching and calls restartUntilStable on them.
                DirectoryWatcher n = new DirectoryWatcher(i, additionalPaths[i]);
                this.dependants.put(additionalPaths[i], n);
            }
            // Verify and start watching, repeating until stable.
            restartUntilStable();
        }

        private AtomicInteger revs = new AtomicInteger(0);

        @Override
        public void onEvent(int event, String path)
        {
            if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("%s Received event %s for %s", this.tag, event, path);}
            // Only DELETE_SELF triggers a restart; DELETE events for children are just logged.
            if(event == DELETE_SELF)
            {
                if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("%s Received a Self Deletion event for %s", this.tag, path);}
                this.restartUntilStable();
            }
        }

        /**
         * Starts watching this instance's {@link #path}.
         * <p />
         * Code calling will want to go through {@link #restartUntilStable()}, for additional stability.
         */
        @Override
        public void startWatching() {
            if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d(" %s with path: %s", this.tag, this.path);}
            // The watching flag keeps the native watch from being started twice.
            if(this.watching.get())
            {
                if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("Already watching %s with path: %s will return NOOP.", this.tag, this.path);}
                return;
            }
            if(!this.verified.get())
            {
                if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("Cannot watch - not verified %s with path: %s will return NOOP.", this.tag, this.path);}
                return;
            } else {
                // Watching only begins after verification, because a watch on a missing path
                // cannot be set up.
                super.startWatching();
                this.watching.set(true);
                Enumeration<DirectoryWatcher> iter = this.dependants.elements();
                while(iter.hasMoreElements())
                {
                    DirectoryWatcher n = iter.nextElement();
                    // A dependant that is not both watching and verified is restarted until stable
                    // while the parent is already watching.
                    if(!n.watching.get() || !n.verified.get())
                    {
                        n.restartUntilStable();
                    }
                }
                // If the path vanished during startup, verified becomes false again, which makes
                // the caller's loop run another restart.
                this.verified.set(new File(this.path).exists());
            }
        }

        /**
         * Stops watching this instance's {@link #path}.
         */
        @Override
        public void stopWatching()
        {
            if(!this.watching.get())
            {
                if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("Already not watching %s with path: %s will return NOOP.", this.tag, this.path);}
                return;
            }
            if(CnCLogger.Log.shouldLog(DEBUG)) {CnCLogger.Log.d("stopwatching %s with path: %s", this.tag, this.path); }
            super.stopWatching();
            this.watching.set(false);
            // Stopping cascades to every dependant, so a restart of the parent also re-arms the
            // whole subtree.
            Enumeration<DirectoryWatcher> iter = this.dependants.elements();
            while (iter.hasMoreElements())
            {
                DirectoryWatcher n = iter.nextElement();
                n.stopWatching();
            }
        }

        /**
         * private constructor for sub-paths that also need monitors
         * @param position index of the sub-path, appended to the logging tag
         * @param absolutePath
         * @param relativePath
         */
        private DirectoryWatcher(int position, String absolutePath, String...relativePath)
        {
            //limiting the notifications to just self deletions.
            super(absolutePath, FileObserver.DELETE_SELF);
            this.path = absolutePath;
            // The tag records the dependant's position for logging; for example, the third
            // dependant of the root is tagged "0_2".
            this.tag += "_"+position;
            for(int i = 0; i < relativePath.length; i++) {
                // No path is passed here, so the nested constructor call receives an empty
                // relativePath array and creates no further dependants.
                DirectoryWatcher n = new DirectoryWatcher(i, relativePath[i]);
                this.dependants.put(relativePath[i], n);
            }
        }

        /**
         * Verification indicates that this instance's {@link #path} is either present or has been created by the verification process.
         * <p />
         * All dependants are verified first; the result is false if any of them fails.
         *
         * @param previousLevel tag of the caller, used for logging
         * @return
         */
        private boolean verifyDependants(String previousLevel)
        {
            if(CnCLogger.Log.shouldLog(DEBUG)){CnCLogger.Log.d("Verification request from %s for %s with path: %s", TextUtils.isEmpty(previousLevel)?"null": previousLevel, this.tag, this.path);}
            if(CnCLogger.Log.shouldLog(DEBUG)){CnCLogger.Log.d("Verifying dependants for: %s", this.tag);}
            boolean result = true;

            // Dependants are checked before this path, and a failure in any of them makes the
            // whole result false even if this path exists.
            Enumeration<DirectoryWatcher> iter = this.dependants.elements();
            while (iter.hasMoreElements()) {
                DirectoryWatcher n = iter.nextElement();
                boolean val = n.verifyDependants(this.tag);
                if (!val)
                {
                    result = false;
                    CnCLogger.Log.e("Verification of dependant %s with path:  %s  FAILED", n.tag,n.path);
                }
            }

            File aFile = new File(this.path);
            if (!aFile.exists()) {
                if(CnCLogger.Log.shouldLog(DEBUG)){CnCLogger.Log.d("path for %s does not exist creating", this.tag);}
                boolean ms = CommonUtil.Directory.mkdirs(aFile);
                if(CnCLogger.Log.shouldLog(DEBUG)){CnCLogger.Log.d("main path creation returned: %s", ms);}
                if(!ms)
                {
                    result = false;
                }
            }

            // verified reflects the whole subtree; it is true only when this directory and all its
            // dependants exist.
            this.verified.set(result);

            return result;
        }
    }
}
