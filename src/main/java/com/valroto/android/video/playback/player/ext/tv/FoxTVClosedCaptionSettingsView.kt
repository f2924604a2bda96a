/*
 * Shows a stacked on-screen menu where the user turns captions on or off and picks caption size,
 * typeface, text, background and window hue and opacity, and edge style. It saves these choices in
 * the default SharedPreferences and applies them to a SubtitleView and a FoxTVPlayer. Settings are
 * loaded while the view is constructed, and child views are bound in onFinishInflate. setParent
 * must run before any choice reaches the player or the subtitles. Every click goes through one
 * listener, which updates the fields, recomputes derived colors, saves everything, redraws
 * checkmarks and reapplies the style.
 */
package com.valroto.android.video.playback.player.ext.tv

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager

import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView

/**
 * Click handler type that receives the clicked view. A single instance serves every clickable row,
 * so the handler tells rows apart by comparing the view's identity with the bound fields.
 */
private typealias CaptionSettingsListener = (view: View) -> Unit

class FoxTVClosedCaptionSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Caption size for the 100% option, in pixels because setFixedTextSize receives it with
     * COMPLEX_UNIT_PX. The size options multiply it, so 50% gives 28.75 and 200% gives 115.0.
     * These products are exact floats, which lets setCheckmarks match them with plain equality.
     */
    private val defaultTextSize = 57.5f
    /**
     * Font resource id of the first typeface option. It is kept as an int so it can be saved in
     * preferences and compared in setCheckmarks.
     */
    private val defaultFontFamilyInt = R.font.roboto_light
    private val defaultFontOpacity = 1.0f
    private val defaultFontColor = Color.WHITE
    private val defaultBackgroundOpacity = 1.0f
    private val defaultBackgroundColor = Color.BLACK
    /**
     * A default window opacity of 0.0f matches no step in getColorResource, so the window color
     * starts as 0, which is a fully transparent ARGB value.
     */
    private val defaultWindowOpacity = 0.0f
    private val defaultWindowColor = Color.BLACK
    /**
     * The CaptionStyleCompat edge constants are stored in preferences as they are, and
     * setCheckmarks compares against the same constants.
     */
    private val defaultEdgeType = CaptionStyleCompat.EDGE_TYPE_NONE

    /**
     * These are the app's default preferences. Every caption setting below is read from them once,
     * during construction, so this view does not see later writes made elsewhere.
     */
    private val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * One editor is reused for every save. The listener puts all ten values and then calls
     * apply(), which updates the in-memory preferences at once and writes them to disk in the
     * background.
     */
    private val editor = sharedPrefs.edit()
    /**
     * False unless a value was saved earlier. It is passed to the player through captionsEnabled
     * and decides which caption icon appears when the panel closes.
     */
    private var isCaptionsEnabled = sharedPrefs.getBoolean(context.getString(R.string.captions_enabled_pref), false)

    // Set through setParent
    private var foxTVPlayer: FoxTVPlayer? = null
    private var subtitleView: SubtitleView? = null

    /**
     * Saved size in pixels. When this class writes it, it is always one of the five multiples of
     * defaultTextSize.
     */
    private var currentTextSize = sharedPrefs.getFloat(context.getString(R.string.caption_size_pref), defaultTextSize)
    /**
     * Saved font resource id. Clicks change only this id, and the typeface is resolved from it
     * afterwards.
     */
    private var currentFontFamilyInt = sharedPrefs.getInt(context.getString(R.string.caption_font_family_pref), defaultFontFamilyInt)
    /**
     * Cached Typeface for currentFontFamilyInt. It is looked up again after every click and inside
     * setCaptionStyleSettingsFromSharedPreferences, so it only holds the most recent lookup.
     */
    private var currentFontFamily: Typeface? = ResourcesCompat.getFont(context, currentFontFamilyInt)
    /**
     * Opacities are written only as 0.0, 0.25, 0.5, 0.75 or 1.0. Both setCheckmarks and
     * getColorResource compare them with exact equality against those literals.
     */
    private var currentFontOpacity = sharedPrefs.getFloat(context.getString(R.string.caption_font_opacity_pref), defaultFontOpacity)
    /**
     * The *ColorParent fields hold a plain android.graphics.Color constant for the chosen hue, and
     * these are what get saved. The color actually drawn is derived from the hue together with its
     * opacity.
     */
    private var currentFontColorParent = sharedPrefs.getInt(context.getString(R.string.caption_font_color_parent_pref), defaultFontColor)
    private var currentBackgroundColorParent = sharedPrefs.getInt(context.getString(R.string.caption_background_color_parent_pref), defaultBackgroundColor)
    private var currentBackgroundOpacity = sharedPrefs.getFloat(context.getString(R.string.caption_background_opacity_pref), defaultBackgroundOpacity)
    private var currentWindowOpacity = sharedPrefs.getFloat(context.getString(R.string.caption_window_opacity_pref), defaultWindowOpacity)
    private var currentWindowColorParent = sharedPrefs.getInt(context.getString(R.string.caption_window_color_parent_pref), defaultWindowColor)
    private var currentEdgeType = sharedPrefs.getInt(context.getString(R.string.caption_edge_type_pref), defaultEdgeType)

    /**
     * Derived ARGB colors built from each hue and opacity pair. With the defaults, text (1.0,
     * WHITE) gives caption_white, background (1.0, BLACK) gives caption_black and window (0.0,
     * BLACK) gives 0. Property initializers run top to bottom, so these must come after the
     * opacity and hue fields.
     */
    private var currentFontColor = getColorResource(currentFontOpacity, currentFontColorParent)
    private var currentBackgroundColor = getColorResource(currentBackgroundOpacity, currentBackgroundColorParent)
    private var currentWindowColor = getColorResource(currentWindowOpacity, currentWindowColorParent)

    /**
     * Stack of open submenus, oldest first. The main menu is never pushed onto it, and an empty
     * list means the main menu is the one showing.
     */
    private var menuList = mutableListOf<View>()
    /**
     * Holds every option row that can carry a checkmark, but not the rows that open submenus.
     * setCheckmarks clears these before marking the current choices. It is filled once in
     * onFinishInflate and can hold nulls if an id is absent from the layout.
     */
    private var listOfViews = mutableListOf<TextView?>()

    /**
     * mainMenu is the top level and captionStyleOptionsMenu lists the style categories. Each *Menu
     * field below holds the options of one category and is shown through showNextMenu.
     */
    private var mainMenu: LinearLayout? = null
    /**
     * The back button pops one submenu level, or closes the whole panel when no submenu is open.
     */
    private var backButtonView: ImageButton? = null
    /**
     * Caption icon that onBackButtonClicked switches between its on and off drawables when the
     * panel closes.
     */
    private var captionImageView: ImageView? = null
    private var captionStyleOptionsMenu: LinearLayout? = null

    /**
     * Rows of the main menu: the two caption on/off choices, the entry into the style menu and the
     * reset row.
     */
    private var disableCaptionsView: TextView? = null
    private var enableCaptionsView: TextView? = null
    private var captionStyleSettingsOptionsView: TextView? = null
    private var resetSettingsView: TextView? = null

    /**
     * Size submenu and its five options. captionSizeView is the row in the style menu that opens
     * it.
     */
    private var captionSizeMenu: LinearLayout? = null
    private var captionSizeFiftyPercentView: TextView? = null
    private var captionSizeSeventyFivePercentView: TextView? = null
    private var captionSizeOneHundredPercentView: TextView? = null
    private var captionSizeOneHundredFiftyPercentView: TextView? = null
    private var captionSizeTwoHundredPercentView: TextView? = null
    private var captionSizeView: TextView? = null

    /**
     * Typeface submenu with seven options, each mapped to one font resource id in the listener.
     */
    private var fontFamilyMenu: LinearLayout? = null
    private var fontFamilySansSerifView: TextView? = null
    private var fontFamilySansSerifCondensedView: TextView? = null
    private var fontFamilySansSerifMonospaceView: TextView? = null
    private var fontFamilySansSerifSmallCapsView: TextView? = null
    private var fontFamilySerifView: TextView? = null
    private var fontFamilySerifMonospaceView: TextView? = null
    private var fontFamilyCasualView: TextView? = null
    private var fontFamilyView: TextView? = null

    /**
     * Text opacity submenu with five steps from 0% to 100%.
     */
    private var fontOpacityMenu: LinearLayout? = null
    private var fontOpacityZeroPercentView: TextView? = null
    private var fontOpacityTwentyFivePercentView: TextView? = null
    private var fontOpacityFiftyPercentView: TextView? = null
    private var fontOpacitySeventyFivePercentView: TextView? = null
    private var fontOpacityOneHundredPercentView: TextView? = null
    private var fontOpacityView: TextView? = null

    /**
     * Text hue submenu with nine Color constants.
     */
    private var fontColorMenu: LinearLayout? = null
    private var fontColorBlackView: TextView? = null
    private var fontColorGrayView: TextView? = null
    private var fontColorWhiteView: TextView? = null
    private var fontColorRedView: TextView? = null
    private var fontColorYellowView: TextView? = null
    private var fontColorGreenView: TextView? = null
    private var fontColorBlueView: TextView? = null
    private var fontColorCyanView: TextView? = null
    private var fontColorMagentaView: TextView? = null
    private var fontColorView: TextView? = null

    /**
     * Background opacity submenu, using the same five steps as text opacity.
     */
    private var backgroundOpacityMenu: LinearLayout? = null
    private var backgroundOpacityZeroPercentView: TextView? = null
    private var backgroundOpacityTwentyFivePercentView: TextView? = null
    private var backgroundOpacityFiftyPercentView: TextView? = null
    private var backgroundOpacitySeventyFivePercentView: TextView? = null
    private var backgroundOpacityOneHundredPercentView: TextView? = null
    private var backgroundOpacityView: TextView? = null

    /**
     * Background hue submenu, using the same nine hues.
     */
    private var backgroundColorMenu: LinearLayout? = null
    private var backgroundColorBlackView: TextView? = null
    private var backgroundColorGrayView: TextView? = null
    private var backgroundColorWhiteView: TextView? = null
    private var backgroundColorRedView: TextView? = null
    private var backgroundColorYellowView: TextView? = null
    private var backgroundColorGreenView: TextView? = null
    private var backgroundColorBlueView: TextView? = null
    private var backgroundColorCyanView: TextView? = null
    private var backgroundColorMagentaView: TextView? = null
    private var backgroundColorView: TextView? = null

    /**
     * Window opacity submenu, using the same five steps.
     */
    private var windowOpacityMenu: LinearLayout? = null
    private var windowOpacityZeroPercentView: TextView? = null
    private var windowOpacityTwentyFivePercentView: TextView? = null
    private var windowOpacityFiftyPercentView: TextView? = null
    private var windowOpacitySeventyFivePercentView: TextView? = null
    private var windowOpacityOneHundredPercentView: TextView? = null
    private var windowOpacityView: TextView? = null

    /**
     * Window hue submenu, using the same nine hues.
     */
    private var windowColorMenu: LinearLayout? = null
    private var windowColorBlackView: TextView? = null
    private var windowColorGrayView: TextView? = null
    private var windowColorWhiteView: TextView? = null
    private var windowColorRedView: TextView? = null
    private var windowColorYellowView: TextView? = null
    private var windowColorGreenView: TextView? = null
    private var windowColorBlueView: TextView? = null
    private var windowColorCyanView: TextView? = null
    private var windowColorMagentaView: TextView? = null
    private var windowColorView: TextView? = null

    /**
     * Edge style submenu with five options, each mapped to a CaptionStyleCompat edge type.
     */
    private var edgeTypeMenu: LinearLayout? = null
    private var edgeTypeNoneView: TextView? = null
    private var edgeTypeOutlineView: TextView? = null
    private var edgeTypeDropShadowView: TextView? = null
    private var edgeTypeRaisedView: TextView? = null
    private var edgeTypeDepressedView: TextView? = null
    private var edgeTypeView: TextView? = null

    /**
     * Binds every child view, titles the main menu, routes every click to captionSettingsListener
     * and marks the current choices. findViewById can first see the XML children at this point.
     * The listener property is already initialized here, because constructor initializers finish
     * before inflation calls this method.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Requests focus with a rightward direction hint. The ViewGroup passes the request on to a
        // focusable descendant, so D-pad input lands inside the panel.
        this.requestFocus(FOCUS_RIGHT)

        mainMenu = this.findViewById(R.id.caption_main_menu_parent)
        captionStyleOptionsMenu = this.findViewById(R.id.caption_style_options_parent)
        captionSizeMenu = this.findViewById(R.id.caption_size_parent)
        fontFamilyMenu = this.findViewById(R.id.caption_font_family_parent)
        fontOpacityMenu = this.findViewById(R.id.caption_font_opacity_parent)
        fontColorMenu = this.findViewById(R.id.caption_font_color_parent)
        backgroundOpacityMenu = this.findViewById(R.id.caption_background_opacity_parent)
        backgroundColorMenu = this.findViewById(R.id.caption_background_color_parent)
        windowOpacityMenu = this.findViewById(R.id.caption_window_opacity_parent)
        windowColorMenu = this.findViewById(R.id.caption_window_color_parent)
        edgeTypeMenu = this.findViewById(R.id.caption_edge_type_parent)

        // Only the main menu is titled here. Each submenu gets its title when showNextMenu opens
        // it.
        setMenuTitle(mainMenu)

        // The caption icon is looked up inside this view, so it has to be a descendant of this
        // layout for onBackButtonClicked to update it.
        captionImageView = this.findViewById(R.id.image_captions)
        backButtonView = this.findViewById(R.id.caption_back_button)
        disableCaptionsView = this.findViewById(R.id.disable_captions_view)
        enableCaptionsView = this.findViewById(R.id.enable_captions_view)
        captionStyleSettingsOptionsView = this.findViewById(R.id.caption_style_settings_view)
        resetSettingsView = this.findViewById(R.id.caption_settings_reset_view)
        captionSizeView = this.findViewById(R.id.caption_size_view)
        fontFamilyView = this.findViewById(R.id.caption_font_family_view)
        fontOpacityView = this.findViewById(R.id.caption_font_opacity_view)
        fontColorView = this.findViewById(R.id.caption_font_color_view)
        backgroundOpacityView = this.findViewById(R.id.caption_background_opacity_view)
        backgroundColorView = this.findViewById(R.id.caption_background_color_view)
        windowOpacityView = this.findViewById(R.id.caption_window_opacity_view)
        windowColorView = this.findViewById(R.id.caption_window_color_view)
        edgeTypeView = this.findViewById(R.id.caption_edge_type_view)

        captionSizeFiftyPercentView = this.findViewById(R.id.caption_size_50_percent_view)
        captionSizeSeventyFivePercentView = this.findViewById(R.id.caption_size_75_percent_view)
        captionSizeOneHundredPercentView = this.findViewById(R.id.caption_size_100_percent_view)
        captionSizeOneHundredFiftyPercentView = this.findViewById(R.id.caption_size_150_percent_view)
        captionSizeTwoHundredPercentView = this.findViewById(R.id.caption_size_200_percent_view)

        fontFamilySansSerifView = this.findViewById(R.id.caption_font_sans_serif_view)
        fontFamilySansSerifCondensedView = this.findViewById(R.id.caption_font_sans_serif_condensed_view)
        fontFamilySansSerifMonospaceView = this.findViewById(R.id.caption_font_sans_serif_monospace_view)
        fontFamilySansSerifSmallCapsView = this.findViewById(R.id.caption_font_sans_serif_smallcaps_view)
        fontFamilySerifView =this.findViewById(R.id.caption_font_serif_view)
        fontFamilySerifMonospaceView = this.findViewById(R.id.caption_font_serif_monospace_view)
        fontFamilyCasualView = this.findViewById(R.id.caption_font_casual_view)

        fontOpacityZeroPercentView = this.findViewById(R.id.caption_font_opacity_0_percent_view)
        fontOpacityTwentyFivePercentView = this.findViewById(R.id.caption_font_opacity_25_percent_view)
        fontOpacityFiftyPercentView = this.findViewById(R.id.caption_font_opacity_50_percent_view)
        fontOpacitySeventyFivePercentView = this.findViewById(R.id.caption_font_opacity_75_percent_view)
        fontOpacityOneHundredPercentView = this.findViewById(R.id.caption_font_opacity_100_percent_view)

        fontColorBlackView = this.findViewById(R.id.caption_font_color_black_view)
        fontColorGrayView = this.findViewById(R.id.caption_font_color_gray_view)
        fontColorWhiteView = this.findViewById(R.id.caption_font_color_white_view)
        fontColorRedView =this.findViewById(R.id.caption_font_color_red_view)
        fontColorYellowView = this.findViewById(R.id.caption_font_color_yellow_view)
        fontColorGreenView = this.findViewById(R.id.caption_font_color_green_view)
        fontColorBlueView = this.findViewById(R.id.caption_font_color_blue_view)
        fontColorCyanView = this.findViewById(R.id.caption_font_color_cyan_view)
        fontColorMagentaView = this.findViewById(R.id.caption_font_color_magenta_view)

        backgroundOpacityZeroPercentView = this.findViewById(R.id.caption_background_opacity_0_percent_view)
        backgroundOpacityTwentyFivePercentView = this.findViewById(R.id.caption_background_opacity_25_percent_view)
        backgroundOpacityFiftyPercentView = this.findViewById(R.id.caption_background_opacity_50_percent_view)
        backgroundOpacitySeventyFivePercentView = this.findViewById(R.id.caption_background_opacity_75_percent_view)
        backgroundOpacityOneHundredPercentView = this.findViewById(R.id.caption_background_opacity_100_percent_view)

        backgroundColorBlackView = this.findViewById(R.id.caption_background_color_black_view)
        backgroundColorGrayView = this.findViewById(R.id.caption_background_color_gray_view)
        backgroundColorWhiteView = this.findViewById(R.id.caption_background_color_white_view)
        backgroundColorRedView =this.findViewById(R.id.caption_background_color_red_view)
        backgroundColorYellowView = this.findViewById(R.id.caption_background_color_yellow_view)
        backgroundColorGreenView = this.findViewById(R.id.caption_background_color_green_view)
        backgroundColorBlueView = this.findViewById(R.id.caption_background_color_blue_view)
        backgroundColorCyanView = this.findViewById(R.id.caption_background_color_cyan_view)
        backgroundColorMagentaView = this.findViewById(R.id.caption_background_color_magenta_view)

        windowOpacityZeroPercentView = this.findViewById(R.id.caption_window_opacity_0_percent_view)
        windowOpacityTwentyFivePercentView = this.findViewById(R.id.caption_window_opacity_25_percent_view)
        windowOpacityFiftyPercentView = this.findViewById(R.id.caption_window_opacity_50_percent_view)
        windowOpacitySeventyFivePercentView = this.findViewById(R.id.caption_window_opacity_75_percent_view)
        windowOpacityOneHundredPercentView = this.findViewById(R.id.caption_window_opacity_100_percent_view)

        windowColorBlackView = this.findViewById(R.id.caption_window_color_black_view)
        windowColorGrayView = this.findViewById(R.id.caption_window_color_gray_view)
        windowColorWhiteView = this.findViewById(R.id.caption_window_color_white_view)
        windowColorRedView =this.findViewById(R.id.caption_window_color_red_view)
        windowColorYellowView = this.findViewById(R.id.caption_window_color_yellow_view)
        windowColorGreenView = this.findViewById(R.id.caption_window_color_green_view)
        windowColorBlueView = this.findViewById(R.id.caption_window_color_blue_view)
        windowColorCyanView = this.findViewById(R.id.caption_window_color_cyan_view)
        windowColorMagentaView = this.findViewById(R.id.caption_window_color_magenta_view)

        edgeTypeNoneView = this.findViewById(R.id.caption_edge_type_none_view)
        edgeTypeOutlineView = this.findViewById(R.id.caption_edge_type_outline_view)
        edgeTypeDropShadowView = this.findViewById(R.id.caption_edge_type_drop_shadow_view)
        edgeTypeRaisedView =this.findViewById(R.id.caption_edge_type_raised_view)
        edgeTypeDepressedView = this.findViewById(R.id.caption_edge_type_depressed_view)

        // Navigation rows and option rows all share one listener. Its when compares the clicked
        // view with these same fields, so each row works only if the instance bound here is the
        // one that branch checks.
        backButtonView?.setOnClickListener(captionSettingsListener)
        disableCaptionsView?.setOnClickListener(captionSettingsListener)
        enableCaptionsView?.setOnClickListener(captionSettingsListener)
        captionStyleSettingsOptionsView?.setOnClickListener(captionSettingsListener)
        resetSettingsView?.setOnClickListener(captionSettingsListener)
        captionSizeView?.setOnClickListener(captionSettingsListener)
        fontFamilyView?.setOnClickListener(captionSettingsListener)
        fontOpacityView?.setOnClickListener(captionSettingsListener)
        fontColorView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityView?.setOnClickListener(captionSettingsListener)
        backgroundColorView?.setOnClickListener(captionSettingsListener)
        windowOpacityView?.setOnClickListener(captionSettingsListener)
        windowColorView?.setOnClickListener(captionSettingsListener)
        edgeTypeView?.setOnClickListener(captionSettingsListener)

        captionSizeFiftyPercentView?.setOnClickListener(captionSettingsListener)
        captionSizeSeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        captionSizeOneHundredPercentView?.setOnClickListener(captionSettingsListener)
        captionSizeOneHundredFiftyPercentView?.setOnClickListener(captionSettingsListener)
        captionSizeTwoHundredPercentView?.setOnClickListener(captionSettingsListener)

        fontFamilySansSerifView?.setOnClickListener(captionSettingsListener)
        fontFamilySansSerifCondensedView?.setOnClickListener(captionSettingsListener)
        fontFamilySansSerifMonospaceView?.setOnClickListener(captionSettingsListener)
        fontFamilySansSerifSmallCapsView?.setOnClickListener(captionSettingsListener)
        fontFamilySerifView?.setOnClickListener(captionSettingsListener)
        fontFamilySerifMonospaceView?.setOnClickListener(captionSettingsListener)
        fontFamilyCasualView?.setOnClickListener(captionSettingsListener)

        fontOpacityZeroPercentView?.setOnClickListener(captionSettingsListener)
        fontOpacityTwentyFivePercentView?.setOnClickListener(captionSettingsListener)
        fontOpacityFiftyPercentView?.setOnClickListener(captionSettingsListener)
        fontOpacitySeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        fontOpacityOneHundredPercentView?.setOnClickListener(captionSettingsListener)

        fontColorBlackView?.setOnClickListener(captionSettingsListener)
        fontColorGrayView?.setOnClickListener(captionSettingsListener)
        fontColorWhiteView?.setOnClickListener(captionSettingsListener)
        fontColorRedView?.setOnClickListener(captionSettingsListener)
        fontColorYellowView?.setOnClickListener(captionSettingsListener)
        fontColorGreenView?.setOnClickListener(captionSettingsListener)
        fontColorBlueView?.setOnClickListener(captionSettingsListener)
        fontColorCyanView?.setOnClickListener(captionSettingsListener)
        fontColorMagentaView?.setOnClickListener(captionSettingsListener)

        backgroundOpacityZeroPercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityTwentyFivePercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityFiftyPercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacitySeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityOneHundredPercentView?.setOnClickListener(captionSettingsListener)

        backgroundColorBlackView?.setOnClickListener(captionSettingsListener)
        backgroundColorGrayView?.setOnClickListener(captionSettingsListener)
        backgroundColorWhiteView?.setOnClickListener(captionSettingsListener)
        backgroundColorRedView?.setOnClickListener(captionSettingsListener)
        backgroundColorYellowView?.setOnClickListener(captionSettingsListener)
        backgroundColorGreenView?.setOnClickListener(captionSettingsListener)
        backgroundColorBlueView?.setOnClickListener(captionSettingsListener)
        backgroundColorCyanView?.setOnClickListener(captionSettingsListener)
        backgroundColorMagentaView?.setOnClickListener(captionSettingsListener)

        windowOpacityZeroPercentView?.setOnClickListener(captionSettingsListener)
        windowOpacityTwentyFivePercentView?.setOnClickListener(captionSettingsListener)
        windowOpacityFiftyPercentView?.setOnClickListener(captionSettingsListener)
        windowOpacitySeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        windowOpacityOneHundredPercentView?.setOnClickListener(captionSettingsListener)

        windowColorBlackView?.setOnClickListener(captionSettingsListener)
        windowColorGrayView?.setOnClickListener(captionSettingsListener)
        windowColorWhiteView?.setOnClickListener(captionSettingsListener)
        windowColorRedView?.setOnClickListener(captionSettingsListener)
        windowColorYellowView?.setOnClickListener(captionSettingsListener)
        windowColorGreenView?.setOnClickListener(captionSettingsListener)
        windowColorBlueView?.setOnClickListener(captionSettingsListener)
        windowColorCyanView?.setOnClickListener(captionSettingsListener)
        windowColorMagentaView?.setOnClickListener(captionSettingsListener)

        edgeTypeNoneView?.setOnClickListener(captionSettingsListener)
        edgeTypeOutlineView?.setOnClickListener(captionSettingsListener)
        edgeTypeDropShadowView?.setOnClickListener(captionSettingsListener)
        edgeTypeRaisedView?.setOnClickListener(captionSettingsListener)
        edgeTypeDepressedView?.setOnClickListener(captionSettingsListener)

        // Only option rows are collected, because navigation rows never carry a checkmark. This
        // list must be filled before setCheckmarks below, which starts by clearing every entry.
        listOfViews.add(disableCaptionsView)
        listOfViews.add(enableCaptionsView)

        listOfViews.add(captionSizeFiftyPercentView)
        listOfViews.add(captionSizeSeventyFivePercentView)
        listOfViews.add(captionSizeOneHundredPercentView)
        listOfViews.add(captionSizeOneHundredFiftyPercentView)
        listOfViews.add(captionSizeTwoHundredPercentView)

        listOfViews.add(fontFamilySansSerifView)
        listOfViews.add(fontFamilySansSerifCondensedView)
        listOfViews.add(fontFamilySansSerifMonospaceView)
        listOfViews.add(fontFamilySansSerifSmallCapsView)
        listOfViews.add(fontFamilySerifView)
        listOfViews.add(fontFamilySerifMonospaceView)
        listOfViews.add(fontFamilyCasualView)

        listOfViews.add(fontOpacityZeroPercentView)
        listOfViews.add(fontOpacityTwentyFivePercentView)
        listOfViews.add(fontOpacityFiftyPercentView)
        listOfViews.add(fontOpacitySeventyFivePercentView)
        listOfViews.add(fontOpacityOneHundredPercentView)

        listOfViews.add(fontColorBlackView)
        listOfViews.add(fontColorGrayView)
        listOfViews.add(fontColorWhiteView)
        listOfViews.add(fontColorRedView)
        listOfViews.add(fontColorYellowView)
        listOfViews.add(fontColorGreenView)
        listOfViews.add(fontColorBlueView)
        listOfViews.add(fontColorCyanView)
        listOfViews.add(fontColorMagentaView)

        listOfViews.add(backgroundOpacityZeroPercentView)
        listOfViews.add(backgroundOpacityTwentyFivePercentView)
        listOfViews.add(backgroundOpacityFiftyPercentView)
        listOfViews.add(backgroundOpacitySeventyFivePercentView)
        listOfViews.add(backgroundOpacityOneHundredPercentView)

        listOfViews.add(backgroundColorBlackView)
        listOfViews.add(backgroundColorGrayView)
        listOfViews.add(backgroundColorWhiteView)
        listOfViews.add(backgroundColorRedView)
        listOfViews.add(backgroundColorYellowView)
        listOfViews.add(backgroundColorGreenView)
        listOfViews.add(backgroundColorBlueView)
        listOfViews.add(backgroundColorCyanView)
        listOfViews.add(backgroundColorMagentaView)

        listOfViews.add(windowOpacityZeroPercentView)
        listOfViews.add(windowOpacityTwentyFivePercentView)
        listOfViews.add(windowOpacityFiftyPercentView)
        listOfViews.add(windowOpacitySeventyFivePercentView)
        listOfViews.add(windowOpacityOneHundredPercentView)

        listOfViews.add(windowColorBlackView)
        listOfViews.add(windowColorGrayView)
        listOfViews.add(windowColorWhiteView)
        listOfViews.add(windowColorRedView)
        listOfViews.add(windowColorYellowView)
        listOfViews.add(windowColorGreenView)
        listOfViews.add(windowColorBlueView)
        listOfViews.add(windowColorCyanView)
        listOfViews.add(windowColorMagentaView)

        listOfViews.add(edgeTypeNoneView)
        listOfViews.add(edgeTypeOutlineView)
        listOfViews.add(edgeTypeDropShadowView)
        listOfViews.add(edgeTypeRaisedView)
        listOfViews.add(edgeTypeDepressedView)

        // Draws the initial checkmarks from the values loaded during construction.
        setCheckmarks()
    }

    /**
     * Opens nextView as the new top of the submenu stack. The main menu is hidden only when the
     * stack was empty, and every submenu already open is hidden. Before the push, z is set to the
     * stack depth, so the style menu gets z 0 and a category menu opened from it gets z 1.
     */
    private fun showNextMenu(nextView: View) {
        if (menuList.isEmpty()) {
            mainMenu?.visibility = GONE
        }

        for (menu in menuList) {
            menu.visibility = GONE
        }

        nextView.z = menuList.size.toFloat()
        nextView.visibility = VISIBLE
        // Moves D-pad focus into the newly shown menu, so focus no longer rests on a hidden view.
        nextView.requestFocus()
        setMenuTitle(nextView)
        menuList.add(nextView)
    }

    /**
     * Handles back navigation. With submenus open, it pops the top one, resets its z to 0 and
     * hides it, then shows the new top or the main menu once the stack is empty. With none open,
     * it hides the whole panel, sets the caption icon from isCaptionsEnabled and asks the player
     * to show its controls.
     */
    private fun onBackButtonClicked() {
        if (menuList.isNotEmpty()) {
            val backtracked = menuList.last()
            backtracked.z = 0f
            backtracked.visibility = GONE
            menuList.removeLast()
            setMenuTitle(backtracked)

            if (menuList.isEmpty()) {
                mainMenu?.visibility = VISIBLE
            } else {
                val previousMenu = menuList.last()
                previousMenu.visibility = VISIBLE
            }
        } else {
            // Reached only from the main menu. The listener calls this before its shared tail, so
            // the settings are still saved and reapplied after the panel hides.
            visibility = GONE
            if (isCaptionsEnabled) {
                captionImageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.player_vector_ic_cc_on))
            } else {
                captionImageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.player_vector_ic_cc_off))
            }

            foxTVPlayer?.showControls(true)
        }
    }

    /**
     * Copies the menu's tag into its caption_menu_title child. Because of the !!, every non-null
     * menu passed here must contain that child. A null menu is ignored.
     */
    private fun setMenuTitle(menu: View?) {
        if (menu != null) {
            val titleView = menu.findViewById<TextView>(R.id.caption_menu_title)!!
            titleView.text = menu.tag.toString()
        }
    }

    /**
     * Puts a checkmark beside the option that matches each current setting. A single Drawable
     * instance is shared by every row that gets marked.
     */
    private fun setCheckmarks() {
        val checkmark = ResourcesCompat.getDrawable(resources, R.drawable.exo_ic_check, null)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 35 by 35
        // pixels here. Without them the mark would have zero size.
        checkmark?.setBounds(0, 0, 35, 35)

        // Necessary to prevent duplicate checkmarks
        for (view in listOfViews) {
            // Clears all four compound drawables on every option row first. This way a row marked
            // earlier loses its check when the choice moves elsewhere.
            view?.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }

        if (isCaptionsEnabled) {
            enableCaptionsView?.setCompoundDrawables(null, null, checkmark, null)
        } else {
            disableCaptionsView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // Compares exactly against the same products the size options store. Any other saved size,
        // such as 60.0, falls to else and marks 200%.
        when (currentTextSize) {
            defaultTextSize * 0.5f -> captionSizeFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
            defaultTextSize * 0.75f -> captionSizeSeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
            defaultTextSize -> captionSizeOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
            defaultTextSize * 1.5f -> captionSizeOneHundredFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
            else -> captionSizeTwoHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // Any id not listed, including R.font.casual, falls to else and marks the casual row.
        when (currentFontFamilyInt) {
            R.font.roboto_light -> fontFamilySansSerifView?.setCompoundDrawables(null, null, checkmark, null)
            R.font.roboto_condensed -> fontFamilySansSerifCondensedView?.setCompoundDrawables(null, null, checkmark, null)
            R.font.roboto_monospace -> fontFamilySansSerifMonospaceView?.setCompoundDrawables(null, null, checkmark, null)
            R.font.smallcaps -> fontFamilySansSerifSmallCapsView?.setCompoundDrawables(null, null, checkmark, null)
            R.font.roboto_serif -> fontFamilySerifView?.setCompoundDrawables(null, null, checkmark, null)
            R.font.serif_monospace -> fontFamilySerifMonospaceView?.setCompoundDrawables(null, null, checkmark, null)
            else -> fontFamilyCasualView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // Any value other than the four listed steps, including 1.0f, falls to else and marks
        // 100%. The background and window opacity groups below follow the same rule.
        when(currentFontOpacity) {
            0.0f -> fontOpacityZeroPercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.25f -> fontOpacityTwentyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.5f -> fontOpacityFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.75f -> fontOpacitySeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
            else -> fontOpacityOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // There is no else branch here. A saved hue that is none of these nine Color constants
        // leaves the whole text hue group unmarked, and the background and window hue groups
        // behave the same way.
        when(currentFontColorParent) {
            Color.BLACK -> fontColorBlackView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GRAY -> fontColorGrayView?.setCompoundDrawables(null, null, checkmark, null)
            Color.RED -> fontColorRedView?.setCompoundDrawables(null, null, checkmark, null)
            Color.YELLOW -> fontColorYellowView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GREEN -> fontColorGreenView?.setCompoundDrawables(null, null, checkmark, null)
            Color.BLUE -> fontColorBlueView?.setCompoundDrawables(null, null, checkmark, null)
            Color.CYAN -> fontColorCyanView?.setCompoundDrawables(null, null, checkmark, null)
            Color.MAGENTA -> fontColorMagentaView?.setCompoundDrawables(null, null, checkmark, null)
            Color.WHITE -> fontColorWhiteView?.setCompoundDrawables(null, null, checkmark, null)
        }

        when(currentBackgroundOpacity) {
            0.0f -> backgroundOpacityZeroPercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.25f -> backgroundOpacityTwentyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.5f -> backgroundOpacityFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.75f -> backgroundOpacitySeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
            else -> backgroundOpacityOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        when(currentBackgroundColorParent) {
            Color.BLACK -> backgroundColorBlackView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GRAY -> backgroundColorGrayView?.setCompoundDrawables(null, null, checkmark, null)
            Color.RED -> backgroundColorRedView?.setCompoundDrawables(null, null, checkmark, null)
            Color.YELLOW -> backgroundColorYellowView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GREEN -> backgroundColorGreenView?.setCompoundDrawables(null, null, checkmark, null)
            Color.BLUE -> backgroundColorBlueView?.setCompoundDrawables(null, null, checkmark, null)
            Color.CYAN -> backgroundColorCyanView?.setCompoundDrawables(null, null, checkmark, null)
            Color.MAGENTA -> backgroundColorMagentaView?.setCompoundDrawables(null, null, checkmark, null)
            Color.WHITE -> backgroundColorWhiteView?.setCompoundDrawables(null, null, checkmark, null)
        }

        when(currentWindowOpacity) {
            0.0f -> windowOpacityZeroPercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.25f -> windowOpacityTwentyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.5f -> windowOpacityFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
            0.75f -> windowOpacitySeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
            else -> windowOpacityOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        when(currentWindowColorParent) {
            Color.BLACK -> windowColorBlackView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GRAY -> windowColorGrayView?.setCompoundDrawables(null, null, checkmark, null)
            Color.RED -> windowColorRedView?.setCompoundDrawables(null, null, checkmark, null)
            Color.YELLOW -> windowColorYellowView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GREEN -> windowColorGreenView?.setCompoundDrawables(null, null, checkmark, null)
            Color.BLUE -> windowColorBlueView?.setCompoundDrawables(null, null, checkmark, null)
            Color.CYAN -> windowColorCyanView?.setCompoundDrawables(null, null, checkmark, null)
            Color.MAGENTA -> windowColorMagentaView?.setCompoundDrawables(null, null, checkmark, null)
            Color.WHITE -> windowColorWhiteView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // Likewise, an edge type outside the five CaptionStyleCompat constants leaves this group
        // unmarked.
        when(currentEdgeType) {
            CaptionStyleCompat.EDGE_TYPE_NONE -> edgeTypeNoneView?.setCompoundDrawables(null, null, checkmark, null)
            CaptionStyleCompat.EDGE_TYPE_OUTLINE -> edgeTypeOutlineView?.setCompoundDrawables(null, null, checkmark, null)
            CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW -> edgeTypeDropShadowView?.setCompoundDrawables(null, null, checkmark, null)
            CaptionStyleCompat.EDGE_TYPE_RAISED -> edgeTypeRaisedView?.setCompoundDrawables(null, null, checkmark, null)
            CaptionStyleCompat.EDGE_TYPE_DEPRESSED -> edgeTypeDepressedView?.setCompoundDrawables(null, null, checkmark, null)
        }
    }

    /**
     * Maps a hue and an opacity step to the matching color resource, so (0.5f, Color.RED) returns
     * caption_redOp50. Any hue not listed, including Color.MAGENTA, uses the magenta resources. An
     * opacity matching none of 1.0, 0.75, 0.5 or 0.25, such as 0.0f, selects nothing and returns
     * 0, a fully transparent ARGB value whatever the hue.
     */
    private fun getColorResource(transparency: Float, colorParent: Int): Int {
        // Stays 0 unless one of the branches below assigns a resource color.
        var colorChoice = 0
        when (colorParent) {
            Color.BLACK -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_black, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_blackOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_blackOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_blackOp25, null)
                }
            }
            Color.GRAY -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_gray, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_grayOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_grayOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_grayOp25, null)
                }
            }
            Color.RED -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_red, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_redOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_redOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_redOp25, null)
                }
            }
            Color.YELLOW -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_yellow, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_yellowOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_yellowOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_yellowOp25, null)
                }
            }
            Color.GREEN -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_green, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_greenOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_greenOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_greenOp25, null)
                }
            }
            Color.BLUE -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_blue, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_blueOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_blueOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_blueOp25, null)
                }
            }
            Color.CYAN -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_cyan, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_cyanOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_cyanOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_cyanOp25, null)
                }
            }
            Color.WHITE -> {
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_white, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_whiteOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_whiteOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_whiteOp25, null)
                }
            }
            else -> {
                // Reached for MAGENTA and for any other int, so an unexpected saved hue is drawn
                // as magenta instead of failing.
                when (transparency) {
                    1.0f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_magenta, null)
                    0.75f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_magentaOp75, null)
                    0.5f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_magentaOp50, null)
                    0.25f -> colorChoice = ResourcesCompat.getColor(resources, R.color.caption_magentaOp25, null)
                }
            }
        }

        return colorChoice
    }

    /**
     * Connects the panel to the player and the subtitle view, which must happen before captions
     * can be toggled or restyled. Every use of either one goes through safe calls that do nothing
     * while it is null. The subtitle view is found by id inside playbackView, so it stays null if
     * that layout lacks leanback_subtitles.
     */
    fun setParent(foxTVPlayer: FoxTVPlayer, playbackView: View) {
        this.foxTVPlayer = foxTVPlayer
        subtitleView = playbackView.findViewById(R.id.leanback_subtitles)
    }

    /**
     * Handles every click. The when picks a branch by view identity and either navigates or
     * changes one setting. A shared tail then runs for every click, including back and navigation.
     * It re-resolves the typeface, recomputes the three derived colors from their hue and opacity
     * pairs, writes all ten settings, redraws checkmarks, and reapplies the style and the on/off
     * state to the player.
     */
    private val captionSettingsListener : CaptionSettingsListener = { view ->
        when(view) {
            // This runs before the tail, so closing the panel still saves and reapplies the
            // current settings.
            backButtonView -> onBackButtonClicked()
            // Only the flag changes here. The tail saves it and passes it to the player through
            // setCaptionStyleSettingsFromSharedPreferences.
            disableCaptionsView -> {
                isCaptionsEnabled = false
            }
            enableCaptionsView -> {
                isCaptionsEnabled = true
            }
            // Opens the style category menu, then moves focus to its first row instead of leaving
            // it on the menu container.
            captionStyleSettingsOptionsView -> {
                captionStyleOptionsMenu?.let {
                    showNextMenu(it)
                    captionSizeView?.requestFocus()
                }
            }
            // Restores the style defaults but leaves isCaptionsEnabled alone. The colors set here
            // are replaced by the tail, which derives them again from the restored pairs: text
            // (1.0, WHITE), background (1.0, BLACK) and window (0.0, BLACK), which gives 0.
            resetSettingsView -> {
                currentTextSize = defaultTextSize
                currentFontFamilyInt = defaultFontFamilyInt
                currentFontOpacity = defaultFontOpacity
                currentFontColor = defaultFontColor
                currentFontColorParent = defaultFontColor
                currentBackgroundOpacity = defaultBackgroundOpacity
                currentBackgroundColor = defaultBackgroundColor
                currentBackgroundColorParent = defaultBackgroundColor
                currentWindowOpacity = defaultWindowOpacity
                currentWindowColor = defaultWindowColor
                currentWindowColorParent = defaultWindowColor
                currentEdgeType = defaultEdgeType
            }
            // Each category row opens its own submenu on top of the style menu, which makes the
            // stack two levels deep.
            captionSizeView -> {
                captionSizeMenu?.let {
                    showNextMenu(it)
                }
            }
            fontFamilyView -> {
                fontFamilyMenu?.let {
                    showNextMenu(it)
                }
            }
            fontOpacityView -> {
                fontOpacityMenu?.let {
                    showNextMenu(it)
                }
            }
            fontColorView -> {
                fontColorMenu?.let {
                    showNextMenu(it)
                }
            }
            backgroundOpacityView -> {
                backgroundOpacityMenu?.let {
                    showNextMenu(it)
                }
            }
            backgroundColorView -> {
                backgroundColorMenu?.let {
                    showNextMenu(it)
                }
            }
            windowOpacityView -> {
                windowOpacityMenu?.let {
                    showNextMenu(it)
                }
            }
            windowColorView -> {
                windowColorMenu?.let {
                    showNextMenu(it)
                }
            }
            edgeTypeView -> {
                edgeTypeMenu?.let {
                    showNextMenu(it)
                }
            }
            // The size options are multiples of defaultTextSize: 28.75, 43.125, 57.5, 86.25 and
            // 115.0 pixels.
            captionSizeFiftyPercentView -> currentTextSize = defaultTextSize * 0.5f
            captionSizeSeventyFivePercentView -> currentTextSize = defaultTextSize * 0.75f
            captionSizeOneHundredPercentView -> currentTextSize = defaultTextSize
            captionSizeOneHundredFiftyPercentView -> currentTextSize = defaultTextSize * 1.5f
            captionSizeTwoHundredPercentView -> currentTextSize = defaultTextSize * 2.0f
            // Only the resource id changes here. The tail turns it into a Typeface for the style.
            fontFamilySansSerifView -> {
                currentFontFamilyInt = R.font.roboto_light
            }
            fontFamilySansSerifCondensedView -> {
                currentFontFamilyInt = R.font.roboto_condensed
            }
            fontFamilySansSerifMonospaceView -> {
                currentFontFamilyInt = R.font.roboto_monospace
            }
            fontFamilySansSerifSmallCapsView -> {
                currentFontFamilyInt = R.font.smallcaps
            }
            fontFamilySerifView -> {
                currentFontFamilyInt = R.font.roboto_serif
            }
            fontFamilySerifMonospaceView -> {
                currentFontFamilyInt = R.font.serif_monospace
            }
            fontFamilyCasualView -> {
                currentFontFamilyInt = R.font.casual
            }
            // The opacity options store only the step. The tail combines it with the current text
            // hue, so 0.25 with WHITE gives caption_whiteOp25.
            fontOpacityZeroPercentView -> currentFontOpacity = 0.0f
            fontOpacityTwentyFivePercentView -> currentFontOpacity = 0.25f
            fontOpacityFiftyPercentView -> currentFontOpacity = 0.5f
            fontOpacitySeventyFivePercentView -> currentFontOpacity = 0.75f
            fontOpacityOneHundredPercentView -> currentFontOpacity = 1.0f
            // Picking a hue keeps the current opacity, and the tail rebuilds currentFontColor from
            // both.
            fontColorBlackView -> {
                currentFontColorParent = Color.BLACK
            }
            fontColorGrayView -> {
                currentFontColorParent = Color.GRAY
            }
            fontColorWhiteView -> {
                currentFontColorParent = Color.WHITE
            }
            fontColorRedView -> {
                currentFontColorParent = Color.RED
            }
            fontColorYellowView -> {
                currentFontColorParent = Color.YELLOW
            }
            fontColorGreenView -> {
                currentFontColorParent = Color.GREEN
            }
            fontColorBlueView -> {
                currentFontColorParent = Color.BLUE
            }
            fontColorCyanView -> {
                currentFontColorParent = Color.CYAN
            }
            fontColorMagentaView -> {
                currentFontColorParent = Color.MAGENTA
            }
            // Background opacity steps. A choice of 0.0f yields color 0 through getColorResource,
            // whatever the hue.
            backgroundOpacityZeroPercentView -> currentBackgroundOpacity = 0.0f
            backgroundOpacityTwentyFivePercentView -> currentBackgroundOpacity = 0.25f
            backgroundOpacityFiftyPercentView -> currentBackgroundOpacity = 0.5f
            backgroundOpacitySeventyFivePercentView -> currentBackgroundOpacity = 0.75f
            backgroundOpacityOneHundredPercentView -> currentBackgroundOpacity = 1.0f
            // Background hue. The tail combines it with currentBackgroundOpacity.
            backgroundColorBlackView -> {
                currentBackgroundColorParent = Color.BLACK
            }
            backgroundColorGrayView -> {
                currentBackgroundColorParent = Color.GRAY
            }
            backgroundColorWhiteView -> {
                currentBackgroundColorParent = Color.WHITE
            }
            backgroundColorRedView -> {
                currentBackgroundColorParent = Color.RED
            }
            backgroundColorYellowView -> {
                currentBackgroundColorParent = Color.YELLOW
            }
            backgroundColorGreenView -> {
                currentBackgroundColorParent = Color.GREEN
            }
            backgroundColorBlueView -> {
                currentBackgroundColorParent = Color.BLUE
            }
            backgroundColorCyanView -> {
                currentBackgroundColorParent = Color.CYAN
            }
            backgroundColorMagentaView -> {
                currentBackgroundColorParent = Color.MAGENTA
            }
            // Window opacity starts at 0.0f, so a window hue has no visible effect until one of
            // the non-zero steps is chosen here.
            windowOpacityZeroPercentView -> currentWindowOpacity = 0.0f
            windowOpacityTwentyFivePercentView -> currentWindowOpacity = 0.25f
            windowOpacityFiftyPercentView -> currentWindowOpacity = 0.5f
            windowOpacitySeventyFivePercentView -> currentWindowOpacity = 0.75f
            windowOpacityOneHundredPercentView -> currentWindowOpacity = 1.0f
            // Window hue. The tail combines it with currentWindowOpacity.
            windowColorBlackView -> {
                currentWindowColorParent = Color.BLACK
            }
            windowColorGrayView -> {
                currentWindowColorParent = Color.GRAY
            }
            windowColorWhiteView -> {
                currentWindowColorParent = Color.WHITE
            }
            windowColorRedView -> {
                currentWindowColorParent = Color.RED
            }
            windowColorYellowView -> {
                currentWindowColorParent = Color.YELLOW
            }
            windowColorGreenView -> {
                currentWindowColorParent = Color.GREEN
            }
            windowColorBlueView -> {
                currentWindowColorParent = Color.BLUE
            }
            windowColorCyanView -> {
                currentWindowColorParent = Color.CYAN
            }
            windowColorMagentaView -> {
                currentWindowColorParent = Color.MAGENTA
            }
            // Edge types go to CaptionStyleCompat unchanged. The edge color is always black in
            // setCaptionStyleSettingsFromSharedPreferences.
            edgeTypeNoneView -> currentEdgeType = CaptionStyleCompat.EDGE_TYPE_NONE
            edgeTypeOutlineView -> currentEdgeType = CaptionStyleCompat.EDGE_TYPE_OUTLINE
            edgeTypeDropShadowView -> currentEdgeType = CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
            edgeTypeRaisedView -> currentEdgeType = CaptionStyleCompat.EDGE_TYPE_RAISED
            edgeTypeDepressedView -> currentEdgeType = CaptionStyleCompat.EDGE_TYPE_DEPRESSED
        }

        currentFontFamily = ResourcesCompat.getFont(context, currentFontFamilyInt)
        currentFontColor = getColorResource(currentFontOpacity, currentFontColorParent)
        currentBackgroundColor = getColorResource(currentBackgroundOpacity, currentBackgroundColorParent)
        currentWindowColor = getColorResource(currentWindowOpacity, currentWindowColorParent)

        editor.putBoolean(context.getString(R.string.captions_enabled_pref), isCaptionsEnabled)
        editor.putInt(context.getString(R.string.caption_font_family_pref), currentFontFamilyInt)
        editor.putFloat(context.getString(R.string.caption_size_pref), currentTextSize)
        editor.putFloat(context.getString(R.string.caption_font_opacity_pref), currentFontOpacity)
        editor.putInt(context.getString(R.string.caption_font_color_parent_pref), currentFontColorParent)
        editor.putFloat(context.getString(R.string.caption_background_opacity_pref), currentBackgroundOpacity)
        editor.putInt(context.getString(R.string.caption_background_color_parent_pref), currentBackgroundColorParent)
        editor.putFloat(context.getString(R.string.caption_window_opacity_pref), currentWindowOpacity)
        editor.putInt(context.getString(R.string.caption_window_color_parent_pref), currentWindowColorParent)
        editor.putInt(context.getString(R.string.caption_edge_type_pref), currentEdgeType)
        editor.apply()

        setCheckmarks()
        setCaptionStyleSettingsFromSharedPreferences()
    }

    /**
     * Requests focus for the main menu with a rightward direction hint. It does nothing until
     * onFinishInflate has bound mainMenu.
     */
    fun setInitialFocus() {
        mainMenu?.requestFocus(FOCUS_RIGHT)
    }

    /**
     * Read-only access to isCaptionsEnabled, used when telling the player whether captions are on.
     */
    private val captionsEnabled: Boolean
        get() = isCaptionsEnabled

    /**
     * Pushes the in-memory settings to the player and the subtitle view; it does not read
     * preferences again. The fields were loaded from preferences during construction and are saved
     * after every click, so the two match as long as this view is the only writer. Both calls are
     * skipped until setParent has run.
     */
    fun setCaptionStyleSettingsFromSharedPreferences() {
        foxTVPlayer?.setClosedCaptioning(captionsEnabled)

        // Re-resolves the typeface, so a call from outside the listener still uses the current
        // font id.
        currentFontFamily = ResourcesCompat.getFont(context, currentFontFamilyInt)
        // The arguments follow CaptionStyleCompat's order: text color, background color, window
        // color, edge type, edge color (always black here) and typeface.
        val newCaptionStyle = CaptionStyleCompat(
            currentFontColor,
            currentBackgroundColor,
            currentWindowColor,
            currentEdgeType,
            Color.BLACK,
            currentFontFamily
        )
        // Applies the colors, edge type and typeface together. This does nothing while the
        // subtitle view is null.
        subtitleView?.setStyle(newCaptionStyle)
        // Sets the size in raw pixels, so the same value appears physically smaller on denser
        // screens. This fixed size also replaces any size the subtitle view would otherwise
        // compute.
        subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
    }
}
