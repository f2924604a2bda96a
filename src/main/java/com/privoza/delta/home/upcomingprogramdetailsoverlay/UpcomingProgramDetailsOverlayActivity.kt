/*
 * Shows the details of one upcoming program passed in as a Parcelable extra, as a full-screen
 * overlay with a transparent status bar. onCreate sets up the window, injects dependencies,
 * inflates the binding and subscribes to the profile manager stream. Each profile manager that
 * arrives builds the details view model and runs bindDetails, which fills text and images and
 * wires the favorite, reminder and watch buttons. The view model therefore exists only after that
 * callback, and every bind step depends on it. Rx subscriptions collect in one CompositeDisposable
 * that onDestroy disposes, and a watch click launches a detail screen and then finishes this
 * activity.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.TouchDelegate
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramOverlayDetailsViewModel.ShowNavigationState
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.dcgdelta.databinding.UpcomingProgramDetailsOverlayBinding
import io.reactivex.disposables.CompositeDisposable
import com.privoza.delta.favorites.FavoritesViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import coil.Coil
import app.ui.instrumentation.ViewInstrumentation
import javax.inject.Inject
import logging.AppLogger
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileManagerProvider
import coil.request.ImageRequest
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.StringResources
import coil.target.Target

/**
 * The Activity is dedicated to showing details for an Upcoming Program.
 */
class UpcomingProgramDetailsOverlayActivity : AppCompatActivity() {
    companion object {
        /**
         * Stores the details under the key "Parcelable", which is the same key the details getter
         * reads, so the two must change together.
         */
        fun createIntent(context: Context, details: UpcomingProgramDetailsModel): Intent {
            val intent = Intent(context, UpcomingProgramDetailsOverlayActivity::class.java)
            intent.putExtra(
                "Parcelable",
                details
            )
            return intent
        }
    }

    /**
     * Assigned only in the profile-manager callback; reading it before that callback runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailsViewModel: UpcomingProgramOverlayDetailsViewModel

    private lateinit var profileManager: ProfileManager

    /**
     * Injected in onCreate before observeProfile runs, because the profile callback passes it to
     * the view model factory.
     */
    @Inject
    lateinit var contentService: ContentService

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    /**
     * Reads the extras on every access. A missing extra throws IllegalArgumentException, a null
     * value throws through the !!, and a value of another type fails the cast.
     */
    private val details: UpcomingProgramDetailsModel
        get() {
            val extras = intent.extras
            if (extras == null || !extras.containsKey("Parcelable")) {
                throw IllegalArgumentException("The UpcomingProgramDetailsItem must be passed in as an argument.")
            }
            return extras.getParcelable<Parcelable>("Parcelable")!! as UpcomingProgramDetailsModel
        }

    private lateinit var bindings: UpcomingProgramDetailsOverlayBinding
    /**
     * Holds the profile and favoriting subscriptions so onDestroy can stop their callbacks from
     * touching the views of a destroyed activity.
     */
    private val disposables = CompositeDisposable()
    private fun observeProfile() {
        // Read before subscribing, so a missing extra throws here during onCreate rather than
        // inside the callback.
        val programDetails = details
        // Every emitted profile manager replaces the view model and rebinds all views. An error is
        // only logged, which leaves the overlay unbound.
        val disposable = ProfileManagerProvider.getProfileManager(this).subscribe(
            { profileManager ->
                this.profileManager = profileManager
                detailsViewModel = UpcomingProgramOverlayDetailsViewModel.Factory.getViewModel(this, programDetails, profileManager, contentService)
                bindDetails()
            },
            { e -> AppLogger.error(e, "Error in setting up UpcomingProgramOverlayDetailsViewModel") }
        )
        disposables.add(disposable)
    }

    private fun observeFavorites() {
        // Hidden until the favoriting state emits; bindFavorites then shows the button or hides it
        // again.
        bindings.favoriteIcon.visibility = View.GONE
        val disposable = detailsViewModel.getFavoritingState().subscribe { bindFavorites(it) }
        disposables.add(disposable)
    }

