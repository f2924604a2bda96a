/*
 * Keeps monitored directories present on disk and recreates them after they are deleted.
 * startMonitoring holds the shared lock while it creates missing dependant directories and maps
 * the main path to a root observer. Building that observer verifies the whole tree and starts
 * watching. Verification goes through dependants first and creates any missing directory, and a
 * watch starts only after verification succeeds. A self-deletion event runs the verify-and-watch
 * cycle again; stopAll stops every observer and empties the map.
 */
package app.network7;

import android.os.FileObserver;
import android.text.TextUtils;

import com.briridor.common.utility.StoragePaths;
import com.briridor.common.utility.Logger2;

import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class FileWatcher {
    ReentrantLock lock = new ReentrantLock();
    ReentrantLock dependencyLock = new ReentrantLock();
    private ConcurrentHashMap watchers;
    private static int instanceCount = 0;
    /**
     * Watches one directory plus one level of dependant directories, each its own PathObserver
     * keyed by path in dependants. The watching and verified flags gate startWatching: a watch
     * starts only if it is not already running and the last verification succeeded.
     */
    private class PathObserver extends FileObserver {
        String path;
        ConcurrentHashMap dependants = new ConcurrentHashMap();
        AtomicBoolean watching = new AtomicBoolean(false);
        AtomicBoolean verified = new AtomicBoolean(false);
        AtomicInteger eventCount = new AtomicInteger(0);
        ReentrantLock pathLock = new ReentrantLock();
        /**
         * Dependants get tags of the form 0_index, so the second dependant path becomes 0_1, while
         * the root keeps 0; tags appear only in log lines.
         */
        String tag = "0";
        private PathObserver(int index, String path, String... dependantPaths)
        {
            // Dependants react only to their own deletion, and they are built with empty dependant
            // arrays, so nesting stops at one level.
            super(path, FileObserver.DELETE_SELF);
            this.path = path;
            StringBuilder sb = new StringBuilder();
            sb.append(this.tag);
            sb.append("_");
            sb.append(index);
            this.tag = sb.toString();
            if (dependantPaths.length > 0) {
                for (int i = 0; i < dependantPaths.length; i++) {
                    this.dependants.put(dependantPaths[i], new PathObserver(i, dependantPaths[i], new String[0]));
                }
            }
        }

        // The root observer watches for deletions inside the path and of the path itself.
        public PathObserver(String path, String... dependantPaths)
        {
            // The mask is the one the existing comment above describes for the root observer. The
            // root's tag stays "0". The constructor blocks until the path is watched or cannot be.
            super(path, FileObserver.DELETE | FileObserver.DELETE_SELF);
            this.path = path;
            if (dependantPaths.length > 0) {
                for (int i = 0; i < dependantPaths.length; i++) {
                    // Keyed by path, so a repeated dependant path keeps only its last observer:
                    // for paths a, b, a the map holds a tagged 0_2 and b tagged 0_1. Dependants
                    // are not started here; the root's startWatching starts them.
                    this.dependants.put(dependantPaths[i], new PathObserver(i, dependantPaths[i], new String[0]));
                }
            }
            verifyAndWatch();
        }

        
        /**
         * Depth-first: dependants are verified before this path, and a failure in any dependant or
         * in creating this path makes the result false while the rest are still tried. The result
         * is stored in verified for startWatching; requesterTag is only logged.
         */
        private boolean verify(String requesterTag)
        {
            if (Logger2.isLoggable(3)) {
                Object[] args = new Object[3];
                if (TextUtils.isEmpty(requesterTag)) {
                    requesterTag = "null";
                }
                args[0] = requesterTag;
                args[1] = this.tag;
                args[2] = this.path;
                Logger2.debug("Verification request from %s for %s with path: %s", args);
                Logger2.debug("Verifying dependants for: %s", this.tag);
            }
            boolean result = true;
            Enumeration elements = this.dependants.elements();
            while (elements.hasMoreElements()) {
                PathObserver pathObserver = (PathObserver) elements.nextElement();
                if (!pathObserver.verify(this.tag)) {
                    Logger2.error("Verification of dependant %s with path:  %s  FAILED", pathObserver.tag, pathObserver.path);
                    result = false;
                }
            }
            File file = new File(this.path);
            if (!file.exists()) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("path for %s does not exist creating", this.tag);
                }
                boolean created = StoragePaths.ensureDirectory(file);
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("main path creation returned: %s", Boolean.valueOf(created));
                }
                if (!created) {
                    result = false;
                }
            }
            this.verified.set(result);
            return result;
        }

        
        /**
         * Stopping first clears watching, so the following startWatching is not skipped as already
         * watching; if verify fails, startWatching does nothing and the observer stays stopped.
         */
        void restart()
        {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("+ %s with path: %s", this.tag, this.path);
            }
            stopWatching();
            verify(this.tag);
            startWatching();
            if (Logger2.isLoggable(3)) {
                Logger2.debug("- %s with path: %s", this.tag, this.path);
            }
        }

        
        /**
         * If creating the directory fails, this loop gives up without a watch. The pathLock holds
         * the thread until the watch is up or cannot be started.
         */
        void verifyAndWatch()
        {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("+ %s with path: %s", this.tag, this.path);
            }
            try {
                // The lock is reentrant, so nested calls on the same thread pass, while a deletion
                // event arriving on another thread waits for the running cycle to finish.
                this.pathLock.lock();
                // Repeat while the watch started but the path went missing again.
                do {
                    restart();
                } while (this.watching.get() && !this.verified.get());
            } finally {
                this.pathLock.unlock();
            }
        }

        @Override
        public void onEvent(int event, String eventPath)
        {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("%s Received event %s for %s", this.tag, event, eventPath);
            }
            // Only deletion of the watched directory itself triggers recovery; deletions inside
            // the root path arrive with a different event value and are just logged.
            if (event == FileObserver.DELETE_SELF) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("%s Received a Self Deletion event for %s", this.tag, eventPath);
                }
                verifyAndWatch();
            }
        }

        @Override
        public void startWatching()
        {
            if (Logger2.isLoggable(3)) {
                Logger2.debug(" %s with path: %s", this.tag, this.path);
            }
            if (this.watching.get()) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Already watching %s with path: %s will return NOOP.", this.tag, this.path);
                }
            } else if (!this.verified.get()) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Cannot watch - not verified %s with path: %s will return NOOP.", this.tag, this.path);
                }
            } else {
                // The watch is flagged before dependants start, and any dependant lacking either
                // flag runs its own verify-and-watch cycle.
                super.startWatching();
                this.watching.set(true);
                Enumeration elements = this.dependants.elements();
                while (elements.hasMoreElements()) {
                    PathObserver pathObserver = (PathObserver) elements.nextElement();
                    if (!pathObserver.watching.get() || !pathObserver.verified.get()) {
                        pathObserver.verifyAndWatch();
                    }
                }
                // Checking existence again after the watch starts catches a deletion that raced
                // the start; a false here sends the verifyAndWatch loop around again.
                this.verified.set(new File(this.path).exists());
            }
        }

        @Override
        public void stopWatching()
        {
            if (!this.watching.get()) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Already not watching %s with path: %s will return NOOP.", this.tag, this.path);
                }
            } else {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("stopwatching %s with path: %s", this.tag, this.path);
                }
                super.stopWatching();
                this.watching.set(false);
                // Stopping cascades to dependants, so a root restart also stops them before
                // re-verifying; the root's startWatching then starts them again.
                Enumeration elements = this.dependants.elements();
                while (elements.hasMoreElements()) {
                    ((PathObserver) elements.nextElement()).stopWatching();
                }
            }
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single FileWatcher is
     * built lazily, and the JVM's class initialization rules give concurrent first callers the
     * same instance.
     */
    private abstract static class InstanceHolder
    {
        public static final FileWatcher INSTANCE = new FileWatcher();
    }

    private void stopWatchingPath(String path)
    {
        ((PathObserver) this.watchers.get(path)).stopWatching();
    }

    private void addWatcher(String path, String... dependantPaths)
    {
        // Building the root observer blocks while it verifies paths and starts watching, all while
        // the caller holds the lock.
        this.watchers.put(path, new PathObserver(path, dependantPaths));
    }

    private boolean ensureExists(File file)
    {
        boolean exists = true;
        if (file.exists()) {
            return true;
        }
        if (Logger2.isLoggable(3)) {
            Logger2.debug("The path '%s' does not yet exist - creating", file.getAbsolutePath());
        }
        // Returns false only when creation reports failure and the directory is still absent, so a
        // directory that someone else created between the checks still counts as present.
        if (!StoragePaths.ensureDirectory(file) && !file.exists()) {
            exists = false;
        }
        if (!exists && Logger2.isLoggable(3)) {
            Logger2.debug("The path '%s' does not exist after creation - create failed", file.getAbsolutePath());
        }
        return exists;
    }

    public static FileWatcher getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns true if the path is already monitored or a watcher was added. Returns false if the
     * path is not an existing directory or a dependant cannot be created. For example, with two
     * dependants where only the second cannot be created, the first may already exist on disk, yet
     * no watcher is added.
     */
    public boolean startMonitoring(String path, String... patharray) {
        try {
            lock.lock();
            if (isMonitored(path)) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("The path '%s' already monitored. return true", path);
                }
                return true;
            }
            File file = new File(path);
            // isDirectory is false for a path that does not exist, so the main path must already
            // be a directory to get past this check.
            if (!file.isDirectory()) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("The path '%s' is not for a directory. return false", path);
                }
                return false;
            }
            // The result for the main path is only logged; monitoring continues either way.
            if (!ensureExists(file) && Logger2.isLoggable(3)) {
                Logger2.debug("Could not create main file path. return false");
            }
            for (int i = 0; i < patharray.length; i++) {
                if (!ensureExists(new File(patharray[i]))) {
                    if (!Logger2.isLoggable(3)) {
                        return false;
                    }
                    Logger2.debug("Could not create dependant path '%s'. returning false", patharray[i]);
                    return false;
                }
            }
            addWatcher(path, patharray);
            return true;
        } finally {
            lock.unlock();
        }
    }

    public void stopAll()
    {
        try {
            this.lock.lock();
            // Holding the lock keeps startMonitoring from adding an observer while the map is
            // walked and cleared.
            Iterator it = this.watchers.keySet().iterator();
            while (it.hasNext()) {
                stopWatchingPath((String) it.next());
            }
            this.watchers.clear();
        } finally {
            this.lock.unlock();
        }
    }

    public boolean isMonitored(String path)
    {
        try {
            this.lock.lock();
            // Paths match only as exact strings, so two spellings of the same directory count as
            // different paths.
            return this.watchers.keySet().contains(path);
        } finally {
            this.lock.unlock();
        }
    }

    private FileWatcher()
    {
        instanceCount++;
        if (Logger2.isLoggable(3)) {
            Logger2.debug("Instantiated %s times", Integer.valueOf(instanceCount));
        }
        this.watchers = new ConcurrentHashMap();
    }

}
