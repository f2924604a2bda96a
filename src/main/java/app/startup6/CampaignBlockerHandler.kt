/*
 * Builds the set of fragment classes on which in-app messages are blocked, driven by a remote
 * feature-flag list of screen names. The app component supplies the flag reader and is initialized
 * before the variable is read. The raw list is logged, and each recognised name is then mapped to
 * its fragment class.
 */
package app.startup6

import android.content.Context
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import logging.Logger
import app.mpf.di.MpfWatchFragment
import com.privoza.delta.detailscreenredesign3.FoxDetailScreen
import com.privoza.delta.downloads.DownloadFragment
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.explore.ui.LegacySearchFragment
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.myaccount.MyAccountFragment

class CampaignBlockerHandler {

    fun getBlockedScreens(context: Context): Set<Class<*>> {
        val featureFlagReader: FeatureFlagReader =
            ApplicationComponentAccess.getAppComponent(context)
                .getFeatureFlagReader()
        // Initialization runs before getVariable below is called.
        ApplicationComponentAccess.getAppComponent(context).initialize()

        // An empty list is the fallback, so if the reader returns it the resulting set is empty.
        val featureWithFallBack = FeatureVariableRequest(
            FeatureFlagKey.BLOCKED_IN_APP_MESSAGE_SCREENS,
            FeatureFlagKey.BLOCKED_IN_APP_MESSAGE_SCREENS.value,
            emptyList<String>()
        )
        val screensList = featureFlagReader.getVariable(
            GetFeatureVariableRequest(
                featureKey = featureWithFallBack.featureKey,
                featureVariable = featureWithFallBack.featureVariable,
                type = List::class,
                fallback = featureWithFallBack.fallback
            )
        ) as List<String>

        Logger.foxlog("CampaignBlockerHandler -> config =  ${screensList.joinToString(",")}")

        // Names are matched exactly; unknown ones add nothing and repeats collapse in the set,
        // e.g. ["HomeFragment","Foo","HomeFragment"] gives {HomeFragment}.
        return screensList.fold(mutableSetOf<Class<*>>()) { acc, currItem ->
            acc.apply {
                when (currItem) {
                    "PlayerFragment" -> add(MpfWatchFragment::class.java)
                    "AccountFragment" -> add(MyAccountFragment::class.java)
                    "HomeFragment" -> add(HomeFragment::class.java)
                    "SearchFragment" -> add(LegacySearchFragment::class.java)
                    "DownloadFragment" -> add(DownloadFragment::class.java)
                    "EpgFragment" -> add(EpgFragment::class.java)
                    "DetailFragment" -> add(FoxDetailScreen::class.java)
                }
            }
        }.apply {
            // Logging the mapped result next to the raw config shows which names were dropped.
            Logger.foxlog("CampaignBlockerHandler -> result = ${this.joinToString(",")}")
        }
    }
}
