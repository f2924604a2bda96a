/*
 * A full-screen confirmation dialog shown after activation, with a scrolling list of network
 * logos. onCreate reads a feature flag, and onViewCreated wires the adapter and calls
 * setupContent. That reads the access level and network keys from the auth data store, then either
 * shows a single success logo with a watch button or loads config asynchronously to build rows of
 * logos. NetworkFilter decides which logos count as member networks. onDismiss reports confirmed
 * or cancelled to the listener, depending on whether onConfirm ran first.
 */
package app.activation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources13.AuthManager;
import app.auth.DrawableIds;
import app.resources13.LayoutResources;
import app.resources13.ResourceIds;
import app.resources13.StringIds;
import app.auth.StyleIds;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.authentication.fragment.viewmodels.NetworkLogoRowViewModel;
import com.privoza.delta.authentication.fragment.viewmodels.NetworkLogoViewModel;
import com.privoza.delta.authentication.utils.AuthNetworksHelper;
import entitlements.EntitlementManager;
import entitlements.EntitlementManager.AccessLevel;
import com.privoza.delta.authentication.fragment.adapter.NetworkConfirmationAdapter;
import auth.injection.AppComponents;
import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.PremiumPackages;
import config.mapping.ConfigRepository;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivationConfirmDialog extends RxDialogFragment {
  /**
   * The listener is optional: onDismiss skips the callback entirely while it is null.
   */
  public void setListener(ActivationListener listener) {this.listener = listener;}
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The package-private fields featureFlags, strings, networkManager and preAuthHelper are never
    // assigned in this class, so they must be set before readAltMvpdFlag below reads featureFlags.
    AppComponents.getAppComponent(requireContext()).injectActivityView(this);
    setStyle(0, StyleIds.FullScreen_Dialog);
    // clearDismissMessage checks this flag, so with it set the dialog's dismiss message is cleared
    // every time the view is destroyed.
    setRetainInstance(true);
    // The flag is read once per creation; setupContent then chooses between the success-logo
    // layout and the config-driven logo list.
    readAltMvpdFlag();
    networkFilter = new NetworkFilter();
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // These views are looked up here and used in onViewCreated and setupContent, which run after
    // this method returns.
    View v = inflater.inflate(LayoutResources.frag_activation_confirm, container, false);
    networkView = (RecyclerView) v.findViewById(ResourceIds.recyclerViewNetworks);
    okButton = (TextView) v.findViewById(ResourceIds.textViewActivationOkButton);
    logoView = (ImageView) v.findViewById(ResourceIds.imageViewSingleLogo);
    watchButton = (Button) v.findViewById(ResourceIds.watch_cta);
    return v;
  }
  @Override
  public void onDestroyView() {
    clearDismissMessage();
    super.onDestroyView();
  }
  @Override
  public void onDismiss(DialogInterface dialog) {
    // confirmed becomes true only in onConfirm (the watch button), so the OK button, back press or
    // any other dismissal reports onCancelled.
    if (listener != null) {
      if (confirmed) {
        listener.onConfirmed();
      } else {listener.onCancelled();}
    }
    super.onDismiss(dialog);
  }
  @Override
  public void onStop() {
    app.ui.instrumentation.ViewInstrumentation.onFragmentPaused(this);
    super.onStop();
    // Clearing cancels a pending config request from loadConfig, so populateNetworks does not run
    // after stop; a cleared CompositeDisposable still accepts new disposables.
    disposables.clear();
  }
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter must exist before setupContent, because applyAccessState, showAnyAccessState and
    // populateNetworks all write to it.
    adapter = new NetworkConfirmationAdapter(requireActivity().getLayoutInflater());
    networkView.setAdapter(adapter);
    networkView.setLayoutManager(createLayoutManager());
    okButton.setOnClickListener(v -> onClose(v));
    // Runs on every view creation, so a recreated view rebuilds its content from the data store
    // and config again.
    setupContent();
  }
  /**
   * The source goes into the arguments bundle, so it is kept when the system re-creates the
   * fragment.
   */
  public static ActivationConfirmDialog newInstance(String source) {
    Bundle extras = new Bundle();
    extras.putString("ARG_SOURCE", source);
    ActivationConfirmDialog fragment = new ActivationConfirmDialog();
    fragment.setArguments(extras);
    return fragment;
  }
  /**
   * Maps the access level to the header title, body and OK label. Any level other than ALL or
   * PARTIAL, including null, leaves the title null and sets only the body and button.
   */
  private void applyAccessState(AccessLevel accessLevel) {
    String title = null;
    String description = null;
    if (accessLevel == AccessLevel.ALL) {
      title = strings.getString(StringIds.auth_allAccessTitle);
      description = strings.getString(StringIds.auth_allAccessMessage);
      app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(okButton, strings.getString("auth_allAccessButton", StringIds.auth_all_access_button));
    } else if (accessLevel == AccessLevel.PARTIAL) {
      title = strings.getString("auth_partialAccessTitle", StringIds.auth_partial_access_title);
      description = strings.getString("auth_partialAccessMessage", StringIds.auth_partial_access_message);
      app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(okButton, strings.getString("auth_partialAccessButton", StringIds.auth_partial_access_button));
    } else {
      description = strings.getString("auth_noAccessMessage", StringIds.auth_no_access_message);
      app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(okButton, strings.getString("auth_noAccessButton", StringIds.auth_no_access_button));
    }
    // The title and body are header data held by the adapter, so a full refresh is needed to
    // redraw them.
    adapter.setConfirmationTitle(title);
    adapter.setConfirmationBody(description);
    adapter.notifyDataSetChanged();
  }
  /**
   * Used in the alternate mode after applyAccessState has run, so it overwrites that title, body
   * and OK label. The body becomes an empty string, and the OK button becomes a close button.
   */
  private void showAnyAccessState() {
    String title = ResourceStrings.INSTANCE.getString(StringIds.auth_anyAccessTitle);
    String closeButtonText = ResourceStrings.INSTANCE.getString(StringIds.global_close);
    String watchLiveText = ResourceStrings.INSTANCE.getString(StringIds.auth_watchLiveCTA);
    app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(okButton, closeButtonText);
    app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(watchButton, watchLiveText);
    adapter.setConfirmationTitle(title);
    adapter.setConfirmationBody("");
    adapter.notifyDataSetChanged();
  }
  private void setupContent() {
    // If the data store throws IllegalStateException, the access state is not applied and
    // networkList keeps its previous value, or is an empty list on first use. The error is only logged.
    String providerId = preAuthHelper.getProviderId();
    try {
      EntitlementManager authDataStore = preAuthHelper.getAuthDataStore();
      applyAccessState(authDataStore.getAccessLevel());
      networkList = authDataStore.getSubscribedKeys();
      networkList.addAll(authDataStore.getAvailableChannels());
    } catch (IllegalStateException e) {
      timber.log.Timber.d("Unable to retrieve PreAuthHelper. error message: %s", new Object[]{e.getMessage()});
      if (networkList == null) {
        networkList = new ArrayList<>();
      }
    }
    // In the alternate mode no config is loaded, so no logo rows are built, and the watch button
    // is the only way to dismiss with confirmed set. Otherwise the watch button is hidden, and
    // every dismissal reports cancelled.
    if (altMvpdConfirmation) {
      showSuccessLogo();
      showAnyAccessState();
      watchButton.setVisibility(View.VISIBLE);
      watchButton.setOnClickListener(view -> onConfirm(view));
    } else {
      loadConfig(providerId);
      watchButton.setVisibility(View.GONE);
    }
  }
  private void showSuccessLogo() {
    logoView.setVisibility(View.VISIBLE);
    logoView.setImageResource(DrawableIds.ic_success_single_logo);
  }
  /**
   * No scheduler is set here, so the callbacks run wherever getConfigSingle emits. The disposable
   * is tracked so that onStop can cancel it.
   */
  private void loadConfig(final String providerId) {
    io.reactivex.disposables.Disposable disposable = networkManager.getConfigSingle()
            .subscribe(config -> populateNetworks(providerId, config), err -> logLoadError(err));
    disposables.add(disposable);
  }
  /**
   * The pipeline is: ordered ids, then filtering (which also removes excluded ids from networks),
   * then logo rows. networks is a fresh list built by orderNetworks, so that removal does not
   * touch the config's display order.
   */
  private void populateNetworks(String providerId, DcgConfig dcgConfig) {
    try {
      List<String> networks = getOrderedNetworks(dcgConfig);
      List<PremiumPackages> packages = dcgConfig.getAuth().getPremiumPackages();
      List<String> memberNetworks = networkFilter.filterNetworks(providerId, networks, packages, networkList);
      List items = buildNetworkItems(dcgConfig, memberNetworks, networks);
      adapter.setUrls(items);
    } catch (Exception ex) {
      timber.log.Timber.e(ex, "Failed to load network image");
      io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
    }
  }
  private static void logLoadError(Throwable err) {
    timber.log.Timber.e(err, "Failed to load network image");
  }
  /**
   * Only acts while a dialog exists and the instance is retained; otherwise it does nothing.
   */
  private void clearDismissMessage() {
    Dialog dialog = getDialog();
    if (dialog != null && getRetainInstance()) {
      dialog.setDismissMessage(null);
    }
  }
  /**
   * confirmed must be set before dismiss(), because onDismiss reads it to pick onConfirmed.
   */
  private void onConfirm(View v) {
    app.ui.instrumentation.ViewInstrumentation.onViewClick(v);
    confirmed = true;
    dismiss();
  }
  private void onClose(View v) {
    app.ui.instrumentation.ViewInstrumentation.onViewClick(v);
    dismiss();
  }
  /**
   * Ids without an image URL are dropped. An id is highlighted only if both networkList and
   * memberNetworks contain it. For example, an id that matched a premium package but is absent
   * from networkList is shown without highlight. orderedNetworks already has the excluded ids
   * removed, so those get no logo at all.
   */
  private List buildNetworkItems(DcgConfig config, List<String> memberNetworks, List<String> orderedNetworks) {
    List<NetworkLogoViewModel> networkItems = new ArrayList<>();
    for (String logoAssetId : orderedNetworks) {
      String imageUrl = config.getNetworkImage(logoAssetId);
      if (!TextUtils.isEmpty(imageUrl)) {
        boolean highlight = networkList.contains(logoAssetId) && memberNetworks.contains(logoAssetId);
        networkItems.add(new NetworkLogoViewModel(imageUrl, highlight));
      }
    }
    return groupIntoRows(networkItems);
  }
  private LinearLayoutManager createLayoutManager() {
    return new LinearLayoutManager(getActivity());
  }
  /**
   * The display order comes from the network-auth-success config, and each entry is translated
   * through the lookup built from the auth networks map.
   */
  private List getOrderedNetworks(DcgConfig config) {
    List<String> displayOrder = config.getAuth().getNetworkAuthSuccess().getNetworksDisplayOrder();
    Map networkMap = config.getAuth().getNetworks();
    return orderNetworks(networkMap, displayOrder);
  }
  /**
   * Each display-order entry found as a lookup key is replaced by its mapped value; any other
   * entry is kept as is, and duplicates are kept. For example, the order ["x","y"] with the lookup
   * {x→n1} gives ["n1","y"].
   */
  private List orderNetworks(Map networkMap, List<String> displayOrder) {
    androidx.collection.SimpleArrayMap<String, String> networkLookup = AuthNetworksHelper.getResourceIdtoNetworkIdMap(networkMap);
    List<String> orderedNetworks = new ArrayList<>();
    for (String network : displayOrder) {
      if (networkLookup.containsKey(network)) {
        int index = networkLookup.indexOfKey(network);
        String key = networkLookup.valueAt(index);
        orderedNetworks.add(key);
        continue;
      }
      orderedNetworks.add(network);
    }
    return orderedNetworks;
  }
  /**
   * Splits logos into consecutive rows of chunkSize, with a shorter last row. For example, 7 logos
   * in chunks of 3 give rows of 3, 3 and 1. Each row holds a subList view backed by logos, so
   * logos must not be structurally changed afterwards. chunkSize must be positive for the loop to
   * advance.
   */
  private void addInChunks(List target, List<NetworkLogoViewModel> logos, int chunkSize) {
    int numLogos = logos.size();
    for (int start = 0; start < numLogos; start += chunkSize) {
      int toIndex = Math.min(start + chunkSize, logos.size());
      List chunk = logos.subList(start, toIndex);
      target.add(new NetworkLogoRowViewModel(chunk));
    }
  }
  /**
   * A count of 2 or 3 is used directly. A count of 4, and the 0 returned for an unknown
   * orientation, both fall to the default of four logos per row.
   */
  private List groupIntoRows(List rows) {
    List<NetworkLogoRowViewModel> result = new ArrayList<>();
    int columns = computeColumnCount();
    switch(columns) {
      case 2:
      addInChunks(result, rows, 2);
      break;

      case 3:
      addInChunks(result, rows, 3);
      break;

      default:
      addInChunks(result, rows, 4);
    }
    return result;
  }
  // Screens wider than 600dp get one extra column in either orientation.
  private int computeColumnCount() {
    Configuration config = getResources().getConfiguration();
    // The comparison is strict, so a smallest width of exactly 600dp counts as a phone.
    boolean isTablet = config.smallestScreenWidthDp > 600;
    int orientation = config.orientation;
    switch(orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
      return isTablet ? 4 : 3;

      case Configuration.ORIENTATION_PORTRAIT:
      return isTablet ? 3 : 2;

      default:
      // An undefined or other orientation returns 0, which groupIntoRows turns into rows of four.
      return 0;
    }
  }
  private void readAltMvpdFlag() {
    altMvpdConfirmation = featureFlags.isFeatureEnabled(FeatureFlagKey.SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION);
  }
  /**
   * The next four fields have no initializer and are not assigned here. They must be set before
   * onCreate reads featureFlags, and before setupContent uses the other three.
   */
  StringProvider strings;
  ConfigRepository networkManager;
  AuthManager preAuthHelper;
  FeatureFlagReader featureFlags;
  private ActivationListener listener;
  private TextView okButton;
  private RecyclerView networkView;
  private ImageView logoView;
  /**
   * Holds the subscribed keys plus the available channels. It serves both as the subscribed-key
   * input to NetworkFilter and as the highlight test. It stays null until setupContent runs.
   */
  private List networkList;
  private NetworkConfirmationAdapter adapter;
  private Button watchButton;
  private boolean altMvpdConfirmation;
  private NetworkFilter networkFilter;
  /**
   * Only the config subscription is added here, and it is cleared in onStop.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private boolean confirmed = false;

  public interface ActivationListener {
    void onConfirmed();
    void onCancelled();
  }

  /**
   * filterNetworks runs three steps in order: split package logos into member and excluded lists,
   * remove the excluded logos from orderedNetworks (which mutates the caller's list), then collect
   * the member ids.
   */
  public class NetworkFilter {
    /**
     * Returns ids in orderedNetworks order. A logo that is both in a matching package and in a
     * non-matching package lands in both lists, and removeExcluded then drops it, so it is not
     * returned.
     */
    List filterNetworks(String providerId, List<String> orderedNetworks, List<PremiumPackages> premiumPackages, List<String> mvpdSubscribedKeys) {
      List<String> packageNetworks = new ArrayList<>();
      List<String> memberNetworks = new ArrayList<>();
      List<String> nonMemberNetworks = new ArrayList<>();
      splitPremium(providerId, premiumPackages, orderedNetworks, packageNetworks, nonMemberNetworks);
      removeExcluded(orderedNetworks, nonMemberNetworks);
      collectNetworks(orderedNetworks, packageNetworks, mvpdSubscribedKeys, memberNetworks);
      return memberNetworks;
    }
    /**
     * Does nothing when providerId is empty or there are no packages. For example, a package with
     * logo "n1" and mvpds ["p1"] puts "n1" into packageNetworks for provider "p1", but into
     * nonMemberNetworks for "p2" or when "n1" is not in orderedNetworks.
     */
    void splitPremium(String providerId, List<PremiumPackages> premiumPackages, List<String> orderedNetworks, List packageNetworks, List nonMemberNetworks) {
      if (!TextUtils.isEmpty(providerId) && CollectionUtils.isCollectionNotEmpty(premiumPackages)) {
        for (PremiumPackages pkg : premiumPackages) {
          boolean providerIdMatches = false;
          String assetId = pkg.getNetworkLogo();
          List<String> packageProviderIds = pkg.getMvpds();
          if (CollectionUtils.isCollectionNotEmpty(packageProviderIds)) {
            providerIdMatches = packageProviderIds.contains(providerId);
          }
          boolean containsLogo = orderedNetworks.contains(assetId);
          if (providerIdMatches && containsLogo) {
            if (!packageNetworks.contains(assetId)) {
              packageNetworks.add(assetId);
            }
          } else {nonMemberNetworks.add(assetId);}
        }
      }
    }
    void removeExcluded(List<String> orderedNetworks, List excludedNetworks) {
      if (CollectionUtils.isCollectionNotEmpty(orderedNetworks) && CollectionUtils.isCollectionNotEmpty(excludedNetworks)) {
        // removeAll drops every occurrence of each excluded id, so duplicated display entries
        // disappear together.
        orderedNetworks.removeAll(excludedNetworks);
      }
    }
    // Keeps each network found in the package networks or in the subscribed keys, without duplicates.
    void collectNetworks(List<String> networkLogos, List lastNetworkCall, List<String> mvpdSubscribedKeys, List itemNetworks) {
      // Iterates networkLogos, so the output keeps display order. Subscribed keys are compared by
      // string content, and ids found in neither source are skipped.
      for (String assetId : networkLogos) if (lastNetworkCall.contains(assetId) || mvpdSubscribedKeys
              .stream()
              .anyMatch(key -> key.contentEquals(assetId))) {
        if (!itemNetworks.contains(assetId)) {
          itemNetworks.add(assetId);
        }
      }
    }
  }
}
