package com.privoza.delta.network.endpoints

/**
 * Enum defining the supported network API's */
enum class Endpoint {

  /**
   * Identifies the source of an EndpointResponse; adding a constant widens what consumers must
   * handle.
   */
  WATCH,
  LIVE,
  FIND

}
