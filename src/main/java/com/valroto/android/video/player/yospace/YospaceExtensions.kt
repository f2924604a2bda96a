/*
 * Converts ad data from the vast2 library (Advert, AdBreak2 and their XmlElement extension trees)
 * into the player's stream ad, break, asset-info and FoxAd models. Each Advert conversion walks
 * every extension child and reads three kinds of element: CreativeParameters gives parameter
 * values, SSAICreativeId gives the creative id, and AdVerifications gives Extension objects built
 * by the private helpers. toStreamBreak chooses, for each advert, whether its times stay in raw
 * units or are turned into seconds, while the break-level times are always divided by 1000. No
 * state is kept between calls, and every function builds fresh objects from its receiver.
 */
package com.valroto.android.video.player.yospace

import com.valroto.android.video.player.args.FwParam
import com.valroto.android.video.player.args.ParcelableStreamAd
import com.valroto.android.video.player.args.ParcelableStreamAds
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamExtension
import com.valroto.android.video.player.epg.delta.AdVerification
import com.valroto.android.video.player.epg.delta.Events
import com.valroto.android.video.player.epg.delta.Extension
import com.valroto.android.video.player.epg.delta.FwParameters
import com.valroto.android.video.player.epg.delta.TrackingEvent
import com.valroto.android.video.player.epg.delta.VASTAdVerification
import com.valroto.android.video.player.epg.delta.Verification
import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdPodInfo
import vast2.AdBreak2
import vast2.Advert
import vast2.XmlElement

/**
 * Element names are compared against each extension child's getName(), and the match is exact and
 * case-sensitive.
 */
private const val CREATIVE_PARAMETERS = "CreativeParameters"
private const val SSAI_CREATIVE_ID = "SSAICreativeId"
private const val AD_VERIFICATIONS = "AdVerifications"

// ----------------------------------------------
// -------------------Helpers--------------------
// ----------------------------------------------
private fun createParamsFromXmlNodes(creativeParamsList: List<XmlElement>): FwParameters {
    // Each child's name attribute selects one FwParameters field, and the child's text becomes the
    // value. If a name appears twice, the later text is kept.
    val params: FwParameters = FwParameters()
    creativeParamsList.forEach { creativeParam ->
        val key: String? = creativeParam.getAttribute("name")
        // There is no else branch, so children whose name is missing or not one of these FwParam
        // keys are skipped. An empty list returns a FwParameters with nothing set.
        when (key) {
            FwParam.AD_POSITION.key -> params.fwAdPositionInPod = creativeParam.getText()
            FwParam.AD_TITLE.key -> params.fwAdTitle = creativeParam.getText()
            FwParam.AD_UNIT_NAME.key -> params.fwAdUnitName = creativeParam.getText()
            FwParam.ADVERTISER_NAME.key -> params.fwAdvertiserName = creativeParam.getText()
            FwParam.ASSET_THUMB.key -> params.fwAssetThumbnailUrl = creativeParam.getText()
            FwParam.CAMPAIGN_NAME.key -> params.fwCampaignName = creativeParam.getText()
            FwParam.CREATIVE_NAME.key -> params.fwCreativeName = creativeParam.getText()
            FwParam.HULU_CCR.key -> params.huluCcr = creativeParam.getText()
            FwParam.HULU_INDUSTRY.key -> params.huluIndustry = creativeParam.getText()
            FwParam.MOAT.key -> params.moat = creativeParam.getText()
            FwParam.MOAT_CALLBACK.key -> params.moatCallback = creativeParam.getText()
        }
    }
    return params
}

private fun addVerificationsFromXmlNodes(ext: Extension, adVerifications: List<XmlElement>) {
    // The list is replaced, not appended to, so calling this twice for the same Extension keeps
    // only the second call's verifications.
    ext.adVerifications = ArrayList<AdVerification>()
    // Each adVerification element yields exactly one AdVerification, which wraps one
    // VASTAdVerification, which wraps one Verification. Three vendor elements therefore give three
    // entries in ext.adVerifications.
    adVerifications.forEach { adVerification ->
        val verification: AdVerification = AdVerification()
        verification.adVerifications = ArrayList<VASTAdVerification>()
        val vastVerification = VASTAdVerification()
        vastVerification.vendor = adVerification.getAttribute("vendor")
        vastVerification.verification = ArrayList<Verification>()
        // All children of one element write into this single Verification. A repeated child, such
        // as two JavaScriptResource nodes, leaves the later one's values in place.
        val vastVerificationObj = Verification()
        adVerification.getChildren().forEach { verificationInfo ->
            setVerificationInfo(verificationInfo, vastVerificationObj)
        }
        vastVerification.verification.add(vastVerificationObj)
        verification.adVerifications.add(vastVerification)
        ext.adVerifications.add(verification)
    }
}

