package com.privoza.delta.flavor

/**
 * A collection of possible build flavors for delta implementation app
 * the gradleName should match the name of the build flavor in gradle
 */
enum class BuildFlavor(val gradleName: String) {
    /**
     * Each gradleName must equal the flavor name declared in the Gradle build.
     */
    PROD("prod"),
    QA("qa"),
    MOCK("mock"),
    DEV("dev")
}
