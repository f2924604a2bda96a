package app.input.pointer

import androidx.compose.ui.geometry.Offset
import app.input.pointer.c_2
import app.input.pointer.l0_2
import app.input.pointer.x_2

/**
 * Represents a change of a specific pointer from the previous state until the new state.
 *
 * Besides the current state it stores the previous state, the id of the pointer and whether
 * the change has been consumed.
 */
class PointerInputChange(
    val id: x_2,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean,
    isConsumed: Boolean,
    val type: l0_2,
    val scrollDelta: Offset
) {
    /**
     * Stays null when the primary constructor is used, and the pressure getter then reports 0.
     */
    private var pressureValue: Float? = null

    /**
     * Stays null unless the constructor taking a historical list is used, and the historical
     * getter then returns an empty list.
     */
    private var historicalChanges: List<Any>? = null

    /**
     * Stores pressure after delegation, because the primary constructor has no pressure parameter.
     */
    constructor(
        id: x_2,
        uptimeMillis: Long,
        position: Offset,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Offset,
        previousPressed: Boolean,
        isConsumed: Boolean,
        type: l0_2 = l0_2.a.d(),
        scrollDelta: Offset = Offset.Zero
    ) : this(
        id,
        uptimeMillis,
        position,
        pressed,
        previousUptimeMillis,
        previousPosition,
        previousPressed,
        isConsumed,
        type,
        scrollDelta
    ) {
        pressureValue = pressure
    }

    /**
     * Delegates to the pressure constructor first, so both pressure and the historical list are
     * kept.
     */
    constructor(
        id: x_2,
        uptimeMillis: Long,
        position: Offset,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Offset,
        previousPressed: Boolean,
        isConsumed: Boolean,
        type: l0_2,
        historical: List<Any>,
        scrollDelta: Offset
    ) : this(
        id,
        uptimeMillis,
        position,
        pressed,
        pressure,
        previousUptimeMillis,
        previousPosition,
        previousPressed,
        isConsumed,
        type,
        scrollDelta
    ) {
        historicalChanges = historical
    }

    /**
     * Pressure of the pointer, or 0 when the change was created without one.
     */
    val pressure: Float
        get() = pressureValue ?: 0.0f

    /**
     * Historical changes that occurred between previous and current sample of pointer input.
     */
    val historical: List<Any>
        get() = historicalChanges ?: emptyList()

    /**
     * Consumption state of this change; copies made by [copyChange] share it with the original.
     */
    private var consumption = c_2(isConsumed, isConsumed)

    /**
     * Marks this change as fully consumed.
     */
    fun consume() {
        consumption.c(true)
        consumption.d(true)
    }

    /**
     * The isConsumed = false passed below is discarded once the consumption object is replaced, so
     * a copy starts with the original's state. Pressure cannot be overridden and is always copied
     * from this change. Historical has no default and must be passed.
     */
    internal fun copyChange(
        id: x_2 = this.id,
        uptimeMillis: Long = this.uptimeMillis,
        position: Offset = this.position,
        pressed: Boolean = this.pressed,
        previousUptimeMillis: Long = this.previousUptimeMillis,
        previousPosition: Offset = this.previousPosition,
        previousPressed: Boolean = this.previousPressed,
        type: l0_2 = this.type,
        historical: List<Any>,
        scrollDelta: Offset = this.scrollDelta
    ) = PointerInputChange(
        id = id,
        uptimeMillis = uptimeMillis,
        position = position,
        pressed = pressed,
        pressure = this.pressure,
        previousUptimeMillis = previousUptimeMillis,
        previousPosition = previousPosition,
        previousPressed = previousPressed,
        isConsumed = false,
        type = type,
        historical = historical,
        scrollDelta = scrollDelta
    ).also { it.consumption = this.consumption }

    /**
     * Reads the shared consumption object, so consume() on any copy from copyChange is seen here
     * too.
     */
    val isConsumed: Boolean
        get() = consumption.a() || consumption.b()

    override fun toString(): String {
        return "PointerInputChange(id=$id, " +
                "uptimeMillis=$uptimeMillis, " +
                "position=$position, " +
                "pressed=$pressed, " +
                "pressure=$pressure, " +
                "previousUptimeMillis=$previousUptimeMillis, " +
                "previousPosition=$previousPosition, " +
                "previousPressed=$previousPressed, " +
                "isConsumed=$isConsumed, " +
                "type=$type, " +
                "historical=$historical" +
                ",scrollDelta=$scrollDelta)"
    }
}
