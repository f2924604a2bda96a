/*
 * Base type exposing nullable panels, which subclasses override and pass up.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.google.gson.annotations.SerializedName

abstract class DetailScreenModel(@SerializedName("panels") open val panels: DetailsPanels?)
