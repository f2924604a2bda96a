package heap.state

import io.heap.core.Options
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo

/** The name the session manager, the source manager and the event tracker give this state. */
typealias SdkState = State

data class State(
    var environment: EnvironmentState,
    var options: Options,
    var unattributedPageviewInfo: PageviewInfo,
    var lastPageviewInfo: PageviewInfo
) {
    /**
     * Unlike resetFields, this also replaces the options with defaults.
     */
    fun reset() {
        resetFields()
        options = Options()
    }

    fun resetFields() {
        environment = EnvironmentState.getDefaultInstance()
        unattributedPageviewInfo = PageviewInfo.getDefaultInstance()
        lastPageviewInfo = PageviewInfo.getDefaultInstance()
    }

    /** Clears the fields before another environment is loaded; the options stay. */
    fun clearDirty() = resetFields()

    fun clearEnvironmentDirty() {
        environment = EnvironmentState.getDefaultInstance()
    }

    // The callers' names for the two pageviews: the last tracked one, and the session's unattributed one.
    var lastPageview: PageviewInfo
        get() = lastPageviewInfo
        set(value) { lastPageviewInfo = value }
    var unattributedPageview: PageviewInfo
        get() = unattributedPageviewInfo
        set(value) { unattributedPageviewInfo = value }
    val currentPageview: PageviewInfo get() = lastPageviewInfo
    val fallbackPageviewInfo: PageviewInfo get() = lastPageviewInfo
    val sessionPageview: PageviewInfo get() = unattributedPageviewInfo
    val defaultPageviewInfo: PageviewInfo get() = unattributedPageviewInfo

    companion object {
        /**
         * Shared instance with mutable fields, so changing it changes it for every user; take a
         * copy instead.
         */
        val EMPTY = State(
            EnvironmentState.getDefaultInstance(),
            Options(),
            PageviewInfo.getDefaultInstance(),
            PageviewInfo.getDefaultInstance()
        )

        /** The shared empty state (see EMPTY), which callers compare against. */
        fun empty(): State = EMPTY

        /** Before recording starts the state equals the empty one. */
        val NOT_RECORDING: State get() = EMPTY
    }
}
