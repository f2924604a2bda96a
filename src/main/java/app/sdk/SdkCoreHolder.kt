/*
 * Keeps an SdkCore privately and implements SdkComponent without adding members.
 */
package app.sdk

import components.SdkComponent
import core.SdkCore

class SdkCoreHolder(private val sdkCore: SdkCore) : SdkComponent
