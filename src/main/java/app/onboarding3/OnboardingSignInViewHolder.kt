/*
 * Binds an onboarding card that greets the user with a hero module's perk and offers two sign-in
 * routes: a plain sign-in button and a provider sign-in area. bind stores the provider list, fills
 * the texts and makes this holder the click listener for both views. It then shows, hides or
 * labels the provider area according to how many providers there are. With exactly one provider, a
 * Coil request loads its resized logo, and the request's callbacks set the label and the logo's
 * visibility. onClick routes each tap by view id and passes the list saved by the latest bind.
 */
package app.onboarding3

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.instrumentation.ViewInstrumentation
import app.welcome.WelcomeView
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.decorator.ProviderLogo
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.briveria.foxnation.R
import coil.Coil
import ui.module.HeroModule
import coil.request.ImageRequest
import coil.target.Target

/**
 * Implements View.OnClickListener itself, so a single onClick serves both the sign-in button and
 * the provider area.
 */
abstract class OnboardingSignInViewHolder(view: View,
                                           private val eventListener: WelcomeView,
                                           private val imageResizer: ImageResizer)
    : RecyclerView.ViewHolder(view), View.OnClickListener
{
    val rootView: View = view
    private val greetingTitle = rootView.findViewById<TextView>(R.id.text_greeting_title)
    private val greetingDescription = rootView.findViewById<TextView>(R.id.text_greeting_description)
    private val signInButton = rootView.findViewById<TextView>(R.id.text_sign_in)
    // Nullable lookups, so layouts without the label or logo view simply skip those steps through
    // the safe calls in bind.
    private val signInTextView: TextView? = rootView.findViewById(R.id.sign_in_text)
    private val providerLogo: ImageView? = rootView.findViewById(R.id.provider_logo)
    private val mvpdSignInView = rootView.findViewById<View>(R.id.mvpd_sign_in)
    // Replaced on every bind and read by onClick; it starts empty, so a provider tap before any
    // bind passes an empty list.
    private var mvpdProviders: List<MvpdProvider?> = emptyList()

    // Uses the second logo when more than one is available
    private fun createProviderLogoUrl(mvpdProviders: List<ProviderLogo?>, resources: Resources): String {
        // Target logo height in pixels; the resizer builds a URL sized to this height.
        val size = resources.getDimensionPixelSize(R.dimen.onboarding_sign_in_provider_logo_height)
        // With logos [A, B, C], B's URL is used; with [A] alone, A's URL is used.
        val providerLogoUrl = if (mvpdProviders.size > 1) mvpdProviders[1]!!.getUrl() else mvpdProviders[0]!!.getUrl()
        // An empty result tells bind to skip the image request entirely.
        return imageResizer.createUrlByHeight(providerLogoUrl, size) ?: ""
    }

    fun bind(model: HeroModule, mvpdProviders: List<MvpdProvider?>) {
        this.mvpdProviders = mvpdProviders
        ViewInstrumentation.setTextCharSequence(greetingTitle, model.getPerk().getTitle())
        ViewInstrumentation.setTextCharSequence(greetingDescription, model.getPerk().getDescription())

        // Lets link spans in the button text react to taps.
        signInButton.movementMethod = LinkMovementMethod.getInstance()
        ViewInstrumentation.setTextCharSequence(
            signInButton,
            ResourceStrings.getString(R.string.iap_signInButton)
        )
        signInButton.setOnClickListener(this)

        ViewInstrumentation.setTextCharSequence(
            rootView.findViewById(R.id.section_divider),
            ResourceStrings.getStringByKey("welcome_Divider", R.string.divider_text)
        )

        rootView.findViewById<View>(R.id.mvpd_sign_in).apply {
            // INVISIBLE keeps the area's space in the layout, while the divider group below uses
            // GONE and drops out of the layout.
            visibility = if (mvpdProviders.isEmpty()) View.INVISIBLE else View.VISIBLE
            setOnClickListener(this@OnboardingSignInViewHolder)
        }

        rootView.findViewById<Group>(tv.belsario.R.id.group_divider).apply {
            visibility = if (mvpdProviders.isEmpty()) View.GONE else View.VISIBLE
        }

        // Zero providers hides the area, one loads that provider's logo, and two or more show a
        // generic label with no logo.
        when (mvpdProviders.size) {
            0 -> {
                mvpdSignInView?.visibility = View.INVISIBLE
            }
            1 -> {
                // Logo and CTA Text
                providerLogo?.apply {
                    // A null or empty logo list hides the logo view instead of loading anything.
                    val providerLogoUrls = mvpdProviders[0]?.getLogoUrls()
                    if (!providerLogoUrls.isNullOrEmpty()) {
                        val logoUrl = createProviderLogoUrl(providerLogoUrls, getResources())
                        if (logoUrl.isNotEmpty()) {
                            // The target callbacks run when the load finishes, after bind has
                            // returned, and act on this logo view and the label.
                            val imageRequest = ImageRequest.Builder(this.getContext())
                                .data(logoUrl)
                                .target(object : Target {
                                    override fun onStart(placeholder: Drawable?) { /* no-op */ }

                                    // On failure, the label falls back to a text without the logo
                                    // and the logo view is removed from the layout.
                                    override fun onError(errorDrawable: Drawable?) {
                                        signInTextView?.let {
                                            ViewInstrumentation.setTextResource(it, R.string.marketing_mvpd_cta_fallback)
                                        }
                                        visibility = View.GONE
                                    }

                                    // On success, the logo is shown together with the
                                    // provider-specific sign-in label.
                                    override fun onSuccess(result: Drawable) {
                                        setImageDrawable(result)
                                        signInTextView?.let {
                                            ViewInstrumentation.setTextCharSequence(
                                                it,
                                                ResourceStrings.getString(R.string.iap_signInMVPDButton)
                                            )
                                        }
                                        visibility = View.VISIBLE
                                    }
                                })
                                .build()
                            Coil.imageLoader(this.getContext()).enqueue(imageRequest)
                            // The area becomes visible as soon as the request is queued, before
                            // the logo arrives.
                            mvpdSignInView.visibility = View.VISIBLE
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            else -> {
                // Generic CTA text
                signInTextView?.let { ViewInstrumentation.setTextCharSequence(it,
                    ResourceStrings.getString(R.string.iap_signInMultipleMVPDButton)) }
                mvpdSignInView.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click is reported to instrumentation before it is routed.
        ViewInstrumentation.onViewClick(v)
        // Only these two ids trigger listener calls; a click on any other view is only reported.
        if (v?.id == R.id.text_sign_in) {
            eventListener.onSignInClicked()
        } else if (v?.id == R.id.mvpd_sign_in) {
            eventListener.onMvpdSignInClicked(mvpdProviders)
        }
    }
}
