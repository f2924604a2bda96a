package app.download

import android.os.Bundle

/**
 * Network and DRM settings the client gives the SDK: the headers added to every request, the
 * request timeout, and the properties set on each MediaDrm session.
 */
interface BaseProfileManager {
    /**
     * @return the headers to add to each request, or null for none.
     */
    fun getHeaders(): Bundle?

    /**
     * @return the request timeout, or -1 when none is configured.
     */
    fun getTimeout(): Int

    /**
     * @return the properties to set on MediaDrm, by name.
     */
    fun getDrmProperties(): Map<String, String>
}
