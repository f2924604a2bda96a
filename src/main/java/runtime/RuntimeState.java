package runtime;

/**
 * Process-wide state of the SDK's start-up. CommonUtil.initialize clears {@link #enabled} once the
 * start-up tasks have run, before the setup tasks.
 */
public final class RuntimeState {

    /** True until the start-up tasks of this process have run. */
    public static volatile boolean enabled = true;

    private RuntimeState() {
    }
}
