/*
 * Checks with Robolectric that SavedConfigSource seeds a config on first run, counts a config as
 * missing once its recorded version differs, and deletes it on clear. Each test builds a fresh
 * source over the Robolectric application and a Gson parser with the search-result deserializer
 * registered.
 */
package app.config3

import android.content.Context
import com.google.gson.GsonBuilder
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.configuration.models.SearchResultItemDeserializer
import com.privoza.delta.configuration.models.SearchResultItemType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedConfigSourceTest {

    private val context = RuntimeEnvironment.getApplication()
    // the config's type adapter as the application registers it (DCGApplication)
    private val gson = GsonBuilder().registerTypeAdapter(SearchResultItemType::class.java, SearchResultItemDeserializer()).create()
    private val source = SavedConfigSource(context, GsonJsonParser(gson))

    @Test
    fun firstRunSeedsTheBundledConfigAndReadsItBack() {
        assertFalse(source.hasSavedConfig())

        source.initSavedConfig()

        assertTrue(source.hasSavedConfig())
        assertNotNull(source.readConfig())
    }

    @Test
    fun aConfigWrittenByAnotherBuildCountsAsMissing() {
        source.initSavedConfig()
        // Any recorded version other than the one this build writes makes hasSavedConfig report
        // false, even though the saved config itself is not touched.
        context.getSharedPreferences("cache_versions", Context.MODE_PRIVATE).edit()
            .putString("saved_dcg_config_version", "another build").commit()

        assertFalse(source.hasSavedConfig())
    }

    @Test
    fun clearingDeletesTheSavedConfig() {
        source.initSavedConfig()

        source.clear()

        assertNull(source.readConfig())
    }
}