    private fun bindFavorites(viewModel: FavoritesViewModel) {
        // The LiveData observer is tied to this activity's lifecycle. Null values reach
        // setFavoriteIcon, which ignores them.
        val observer = Observer<Boolean> { showIsFavorite: Boolean? -> setFavoriteIcon(showIsFavorite) }
        viewModel.isFavoriteData.observe(this, observer)
        val margin = resources.getDimensionPixelSize(DimenIds.upcoming_program_details_favorite_button_hit_target_margin)
        val favoriteButton = bindings.favoriteIcon
        favoriteButton.visibility = View.VISIBLE
        val view = favoriteButton.parent as View
        // Posted so the hit rect is read after layout; before layout getHitRect reports an empty
        // rect at the origin.
        view.post { expandHitTarget(favoriteButton, margin, view) }
        val hasFavorites = viewModel.isFavoritable()
        // A program that cannot be favorited gets no click listener and the button goes back to
        // GONE.
        if (hasFavorites) {
            setFavoriteIcon(viewModel.isFavoriteValue())
            favoriteButton.setOnClickListener { view1: View? -> onFavoriteClicked(viewModel, view1) }
        } else {
            favoriteButton.visibility = View.GONE
        }
    }

    /**
     * Grows the button's hit rect by the margin on all four sides, in the parent's coordinates.
     * For example, a 48×48 button at (100,20) with a margin of 16 becomes left 84, top 4, right
     * 164, bottom 84. Setting the delegate replaces any earlier delegate on the parent.
     */
    private fun expandHitTarget(imageView: ImageView, margin: Int, parent: View) {
        val hitRect = Rect()
        imageView.getHitRect(hitRect)
        hitRect.right += margin
        hitRect.bottom += margin
        hitRect.top -= margin
        hitRect.left -= margin
        parent.touchDelegate = TouchDelegate(hitRect, imageView)
    }

    private fun onFavoriteClicked(viewModel: FavoritesViewModel, view: View?) {
        ViewInstrumentation.onViewClick(view)
        // Toggles against the current stored value, not the icon currently shown.
        val isFavorite = viewModel.isFavoriteValue()
        if (isFavorite) {
            viewModel.removeFavorite()
        } else {
            viewModel.saveFavorite(false)
        }
    }

    private fun setFavoriteIcon(showIsFavorite: Boolean?) {
        // A null state leaves the current icon unchanged.
        if (showIsFavorite == null) return
        if (showIsFavorite) {
            bindings.favoriteIcon.setImageResource(DrawableRes.ic_fav_selected)
        } else {
            bindings.favoriteIcon.setImageResource(DrawableRes.ic_fav_unselected)
        }
    }

    /**
     * Runs only from the profile callback, after detailsViewModel is assigned. observeFavorites
     * adds a new subscription on each run.
     */
    private fun bindDetails() {
        bindKeyArt()
        bindNetworkLogo()
        ViewInstrumentation.setTextCharSequence(bindings.seriesType, detailsViewModel.getTime())
        ViewInstrumentation.setTextCharSequence(bindings.programDetailsHeader, detailsViewModel.getMetaData())
        bindSubtitle()
        ViewInstrumentation.setTextCharSequence(bindings.subHeader, detailsViewModel.getDescription())
        ViewInstrumentation.setTextCharSequence(bindings.programTitle, detailsViewModel.getTitle())
        observeFavorites()
        bindInfoButton()
        bindWatchButton()
    }

    private fun bindSubtitle() {
        // A blank subtitle leaves the view at its layout visibility.
        if (detailsViewModel.getSubtitle().isNotBlank()) {
            val subtitle = bindings.subtitle
            subtitle.visibility = View.VISIBLE
            ViewInstrumentation.setTextCharSequence(subtitle, detailsViewModel.getSubtitle())
        }
    }

    private fun bindWatchButton() {
        // The Disabled state leaves the watch button at its layout visibility with no listener.
        when(val overlayState = detailsViewModel.getNavigationState()) {
            is ShowNavigationState.Enabled -> {
                val watchButton = bindings.watchButton
                watchButton.visibility = View.VISIBLE
                ViewInstrumentation.setTextCharSequence(watchButton, overlayState.buttonLabel)
                watchButton.setOnClickListener {
                    onWatchClicked(
                        overlayState,
                        this,
                        it
                    )
                }
            }

            is ShowNavigationState.Disabled -> {
            }
        }
    }

    private fun onWatchClicked(
        goToShow: ShowNavigationState,
        activity: UpcomingProgramDetailsOverlayActivity,
        view: View?
    ) {
        ViewInstrumentation.onViewClick(view)
        // The cast holds because only the Enabled branch registers this listener. Null navigation
        // arguments make the click do nothing beyond instrumentation.
        val arguments  = (goToShow as ShowNavigationState.Enabled).navigationArgs
        arguments?.let(activity::navigateToDetail)
    }

    private fun bindInfoButton() {
        // The info button is shown and wired only when the view model allows a reminder; its click
        // asks the view model to remind the user.
        if (detailsViewModel.canSetReminder()) {
            val infoButton = bindings.infoButton
            infoButton.visibility = View.VISIBLE
            infoButton.setOnClickListener { view: View? -> onInfoClicked(this, view) }
        }
    }

