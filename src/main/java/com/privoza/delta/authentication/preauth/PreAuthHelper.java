/*
 * Stores a user's preauthorized resource ids and premium packages in the shared PreAuthInfo, then
 * derives entitlement views from them. The two setters overwrite user-info lists in place and
 * extend them with derived network ids or package logos. The getters map resource ids back to
 * network ids through the network-to-resource map and merge them with premium packages. The
 * playback helpers build sorted, comma-joined entitlement strings and pick the resource id that
 * authorizes a multi-SKU item. The getters read whatever the setters last wrote, so the setters
 * must run first for the results to be current.
 */
package com.privoza.delta.authentication.preauth;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.configuration.models.LiveEntitlementMap;
import com.privoza.delta.configuration.models.PremiumPackages;
import com.privoza.delta.network.model.shared.item.VideoItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

public class PreAuthHelper {

    /**
     * Result of getActivationStatus: NONE when nothing is preauthorized, PARTIAL when some account
     * resource id is missing, ALL when every one is present.
     */
    public enum ActivationStatus {
        NONE,
        PARTIAL,
        ALL
    }

    private static final String NO_ENTITLEMENTS = "no entitlements";

    /**
     * Fixed lookup from lowercase network names to resource ids, built once in the constructor.
     * Lookups are case-sensitive, which is why one resource id is stored under two spellings.
     */
    private final Map<String, String> networksToResourceIds;
    private final PreAuthInfo preAuthInfo;

    public PreAuthHelper(final PreAuthInfo preAuthInfo) {
        networksToResourceIds = getContentSkuIdNetworkMap();
        this.preAuthInfo = preAuthInfo;
    }

    /**
     * Replaces the stored resource ids, then adds the network id of every mapped resource that
     * appears in the new list, plus that network's additional ids. Example: map {n1→r1, n2→r2},
     * additional {n1→{n3}}, input [r1] adds n1 and n3. The network-id set is only added to here
     * and never cleared, so ids from earlier calls stay.
     */
    public void setUserPreauthorizedResourceIds(@NonNull final ArrayList<String> userPreauthorizedResourceIds) {
        ArrayList<String> preauthorizes = updateUserPreauthorizedResourceIds(userPreauthorizedResourceIds);
        HashSet<String> preauthorizedNetworkIds = preAuthInfo.getUserInfo().getPreauthorizedNetworkIds();
        ArrayMap<String, String> networkIdsMap = preAuthInfo.getNetworkIdToResourceIdMap();
        ArrayMap<String, HashSet<String>> additionalNetworkIdsMap = preAuthInfo.getAdditionalNetworkIdsMap();

        // An empty input leaves the network-id set untouched.
        if (CollectionUtils.isCollectionNotEmpty(preauthorizes)) {
            for (final String networkId : networkIdsMap.keySet()) {
                // Matches the network id's mapped resource id against the preauthorized list.
                if (preauthorizes.contains(networkIdsMap.get(networkId))) {
                    preauthorizedNetworkIds.add(networkId);
                    if (additionalNetworkIdsMap.containsKey(networkId)) {
                        preauthorizedNetworkIds.addAll(additionalNetworkIdsMap.get(networkId));
                    }
                }
            }
        }
    }

    /**
     * The list returned by the update step is the stored authorized-packages list itself, so the
     * logos of matching packages are appended after the SKU ids in that same list.
     */
    public void setUserPreauthorizedUpSellPackages(@NonNull final ArrayList<String> preAuthSkuList) {
        ArrayList<String> upSellLogoList = updateUserPreauthorizedUpSellPackages(preAuthSkuList);

        if (CollectionUtils.isCollectionNotEmpty(preAuthInfo.getPremiumPackages())) {
            for (final PremiumPackages premiumPackage : preAuthInfo.getPremiumPackages()) {
                for (int i = 0; i < preAuthSkuList.size(); i++) {
                    // Exact, case-sensitive match of each given id against each package's resource
                    // id. A package whose id appears twice in the input gets its logo added twice.
                    if (preAuthSkuList.get(i).equals(premiumPackage.getResourceId())) {
                        upSellLogoList.add(premiumPackage.getNetworkLogo());
                    }
                }
            }
        }
    }

    // method to set resourceIds
    private ArrayList<String> updateUserPreauthorizedResourceIds(@NonNull final ArrayList<String> userPreauthorizedResourceIds) {
        // Clears the stored list and refills it with the input's contents. If the argument is the
        // same list object as the stored one, the clear empties both, so the result is empty.
        ArrayList<String> preauthorizedResourceIds = preAuthInfo.getUserInfo().getPreauthorizedResourceIds();
        preauthorizedResourceIds.clear();
        preauthorizedResourceIds.addAll(userPreauthorizedResourceIds);
        return preauthorizedResourceIds;
    }

