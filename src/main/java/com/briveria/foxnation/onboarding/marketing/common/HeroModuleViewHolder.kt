/*
 * Binds a marketing hero card in a RecyclerView. It fills in the perk title and message, a sign-in
 * link, a divider and a provider sign-in area, and that area's visibility and label depend on how
 * many MVPD providers are passed in. bind stores the provider list in a field, so onClick later
 * forwards that same list to the MarketingEventListener. The holder is the click listener for both
 * sign-in views. With exactly one provider, a logo URL is resized to a dimension height and loaded
 * through Picasso, and its callback sets the label and the logo visibility once loading finishes.
 */
package com.briveria.foxnation.onboarding.marketing.common

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.decorator.ProviderLogo
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.briveria.foxnation.R
import com.briveria.foxnation.onboarding.MarketingEventListener
import com.squareup.picasso.Callback

open class HeroModuleViewHolder(
    val view: View,
    private val eventListener: MarketingEventListener,
    private val imageResizer: ImageResizer
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val titleView: TextView = view.findViewById(R.id.text_greeting_title)
    private val descriptionView: TextView = view.findViewById(R.id.text_greeting_description)
    private val signInView: TextView = view.findViewById(R.id.text_sign_in)
    /**
     * These two views are nullable, so layouts without these ids still bind, and every update to
     * them goes through safe calls.
     */
    private val providerSignIn: TextView? = view.findViewById(R.id.sign_in_text)
    private val providerLogo: ImageView? = view.findViewById(R.id.provider_logo)
    private val mvpdSignIn = view.findViewById<View>(R.id.mvpd_sign_in)

    /**
     * Shared between bind and onClick, and starts empty, so a click before bind passes an empty
     * list to the listener.
     */
    private var mvpdProviders: List<MvpdProvider> = emptyList()

    open fun bind(
        model: HeroModule,
        mvpdProviders: List<MvpdProvider>
    ) {
        this.mvpdProviders = mvpdProviders

        val title = model.perk.title
        titleView.setText(title)

        val message = model.perk.message
        descriptionView.setText(message)

        signInView.movementMethod = LinkMovementMethod.getInstance()
        signInView.text = CommonStringsProvider.getString(R.string.iap_signInButton)
        signInView.setOnClickListener(this)

        val dividerView = view.findViewById<TextView>(R.id.section_divider)
        val dividerText = CommonStringsProvider.getString("welcome_Divider", R.string.divider_text)
        dividerView.text = dividerText

        val mvpdSignIn = view.findViewById<View>(R.id.mvpd_sign_in)
        // INVISIBLE keeps the provider area's space in the layout, while the divider group below
        // uses GONE and collapses.
        mvpdSignIn.visibility = if (mvpdProviders.isEmpty()) View.INVISIBLE else View.VISIBLE
        mvpdSignIn.setOnClickListener(this)

        val dividerGroup = view.findViewById<Group>(R.id.group_divider)
        dividerGroup.visibility = if (mvpdProviders.isEmpty()) View.GONE else View.VISIBLE

        // For example, two providers take the else branch and show the multiple-provider label
        // with no logo. One provider with no logo URLs hides the logo and leaves the label as it
        // was.
        when (mvpdProviders.size) {
            0 -> this.mvpdSignIn?.visibility = View.INVISIBLE
            1 -> {
                providerLogo?.also {
                    val logos = mvpdProviders[0]?.logoUrls

                    if (logos.isNullOrEmpty()) {
                        it.visibility = View.GONE
                    }
                    else {
                        val logoUrl = formatProviderLogo(logos, it.resources)
                        // An empty string means the resizer gave no URL, so no load is started and
                        // the label is not changed.
                        if (logoUrl.isNotEmpty()) {
                            PicassoProvider.with(it.context).load(logoUrl)
                                .into(it,
                                    object : Callback {
                                        // Runs only after the asynchronous load, so the provider
                                        // label is set once the image arrives. On error the
                                        // fallback text is shown and the logo is hidden.
                                        override fun onSuccess() {
                                            providerSignIn?.text = CommonStringsProvider.getString(R.string.iap_signInMVPDButton)
                                            it.visibility = View.VISIBLE
                                        }

                                        override fun onError(e: Exception?) {
                                            providerSignIn?.setText(R.string.marketing_mvpd_cta_fallback)
                                            it.visibility = View.GONE
                                        }
                                    })

                            this.mvpdSignIn.visibility = View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                providerSignIn?.text = CommonStringsProvider.getString(R.string.iap_signInMultipleMVPDButton)
                this.mvpdSignIn.visibility = View.VISIBLE
            }
        }
    }

    private fun formatProviderLogo(
        logos: List<ProviderLogo>,
        resources: Resources
    ): String {
        // Prefers the second logo when more than one is available
        val logoUrl = if (logos.size > 1) {
            logos[1].url
        }
        else {
            logos[0].url
        }

        // Returns an empty string when the resizer yields null, which bind treats as no logo.
        return imageResizer.createUrlByHeight(
            logoUrl,
            resources.getDimensionPixelSize(R.dimen.onboarding_sign_in_provider_logo_height)
        ) ?: ""
    }

    override fun onClick(view: View?) {
        // One listener serves both views, so it dispatches by view id, and clicks from any other
        // id do nothing.
        if (view?.id == R.id.text_sign_in) {
            eventListener.onSignInClicked()
        }
        else if (view?.id == R.id.mvpd_sign_in) {
            eventListener.onProviderSignInClicked(mvpdProviders)
        }
    }
}
