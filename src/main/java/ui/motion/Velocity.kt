package ui.motion

/** Represents a velocity in two dimensions. */
@JvmInline
public value class Velocity(public val packedValue: Long) {
    /**
     * The high 32 bits hold the raw IEEE-754 bits of x; shifting right by 32 and truncating to Int
     * recovers them.
     */
    public val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The low 32 bits hold y; masking with 0xFFFFFFFF drops x before reinterpreting the bits as a
     * Float.
     */
    public val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Creates a copy of this velocity and optionally overriding the components with the passed
     * values.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity =
        Velocity(VelocityPacker.pack(x, y))

    operator fun minus(other: Velocity) =
        Velocity(VelocityPacker.pack(this.x - other.x, this.y - other.y))

    operator fun plus(other: Velocity) =
        Velocity(VelocityPacker.pack(this.x + other.x, this.y + other.y))

    operator fun times(scalar: Float) =
        Velocity(VelocityPacker.pack(this.x * scalar, this.y * scalar))

    override fun toString(): String = "($x, $y) px/sec"

    companion object {
        /**
         * Both components are 0f, so any velocity plus Zero keeps its components.
         */
        val Zero: Velocity = Velocity(VelocityPacker.pack(0f, 0f))
    }
}