    private ArrayList<String> updateUserPreauthorizedUpSellPackages(@NonNull final ArrayList<String> upSellPackages) {
        ArrayList<String> upSellLogoList = preAuthInfo.getUserInfo().getAuthorizedPremiumPackages();
        upSellLogoList.clear();
        upSellLogoList.addAll(upSellPackages);
        return upSellLogoList;
    }

    /**
     * Builds a new list, network ids first and then premium packages, and keeps duplicates.
     * Callers can mutate it without touching stored state.
     */
    public List<String> getUserEntitlements() {
        List<String> preauthorizedNetworkIds = getUserPreauthorizedNetworkIds();
        List<String> userEntitlements = new ArrayList<>(preauthorizedNetworkIds);
        userEntitlements.addAll(getUserAuthorizedPremiumPackages());
        return userEntitlements;
    }

    /**
     * Fetches the latest list of PreAuthorizedResources.
     * @return List of network resources available for the user
     */
    private ArrayList<String> getUserPreauthorizedResourceIds() {
        return preAuthInfo.getUserInfo().getPreauthorizedResourceIds();
    }

    @NonNull
    public ArrayList<String> getUserAuthorizedPremiumPackages() {
        return preAuthInfo.getUserInfo().getAuthorizedPremiumPackages();
    }

    /**
     * Collects the SKU of every premium package whose resource id is among the user's network ids
     * or authorized packages. Packages with a null resource id or an empty SKU are skipped.
     */
    public Set<String> extractUserPremiumPackageSKUs() {
        Set<String> userPremiumPackageSKUs = new HashSet<>();

        final List<PremiumPackages> premiumPackages = preAuthInfo != null ? preAuthInfo.getPremiumPackages() : null;
        final Set<String> userAuthorizedEntitlements = getUserAuthorizedEntitlements();

        if (premiumPackages != null && userAuthorizedEntitlements != null) {
            for (PremiumPackages premiumPackage : premiumPackages) {
                if (premiumPackage.getResourceId() != null
                        && !TextUtils.isEmpty(premiumPackage.getSku())
                        && userAuthorizedEntitlements.contains(premiumPackage.getResourceId())) {
                    userPremiumPackageSKUs.add(premiumPackage.getSku());
                }
            }
        }

        return userPremiumPackageSKUs;
    }

    /**
     * Same contents as getUserEntitlements, but held in a set, so duplicates collapse and order is
     * lost.
     */
    public HashSet<String> getUserAuthorizedEntitlements() {
        HashSet<String> userEntitlements = new HashSet<>();
        userEntitlements.addAll(getUserPreauthorizedNetworkIds());
        userEntitlements.addAll(getUserAuthorizedPremiumPackages());
        return userEntitlements;
    }

    /**
     * API to get the user pre-authorized network ids.
     * @return List of network ids for which the user is pre-authorized
     */
    public List<String> getUserPreauthorizedNetworkIds() {
        ArrayList<String> userPreauthorizedResourceIds = getUserPreauthorizedResourceIds();
        List<String> userPreauthorizedNetworkIds = new ArrayList<>();

        // With no preauthorized resource ids the result is an empty list rather than null.
        if (CollectionUtils.isCollectionNotEmpty(userPreauthorizedResourceIds)) {
            ArrayMap<String, String> networkIdToResourceIdMap = preAuthInfo.getNetworkIdToResourceIdMap();
            // Reverse lookup by scanning every entry, because the map is keyed by network id.
            // Several network ids that map to the same resource id are all returned.
            for (String networkId : networkIdToResourceIdMap.keySet()) {
                String resourceId = networkIdToResourceIdMap.get(networkId);
                if (userPreauthorizedResourceIds.contains(resourceId)) {
                    userPreauthorizedNetworkIds.add(networkId);
                }
            }
        }
        return userPreauthorizedNetworkIds;
    }

    private String getLiveAuthorizedResource(VideoItem v, LiveEntitlementMap liveEntitlementMap) {
        String authorizingEntitlements = liveEntitlementMap.get(v.getCallSign());
        // Fall back to the FOX entitlement when the call sign has none
        if (TextUtils.isEmpty(authorizingEntitlements)) {
            authorizingEntitlements = liveEntitlementMap.get("FOX");
        }
        return authorizingEntitlements;
    }

