/*
 * Subtype of CommonUiComponent that declares no members of its own.
 */
package com.privoza.delta.commonuilib.inject

interface CommonUiComponentImpl : CommonUiComponent
