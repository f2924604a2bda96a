/*
 * Describes a request for a list of MVPDs, assembled through a fluent Builder whose create() calls
 * the private constructor. The init block fills in defaults instead of validating, so create()
 * never throws. Missing strings become empty, the page size becomes 9999, and chain requests are
 * off unless enabled.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class MvpdsRequest private constructor(builder: Builder) {
    val deviceId: String
    val itemsPerPage: Int
    val adobePassId: String
    /**
     * Kept nullable: null means setIsFeatured was not called or was given null, as distinct from
     * an explicit true or false.
     */
    val isFeatured: Boolean?
    val isChainRequestEnabled: Boolean
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        this.deviceId = builder.deviceId ?: ""
        // 9999 is reached in two ways. Calling setItemsPerPage() with no argument stores its
        // default of 9999, while never calling it or passing null leaves null, which this fallback
        // replaces. setItemsPerPage(20) yields 20.
        this.itemsPerPage = builder.itemsPerPage ?: 9999
        this.adobePassId = builder.adobePassId ?: ""
        this.isFeatured = builder.isFeatured
        // A plain Boolean in the builder, initialized to false, so no null fallback is needed
        // here.
        this.isChainRequestEnabled = builder.isChainRequestEnabled
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    class Builder {
        private var _adobePassId: String? = null
        private var _deviceId: String? = null
        private var _itemsPerPage: Int? = null
        private var _isFeatured: Boolean? = null
        private var _isChainRequestEnabled: Boolean = false
        private var _headers: HashMap<String, String> = hashMapOf()
        private var _queryParameters: HashMap<String, String> = hashMapOf()

        internal val adobePassId: String? get() = this._adobePassId
        internal val deviceId: String? get() = this._deviceId
        internal val isChainRequestEnabled: Boolean get() = this._isChainRequestEnabled
        internal val isFeatured: Boolean? get() = this._isFeatured
        internal val itemsPerPage: Int? get() = this._itemsPerPage
        internal val headers: HashMap<String, String> get() = this._headers
        internal val queryParameters: HashMap<String, String> get() = this._queryParameters

        fun setAdobePassId(adobePassId: String?): Builder {
            this._adobePassId = adobePassId
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this._deviceId = deviceId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this._headers = headers
            return this
        }

        fun setIsChainRequestEnabled(isChainRequestEnabled: Boolean): Builder {
            this._isChainRequestEnabled = isChainRequestEnabled
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this._queryParameters = queryParameters
            return this
        }

        fun setIsFeatured(isFeatured: Boolean?): Builder {
            this._isFeatured = isFeatured
            return this
        }

        fun setItemsPerPage(itemsPerPage: Int? = 9999): Builder {
            this._itemsPerPage = itemsPerPage
            return this
        }

        fun create() = MvpdsRequest(this)
    }
}
