package com.briridor.virtuososdk.utility;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

/**
 * Storage the client may still fill with downloads: the smaller of what is left of the maximum
 * storage allowed (settings, in MB) after the assets' used storage, and the free space of the
 * destination volume less the headroom (settings, in MB). Values are in bytes; call update()
 * before getAvailable() for a current value.
 */
public class ClientStorageInfo {

    private final String authority;
    private final Context context;
    private final IRegistryInstance registry;
    private final IInternalSettings settings;
    private final IInternalAssetManager assetManager;

    private double available = 0;

    public ClientStorageInfo(String authority, Context context, IRegistryInstance registry,
                             IInternalSettings settings, IInternalAssetManager assetManager) {
        this.authority = authority;
        this.context = context;
        this.registry = registry;
        this.settings = settings;
        this.assetManager = assetManager;
    }

    /**
     * Recomputes the available storage.
     */
    public synchronized void update() {
        double used = assetManager.usedBytesStorage();
        long maxStorage = settings.getMaxStorageAllowed();
        // a stored -1 is no limit (Settings.setMaxStorageAllowed)
        double allowed = (maxStorage < 0 ? Double.MAX_VALUE : CommonUtil.mbToBytes(maxStorage)) - used;

        double free = 0;
        String path = registry.GetRegistryBaseDestinationPath(context, settings);
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            // The destination may not exist yet; the free space is read on its nearest parent.
            while (dir != null && !dir.exists()) {
                dir = dir.getParentFile();
            }
            if (dir != null) {
                try {
                    free = new StatFs(dir.getPath()).getAvailableBytes();
                } catch (IllegalArgumentException e) {
                    CnCLogger.Log.w("Cannot read free space of " + dir.getPath() + " for " + authority);
                }
            }
        }
        free -= CommonUtil.mbToBytes(settings.getHeadroom());

        available = Math.max(0, Math.min(allowed, free));
    }

    /**
     * @return the bytes available for downloads at the last update()
     */
    public synchronized double getAvailable() {
        return available;
    }
}
