/*
 * Wraps an SDK segment and exposes its remote path, with null replaced by an empty string.
 */
package com.privoza.delta.briridor.impl

import com.briridor.virtuososdk.client.ISegment

class Segment(val iSegment: ISegment) : com.privoza.delta.offlinevideo.Segment {
    override val remotePath: String = iSegment.remotePath ?: ""
}
