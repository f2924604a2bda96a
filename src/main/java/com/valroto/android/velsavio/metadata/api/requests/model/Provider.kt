package com.valroto.android.velsavio.metadata.api.requests.model

import json.JsonKey

/**
 * Provider data object.
 */
data class Provider (
    /**
     * Gets or sets the dmp.
    * @return The dmp.
    */
    @JsonKey("dmp")
    var dmp: Dmp? = null,

    /**
     * Gets or sets the freewheel.
    * @return The freewheel.
    */
    @JsonKey("freewheel")
    var freewheel: Freewheel? = null,

    /**
     * Gets or sets the vdms.
    * @return The vdms.
    */
    @JsonKey("vdms")
    var vdms: Vdms? = null,

    /**
     * Gets or sets the gam.
    * @return The gam.
    */
    @JsonKey("gam")
    var gam: Gam? = null)
