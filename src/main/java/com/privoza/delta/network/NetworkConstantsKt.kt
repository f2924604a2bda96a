/*
 * Shared constants for network errors, refresh scheduling in minutes, and server availability
 * actions.
 */
@file:JvmName("NetworkConstantsKt")

package com.privoza.delta.network

const val MSG_RESPONSE_ERROR = "Error"
/**
 * Negative sentinel meaning that no refresh time is scheduled.
 */
const val REFRESH_TIME_NOT_SET = -1
const val REFRESH_TIME_MINUTES_AFTER_HIGH_LATENCY = 10
const val REFRESH_TIME_MINUTES_AFTER_SERVER_ERROR = 30
const val ACTION_SERVER_UNAVAILABLE = "action_server_unavailable"
const val ACTION_SERVER_AVAILABLE = "action_server_available"