    /**
     * Returns true when the user holds at least one, not all, of the required entitlements.
     * Example: user [x, y] and required [y, z] leave [y], so the result is true. retainAll runs on
     * the fresh copy from getUserEntitlements, so stored lists are not changed.
     */
    public boolean hasRequiredEntitlements(List<String> requiredEntitlements) {
        boolean hasEntitlements = false;
        List<String> completedEntitlements = getUserEntitlements();
        completedEntitlements.retainAll(requiredEntitlements);
        if (CollectionUtils.isCollectionNotEmpty(completedEntitlements)) {
            hasEntitlements = true;
        }
        return hasEntitlements;
    }

    /**
     * Checks that every account resource id appears in the preauthorized list using a nested
     * linear scan. Example: account [a, b] with preauthorized [b] fails on a and returns PARTIAL.
     * An empty account list with a non-empty preauthorized list returns ALL.
     */
    public ActivationStatus getActivationStatus() {
        List<String> accountResourceIds = preAuthInfo.getResourceIdList();
        List<String> preauthorizedResourceIds = preAuthInfo.getUserInfo().getPreauthorizedResourceIds();
        int foundIndex = 0;
        int requestedIndex = 0;

        // Checked before the loop, so an empty preauthorized list gives NONE even when the account
        // list is also empty.
        if (preauthorizedResourceIds.size() == 0) {
            return ActivationStatus.NONE;
        }

        while (foundIndex < accountResourceIds.size()) {
            boolean found = false;

            while (!found && requestedIndex < preauthorizedResourceIds.size()) {
                found = (preauthorizedResourceIds.get(requestedIndex).contentEquals(accountResourceIds.get(foundIndex)));

                ++requestedIndex;
            }

            // If not found, cannot be ALL.
            if (!found) {
                return ActivationStatus.PARTIAL;
            }
            // Each account id is searched again from the start of the preauthorized list, so the
            // order of either list does not matter.
            requestedIndex = 0;
            ++foundIndex;
        }

        return ActivationStatus.ALL;
    }

    /**
     * When nothing changed, analytics get an empty list rather than the stored resource ids.
     */
    public void updateNetworkEntitlementAnalytics(boolean entitlementsChanged) throws IOException {
        if (entitlementsChanged) {
            SharedAnalyticsData.INSTANCE.setNetworkEntitlements(getUserPreauthorizedResourceIds());
        } else {
            SharedAnalyticsData.INSTANCE.setNetworkEntitlements(Collections.emptyList());
        }
    }

    /**
     * Combines the network id, its additional network ids, and the resource id of each premium
     * package whose SKU is in the item's content SKUs and that the user has preauthorized.
     * Example: network n1 with additional {n2}, plus a matching package p, gives "n1,n2,p". An
     * empty network id contributes only package ids, and no matches give an empty string.
     */
    public String getAuthorizedNetworkEntitlements(@NonNull final String networkId, @NonNull final VideoItem item) {
        Set<String> entitlements = new HashSet<>();
        if (!TextUtils.isEmpty(networkId)) {
            entitlements.add(networkId);
            HashSet<String> additionalNetworks = preAuthInfo.getAdditionalNetworkIdsMap().get(networkId);
            if (additionalNetworks != null) {
                entitlements.addAll(additionalNetworks);
            }
        }
        ArrayList<String> preAuthorizedResourceIds = getUserPreauthorizedResourceIds();
        for (PremiumPackages premiumPackages : preAuthInfo.getPremiumPackages()) {
            // This is an exact element match on the SKU list, and items without content SKUs add
            // no packages.
            if (item.getContentSKU() != null && item.getContentSKU().contains(premiumPackages.getSku())) {
                if (preAuthorizedResourceIds.contains(premiumPackages.getResourceId())) {
                    entitlements.add(premiumPackages.getResourceId());
                }
            }
        }
        // The HashSet removes duplicates, and the TreeSet sorts them in natural string order, so
        // equal inputs always produce the same string.
        TreeSet<String> entitlementsTreeSet = new TreeSet<>();
        entitlementsTreeSet.addAll(entitlements);
        return TextUtils.join(",", entitlementsTreeSet);
    }

