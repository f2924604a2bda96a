/*
 * Acts as an extension of one device client and reports generic failure metrics tagged with the
 * device of a second client.
 */
package tv.belsario.device.metrics

import tv.belsario.devices.control.clients.base.ClientExtensionHost
import tv.belsario.devices.control.clients.base.DeviceClient
import tv.belsario.devices.control.clients.extensions.DeviceClientExtension
import tv.belsario.devices.control.apps.requests.callbacks.AppRequest
import tv.belsario.metrics.Metrics
import tv.belsario.metrics.MetricsEvent
import tv.belsario.metrics.MetricsProperties

/**
 * Reports failure metrics with the context of the wrapped device client
 */
class MetricsFailureClient(
    deviceClientExtension: DeviceClient,
    val deviceClient: DeviceClient
) : DeviceClientExtension(
    deviceClientExtension
), AppRequest {

    init {
        // The extension registers itself only with hosts that accept extensions; for any other
        // client, no registration happens.
        if (deviceClient is ClientExtensionHost) {
            deviceClient.registerExtension(this)
        }
    }

    override fun reportFailure(properties: MetricsProperties) {
        // Caller properties are reported as GENERIC_FAILURE, with the device taken from
        // deviceClient rather than from the extended client.
        Metrics.report(MetricsEvent.GENERIC_FAILURE, properties, deviceClient.device)
    }
}
