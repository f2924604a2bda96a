/*
 * Gives CountdownBannerViewHolder a banner's display data and click analytics, drawn from a
 * CountdownBannerCollectionItem. The holder writes desktopPromoEnabled before reading
 * promoImageUri, which then picks the desktop or mobile promo image code. countdownTo, itemId and
 * isAvailable pass item and constructor values straight through, and trackCtaClick forwards CTA
 * taps to BannerMetricsFacade.
 */
package app.countdown

import android.net.Uri
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import app.collection.CollectionItemModel
import com.privoza.delta.analytics.model.BannerMetricsData
import app.playback.Playback2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.modeladaptation.home.model.CountdownBannerCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import java.util.Date

class CountdownBannerViewModel(
    override val item: CountdownBannerCollectionItem,
    override val imageWidth: Int,
    private val stringProvider: StringProvider,
    private val displayTemplate: DisplayTemplate,
    val sectionTitle: String?,
    private val bannerMetricsFacade: BannerMetricsFacade,
    private val showCta: Boolean) : CollectionItemModel(item, imageWidth, stringProvider) {

    override val trackingName: String? = null
    override val playbackType: Playback2
        get() = Playback2.NullPlayback

    val itemId: String?
        get() = item.id

    /**
     * The view holder sets this to true on tablets and false otherwise.
     */
    var desktopPromoEnabled: Boolean = false

    val countdownTo: Date?
        get() = item.countdownTo

    val promoImageUri: Uri?
        get() = if (desktopPromoEnabled) buildImageUri2(item.desktopPromo) else buildImageUri(item.mobilePromo)

    override val isAvailable get() = showCta

    /**
     * A null or blank code gives no URI; otherwise the code becomes a WebP image URL, which is
     * dropped if it parses to Uri.EMPTY.
     */
    private fun buildImageUri2(imageCode: String?): Uri? {
        return if (imageCode.isNullOrBlank()) {
            null
        } else {
            Uri.parse(ImageUrl.Image(imageCode).asWebP().url)?.takeIf { Uri.EMPTY != it }
        }
    }

    override fun getStringProvider(): StringProvider {
        return stringProvider
    }

    /**
     * The view holder supplies name and size, while the action "cta" and the collection title are
     * fixed strings.
     */
    fun trackCtaClick(name: String?, size: String?) {
        bannerMetricsFacade.trackBannerCTAClick(BannerMetricsData(
            item.title,
            null,
            name,
            "cta",
            "no collection title",
            size,
            null,
            null
        ))
    }

}
