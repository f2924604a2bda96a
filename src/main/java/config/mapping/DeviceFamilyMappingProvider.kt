/*
 * Exposes ConfigRepository's device-family mapping as a ResultProvider, always wrapping it in
 * Result.Success; any exception from the repository propagates to the caller.
 */
package config.mapping

import com.privoza.delta.result.mlp.DeviceFamilyMappingResult
import loadresult.Result
import resultprovider.ResultProvider

internal class DeviceFamilyMappingProvider(
    private val dcgConfigRepository: ConfigRepository
) : ResultProvider {
    override fun load(): Result<DeviceFamilyMappingResult> {
        val deviceFamilyMapping = dcgConfigRepository.getDeviceFamilyMapping()
        return Result.Success(deviceFamilyMapping)
    }
}
