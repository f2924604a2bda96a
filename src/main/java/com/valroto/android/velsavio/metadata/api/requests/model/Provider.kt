package com.valroto.android.velsavio.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

/**
 * Provider data object.
 */
data class Provider (
    /**
     * Gets or sets the dmp.
    * @return The dmp.
    */
    @SerializedName("dmp")
    var dmp: Dmp? = null,

    /**
     * Gets or sets the freewheel.
    * @return The freewheel.
    */
    @SerializedName("freewheel")
    var freewheel: Freewheel? = null,

    /**
     * Gets or sets the vdms.
    * @return The vdms.
    */
    @SerializedName("vdms")
    var vdms: Vdms? = null,

    /**
     * Gets or sets the gam.
    * @return The gam.
    */
    @SerializedName("gam")
    var gam: Gam? = null)
