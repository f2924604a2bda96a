package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * Subclasses override panels with the JSON key "panels"; this field is transient so Gson sees only
 * the override's, and one value is read however the model is held.
 */
abstract class DetailScreenModel(@Transient open val panels: DetailsPanels?)
