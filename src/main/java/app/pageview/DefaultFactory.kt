/*
 * Singleton factory that returns a new WebCookieStore on every call.
 */
package app.pageview

import ixnerix.WebCookieStore

internal object DefaultFactory : () -> WebCookieStore {
    override fun invoke(): WebCookieStore = WebCookieStore()
}
