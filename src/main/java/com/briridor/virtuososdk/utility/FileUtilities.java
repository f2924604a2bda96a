package com.briridor.virtuososdk.utility;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;

import java.io.File;

/**
 * Local paths of downloaded content: an asset goes under the media root of the destination
 * (a directory named by its uuid for a segmented asset, a file named by its uuid and the
 * extension of its URL otherwise); an ad media file goes the same way under the ad media root.
 */
public final class FileUtilities {

    private FileUtilities() {
    }

    /**
     * @return the local base directory of a segmented asset (type 4), or the file path of a single
     * file asset
     */
    public static String generateFilePath(IAsset asset, IInternalSettings settings, IRegistryInstance registry, Context context) {
        String root = registry.GetRegistryBaseDestinationPath(context, settings);
        return buildPath(root, asset, asset.getType() == 4);
    }

    /**
     * @return the local file path of an ad media file
     */
    public static String generateAdFilePath(IAsset adFile, IInternalSettings settings, IRegistryInstance registry, Context context) {
        String root = registry.GetRegistryAdvertDestinationPath(context, settings);
        return buildPath(root, adFile, false);
    }

    private static String buildPath(String root, IAsset asset, boolean directory) {
        String name = asset.getUuid();
        if (!directory) {
            String extension = extensionOf(asset.getAssetURL());
            if (!TextUtils.isEmpty(extension)) {
                name = name + "." + extension;
            }
        }
        return new File(root, name).getAbsolutePath();
    }

    private static String extensionOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String last = Uri.parse(url).getLastPathSegment();
        if (last == null) {
            return null;
        }
        int dot = last.lastIndexOf('.');
        if (dot < 0 || dot == last.length() - 1) {
            return null;
        }
        String extension = last.substring(dot + 1);
        // Only a short alphanumeric suffix is taken as an extension.
        return extension.length() <= 5 && extension.matches("[A-Za-z0-9]+") ? extension : null;
    }
}
