package com.briridor.virtuososdk.client;

import android.content.Context;

import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.interfaces.toolkit.Backplane;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.net.URL;

/**
 * The app's entry point into the SDK: the asset manager, settings, backplane and download service
 * of this app's authority, taken from the SDK graph.
 */
public class Virtuoso {

    private final Context mContext;
    private final VirtuosoDIAssetHelper mAssets;
    private final IService mService;
    private final Backplane mBackplane;

    public Virtuoso(Context context) {
        mContext = context.getApplicationContext();
        CommonUtil.initializeSDK(mContext);
        mAssets = CommonUtil.getDIAssetHelper();
        mService = InterfaceFactory.virtuosoService(mContext);
        mBackplane = new Backplane(mContext, mAssets.getAuthority(), mAssets.getBackplaneSettings());
    }

    /** A service connection of the caller's own (each reports its own connection to its observer). */
    public IService getService() {
        return InterfaceFactory.virtuosoService(mContext);
    }

    public IAssetManager getAssetManager() {
        return mAssets.getAssetManager();
    }

    public ISettings getSettings() {
        return mAssets.getSettings();
    }

    public IBackplane getBackplane() {
        return mBackplane;
    }

    /** Bytes held by downloaded and downloading assets. */
    public long getStorageUsed() {
        return (long) mAssets.getAssetManager().usedBytesStorage();
    }

    /** Bytes still allowed: the smaller of the storage limit left and the free space less headroom. */
    public long getAllowableStorageRemaining() {
        ClientStorageInfo info = new ClientStorageInfo(mAssets.getAuthority(), mContext,
                mAssets.getRegistryInstance(), mAssets.getSettings(), mAssets.getAssetManager());
        info.update();
        return (long) info.getAvailable();
    }

    /** Stores the backplane configuration, registers the device and, with an observer, for push. */
    public void startup(URL backplaneUrl, String userId, String externalDeviceId, String publicKey,
                        String privateKey, IPushRegistrationObserver pushObserver) throws BackplaneException {
        IInternalBackplaneSettings settings = mAssets.getBackplaneSettings();
        settings.setURL(backplaneUrl);
        settings.setUserId(userId);
        settings.setExternalDeviceId(externalDeviceId);
        settings.setPublicKey(publicKey);
        settings.setPrivateKey(privateKey);
        settings.persist();
        mBackplane.startup(true);
        if (pushObserver != null) {
            mAssets.getPushTokenManager().register(pushObserver);
        }
    }

    /** Call from the foreground Activity's onResume: binds the download service. */
    public void onResume() {
        mService.bind();
    }

    /** Call from the foreground Activity's onPause: unbinds the download service. */
    public void onPause() {
        mService.unbind();
    }

    public void addObserver(Observers.IObserver observer) {
        VirtuosoContentBox.addObserver(observer);
    }

    public void removeObserver(Observers.IObserver observer) {
        VirtuosoContentBox.removeObserver(observer);
    }
}