// ----------------------------------------------
// --------------Track Extensions----------------
// ----------------------------------------------
private fun getFwParamRegex(): Regex {
    val keys: StringBuilder = StringBuilder()
    // Joins every FwParam key with "|" into an alternation, so keys a and b give "a|b"; the keys
    // go into the pattern as they are.
    FwParam.values().forEach {
        keys.append("${it.key}|")
    }
    // Drops the trailing "|" left by the loop. This needs at least one FwParam value, since
    // deleteCharAt on an empty builder throws.
    keys.deleteCharAt(keys.length - 1)
    return keys.toString().toRegex()
}

private fun setVerificationInfo(info: XmlElement, vastVerification: Verification) {
    // Children with any other name are ignored.
    when (info.getName()) {
        "VerificationParameters" -> {
            vastVerification.verificationParameters = info.getText()
        }
        "JavaScriptResource" -> {
            vastVerification.javaScriptResource = info.getText()
            vastVerification.apiFramework = info.getAttribute("apiFramework")
            // toBoolean gives true only for "true" in any letter case, so a missing attribute or
            // any other text yields false.
            vastVerification.browserOptional =
                info.getAttribute("browserOptional").toBoolean()
        }
        "TrackingEvents" -> {
            // A fresh list is made for each TrackingEvents node, so a second such node replaces
            // the first one's events. Each child becomes a TrackingEvent built from its text and
            // its event attribute.
            vastVerification.trackingEvents = ArrayList<TrackingEvent>()
            info.getChildren().forEach { trackingEvent ->
                vastVerification.trackingEvents.add(
                    TrackingEvent(
                        trackingEvent.getText(),
                        trackingEvent.getAttribute("event")
                    )
                )
            }
        }
    }
}

// ----------------------------------------
// ------------------StreamAd--------------
// ----------------------------------------
fun Advert.toStreamAd(): StreamAd {

    // Starts from the timing id and falls back to the literal text "null" when timing or its id is
    // missing. An SSAICreativeId extension can override this value later.
    var id: String? = this.timing?.id ?: "null"
    val emEvents = Events()
    // Without timing, clickthroughs is left as Events() created it.
    this.timing?.let { linear ->
        emEvents.clickthroughs = arrayListOf(linear.clickThroughUrl)
    }

    val exts: MutableList<StreamExtension> = ArrayList()
    var fwParams: FwParameters? = null
    // A missing extensions element leaves exts empty and fwParams null.
    this.extensions?.let { adExtensions ->
        adExtensions.getChildren().forEach { ext ->
            val fwExt: Extension = Extension()
            ext.getChildren().forEach { extension ->
                when (extension.getName()) {
                    CREATIVE_PARAMETERS -> {
                        // Every CreativeParameters node rebuilds fwParams, so only the last one
                        // across all extensions survives.
                        fwParams = createParamsFromXmlNodes(extension.getChildren())
                    }
                    SSAI_CREATIVE_ID -> {
                        id = extension.getAttribute("creativeId") ?: "null"
                    }
                    AD_VERIFICATIONS -> {
                        addVerificationsFromXmlNodes(fwExt, extension.getChildren())
                    }
                }
            }
            // An entry is added for each extension even when it held no AdVerifications, so exts
            // has one entry per child of the extensions element.
            exts.add(fwExt.toStreamExtension())
        }
    }

    // Times stay in the advert's own units. The last argument is the end, offset plus duration, so
    // offset 30000 and duration 15000 give 45000.
    val ad: ParcelableStreamAd = ParcelableStreamAd(
        null,
        null,
        fwParams?.toFwParameters(),
        id,
        null,
        this.adId,
        exts,
        this.duration.toDouble(),
        this.adId ?: "null",
        emEvents.toStreamEvents(),
        false,
        this.offset,
        0L,
        0L,
        0L,
        this.offset + this.duration
    )
    return ad
}

