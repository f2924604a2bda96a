package tv.belsario.api

/**
 * Options for handling Smart Help Subflows
 * - Launch sub-flows related to smart help. Sub-flows can be
 *      one or more of the SUBFLOW_ values defined below.
 * - Defaults to SUBFLOW_CAST_INTRODUCTION and SUBFLOW_SMART_INSTALL
 */
class SmartHelpOptions {

    companion object {
        /*
        * Possible values for subflow
        * These values are bits of a bitmask, which helps identifying the specific sub-flow based on bits being set
        * */

        /// To launch the Cast Introduction subflow for smart help
        const val SUBFLOW_CAST_INTRODUCTION = 0b00000100

        /// To launch the Smart Install subflow for smart help
        const val SUBFLOW_SMART_INSTALL = 0b00001000
    }

    /**
     * Defaults to both flags, 0b00001100 (12).
     */
    @JvmField
    var enabledSubflows = SUBFLOW_CAST_INTRODUCTION or SUBFLOW_SMART_INSTALL
}
