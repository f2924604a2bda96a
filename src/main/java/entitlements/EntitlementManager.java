/*
 * Tracks a user's channel entitlements on top of a shared PreAuthInfo, which is kept in the
 * constructor and read on every call. Selected channels (preauthorized resource ids) and available
 * channels (authorized premium packages) come from the user info. The apply and add methods change
 * those lists in place. The query methods read them to compute an access level, a sorted
 * comma-joined resource id string, a matching channel, or network id keys. syncChannels pushes the
 * selected channels to the analytics singleton, so it reflects whatever the last
 * applyChannelSubscriptions call stored.
 */
package entitlements;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.analytics8.AnalyticsContextImpl;

import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.configuration.models.PremiumPackages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EntitlementManager {

	public enum AccessLevel {
		NONE,
		PARTIAL,
		ALL
	}

	private final PreAuthInfo preAuthInfo;

	/**
	 * Maps short channel names to resource ids; it is filled once and read only by
	 * findMatchingChannel.
	 */
	private final Map channelIdsByName;

	public EntitlementManager(PreAuthInfo preAuthInfo) {
		this.preAuthInfo = preAuthInfo;
		channelIdsByName = buildChannelMap();
	}

	private Map buildChannelMap() {
		Map map = new HashMap();
		map.put("fox", "us.fbc-fox");
		map.put("fbn", "us.FoxBusiness");
		map.put("fs1", "us.fs1");
		map.put("fs2", "us.fs2");
		map.put("fnc", "us.FoxNews");
		map.put("btn", "us.btn-btn2go");
		map.put("foxdep", "us.foxdep");
		map.put("fox-soccer-plus", "us.fspl");
		map.put("fox soccer plus", "us.fspl");
		return map;
	}

	private ArrayList getSelectedChannels() {
		return preAuthInfo.getUserInfo().getPreauthorizedResourceIds();
	}

	/**
	 * Clears and refills the list returned by the user info getter instead of replacing it, so
	 * anything holding that list sees the new contents.
	 */
	private ArrayList replaceSelectedChannels(ArrayList<String> selectedChannels) {
		ArrayList<String> channels = preAuthInfo.getUserInfo().getPreauthorizedResourceIds();
		channels.clear();
		channels.addAll(selectedChannels);
		return channels;
	}

	private ArrayList replaceAvailableChannels(ArrayList<String> availableLogos) {
		ArrayList<String> availableChannels = preAuthInfo.getUserInfo().getAuthorizedPremiumPackages();
		availableChannels.clear();
		availableChannels.addAll(availableLogos);
		return availableChannels;
	}

	public AccessLevel getAccessLevel() {
		List<String> resourceIds = preAuthInfo.getResourceIdList();
		List<String> selectedChannels = preAuthInfo.getUserInfo().getPreauthorizedResourceIds();
		// With nothing selected the result is NONE even if resourceIds is empty.
		if (selectedChannels.size() == 0) {
			return AccessLevel.NONE;
		}
		boolean allAccess = true;

		// Every required resource id must have an exact match among the selected channels. For
		// required [a, b] and selected [a], b fails and the result is PARTIAL. An empty required
		// list stays ALL.
		for (String resourceId : resourceIds) {
			boolean hasAccess = false;

			for (String channel : selectedChannels) {
				if (channel.contentEquals(resourceId)) {
					hasAccess = true;
					break;
				}

			}

			allAccess = allAccess && hasAccess;
		}

		if (allAccess) {
			return AccessLevel.ALL;
		}

		return AccessLevel.PARTIAL;
	}

	/**
	 * For resourceId x with additional ids {y}, plus a package with sku s1 and resource z,
	 * purchased [s1] and selected containing z, the result is "x,y,z". The TreeSet sorts the ids
	 * and the HashSet drops duplicates.
	 */
	public String buildResourceIds(String resourceId, List<String> listOfSkusPurchased) {
		Set<String> idList = new HashSet<String>();
		if (!TextUtils.isEmpty(resourceId)) {
			idList.add(resourceId);
			HashSet additionalNetworkIds = (HashSet) preAuthInfo.getAdditionalNetworkIdsMap().get(resourceId);

			if (additionalNetworkIds != null) {
				idList.addAll(additionalNetworkIds);
			}
		}

		ArrayList selectedChannels = getSelectedChannels();

		for (PremiumPackages premiumPackages : (List<PremiumPackages>) preAuthInfo.getPremiumPackages()) {
			// A purchased package counts only if its resource id is also among the selected
			// channels.
			if ((listOfSkusPurchased.contains(premiumPackages.getSku())) && (selectedChannels.contains(premiumPackages.getResourceId()))) {
				idList.add(premiumPackages.getResourceId());
			}

		}


		TreeSet<String> lst = new TreeSet<String>();
		lst.addAll(idList);
		return TextUtils.join(",", lst);
	}

	public String findMatchingChannel(List acceptedResources, String resourceId) {
		ArrayList selectedChannels = getSelectedChannels();


		// With zero or one accepted resource the method returns "" at once.
		if (acceptedResources.size() > 1) {

			String channel = (String)channelIdsByName.get(resourceId);

			if (acceptedResources.contains(channel)) {

				// This inserts into the caller's list, so the mapped id ends up both first and at
				// its old position.
				acceptedResources.add(0, channel);
			}
			// Selected channels are tried in order, and the first one that is a substring of the
			// first accepted resource wins.
			for (Object selectedChannel : selectedChannels) {

				String resource = (String) acceptedResources.get(0);

				if (resource.contains((String) selectedChannel)) {
					return (String) selectedChannel;
				}
			}
		}

		return "";
	}

	public List getChannels(boolean userHasEntitlements) {
		if (userHasEntitlements) {
			return getSelectedChannels();
		}
		return Collections.emptyList();
	}

	public HashSet getAllChannels() {
		HashSet channels = new HashSet();
		channels.addAll(getSubscribedKeys());
		channels.addAll(getAvailableChannels());
		return channels;
	}

	public ArrayList getAvailableChannels() {
		return preAuthInfo.getUserInfo().getAuthorizedPremiumPackages();
	}

	/**
	 * Builds a fresh list, keeping duplicates, so the retainAll in hasAnyChannel never touches the
	 * source lists.
	 */
	public List getAllChannelsList() {

		ArrayList channels = new ArrayList();
		channels.addAll(getSubscribedKeys());
		channels.addAll(getAvailableChannels());
		return channels;
	}

	public List getSubscribedKeys() {
		List keys = new ArrayList();
		ArrayList channels = getSelectedChannels();

		if (CollectionUtils.isCollectionNotEmpty(channels)) {
			ArrayMap channelMap = preAuthInfo.getNetworkIdToResourceIdMap();

			// This is a reverse lookup that collects each network id whose mapped resource id is
			// currently selected.
			for (Iterator iterator = channelMap.keySet().iterator(); iterator.hasNext();) {
				String key = (String)iterator.next();

				if (channels.contains(channelMap.get(key))) {
					keys.add(key);
				}
			}
		}

		return keys;
	}

	public boolean hasAnyChannel(List resourceIds) {
		List<String> channelList = getAllChannelsList();
		channelList.retainAll(resourceIds);
		return CollectionUtils.isCollectionNotEmpty(channelList);
	}

	/**
	 * Replaces the selected channels, then adds the network ids for them and any additional ids to
	 * the preauthorized network id set. Ids already in that set are never removed.
	 */
	public void applyChannelSubscriptions(ArrayList subscribedChannels) {
		ArrayList selectedChannels = replaceSelectedChannels(subscribedChannels);
		HashSet affiliates = preAuthInfo.getUserInfo().getPreauthorizedNetworkIds();
		ArrayMap map = preAuthInfo.getNetworkIdToResourceIdMap();
		ArrayMap refs = preAuthInfo.getAdditionalNetworkIdsMap();

		if (CollectionUtils.isCollectionNotEmpty(selectedChannels)) {
			for (String key : (Set<String>) map.keySet()) {
				if (selectedChannels.contains(map.get(key))) {
					affiliates.add(key);

					if (refs.containsKey(key)) {
						affiliates.addAll((Collection)refs.get(key));
					}
				}
			}
		}
	}

	public void addNetworkLogos(ArrayList availableLogos) {
		ArrayList logos = replaceAvailableChannels(availableLogos);

		if (CollectionUtils.isCollectionNotEmpty(preAuthInfo.getPremiumPackages())) {
			for (PremiumPackages premiumPackages : preAuthInfo.getPremiumPackages()) {
				// The loop walks the argument, not the refilled list, so appended logos are not
				// matched again. A resource id listed twice adds its logo twice.
				for (int i = 0; i < availableLogos.size(); i++) {
					if (((String)availableLogos.get(i)).equals(premiumPackages.getResourceId())) {
						logos.add(premiumPackages.getNetworkLogo());
					}
				}
			}
		}
	}

	public void syncChannels(boolean entitled) {
		if (entitled) {
			AnalyticsContextImpl.INSTANCE.setParameterList(getSelectedChannels());
		} else {
			AnalyticsContextImpl.INSTANCE.setParameterList(Collections.emptyList());
		}
	}
}
