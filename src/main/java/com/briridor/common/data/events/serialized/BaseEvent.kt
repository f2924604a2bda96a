package com.briridor.common.data.events.serialized

/**
 * Base of the events that count their repeats: a new event equal to a stored one raises the
 * stored event's instance count instead of being stored again.
 */
abstract class BaseEvent : DeviceInfo() {
    abstract var eventDataInstances: Int
}
