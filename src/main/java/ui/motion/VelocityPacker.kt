package ui.motion

/** Packs a velocity's two components into the one Long that [Velocity] unpacks (written from Velocity). */
object VelocityPacker {
    /** x's raw bits in the high 32 bits, y's in the low 32, as [Velocity.x] and [Velocity.y] read them. */
    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
