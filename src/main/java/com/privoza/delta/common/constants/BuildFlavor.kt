package com.privoza.delta.common.constants

/**
 * Represents all the supported build flavors by their gradle names
 */
enum class BuildFlavor(val gradleName: String) {
    /**
     * Each gradleName must match the flavor name used in the gradle build.
     */
    PROD("prod"),
    QA("qa"),
    MOCK("mock"),
    DEV("dev")
}
