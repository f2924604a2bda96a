package heap.state

import io.heap.core.Options
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo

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
    }
}
