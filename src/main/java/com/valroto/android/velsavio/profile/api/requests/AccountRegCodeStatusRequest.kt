/*
 * Holds the inputs for a registration-code status check. A nested Builder collects them through
 * setters that return the builder for chaining. create() passes the builder to the private
 * constructor, which copies its values and throws IllegalArgumentException if deviceId or regCode
 * is still null.
 */
package com.valroto.android.velsavio.profile.api.requests

class AccountRegCodeStatusRequest private constructor(builder: Builder) {
  val deviceId: String = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
  val regCode: String = builder.regCode ?: throw IllegalArgumentException("regCode must be set for a proper request to be formed.")
  /**
   * Left nullable and mutable, so it may be absent and can still be changed after the request is
   * built.
   */
  var recurringTaskInSeconds: Int? = builder.recurringTaskInSeconds
  /**
   * Keeps the builder's own map object, so later changes made through that map also show up here.
   */
  val headers: HashMap<String, String> = builder.headers

  class Builder {
    internal var deviceId: String? = null
    internal var regCode: String? = null
    internal var recurringTaskInSeconds: Int? = null
    internal var headers = HashMap<String, String>()

    fun setDeviceId(deviceId: String) =
      apply { this.deviceId = deviceId }
    fun setRegCode(regCode: String) =
      apply { this.regCode = regCode }
    fun setRecurringTaskInSeconds(recurringTaskInSeconds: Int?) =
      apply { this.recurringTaskInSeconds = recurringTaskInSeconds }
    fun setHeaders(headers: HashMap<String, String>) =
      apply { this.headers = headers }

    fun create() = AccountRegCodeStatusRequest(this)
  }

  override fun toString() =
    "AccountRegCodeStatusRequest {" +
      "deviceId='$deviceId', " +
      "regCode='$regCode', " +
      "recurringTaskInSeconds='$recurringTaskInSeconds'" +
      "}"
}
