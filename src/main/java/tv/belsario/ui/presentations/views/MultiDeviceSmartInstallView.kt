/*
 * Vertical container that builds a header above a device list in code. Each child gets its own
 * ContextThemeWrapper, whose theme id is resolved from a styleable attribute of this view, so the
 * header and the list can be styled apart.
 */
package tv.belsario.ui.presentations.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import tv.belsario.R
import tv.belsario.ui.style.ThemeAttrs

internal class MultiDeviceSmartInstallView : SpacedLinearLayout {

    /**
     * Nullable, but both are set in the constructor.
     */
    var headerStackView: HeaderStackView? = null
    var deviceListView: DeviceListView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context, attributeSet, R.attr.vzb_multiDeviceSmartInstallViewStyle
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        orientation = VERTICAL

        // The order of these calls sets the order of the views: header first, then the list below
        // it.
        initHeaderStackView(attributeSet, defStyleAttr)
        initDeviceListView(attributeSet, defStyleAttr)
    }

    /**
     * Resolves the header style id from attributes, defStyleAttr or theme, and wraps the context
     * with it before creating the view.
     */
    private fun initHeaderStackView(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val appCompatContext = ThemeAttrs.getThemeResourceId(
            R.styleable.VZBMultiDeviceSmartInstallView_vzb_headerStackViewStyle,
            context,
            attributeSet,
            R.styleable.VZBMultiDeviceSmartInstallView,
            defStyleAttr
        ).let {
            ContextThemeWrapper(context, it)
        }
        // Uses a null attribute set and zero default style, so the view takes its styling only
        // from the wrapped theme.
        headerStackView = HeaderStackView(appCompatContext, null, 0).also {
            it.setLayoutOption(1)
            addView(it, LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun initDeviceListView(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val appCompatContext = ThemeAttrs.getThemeResourceId(
            R.styleable.VZBMultiDeviceSmartInstallView_vzb_deviceListViewStyle,
            context,
            attributeSet,
            R.styleable.VZBMultiDeviceSmartInstallView,
            defStyleAttr
        ).let {
            ContextThemeWrapper(context, it)
        }
        // The list hides the phone option, can collapse, and caps its visible height at six and a
        // half rows, a fractional count.
        deviceListView = DeviceListView(appCompatContext, null, 0).also {
            it.setShowPhoneAsOption(false)
            it.setMaxNumberOfVisibleRow(6.5f)
            it.setCollapsible(true)
            addView(it, LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT))
        }
    }
}
