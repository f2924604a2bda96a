/*
 * Checks two things about the packaged resources. First, a generated view binding inflates its
 * layout and exposes the very views found by id. Second, the constants in the app.resources15 id
 * classes match the ids the resource table resolves by name.
 */
package com.privoza.delta.dcgdelta

import android.view.LayoutInflater
import android.view.View
import app.resources15.DimenIds
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.StyleIds
import app.resources15.ViewIds
import com.privoza.delta.dcgdelta.databinding.ChannelFilterSelectScreenBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * The application context supplies the app's own package name for the identifier lookups
     * below.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun channelFilterScreenInflatesThroughItsBinding() {
        // Inflated without a parent, so the binding's root is the layout's top view.
        val binding = ChannelFilterSelectScreenBinding.inflate(LayoutInflater.from(context))

        // assertSame checks identity, so the binding fields must be the views in the inflated
        // tree, not copies.
        assertSame(binding.rvChannelFilterList, binding.root.findViewById<View>(R.id.rv_channel_filter_list))
        assertSame(binding.channelFilterDialogClose, binding.root.findViewById<View>(R.id.channel_filter_dialog_close))
    }

    @Test
    fun idClassNumbersAreThePackagedIds() {
        // Covers the layout, id, string, dimen and style types, including a layout from the
        // AppCompat library that is merged into the app's package.
        assertEquals(LayoutIds.channel_filter_select_screen, id("channel_filter_select_screen", "layout"))
        assertEquals(LayoutIds.abc_action_bar_title_item, id("abc_action_bar_title_item", "layout"))
        assertEquals(ViewIds.rv_channel_filter_list, id("rv_channel_filter_list", "id"))
        assertEquals(StringResources.ARG_COLLECTION_TITLE, id("ARG_COLLECTION_TITLE", "string"))
        assertEquals(DimenIds.SDR_video_button_height, id("SDR_video_button_height", "dimen"))
        assertEquals(StyleIds.BottomNavButton, id("BottomNavButton", "style"))
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a missing resource fails against any
     * non-zero constant.
     */
    private fun id(name: String, type: String) = context.resources.getIdentifier(name, type, context.packageName)
}
