/*
 * Declares one private file-level constant whose value is 1.
 */
package com.privoza.delta.detailscreenredesign.content

private const val DEFAULT_COLLECTIONS_COUNT = 1
