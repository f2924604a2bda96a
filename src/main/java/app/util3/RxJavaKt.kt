package app.util3

import h40.a_2
import lv0.v_2

/**
 * Logs each emitted value with the step name under the given tag.
 */
fun <T> v_2<T>.logStepCompleted(step: String, tag: String = "RxStepLogger"): v_2<T> {
    val logStep: (T) -> Unit = { value ->
        a_2.b.o(tag).f("Completed %s value = %s", step, value)
    }
    return m(logStep)
}
