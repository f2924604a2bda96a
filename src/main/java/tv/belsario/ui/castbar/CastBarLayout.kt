/*
 * Builds a cast bar view by inflating a fixed layout into this RelativeLayout and keeps its title,
 * subtitle and device icon in step with an activity-scoped CastBarLayoutViewModel. Construction
 * inflates the layout, binds the child views, wires the click handler, reads label styles from the
 * theme and starts the ViewModel before observing it, all in that order. Two LiveData streams, the
 * cast state and the device info, are merged, and the bar renders only once both have a value.
 * Each state uses its own label styles and its own UiConfigManager flag. The activity must be both
 * a FragmentActivity and a LifecycleOwner, or the casts throw.
 */
package tv.belsario.ui.castbar

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProviders
import app.ui.instrumentation.ViewInstrumentation
import tv.belsario.R
import tv.belsario.device.current.model.CurrentDeviceModelFactory
import tv.belsario.device.info.model.DeviceInfo
import tv.belsario.icons.ViewUtils
import tv.belsario.ui.UiManager
import tv.belsario.ui.config.UiConfigManager
import tv.belsario.ui.castbar2.CastBarLayoutViewModel
import tv.belsario.ui.castbar2.CastBarState
import tv.belsario.utils.Logger

/**
 * Custom View showing the cast bar. CastBar ViewModel provides details of the states
  */
class CastBarLayout(private val activity: Activity) : RelativeLayout(activity) {
    /**
     * These lateinit views are assigned in initView, which the init block runs, so they are set
     * before any other method can reach them.
     */
    private lateinit var baseView: RelativeLayout
    private lateinit var thumbnailView: ImageView
    private lateinit var titleLabelView: TextView
    private lateinit var subtitleLabelView: TextView

    /**
     * Lazy, and scoped to the activity, so other users of the same activity share this instance;
     * the cast throws ClassCastException if the activity is not a FragmentActivity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(CastBarLayoutViewModel::class.java)
    }

    /**
     * Every style field stays -1 until applyStyleAttributes runs; after that, a missing attribute
     * gives 0.
     */
    private var notConnectedTitleStyle = -1
    private var notConnectedSubtitleStyle = -1

    private var connectingTitleStyle = -1
    private var connectingSubtitleStyle = -1

    private var connectedTitleStyle = -1
    private var connectedSubtitleStyle = -1

    /**
     * Stays -1 if the theme sets no scale type; viewModel.toScaleType turns the raw value into a
     * ScaleType.
     */
    private var thumbnailScaleType = -1

    init {
        initView()
    }

    /**
     * Only logs; the LiveData observer is bound to the lifecycle owner, not to these calls.
     */
    fun onStop() {
        Logger.d(LOG_TAG, "onStop")
    }

    fun onStart() {
        Logger.d(LOG_TAG, "onStart")

    }

    /**
     * Public, so a later call re-reads the styles, but the new styles show only on the next state
     * update.
     */
    fun applyStyleAttributes(context: Context) {
        // Null attribute set and zero default attribute, so values come only from the theme or the
        // Widget_Belsario_Futura_BelsarioCastBar fallback style.
        val ta: TypedArray = context.obtainStyledAttributes(
            null,
            R.styleable.VZBCastBar,
            0,
            R.style.Widget_Belsario_Futura_BelsarioCastBar)

        notConnectedTitleStyle = ta.getResourceId(R.styleable.VZBCastBar_vzb_castBarNotConnectedTitleLabelStyle, 0)
        notConnectedSubtitleStyle = ta.getResourceId(R.styleable.VZBCastBar_vzb_castBarNotConnectedSubtitleLabelStyle, 0)

        connectingTitleStyle = ta.getResourceId(R.styleable.VZBCastBar_vzb_castBarConnectingTitleLabelStyle, 0)
        connectingSubtitleStyle = ta.getResourceId(R.styleable.VZBCastBar_vzb_castBarConnectingSubtitleLabelStyle, 0)

        // VZBCastBar declares no connected title attribute, so the connected title takes the
        // not-connected title style.
        connectedTitleStyle = ta.getResourceId(R.styleable.VZBCastBar_vzb_castBarNotConnectedTitleLabelStyle, 0)
        connectedSubtitleStyle = ta.getResourceId(R.styleable.VZBCastBar_vzb_castBarConnectedSubtitleLabelStyle, 0)

        thumbnailScaleType = ta.getInt(R.styleable.VZBCastBar_vzb_castBarDeviceIconImageScaleType, -1)

        // Recycled once all values are read; the array must not be used after this.
        ta.recycle()
    }

