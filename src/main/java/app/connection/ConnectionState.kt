/*
 * Models a connection outcome; the failed case carries its failure response.
 */
package app.connection

import app.billing2.ConnectionFailedResponse

sealed class ConnectionState {

    data class Connectionfailed(val connectionFailedResponse: ConnectionFailedResponse) : ConnectionState()

}
