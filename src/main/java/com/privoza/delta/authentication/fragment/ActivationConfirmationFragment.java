/*
 * Full-screen dialog that confirms an activation. onViewCreated sets up the adapter, then reads
 * the activation status and the user's pre-authorized network and premium package ids from
 * AuthManager's PreAuthHelper, and fills the title, body and button text from that status. With
 * the alternative-format flag on, it shows a single logo and a watch button. Otherwise it loads
 * the config and builds a grid of network logos, which NetworksListManager narrows to the networks
 * the user can use. On dismiss, the listener learns whether to navigate or just close, and the
 * config subscription is cleared in onStop.
 */
package com.privoza.delta.authentication.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.R;
import com.privoza.delta.authentication.fragment.adapter.NetworkConfirmationAdapter;
import com.privoza.delta.authentication.fragment.viewmodels.NetworkLogoRowViewModel;
import com.privoza.delta.authentication.fragment.viewmodels.NetworkLogoViewModel;
import com.privoza.delta.authentication.inject.AuthenticationComponentKt;
import com.privoza.delta.authentication.preauth.PreAuthHelper;
import com.privoza.delta.authentication.utils.AuthNetworksHelper;
import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.configuration.models.AuthNetwork;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.PremiumPackages;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ActivationConfirmationFragment extends RxDialogFragment {

    private static final String TAG = ActivationConfirmationFragment.class.getSimpleName();
    private static final String ARG_SOURCE = "ARG_SOURCE";
    private TextView activationOkButton;

    private NetworkConfirmationAdapter adapter;
    /**
     * Pre-authorized network ids with authorized premium package ids appended. It is read both by
     * NetworksListManager and when deciding which logos get a check.
     */
    private List<String> userPreAuthNetworks;

    private RecyclerView recyclerViewNetworks;
    private ActivationFragmentListener listener;
    private ImageView authSingleLogo;
    /**
     * Cleared rather than disposed in onStop, so it can still accept new subscriptions later.
     */
    private CompositeDisposable dcgConfigDisposable = new CompositeDisposable();
    /**
     * Read once in onCreate; because the instance is retained, the value holds across
     * configuration changes.
     */
    private boolean alternativeFormat;
    private Button watchCta;
    /**
     * Set only by the watch button, and read in onDismiss to pick which listener callback runs.
     */
    private boolean shouldNavigateToScreen = false;

    /**
     * Column counts returned by getColumnCount; the switch in setNetworkRowViewModels matches
     * these same values as literals.
     */
    public static final int THREE_COLUMN = 3;
    public static final int FOUR_COLUMN = 4;
    public static final int TWO_COLUMN = 2;

    @Inject
    AuthManager authManager;
    @Inject
    StringProvider stringsProvider;
    @Inject
    DcgConfigRepository dcgConfigRepository;
    @Inject
    FeatureFlagReader featureFlagReader;

    /**
     * Puts the source in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ActivationConfirmationFragment getInstance(String source) {
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source);
        ActivationConfirmationFragment fragment = new ActivationConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private NetworksListManager networksListManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initFeatureFlags, because featureFlagReader is only set here.
        AuthenticationComponentKt.getAuthenticationComponent(requireContext()).inject(this);
        setStyle(STYLE_NORMAL, R.style.FullScreen_Dialog);
        // A retained instance keeps its fields across rotation; setEmptyDismissMessage exists
        // because of this.
        setRetainInstance(true);
        initFeatureFlags();
        networksListManager = new NetworksListManager();
    }

    private void initFeatureFlags() {
        alternativeFormat = featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.frag_activation_confirm, container, false);
        recyclerViewNetworks = (RecyclerView) dialog.findViewById(R.id.recyclerViewNetworks);
        activationOkButton = (TextView) dialog.findViewById(R.id.textViewActivationOkButton);
        authSingleLogo = (ImageView) dialog.findViewById(R.id.imageViewSingleLogo);
        watchCta = dialog.findViewById(R.id.watch_cta);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NetworkConfirmationAdapter(requireActivity().getLayoutInflater());
        // The adapter must be in place before onRetrievePreAuthHelper, since initActivationText
        // and the config callback write into it.
        recyclerViewNetworks.setAdapter(adapter);
        recyclerViewNetworks.setLayoutManager(getLayoutManager());
        activationOkButton.setOnClickListener(v -> dismiss());
        onRetrievePreAuthHelper();
    }

    @Override
    public void onDestroyView() {
        // Clears the dialog's dismiss message before the view is torn down, so destroying a
        // retained instance's view does not run onDismiss and notify the listener.
        setEmptyDismissMessage();
        super.onDestroyView();
    }

    private void setEmptyDismissMessage() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
    }

    private void onRetrievePreAuthHelper() {
        // Read outside the try, so the logo grid can still be built with this id when
        // PreAuthHelper throws.
        String mvpdId = authManager.getCurrentMvpdProviderId();

        try {
            PreAuthHelper preAuthHelper = authManager.getPreAuthHelper();
            initActivationText(preAuthHelper.getActivationStatus());
            userPreAuthNetworks = preAuthHelper.getUserPreauthorizedNetworkIds();
            userPreAuthNetworks.addAll(preAuthHelper.getUserAuthorizedPremiumPackages());
        } catch (IllegalStateException error) {
            Timber.e("Unable to retrieve PreAuthHelper. error message: %s", error.getMessage());
        }

        // In this branch initActivationText has already run, and initAltActivationText then
        // overwrites the title, body and button text. No config is loaded, so the adapter gets no
        // logo rows.
        if (alternativeFormat) {
            getAltSingleLogo();
            initAltActivationText();
            watchCta.setVisibility(View.VISIBLE);
            // The flag must be set before dismiss, because onDismiss reads it to call
            // navigateToScreen instead of onActivationDismiss.
            watchCta.setOnClickListener(view -> {
                shouldNavigateToScreen = true;
                dismiss();
            });
        } else {
            getBaseDisplayList(mvpdId);
            watchCta.setVisibility(View.GONE);
        }
    }

    private void initAltActivationText() {
        String activationConfirmationTitle = CommonStringsProvider.INSTANCE.getString(R.string.auth_anyAccessTitle);
        String button = CommonStringsProvider.INSTANCE.getString(R.string.global_close);
        String watchButton = CommonStringsProvider.INSTANCE.getString(R.string.auth_watchLiveCTA);

        activationOkButton.setText(button);
        watchCta.setText(watchButton);
        adapter.setConfirmationTitle(activationConfirmationTitle);
        // An empty body, so no text from the earlier status call is left showing.
        adapter.setConfirmationBody("");
        adapter.notifyDataSetChanged();
    }

    private void onRetrievePreAuthHelperError(String message) {
        Timber.w(message);
        initActivationText(PreAuthHelper.ActivationStatus.NONE);
    }

    /**
     * ALL and PARTIAL each set a title, body and button; any other status leaves the title null
     * and uses the no-access body and button. The two-argument getString calls pass a string key
     * together with a resource id.
     */
    private void initActivationText(PreAuthHelper.ActivationStatus status) {
        String activationConfirmationTitle = null;
        String activationConfirmationBody;
        if (status == PreAuthHelper.ActivationStatus.ALL) {
            activationConfirmationTitle = stringsProvider.getString(R.string.auth_allAccessTitle);
            activationConfirmationBody = stringsProvider.getString(R.string.auth_allAccessMessage);
            String button = stringsProvider.getString("auth_allAccessButton", R.string.auth_all_access_button);
            activationOkButton.setText(button);
        } else if (status == PreAuthHelper.ActivationStatus.PARTIAL) {
            activationConfirmationTitle = stringsProvider.getString("auth_partialAccessTitle", R.string.auth_partial_access_title);
            activationConfirmationBody = stringsProvider.getString("auth_partialAccessMessage", R.string.auth_partial_access_message);
            String button = stringsProvider.getString("auth_partialAccessButton", R.string.auth_partial_access_button);
            activationOkButton.setText(button);
        } else {
            activationConfirmationBody = stringsProvider.getString("auth_noAccessMessage", R.string.auth_no_access_message);
            String button = stringsProvider.getString("auth_noAccessButton", R.string.auth_no_access_button);
            activationOkButton.setText(button);
        }
        adapter.setConfirmationTitle(activationConfirmationTitle);
        adapter.setConfirmationBody(activationConfirmationBody);
        adapter.notifyDataSetChanged();
    }

    /**
     * Subscribes to the config and, on arrival, maps its display order to network ids, narrows
     * that list through NetworksListManager, and hands the adapter logo rows built from the
     * narrowed list.
     */
    private void getBaseDisplayList(String mvpdId) {
        Disposable disposable = dcgConfigRepository.getConfig()
                .subscribe(dcgConfig -> {
                    try {
                        List<String> networkDisplayList = getNetworkBaseDisplay(dcgConfig);
                        List<PremiumPackages> premiumPackages = dcgConfig.getAuth().getPremiumPackages();
                        // This call removes unsupported premium package networks from
                        // networkDisplayList in place. As a result, the logo list built on the
                        // next line no longer shows them.
                        List<String> networksToDisplay = networksListManager.getNetworksToDisplay(mvpdId, networkDisplayList, premiumPackages, userPreAuthNetworks);
                        adapter.setUrls(getLogoViewModelFromNetworks(dcgConfig, networksToDisplay, networkDisplayList));
                    } catch (Exception e) {
                        Timber.e(e, "Failed to load network image");
                        // Logs, then rethrows the failure as an unchecked exception through
                        // RxJava's Exceptions helper.
                        Exceptions.propagate(e);
                    }
                }, e -> Timber.e(e, "Failed to load network image"));
        dcgConfigDisposable.add(disposable);
    }

    private void getAltSingleLogo() {
        authSingleLogo.setVisibility(View.VISIBLE);
        authSingleLogo.setImageResource(R.drawable.ic_success_single_logo);
    }

    private List<String> getNetworkBaseDisplay(DcgConfig dcgConfig) {
        List<String> resourceIds = dcgConfig.getAuth().getNetworkAuthSuccess().getNetworksDisplayOrder();
        Map<String, AuthNetwork> networks = dcgConfig.getAuth().getNetworks();
        return getNetworkIdListFromResourceId(networks, resourceIds);
    }

    /**
     * Maps each resource id to its network id, keeping the resource id itself when no mapping
     * exists and keeping the input order. For example, ["a","b"] with only a→n1 mapped gives
     * ["n1","b"].
     */
    private List<String> getNetworkIdListFromResourceId(Map<String, AuthNetwork> networks, List<String> resourceIds) {
        SimpleArrayMap<String, String> networkResourceMap = AuthNetworksHelper.getResourceIdtoNetworkIdMap(networks);
        List<String> networkIdList = new ArrayList<>();
        for (String resourceId : resourceIds) {
            if (networkResourceMap.containsKey(resourceId)) {
                networkIdList.add(networkResourceMap.valueAt(networkResourceMap.indexOfKey(resourceId)));
            } else {
                networkIdList.add(resourceId);
            }
        }
        return networkIdList;
    }

    /**
     * Walks the narrowed base list, skips networks whose logo URL is empty, and marks a check only
     * when a network is both user pre-authorized and chosen for display. For example, a premium
     * network shown only through its package has a logo but no check.
     */
    private List<NetworkLogoRowViewModel> getLogoViewModelFromNetworks(DcgConfig dcgConfig, List<String> networksToDisplay, List<String> networkBaseList) {
        List<NetworkLogoViewModel> viewModels = new ArrayList<>();
        for (String networkId : networkBaseList) {
            String logoUrl = dcgConfig.getNetworkImage(networkId);
            if (!TextUtils.isEmpty(logoUrl)) {
                boolean isCheckVisible = userPreAuthNetworks.contains(networkId) && networksToDisplay.contains(networkId);
                viewModels.add(new NetworkLogoViewModel(logoUrl, isCheckVisible));
            }
        }

        return setNetworkRowViewModels(viewModels);
    }

    private List<NetworkLogoRowViewModel> setNetworkRowViewModels(List<NetworkLogoViewModel> viewModels) {
        List<NetworkLogoRowViewModel> rowViewModels = new ArrayList<>();

        // A column count of 0 (orientation neither landscape nor portrait) falls into default,
        // which continues into case 4.
        switch (getColumnCount()) {
            case 2:
                getRowViewModel(rowViewModels, viewModels, 2);
                break;
            case 3:
                getRowViewModel(rowViewModels, viewModels, 3);
                break;
            default:
            case 4:
                getRowViewModel(rowViewModels, viewModels, 4);
                break;
        }
        return rowViewModels;
    }

    private void getRowViewModel(List<NetworkLogoRowViewModel> rowViewModels, List<NetworkLogoViewModel> viewModels, int columnSize) {
        // Slices the list into rows of columnSize, with a shorter last row. For example, 5 logos
        // in 2 columns give rows [0,2), [2,4) and [4,5).
        for (int i = 0, len = viewModels.size(); i < len; i += columnSize) {
            // subList returns a view backed by viewModels, so each row shares that list's storage.
            List<NetworkLogoViewModel> viewModelSubList = viewModels.subList(i, Math.min(i + columnSize, viewModels.size()));
            rowViewModels.add(new NetworkLogoRowViewModel(viewModelSubList));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a pending config load once the dialog is no longer visible.
        dcgConfigDisposable.clear();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no listener set, dismissing only closes the dialog.
        if(listener != null) {
            if (shouldNavigateToScreen) {
                listener.navigateToScreen();
            } else {
                listener.onActivationDismiss();
            }
        }

        super.onDismiss(dialog);
    }

    public void setActivationFragmentListener(ActivationFragmentListener listener) {
        this.listener = listener;
    }

    private LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    private int getColumnCount() {
        // The test is strictly greater, so a smallest width of exactly 600dp counts as a phone.
        boolean isTablet = getResources().getConfiguration().smallestScreenWidthDp > 600;

        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (isTablet) {
                    return FOUR_COLUMN;
                }

                return THREE_COLUMN;

            case Configuration.ORIENTATION_PORTRAIT:
                if (isTablet) {
                    return THREE_COLUMN;
                }
                return TWO_COLUMN;
            default:
                // The caller treats 0 as four columns.
                return 0;
        }
    }

    /**
     * Works out which networks to display. Example: mvpd m1, base [A,P1,P2,B], package P1 for
     * [m1], package P2 for [m2], and user ids [B]. Then P1 is kept, P2 is removed from the base
     * list, and the result is [P1,B]; A is dropped because nothing makes it available.
     */
    public class NetworksListManager {
        // networkBaseDisplay and userPreAuthNetworks and premiumPackages represents candidate lists of the result
        // - premiumPackageNetworks and networksToDisplay represents the common networks from those lists which are all dependent
        // on the passed in mvpdProviderId.
        List<String> getNetworksToDisplay(@NonNull String mvpdProviderId, @NonNull List<String> networkBaseDisplay,
                                          List<PremiumPackages> premiumPackages, List<String> userPreAuthNetworks) {
            // All three lists start empty, and the helpers fill them in this order;
            // networkBaseDisplay itself is changed in place by the removal step.
            List<String> networksToDisplay = new ArrayList<>();
            List<String> premiumPackageNetworks = new ArrayList<>();
            List<String> networksToRemove = new ArrayList<>();

            // for each premium package /  mvpd
            // 1. if available add to premiumpackagenetworks
            // 2. if not available add to networks to remove
            populatePremiumPackageNetworkLists(mvpdProviderId, premiumPackages, networkBaseDisplay, premiumPackageNetworks, networksToRemove);
            // remove the networkstoRemove from the networkBaseDisplay which could be populated with premiumPackage networks which are not supported
            removeUnsupportedPremiumPackagesFromCandidates(networkBaseDisplay, networksToRemove);
            buildAListOfNetworksToDisplay(networkBaseDisplay, premiumPackageNetworks, userPreAuthNetworks, networksToDisplay);

            return networksToDisplay;
        }

        /**
         * Uses each package's logo name as a network id. It keeps a name only when the package
         * lists this mvpd and the name is in the base list, and marks it for removal otherwise.
         */
        void populatePremiumPackageNetworkLists(@NonNull String mvpdProviderId, @NonNull List<PremiumPackages> premiumPackages,
                                                                        @NonNull List<String> networkBaseDisplay, @NonNull List<String> premiumPackageNetworks,
                                                                        @NonNull List<String> networksToRemove) {
            // An empty mvpd id or no packages leaves both output lists empty, so the base list
            // passes through unchanged.
            if (TextUtils.isEmpty(mvpdProviderId) || !CollectionUtils.isCollectionNotEmpty(premiumPackages)) {
                return;
            }

            for (PremiumPackages currentPremiumPackage : premiumPackages) {
                String name = currentPremiumPackage.getNetworkLogo();
                List<String> mvpds = currentPremiumPackage.getMvpds();

                boolean isProviderIdVerified = CollectionUtils.isCollectionNotEmpty(mvpds) && mvpds.contains(mvpdProviderId);
                boolean isInBaseDisplay = networkBaseDisplay.contains(name);

                if (isProviderIdVerified && isInBaseDisplay) {
                    // The premium list holds no duplicates, while the removal list may; removeAll
                    // copes with repeats.
                    if (!premiumPackageNetworks.contains(name)) {
                        premiumPackageNetworks.add(name);
                    }
                } else {
                    // If one package keeps a name and another package rejects it, the name is
                    // still removed from the base list. Since the final step only walks the base
                    // list, removal wins over keeping.
                    networksToRemove.add(name);
                }
            }
        }

        // get a candidate list of networks which are available based on basedisplay and premiumpackages and strip off premiumpackages which are not supported.
        void removeUnsupportedPremiumPackagesFromCandidates(@NonNull List<String> networkBaseDisplay,
                                                            @NonNull List<String> networksToRemove) {
            if (CollectionUtils.isCollectionNotEmpty(networkBaseDisplay) &&
                    CollectionUtils.isCollectionNotEmpty(networksToRemove)) {
                networkBaseDisplay.removeAll(networksToRemove);
            }
        }

        // Merge available premiumpackages from base list
        // and user authorized networks if it is within base list
        void buildAListOfNetworksToDisplay(@NonNull List<String> networkBaseDisplay, @NonNull List<String> premiumPackageNetworks,
                                           List<String> userPreAuthNetworks, List<String> networksToDisplay) {

            // Copies the list so the caller's premium list is not changed by this check.
            List<String> availableDisplayNetworks = new ArrayList<>(premiumPackageNetworks);

            for (String network : networkBaseDisplay) {
                boolean networkAvailable = false;
                if (availableDisplayNetworks.contains(network)) {
                    networkAvailable = true;
                } else {
                    for (String userAuth : userPreAuthNetworks) {
                        // contentEquals compares the characters, which for two Strings gives the
                        // same answer as equals.
                        if (userAuth.contentEquals(network)) {
                            networkAvailable = true;
                            break;
                        }
                    }
                }

                // Skips repeats. Output order follows the base list, not the premium or user
                // lists.
                if (networkAvailable && !networksToDisplay.contains(network)) {
                    networksToDisplay.add(network);
                }
            }
        }
    }


    /**
     * Receives the dialog's outcome: onActivationDismiss for a plain close, and navigateToScreen
     * after the watch button.
     */
    public interface ActivationFragmentListener {
        void onActivationDismiss();
        void navigateToScreen();
    }
}
