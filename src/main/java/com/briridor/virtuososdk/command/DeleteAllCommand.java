package com.briridor.virtuososdk.command;

import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.database.impl.provider.OutstandingDownloadEnds;
import com.briridor.virtuososdk.database.impl.provider.OutstandingDownloadsRemoved;
import com.briridor.virtuososdk.database.impl.provider.RootManifest;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

/**
 * Deletes all content locally: the asset and root manifest records, all DRM keys and the
 * media files.  Two flavors are possible, a normal delete and a Switch delete.  The
 * outstanding download records are only removed for a Switch or when explicitly requested.
 */
public class DeleteAllCommand extends AbstractCommand {
    final boolean isSwitch;
    final boolean includeOutstanding;
    final IInternalSettings settings;

    /**
     * Create a new {@link com.briridor.virtuososdk.command.DeleteAllCommand} command with the appropriate internal settings
     * to govern how the delete is to be implemented.
     * @param isSwitch          true if we are switching accounts.
     * @param includeOutstanding true if the outstanding download records should also be removed
     * @param settings          the set of internal private global settings
     */
    public DeleteAllCommand(boolean isSwitch, boolean includeOutstanding, IInternalSettings settings)
    {
        this.isSwitch = isSwitch;
        this.includeOutstanding = includeOutstanding;
        this.settings = settings;
    }

    /**
     * Depth first: children are removed before their parent, since a non-empty directory cannot be
     * deleted. Failures are logged and the walk continues.
     */
    private void deleteRecursively(File directory)
    {
        File[] childResources = directory.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if(childResources == null)
        {
            return;
        }
        for (int i = 0; i < childResources.length; i++)
        {
            String name = childResources[i].getPath();
            if (childResources[i].isDirectory())
            {
                deleteRecursively(childResources[i]);
            }
            if (!childResources[i].delete())
            {
                CnCLogger.Log.w("File deletion failed for: " + name);
            }
            else
            {
                CnCLogger logger = CnCLogger.Log;
                if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    logger.i("File deletion succeeded for: " + name);
                }
            }
        }
    }

    @Override
    public void execute()
    {
        // delete command first
        Uri uri = Uri.parse("content://" + mAuthority + (isSwitch ? "/assets/switch_delete" : "/assets/delete"));
        int d = mContext.getContentResolver().delete(uri, null, null);
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Removed assets from db: "+d);
        }
        // now root manifests
        Uri roots = RootManifest.RootManifestColumns.CONTENT_URI(mAuthority);
        d = mContext.getContentResolver().delete(roots, null, null);
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Removed root records from db: "+d);
        }
        // Remove every DRM key..
        LicenseManager.getInstance(mContext).removeAllKeys(mContext);

        // Note we always keep outstanding downloads unless told otherwise.
        if(isSwitch || includeOutstanding) {
            Uri outstandingEnds = OutstandingDownloadEnds.Columns.CONTENT_URI(mAuthority);
            mContext.getContentResolver().delete(outstandingEnds, null, null);
            Uri outstandingRemoved = OutstandingDownloadsRemoved.Columns.CONTENT_URI(mAuthority);
            mContext.getContentResolver().delete(outstandingRemoved, null, null);
        }

        // now remove files
        String path = CommonUtil.Directory.getMediaRoot(mContext, settings.getDestinationPath(), settings.destinationPathIsAbsolute());
        // An empty or null media root skips file deletion; the database and keys are already
        // cleared.
        if (!TextUtils.isEmpty(path)) {
            File directory = new File(path);
            if (!directory.exists()) {
                CnCLogger.Log.w("File deletion failed for: " + path);
            }
            else if (!directory.isDirectory()) {
                CnCLogger.Log.w("Not the root directory: " + path);
            } else {
                // Only the contents are deleted; the media root directory itself is kept.
                deleteRecursively(directory);
            }
        }
    }
}
