package com.privoza.delta.modeladaptation.detailscreenredesign.model

import jk0.c_2

/**
 * Subclasses override panels with the same JSON key, so one value is read however the model is
 * held.
 */
abstract class DetailScreenModel(@c_2("panels") open val panels: DetailsPanels?)