    /**
     * The text appearance is applied before the text, and every call resets both labels and the
     * icon.
     */
    private fun updateViews(title: String, subtitle: String, deviceInfo: DeviceInfo, titleLabelStyle: Int, subtitleLabelStyle: Int) {
        Logger.d(LOG_TAG, "updateView")
        TextViewCompat.setTextAppearance(titleLabelView, titleLabelStyle)
        TextViewCompat.setTextAppearance(subtitleLabelView, subtitleLabelStyle)

        ViewInstrumentation.setTextCharSequence(titleLabelView, title)
        ViewInstrumentation.setTextCharSequence(subtitleLabelView, subtitle)

        thumbnailView.setImageResource(ViewUtils.getDeviceIcon(deviceInfo))
        thumbnailView.scaleType = viewModel.toScaleType(thumbnailScaleType)
    }

    /**
     * If a state's enable flag is false, nothing changes, so the bar keeps whatever it last
     * showed.
     */
    private fun updateForState(state: CastBarState, deviceInfo: DeviceInfo) {
        when (state) {
            CastBarState.NOT_CONNECTED -> {
                if (UiConfigManager.getInstance().isNotConnectedCastBarEnabled) {
                    val title = viewModel.buildTitle(state, deviceInfo, context)
                    val subtitle = viewModel.buildSubTitle(state, deviceInfo, context)
                    updateViews(title, subtitle, deviceInfo, notConnectedTitleStyle, notConnectedSubtitleStyle)
                }
            }
            CastBarState.CONNECTING -> {
                if (UiConfigManager.getInstance().isConnectingCastBarEnabled) {
                    // This shadows the parameter: CONNECTING and CONNECTED render the currently
                    // selected device, while NOT_CONNECTED renders the observed deviceInfo.
                    val deviceInfo = CurrentDeviceModelFactory.getInstance().selectedDevice
                    val title = viewModel.buildTitle(state, deviceInfo, context)
                    val subtitle = viewModel.buildSubTitle(state, deviceInfo, context)
                    updateViews(title, subtitle, deviceInfo, connectingTitleStyle, connectingSubtitleStyle)
                }
            }
            CastBarState.CONNECTED -> {
                if (UiConfigManager.getInstance().isConnectedCastBarEnabled) {
                    val deviceInfo = CurrentDeviceModelFactory.getInstance().selectedDevice
                    val title = viewModel.buildTitle(state, deviceInfo, context)
                    val subtitle = viewModel.buildSubTitle(state, deviceInfo, context)
                    updateViews(title, subtitle, deviceInfo, connectedTitleStyle, connectedSubtitleStyle)
                }
            }
        }

    }

    private fun initView() {
        Logger.d(LOG_TAG, "init")

        // Passing this as the root attaches the inflated children straight to this layout.
        LayoutInflater.from(context).inflate(R.layout.vzb_cast_bar_layout, this)

        baseView = findViewById(R.id.rl_cast_bar)
        thumbnailView = findViewById(R.id.thumbnail_view)
        titleLabelView = findViewById(R.id.title_view)
        subtitleLabelView = findViewById(R.id.subtitle_view)

        baseView.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            UiManager.getInstance().castBarClickHandler.handleClick(activity)
        }

        // Styles are read before observers are attached, so an observer firing at once gets them.
        applyStyleAttributes(context)

        // Started before observeViewModel, so the sources already exist when the mediator
        // subscribes to them.
        viewModel.start(context)

        observeViewModel()
    }

    private fun observeViewModel() {
        // context is the activity handed to the RelativeLayout constructor, so this cast needs
        // that activity to be a LifecycleOwner.
        val lifecycleOwner = context as LifecycleOwner

        // Combines the cast bar state and the device info into one stream
        val zipData = MediatorLiveData<Pair<CastBarState?, DeviceInfo?>>()
        // Each source pairs its new value with the other's latest. If titleData emits CONNECTED
        // before subTitle has a value, (CONNECTED, null) is emitted and skipped; the later
        // subTitle emission then renders.
        zipData.addSource(viewModel.titleData) {
            val deviceInfo = viewModel.subTitle.value
            zipData.value = Pair(it, deviceInfo)
        }
        zipData.addSource(viewModel.subTitle) {
            val castBarStatus = viewModel.titleData.value
            zipData.value = Pair(castBarStatus, it)
        }

        // Being lifecycle-aware, the observer gets updates only while the owner is active and is
        // removed when the owner is destroyed.
        zipData.observe(lifecycleOwner, { (castBarStatus, deviceInfo) ->
            if (castBarStatus != null && deviceInfo != null) {
                updateForState(castBarStatus, deviceInfo)
            }
        })
    }

    companion object {
        private const val LOG_TAG = "VZBSDK_CastBarLayout"
    }
}
