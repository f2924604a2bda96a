/*
 * Holds the standard scheduler instances behind SchedulerHooks. Each scheduler except trampoline
 * is created once in the static initializer by passing a Callable factory to a SchedulerHooks init
 * method. Each factory reads from its own holder class, so the concrete scheduler is built only
 * when that Callable is invoked. The getters pass the stored instance through an on-hook on every
 * call, so a hook can substitute it at call time.
 */
package scheduling;

import scheduler.ComputationScheduler;
import scheduler.IoScheduler;
import scheduler.MainScheduler;
import scheduler.NewThreadScheduler;
import scheduler.TrampolineScheduler;

import java.util.concurrent.Callable;

import app.rx2.Scheduler;

import hooks.SchedulerHooks;

/**
 * Utility class to return standard Scheduler instances.
 *
 */
public abstract class Schedulers {

    static final Scheduler mainScheduler;

    static final Scheduler ioScheduler;

    static final Scheduler computationScheduler;

    static final Scheduler trampolineScheduler;

    static final Scheduler singleScheduler;

    static {
        // The init methods receive a factory rather than an instance, so creating the scheduler is
        // left to the hook.
        mainScheduler = SchedulerHooks.initMainThreadScheduler(new MainFactory());

        ioScheduler = SchedulerHooks.initIoScheduler(new IoFactory());

        computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationFactory());

        // The trampoline scheduler skips the init hooks and is taken directly from
        // TrampolineScheduler.instance().
        trampolineScheduler = TrampolineScheduler.instance();

        singleScheduler = SchedulerHooks.initSingleScheduler(new SingleFactory());

    }

    public static Scheduler getIoScheduler() {
        return SchedulerHooks.onIoScheduler(ioScheduler);
    }

    public static Scheduler getComputationScheduler() {
        return SchedulerHooks.onComputationScheduler(computationScheduler);
    }

    /**
     * Unlike the other getters, this one returns the stored instance without passing it through
     * any hook.
     */
    public static Scheduler getTrampolineScheduler() {
        return trampolineScheduler;
    }

    /**
     * Each factory only reads its holder's field. Loading the holder class on that first read is
     * what constructs the scheduler.
     */
    static final class MainFactory implements Callable {
        @Override
        public Scheduler call() {
            return MainHolder.scheduler;
        }
    }

    static final class IoFactory implements Callable {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    static final class ComputationFactory implements Callable {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class SingleFactory implements Callable {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    /**
     * Holder classes are loaded lazily by the JVM on their first access, which defers each
     * scheduler's construction until its factory runs.
     */
    abstract static class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    abstract static class MainHolder {
        static final Scheduler scheduler = new MainScheduler();
    }

    abstract static class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    abstract static class SingleHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }
}
