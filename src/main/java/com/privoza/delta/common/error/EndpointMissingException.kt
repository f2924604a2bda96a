/*
 * Config-key error whose key is the missing endpoint name, readable as either endpoint or key.
 */
package com.privoza.delta.common.error

class EndpointMissingException(val endpoint: String) : ConfigKeyException(endpoint)
