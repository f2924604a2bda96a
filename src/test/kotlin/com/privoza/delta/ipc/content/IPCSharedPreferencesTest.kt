/*
 * Writes through one IPCSharedPreferences instance and reads through fresh ones on the same
 * context, so each value must come from shared storage rather than from the instance that wrote
 * it.
 */
package com.privoza.delta.ipc.content

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IPCSharedPreferencesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesWrittenThroughOneFacadeAreReadThroughTheProviderByAnother() {
        IPCSharedPreferences(context).edit().putString("region", "east").putInt("plays", 3).commit()

        val other = IPCSharedPreferences(context)
        assertEquals("east", other.getString("region", null))
        assertEquals(3, other.getInt("plays", 0))

        other.edit().remove("region").commit()
        // A third instance sees the removal made through the second.
        assertFalse(IPCSharedPreferences(context).contains("region"))
        // every stored preference is read back under its own key, with its own type
        assertEquals(3, IPCSharedPreferences(context).all["plays"])
    }
}
