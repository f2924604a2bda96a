/*
 * Decides whether an asset may be used and returns an integer status code. The asset-level entry
 * points first handle a null asset and a case gated by CommonUtil.e, then resolve a size and file
 * path and pass everything to checkPermission. checkPermission takes a session snapshot and
 * checks, in order, the start time, the end of the window, download and play availability, the
 * server-settings session state, and finally the file's presence and size. The first failing check
 * decides the code, and 1 means every check passed. computeExpiry separately derives the earliest
 * of the download, play and absolute expiry times.
 */
package app.deletion;

import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.inject.AdComponents;
import app.session.Asset2;
import app.session.SessionController;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;

import java.io.File;

/**
 * Decides whether an asset may currently be used and returns a status code.
 */
public class PermissionManager {
    private final ServerSettingsExt serverSettings;
    private final SettingsExt settings;
    private final SessionController session;

  public PermissionManager() {
        final AdComponents settings = CommonUtil.x();
        serverSettings = settings.getCacheManager();
        this.settings = settings.getDownloadManager();
        session = settings.getNetworkManager();
    }

    /**
     * Values from session.getDuration() are compared as the current moment, read after
     * checkPermission's snapshot call.
     */
    private boolean isStartReached(long start) {
        long now = session.getDuration();
        return now >= start;
    }
 
    /**
     * Both bounds are inclusive: with start 100 and stop 200, a reading of 200 is inside and 201
     * is outside.
     */
    private boolean isInWindow(long start, long stop) {
        long now = session.getDuration();
        if (now < start) {
            return false;
        }

        return now <= stop;
    }

    /**
     * -1 and Long.MAX_VALUE mean no limit, and a start of 0 means the clock has not begun. With
     * start 1000 and available 0, any reading of 1000 or more counts as expired.
     */
    private boolean isDownloadExpired(long start, long available) {
        if (available == -1L || available == Long.MAX_VALUE || start == 0) {
            return false;
        }

        long now = session.getDuration();
        return now >= start + available;
    }

    private boolean isPlayExpired(long start, long available) {
        if (available == -1L || available == Long.MAX_VALUE || start == 0) {
            return false;
        }

        long now = session.getDuration();
        return now >= start + available;
    }

    /**
     * Returns the earliest applicable limit, or Long.MAX_VALUE if none applies. Example:
     * downloadavail 100 with firstReceived 1000 gives 1100, and playavail 50 with firstPlay 1060
     * gives 1110, so comp is 1100; an expiryDate of 1050 then lowers it to 1050.
     */
    public static long computeExpiry(long downloadavail, long playavail, long expiryDate, long firstReceived , long firstPlay) {
        long download = Long.MAX_VALUE;

        // Unlike isDownloadExpired, a zero availability here counts as no limit, because only
        // values above 0 are added.
        if (downloadavail > 0 && downloadavail != Long.MAX_VALUE && firstReceived != 0) {
             download = firstReceived + (long) downloadavail;
        }

        long play = Long.MAX_VALUE;

        if (playavail > 0 && playavail != Long.MAX_VALUE && firstPlay != 0) {
             play = firstPlay + (long) playavail;
        }

        long comp = download < Long.MAX_VALUE ? download : Long.MAX_VALUE;

        if (play < comp) {
            comp = play;
        }

        // A non-positive expiryDate is ignored.
        if (expiryDate > 0 && expiryDate < comp) {
            comp = expiryDate;
        }

        return comp;
    }

    public int checkPermission(long availableForDownload, long availableForPlay, long start, long expiry, long firstReceived , long firstPlay, double size, String filepath) {
        // Called first so that every check below compares against the same session state.
        session.snapshot();

        //Check START
        if (!isStartReached(start)) {
            if(Logger2.isLoggable(4)){
                Logger2.info("PermissionManager: DENIED: before start window");
            }
            // Order matters because the first failure wins: a request before the start returns 3
            // even if it is also expired.
            return 3;
        }
        //Check END
        if (!isInWindow(start, expiry)) {
            if(Logger2.isLoggable(4)){
                Logger2.info("PermissionManager: DENIED:  expiry after end window");
            }
            return 4;
        }

        if (isDownloadExpired(firstReceived, availableForDownload)) {
            if(Logger2.isLoggable(4)){
                Logger2.info("PermissionManager: DENIED:  expiry after download");
            }
            return 4;
        }

        if (isPlayExpired(firstPlay, availableForPlay)) {
            if(Logger2.isLoggable(4)){
                Logger2.info("PermissionManager: DENIED:  expiry after play");
            }
            return 4;
        }

        // the session check
        if (!serverSettings.isSecure()) {
            if(Logger2.isLoggable(4)){
                if (serverSettings.getTimeout() == 2) {
                    Logger2.info("PermissionManager: DENIED: Session invalid - expired");
                } else {
                    Logger2.info("PermissionManager: DENIED: Session invalid");
                }

            }
            return 2;
        }

        //Size Checks
        if (size > 0 && !TextUtils.isEmpty(filepath)) {

            File file = new File(filepath);
            if (!file.exists()) {
                return 7;
            }

            double realSize = file.length();

            // only check a file

            if (!file.isDirectory() && !CommonUtil.b_2.a(realSize, size)) {
                return 8;
            }
        }

        return 1;

    }

    public int checkAssetPermission(Asset2 model) {
        if (model == null) {
            return 7;
        }

	    // Returns 5 only when CommonUtil.e is true and v0() is non-zero; otherwise the normal
	    // checks run.
	    if (CommonUtil.e(model, serverSettings, settings)) {
		    if (model.v0() != 0) {
                return 5;
            }
        }

        // For type 10, a positive p()-typed written size o() is used, falling back to
        // getContentLength().
        double size = resolveSize(model.p(), model.o(), model.getContentLength());
        String path = getFilePath(model);
        return checkPermission(model.Y0(), model.l0(), model.a2(), model.G(), model.T(), model.P1(), size, path);

    }

	public int checkPermissionForUuid(String assetUuid)
	{

		// Looks the uuid up in the shared asset manager; an unknown uuid returns 7, as a null
		// model does in checkAssetPermission.
		Asset2 model = (Asset2) CommonUtil.x().getAssetManager().get(assetUuid);

		if (model == null) {
			return 7;
		}

		if (CommonUtil.e(model, serverSettings, settings))
		{
			if (model.v0() != 0)
			{
				return 5;
			}
		}

		double size = resolveSize(model.p(), model.o(), model.getContentLength());
		String path = getFilePath(model);
		return checkPermission(model.Y0(), model.l0(), model.a2(), model.G(), model.T(), model.P1(), size, path);

	}

    /**
     * Example: type 10 with setsizewritten 0 and asm4 5000 returns 5000; any type other than 10
     * returns -1.
     */
    public double resolveSize(int assettype, double setsizewritten, double asm4) {

        switch (assettype) {
            case 10:
                return setsizewritten > 0 ? setsizewritten : asm4;
            default:
                return -1;
        }

    }

    /**
     * Assets that are not IFile get an empty path, which makes checkPermission skip its file
     * checks.
     */
    public String getFilePath(IAsset model) {
        if (model instanceof IFile) {

            return ((IFile) model).q();
        }

        return "";
    }

}
