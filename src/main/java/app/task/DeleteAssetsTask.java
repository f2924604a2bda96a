/*
 * Clears downloaded content: deletes asset rows through a URI built from the configured authority,
 * deletes root manifest records, removes all license keys, optionally clears two further record
 * tables, then deletes the files under the media root. switchMode picks the switch_delete path
 * and, like includeRecords, turns on the extra table deletion. BaseTask.configure must be called
 * first, because execute reads context and authority.
 */
package app.task;

import android.net.Uri;
import android.text.TextUtils;

import ad.provider.DendContract;
import ad.provider.ManifestContract;
import ad.provider.RemovedContract;

import app.virtuoso.bridge.SettingsExt;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.drm.LicenseManager;

import java.io.File;

public class DeleteAssetsTask extends BaseTask {
    final boolean switchMode;
    final boolean includeRecords;
    final SettingsExt settings;

    public DeleteAssetsTask(boolean switchMode, boolean includeRecords, SettingsExt settings) {
        this.switchMode = switchMode;
        this.includeRecords = includeRecords;
        this.settings = settings;
    }

    /**
     * Depth-first: a directory's children are removed before the directory itself, since a
     * non-empty directory cannot be deleted, and failures are logged and skipped rather than
     * thrown. The root passed in is emptied but not itself deleted.
     */
    private void deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (int i=0;i<files.length;i++) {
            String path = files[i].getPath();
            if (files[i].isDirectory()) { deleteRecursively(files[i]); }
            if (!files[i].delete()) Logger2.warn("File deletion failed for: " + path);
            else { if (Logger2.isLoggable(4)) Logger2.info("File deletion succeeded for: " + path); }
        }
    }

    @Override
    public void execute() {
        Uri uri = Uri.parse("content://"+authority+(switchMode ? "/assets/switch_delete" : "/assets/delete"));

        // Delete assets col
        int assetsCount = context.getContentResolver().delete(uri, null, null);
        if (Logger2.isLoggable(3)) Logger2.debug("Removed assets from db: " + assetsCount);

        // Delete root records
        int manifestRooCount = context.getContentResolver().delete(ManifestContract.contentUri(authority), null, null);
        if (Logger2.isLoggable(3)) Logger2.debug("Removed root records from db: " + manifestRooCount);

        LicenseManager.getManager(context).removeAllKeys(context);

        if (switchMode || includeRecords) {
            context.getContentResolver().delete(DendContract.contentUri(authority), null, null);
            context.getContentResolver().delete(RemovedContract.contentUri(authority), null, null);
        }

        // Delete files
        String filePath = CommonUtil.Directory.getMediaRoot(context, settings.getDestinationPath(), settings.isAutoSync());
        if (!TextUtils.isEmpty(filePath)) {
            File dir = new File(filePath);
            // A missing or non-directory media root is logged and ends the task, after the
            // database and key removal above has already run.
            if (!dir.exists()) { Logger2.warn("File deletion failed for: " + filePath); return; }
            if (!dir.isDirectory()) { Logger2.warn("Not the root directory: " + filePath); return; }
            deleteRecursively(dir);
        }
    }
}