/**
 * VOD Requires Ad Time in seconds, Live on the other hand requires it
 * in ms. So for use with VOD this will send seconds.
 */
fun Advert.toVODStreamAd(): StreamAd {
    // The parsing is the same as in toStreamAd; only the time arguments differ.
    var id: String? = this.timing?.id ?: "null"
    val emEvents = Events()
    this.timing?.let { linear ->
        emEvents.clickthroughs = arrayListOf(linear.clickThroughUrl)
    }

    val exts: MutableList<StreamExtension> = ArrayList()
    var fwParams: FwParameters? = null
    this.extensions?.let { adExtensions ->
        adExtensions.getChildren().forEach { ext ->
            val fwExt: Extension = Extension()
            ext.getChildren().forEach { extension ->
                when (extension.getName()) {
                    CREATIVE_PARAMETERS -> {
                        fwParams = createParamsFromXmlNodes(extension.getChildren())
                    }
                    SSAI_CREATIVE_ID -> {
                        id = extension.getAttribute("creativeId") ?: "null"
                    }
                    AD_VERIFICATIONS -> {
                        addVerificationsFromXmlNodes(fwExt, extension.getChildren())
                    }
                }
            }
            exts.add(fwExt.toStreamExtension())
        }
    }

    // Duration, offset and end are divided by 1000, so offset 30000 and duration 15000 give 15.0,
    // 30 and 45.
    val ad: ParcelableStreamAd = ParcelableStreamAd(
        null,
        null,
        fwParams?.toFwParameters(),
        id,
        null,
        this.adId,
        exts,
        this.duration.toDouble() / 1000,
        this.adId ?: "null",
        emEvents.toStreamEvents(),
        false,
        this.offset / 1000,
        0L,
        0L,
        0L,
        (this.offset + this.duration) / 1000
    )
    return ad
}

// -----------------------------------------------
// ---------------Ads/Ad Break/Asset Info---------
// -----------------------------------------------
private fun List<Advert>?.toStreamAdList(): List<StreamAd> {
    // A null list gives an empty result. Otherwise there is one StreamAd per advert, in order,
    // always built through toStreamAd, so times stay in raw units.
    return if (this != null) {
        List(this.size) {
            this[it].toStreamAd()
        }
    } else emptyList()
}

fun Advert.toStreamAssetInfo(): StreamAssetInfo {
    // Builds asset info of type ad, keyed by the advert's adId or by the text "null" when it has
    // none, and flagged as an ad with 1.
    return ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.ad, adId ?: "null")
        .setIsAd(1)
        .build()
}

fun AdBreak2.toStreamAds(): StreamAds {
    // Always wraps a single break converted with isVOD false, so its adverts keep raw time units.
    return ParcelableStreamAds(arrayListOf(this.toStreamBreak(false)))
}

fun AdBreak2.toStreamBreak(isVOD: Boolean): StreamBreak {
    val ads: MutableList<StreamAd> = mutableListOf()

    // The ads keep the order of the break's adverts, one entry per advert.
    this.adverts.forEach {
        // A viewable advert is replaced by a "filler" placeholder with no ids, events or
        // extensions and the creative "filler", keeping only its timing in raw units.
        if (!it.isViewable) {
            // isVOD only decides how non-viewable adverts are converted: toVODStreamAd gives
            // seconds and toStreamAd keeps raw units.
            if (isVOD == true) {
                ads.add(it.toVODStreamAd())
            } else {
                ads.add(it.toStreamAd())
            }

        } else {
            ads.add(ParcelableStreamAd(
                null,
                null,
                null,
                null,
                null,
                "filler",
                null,
                it.duration.toDouble(),
                null,
                null,
                false,
                it.offset,
                0L,
                0L,
                0L,
                it.offset + it.duration
            ))
        }
    }
    // Break duration, start and end are divided by 1000.0 whatever isVOD is. For example,
    // startTime 60000 and duration 90000 give start 60.0, duration 90.0 and end 150.0.
    val emsMilliToSeconds = 1000.0
    // A missing source becomes the text "null". The end is summed as a Double before it is
    // divided.
    return ParcelableStreamBreak(
        this.source ?: "null",
        ads,
        this.duration / emsMilliToSeconds,
        0.0,
        0.0,
        this.startTime / emsMilliToSeconds,
        this.positionType,
        null,
        (this.startTime.toDouble() + this.duration) / emsMilliToSeconds
    )
}

