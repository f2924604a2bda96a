/*
 * Exposes an ErrorDelegateParent and an InlineErrorFragment to any code holding this component.
 */
package com.privoza.delta.videoplayer.error.inject

import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.error.InlineErrorFragment

interface PlayerErrorComponent {

    val errorDelegateParent: ErrorDelegateParent

    val inlineErrorFragment: InlineErrorFragment
}