    private fun onInfoClicked(activity: UpcomingProgramDetailsOverlayActivity, view: View?) {
        ViewInstrumentation.onViewClick(view)
        activity.detailsViewModel.remindUserOfUpcomingProgram()
    }

    private fun bindKeyArt() {
        val url = detailsViewModel.getKeyArtImageUrl()
        if (url.isNotEmpty()) {
            // The URL is sized to the image view's current pixel width, which is zero if the view
            // has not been laid out yet.
            val keyArtUrl = Uri.parse(
                ImageUrl.fixedWidth(url, bindings.keyArtIv.width)
                    .asWebP()
                    .url
            )
            Coil.imageLoader(bindings.keyArtIv.context)
                .enqueue(ImageRequest.Builder(bindings.keyArtIv.context).data(keyArtUrl).target(bindings.keyArtIv).build())
            // This request shows the fallback thumbnail while loading and on error, and the loaded
            // image on success.
            val request = ImageRequest.Builder(bindings.keyArtIv.context)
                .data(keyArtUrl)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        bindings.keyArtIv.setImageResource(DrawableRes.collection_item_thumbnail_fallback)
                    }

                    override fun onError(error: Drawable?) {
                        bindings.keyArtIv.setImageResource(DrawableRes.collection_item_thumbnail_fallback)
                    }

                    override fun onSuccess(result: Drawable) {
                        bindings.keyArtIv.setImageDrawable(result)
                    }
                })
                .build()
            Coil.imageLoader(bindings.keyArtIv.context).enqueue(request)
        }
    }

    private fun bindNetworkLogo() {
        val networkUrl = detailsViewModel.networkLogoUrl
        if (networkUrl.isNotEmpty()) {
            // The logo URL asks for an image as tall as the toolbar logo dimension, in pixels.
            val height = resources.getDimensionPixelSize(DimenIds.home_toolbar_logo_height)
            val networkLogoUrl = ImageUrl.FixedHeightImage(
                networkUrl,
                height
            )
                .asWebP()
                .url
            // When the URL builder yields null, no logo request is made.
            if (networkLogoUrl != null) {
                // Opacity factor read from a dimen resource; the transformed request applies it to
                // the logo.
                val floatDimen = resources.getFloatDimen(DimenIds.upcoming_program_details_images_alpha)
                val transformation =
                    AlphaTransformation(floatDimen)
                Coil.imageLoader(bindings.networkLogo.context)
                    .enqueue(
                        ImageRequest.Builder(bindings.networkLogo.context)
                            .data(networkLogoUrl)
                            .target(bindings.networkLogo)
                            .build()
                    )
                val request = ImageRequest.Builder(bindings.keyArtIv.context)
                    .data(networkLogoUrl)
                    .target(bindings.networkLogo)
                    .transformations(transformation)
                    .build()
                Coil.imageLoader(bindings.keyArtIv.context).enqueue(request)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before setContentView, and the window flags are set
        // before super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        configureWindow()
        super.onCreate(savedInstanceState)
        // Injection must come before observeProfile, because the profile callback reads
        // contentService.
        ApplicationComponentAccess.getAppComponent(this).inject(this)
        bindings = UpcomingProgramDetailsOverlayBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        setSupportActionBar(bindings.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        observeProfile()
    }

    /**
     * Makes the status bar transparent and lets content lay out behind it.
     */
    private fun configureWindow() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onDestroy() {
        // Disposing first keeps late Rx emissions from binding views while the activity is torn
        // down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Builds an implicit intent from the view model's detail URL, the watch arguments, the
     * is_upcoming_collection flag and the action string resource. IntentUtils returns null when
     * the intent cannot be launched; a toast and a log entry then replace the launch.
     */
    private fun navigateToDetail(arguments: Bundle) {
        val intent = Intent()
        intent.data = Uri.parse(detailsViewModel.getDetailScreenUrl())
        intent.putExtras(arguments)
        intent.putExtra("is_upcoming_collection", true)
        intent.action = getString(StringResources.intent_action_navigate_to_detail_screen)
        val intentResolved = IntentUtils.getSafeToLaunchIntent(this, intent)
        if (intentResolved != null) {
            startActivity(intentResolved)
        } else {
            Toast.makeText(
                this,
                ResourceStrings.getString(StringResources.msg_error_generic),
                Toast.LENGTH_LONG
            ).show()
            AppLogger.i("There was an error loading the Detail Page")
        }
        // Finishes in both cases, so the overlay closes after any watch click that carries
        // arguments.
        finish()
    }
}