    /**
     * called when we are trying to play an MPF VOD asset
     * @param networkId, network id of the selected item
     * @param contentSkuIdList list of sku ids of the selected item
     * @return comma-separated, sorted entitlements
     */
    public String getMpfAuthorizedNetworkEntitlements(@NonNull final String networkId, @NonNull final List<String> contentSkuIdList) {
        // Same as getAuthorizedNetworkEntitlements, but takes the SKU list directly, so it must
        // not be null.
        Set<String> entitlements = new HashSet<>();
        if (!TextUtils.isEmpty(networkId)) {
            entitlements.add(networkId);
            HashSet<String> additionalNetworks = preAuthInfo.getAdditionalNetworkIdsMap().get(networkId);
            if (additionalNetworks != null) {
                entitlements.addAll(additionalNetworks);
            }
        }

        ArrayList<String> preAuthorizedResourceIds = getUserPreauthorizedResourceIds();
        for (PremiumPackages premiumPackages : preAuthInfo.getPremiumPackages()) {
            if (contentSkuIdList.contains(premiumPackages.getSku())
                    && preAuthorizedResourceIds.contains(premiumPackages.getResourceId())) {
                entitlements.add(premiumPackages.getResourceId());
            }
        }

        TreeSet<String> entitlementsTreeSet = new TreeSet<>();
        entitlementsTreeSet.addAll(entitlements);
        return TextUtils.join(",", entitlementsTreeSet);
    }


    /**
     * Finds the user's preauthorized resourceId that provides the item's first content SKU.
     *
     * @param item - the selected video item
     * @return - the resourceId that provided the item, or an empty string if none
     */
    @NonNull
    public String getAuthorizingNetwork(@NonNull final VideoItem item) {
        // Returns an empty string unless the item has more than one content SKU. A single-SKU item
        // therefore never yields a resource id, even when it is preauthorized.
        String resourceId = "";

        List<String> preAuthorizedResourceIds = getUserPreauthorizedResourceIds();
        List<String> contentSkuIds = item.getContentSKU();
        if (contentSkuIds.size() > 1) {
            // The item's network name is mapped to a resource id. That id is preferred over the
            // first SKU only if the SKU list contains it, and an unmapped network gives null,
            // which falls back to the first SKU.
            String itemPrimaryNetwork = networksToResourceIds.get(item.getNetwork());
            String firstSkuId = contentSkuIds.get(0);
            if (contentSkuIds.contains(itemPrimaryNetwork)) {
                firstSkuId = itemPrimaryNetwork;
            }

            for (String preAuthorizedResourceId : preAuthorizedResourceIds) {
                // Substring test, not equality: the first preauthorized id contained in the chosen
                // SKU wins. Example: chosen SKU "us.r2" with preauthorized ["x", "r2"] returns
                // "r2".
                if (firstSkuId.contains(preAuthorizedResourceId)) {
                    resourceId = preAuthorizedResourceId;
                    break;
                }
            }
        }

        return resourceId;
    }

    /**
     * Finds the user's preauthorized resourceId that provides the first content SKU.
     * <p>
     * This function is supposed to be called when we are trying to play an MPF VOD asset
     *
     * @param contentSkuIds, ContentSkuIds of the selected item
     * @return - the resourceId that provided the item, or an empty string if none
     */
    @NotNull
    public String getMpfAuthorizingNetwork(@NotNull final List<String> contentSkuIds,
                                           final String primaryNetwork) {
        // Same selection as getAuthorizingNetwork, but the primary network name is passed in
        // rather than read from an item. Fewer than two SKUs gives an empty string.
        String resourceId = "";
        List<String> preAuthorizedResourceIds = getUserPreauthorizedResourceIds();
        if (contentSkuIds.size() > 1) {
            String mpfPrimaryNetwork = networksToResourceIds.get(primaryNetwork);
            String firstSkuId = contentSkuIds.get(0);
            if (contentSkuIds.contains(mpfPrimaryNetwork)) {
                firstSkuId = mpfPrimaryNetwork;
            }

            for (String preAuthorizedResourceId : preAuthorizedResourceIds) {
                if (firstSkuId.contains(preAuthorizedResourceId)) {
                    resourceId = preAuthorizedResourceId;
                    break;
                }
            }
        }
        return resourceId;
    }

    /**
     * Keys are lowercase network names. A lookup with different casing or spacing misses and
     * returns null.
     */
    private Map<String, String> getContentSkuIdNetworkMap() {
        Map<String, String> networksToResourceIds = new HashMap<>();
        networksToResourceIds.put("fox", "us.fbc-fox");
        networksToResourceIds.put("fbn", "us.FoxBusiness");
        networksToResourceIds.put("fs1", "us.fs1");
        networksToResourceIds.put("fs2", "us.fs2");
        networksToResourceIds.put("fnc", "us.FoxNews");
        networksToResourceIds.put("btn", "us.btn-btn2go");
        networksToResourceIds.put("foxdep", "us.foxdep");
        networksToResourceIds.put("fox-soccer-plus", "us.fspl");
        networksToResourceIds.put("fox soccer plus", "us.fspl");

        return networksToResourceIds;
    }
}
