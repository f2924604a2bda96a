/*
 * Known backend environments, each with a label resource and a config suffix.
 */
package com.privoza.delta.common

/**
 * configEnv becomes the file-name suffix in createEnvironmentOverrides.
 */
enum class FoxEnvironments(val nameRes: Int, val configEnv: String) {
    PROD(R.string.env_prod, "prod"),
    QA(R.string.env_qa, "qa"),
    INT(R.string.env_int, "int")
}