fun AdBreak2?.toFoxAd(): FoxAd {
    // With a null receiver every field falls back: the id becomes "null", counts and start become
    // 0, duration becomes 0.0, type is empty and there are no ads. adPosition and totalAds are
    // both the advert count, so a three-advert break reports 3 and 3. maxDuration is divided by
    // 1000, but startPosition is not.
    val podInfo: FoxAdPodInfo = FoxAdPodInfo(
        breakId = this?.source ?: "null",
        adPosition = this?.adverts?.size ?: 0,
        totalAds = this?.adverts?.size ?: 0,
        startPosition = this?.startTime ?: 0L,
        maxDuration = if (this != null) this.duration.toDouble() / 1000 else 0.0,
        type = this?.breakType?.toString() ?: "",
        ads = this?.adverts.toStreamAdList()
    )

    // The pod's source is also used as the FoxAd's adId.
    val foxAd = FoxAd(
        adId = this?.source ?: "null",
        adPodInfo = podInfo
    )
    return foxAd
}

fun Advert.toFoxAd(streamBreak: StreamBreak? = null): FoxAd {
    // Unlike toStreamAd, there is no "null" default here; the fallback is applied when the FoxAd
    // is built.
    var id: String? = this.timing?.id
    val exts: MutableList<StreamExtension> = ArrayList()
    // Parameters from every CreativeParameters node are collected into one map rather than keeping
    // only the last node, and a repeated name keeps the later value.
    var parameters: HashMap<String, String> = HashMap()

    this.extensions?.let { adExtensions ->
        adExtensions.getChildren()?.forEach { ext ->
            val fwExt: Extension = Extension()
            ext.getChildren().forEach { extension ->
                when (extension.getName()) {
                    CREATIVE_PARAMETERS -> {
                        extension.getChildren().forEach { params ->
                            val key: String = params.getAttribute("name") ?: ""
                            // A parameter is kept when its name contains any FwParam key anywhere
                            // in it, not only on an exact match. The pattern is rebuilt for each
                            // parameter.
                            if (getFwParamRegex().containsMatchIn(key)) {
                                val value: String = params.getText()
                                parameters[key] = value
                            }
                        }
                    }
                    SSAI_CREATIVE_ID -> {
                        id = extension.getAttribute("creativeId") ?: "null"
                    }
                    AD_VERIFICATIONS -> {
                        addVerificationsFromXmlNodes(fwExt, extension.getChildren())
                    }
                }
            }
            exts.add(fwExt.toStreamExtension())
        }
    }

    //set with stream break fields when avaliable
    var foxAdPod: FoxAdPodInfo = FoxAdPodInfo()
    var width: Int = 0
    var height: Int = 0
    // Without a streamBreak, the pod info keeps its defaults and width and height stay 0.
    streamBreak?.let {
        // Values are copied from the break as given. A missing breakId or type becomes "null", a
        // missing ads list becomes empty, and adPosition is not set.
        foxAdPod = FoxAdPodInfo(
            breakId = it.breakId ?: "null",
            totalAds = it.ads?.size ?: 0,
            startPosition = it.startPosition,
            endPosition = it.endPosition,
            maxDuration = it.duration,
            type = it.type ?: "null",
            ads = it.ads ?: emptyList()
        )
        // Width and height are taken from the break and converted with toInt.
        width = it.width.toInt()
        height = it.height.toInt()

    }

    val clickthroughs: MutableList<String> = ArrayList()
    // The url is added only when present, so a missing timing or url gives an empty list, whereas
    // toStreamAd wraps whatever value it finds.
    this.timing?.clickThroughUrl?.let { clickThroughUrl ->
        clickthroughs.add(clickThroughUrl)
    }

    // The duration is passed in the advert's own units.
    val foxAd: FoxAd = FoxAd(
        adId = this.adId ?: "null",
        creativeId = id ?: "null",  //SSAI Creative Id (or creative id if not present)
        duration = this.duration.toDouble(),
        width = width,
        height = height,
        clickThroughUrls = clickthroughs,
        params = parameters,
        extensions = exts,
        adPodInfo = foxAdPod
    )
    return foxAd
}
