/*
 * Checks and repairs the on-disk state of one downloaded asset, either a single file (types 1 and
 * 9) or a segmented asset whose fragments are walked with a SegmentIterator (types 4 and 10), by
 * comparing sizes with declared content lengths. validateContentLengths and isWithinErrorLimit
 * judge whether the asset is complete. handleSanityFailure records a failed attempt and then calls
 * removeBadContent, which for segmented assets goes through removeBadFragments. That method resets
 * each bad fragment through deleteFragment or marks it downloaded through recoverFragment. Every
 * reset or recovered fragment is handed to engine.enqueueMessage together with the listener. The
 * errorCode field is shared: removeBadContent sets it and handleSanityFailure may return it.
 */
package com.briridor.virtuososdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.session.Asset2;
import app.session.DownloadItem;

import java.io.File;

import app.virtuoso.bridge.SegmentIterator;
import app.status.LicenseStatus;

public class DownloadState {
    /**
     * Session whose context is used to refresh segment counts and whose store persists the asset
     * after its failure count or status changes.
     */
    private DownloadEngine.DownloadSession client;
    private Asset2 asset;
    /**
     * Package-private code set by removeBadContent to 514 or 10; handleSanityFailure returns it
     * instead of its own code when bad content was removed and a retry is still allowed. It stays
     * 0 until removeBadContent sets it.
     */
    int errorCode;
    /**
     * Bytes counted by validateContentLengths: replaced by the file length for file assets, and
     * increased by each completed fragment whose size matches for segmented assets. It is 0 until
     * that method runs.
     */
    private double totalSize;
    /**
     * Passed along with every fragment update enqueued on the engine.
     */
    private DownloadEngine.DownloadThread listener;
    private final Context context;

    public DownloadState(Asset2 asset, DownloadEngine.DownloadSession client, DownloadEngine.DownloadThread listener)
    {
        this.asset = asset;
        this.totalSize = 0;
        this.client = client;
        this.listener = listener;
        // This context, not client.context, is the one used to open segment iterators.
        this.context = CommonUtil.getContext();
    }

    /**
     * Resets one fragment so that it is downloaded again: its file is deleted when a path exists,
     * its sizes go to 0, its status goes back to pending (1) and the update is enqueued. The reset
     * and the enqueue happen even when the path is empty or the delete fails. The cast at the end
     * means it is only meant for segmented assets.
     */
    private void deleteFragment(DownloadItem fragment, DownloadEngine engine)
    {
        // some problem with the fragment
        final String filepath = fragment.getFilePath();
        if (TextUtils.isEmpty(filepath)) {
            com.briridor.common.utility.Logger2.warn("Invalid File Path cannot delete file");
        } else {
            final File file = new File(filepath);
            if (com.briridor.common.utility.Logger2.isLoggable(4)) {
                com.briridor.common.utility.Logger2.debug("Deleting fragment: " + filepath);
            }
            boolean deleted = file.delete();
            if (com.briridor.common.utility.Logger2.isLoggable(4)) {
                com.briridor.common.utility.Logger2.debug("Delete successful? " + ((deleted)?"true":"false"));
            }
        }
        // Runs whatever the delete returned, so the stored size never points at a file that may be
        // gone.
        fragment.setCurrentSize(0);
        if (com.briridor.common.utility.Logger2.isLoggable(4)) {
            com.briridor.common.utility.Logger2.debug("Set size of deleted fragment to 0");
        }
        // set back to pending
        fragment.setStatus(1);
        fragment.setUpdateNeeded(true);
        if (com.briridor.common.utility.Logger2.isLoggable(4)) {
            com.briridor.common.utility.Logger2.debug("Set status back to AssetStatus.DOWNLOAD_PENDING");
        }
        fragment.setBytesDownloaded(0);
        if (com.briridor.common.utility.Logger2.isLoggable(4)) {
            com.briridor.common.utility.Logger2.debug("Set  deleted fragment to 0");
        }

        // Enqueued last so that the message carries the reset size, status and byte count.
        engine.enqueueMessage((IEngVSegmentedFile)asset, fragment, listener);
        if (com.briridor.common.utility.Logger2.isLoggable(4)) {
            com.briridor.common.utility.Logger2.debug("Called update() on fragment");
        }
    }

    /**
     * Returns true when the file on disk holds exactly currentSize bytes; the fragment is then
     * marked downloaded (10) and enqueued with no update flag. An empty path or any other length
     * sends it through deleteFragment and returns false, which callers count as removed. Example:
     * currentSize 2048.0 with a 2048-byte file is recovered, while a 2000-byte file is reset to
     * pending.
     */
    private boolean recoverFragment(DownloadEngine engine, DownloadItem fragment, double contentLength, double currentSize)
    {
        boolean deleteNeeded;
        final String filepath = fragment.getFilePath();
        if (TextUtils.isEmpty(filepath))
        {
            com.briridor.common.utility.Logger2.warn("bad fragment: id = " + fragment.getId() +
                             ", parent UUID =  " + fragment.getParentUuid() +
                             ", url = " + fragment.getUrl() +
                             ", contentLength = " + contentLength +
                             ", currentSize: " + currentSize +
                             "- INVALID FILE PATH");
            deleteNeeded = true;
        } else {
            final File currentfile = new File(filepath);
            //*************************************************//
            // SPECIAL CASE - file size does match but status  //
            // is incorrect. May not be preceded by previous   //
            // empty file removal                              //
            //*************************************************//
            if (currentfile.length() == currentSize) {
                // mark as downloaded
                fragment.setStatus(10);
                // Left false here, while deleteFragment sets it true for reset fragments.
                fragment.setUpdateNeeded(false);
                engine.enqueueMessage((IEngVSegmentedFile) asset, fragment, listener);
                deleteNeeded = false;
                if (com.briridor.common.utility.Logger2.isLoggable(3)) {
                    com.briridor.common.utility.Logger2.info("Recovering fragment: id = " + fragment.getId() +
                            ", parent UUID = " + fragment.getParentUuid() +
                            ", contentLength = " + contentLength +
                            ", currentSize: " + currentSize);
                }
            } else {
                deleteNeeded = true;
            }
        }
        if (deleteNeeded) {
            deleteFragment(fragment, engine);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Failure counts 0, 1 and 2 allow a retry; from 3 on this returns false. incrementAttempts is
     * what raises the count.
     */
    public boolean canRetry() {
        // if more than two attempts have been made, give up. those are the retries.
        return this.asset.getFailureCount() < 3;
    }

    /**
     * Returns true when a segmented asset (type 4 or 10) is either fully complete, or has every
     * segment either completed or errored with no more errored segments than permitted_errors.
     * File assets (type 1 or 9) always return true, and any other type returns false.
     */
    public boolean isWithinErrorLimit(int permitted_errors) {
        boolean r = false;

        // Segmented Download :
        if ((this.asset.getType() == 4) || (this.asset.getType() == 10)) {
            // refresh the counts before comparing them
            IEngVSegmentedFile seg_asset = (IEngVSegmentedFile)this.asset;
            // The completed count is refreshed before it is read, so the comparison below uses
            // current values.
            seg_asset.updateCompleteCount(client.context);
            int total = seg_asset.getTotalSegments();
            int completed = seg_asset.getCompletedSegments();
            client.context.getContentResolver();
            // When the counts still differ, the recalculated count replaces the refreshed one
            // before the final check.
            if (total != completed) {
                seg_asset.recalculateCompleteCount(client.context);
                completed = seg_asset.getRecalculatedCompleteCount();
           }

            if (total == completed) {
                r = true;
            } else {
                int errored = ((IEngVSegmentedFile) this.asset).getErroredSegments();
                if (com.briridor.common.utility.Logger2.isLoggable(3))
                    com.briridor.common.utility.Logger2.info("checkCount total = " + total + " completed = " + completed + " errored = " +
                            errored + "permitted errs = " + permitted_errors);
                // Every segment must be either completed or errored. Example: with total 10,
                // completed 8 and errored 2, permitted 2 gives true and permitted 1 gives false.
                // Completed 7 with errored 2 gives false, because one segment is neither.
                if (errored <= permitted_errors && (completed + errored) == total) {
                    r = true;
                }
            }

        }
        // file assets
        else if ( (this.asset.getType() == 1) || (this.asset.getType() == 9) ) {
            r = true;
        }
        return r;
    }

    public double getTotalSize() {
        return this.totalSize;
    }

    /**
     * Handle sanity failure.
     * @param engine the current download engine
     * @return the error code to provide in the failure broadcast
     */
    public int handleSanityFailure(DownloadEngine engine)
    {
        // When a retry is allowed, the attempt is counted and saved and the code is 514; otherwise
        // it is 10 and the count is left alone. removeBadContent runs in both cases. Example: a
        // segmented asset at failure count 1 goes to 2, removeBadContent sets the field to 514 and
        // removes 3 fragments, so 514 is returned and the asset is flagged for update.
        final int errorCode;
        if (canRetry())
        {
            com.briridor.common.utility.Logger2.error("Not sane but more attempts remain: EDownloadSanityCheckedFailed");
            this.incrementAttempts();
            // sanity checks failed
            errorCode = 514;
        } else {
            com.briridor.common.utility.Logger2.error("Manifest not sane -- attempts exhausted: EDownloadBlockedErrorFileExpectedSize");
            // blocked: file has unexpected size
            errorCode = 10;
        }
        com.briridor.common.utility.Logger2.error("Removing bad fragments");
        if ( removeBadContent(engine) && (errorCode == 514))
        {
            this.asset.setUpdateNeeded(true);
            // Returns the field, which removeBadContent has just set. A file asset that was too
            // large therefore yields 10 here, although the local code was 514.
            return this.errorCode;
        }
        return errorCode;
    }

    public void incrementAttempts() {
        // Saved straight away so the new count survives even if nothing else saves the asset;
        // canRetry reads this count.
        asset.setFailureCount(asset.getFailureCount() + 1);
        client.store.getAssetStore().saveAsset(asset,true);
    }

    /**
     * Only types 4 and 1 are handled; any other type returns false and leaves errorCode unchanged.
     * For type 4, true means at least one fragment was reset. For type 1, true means the file size
     * differed from the content length.
     */
    public boolean removeBadContent(DownloadEngine engine) {
        boolean toReturn = false;
        com.briridor.common.utility.Logger2.error("removeBadContent");

        // segmented files
        if (this.asset.getType() == 4) {
            this.errorCode = 514;
            if ( removeBadFragments(engine) > 0)
                toReturn = true;
        }
        // file type assets
        else if (this.asset.getType() == 1) {
            IEngVFile file_asset = (IEngVFile)this.asset;
            final String filePath = file_asset.getFilePath();
            final File file = new File(filePath);
            // The cast drops any fraction of the content length before the exact comparison with
            // the file length.
            long expectedSize = (long) file_asset.getContentLength();
            long currentSize = file.length();
            if (currentSize != expectedSize) {
                com.briridor.common.utility.Logger2.error("Content size for file: " + file_asset.getAssetId() + " is invalid [reported: " + expectedSize +
                        ", actual:" + currentSize + "]");

                // larger than expected: discard the file
                if (currentSize > expectedSize) {
                    if (com.briridor.common.utility.Logger2.isLoggable(4)) {
                        com.briridor.common.utility.Logger2.debug("Deleting file: " + filePath);
                    }
                    boolean deleted = file.delete();
                    if (com.briridor.common.utility.Logger2.isLoggable(4)) {
                        com.briridor.common.utility.Logger2.debug("Delete successful? " + ((deleted) ? "true" : "false"));
                    }
                    file_asset.setCurrentSize(0);
                    this.errorCode = 10;
                } else {
                    this.errorCode = 514;
                    file_asset.setStatus(1);
                    file_asset.setUpdateNeeded(true);
                    client.store.getAssetStore().saveAsset(asset,true);
                }
                toReturn = true;
            }
        }
        return toReturn;
    }

    /**
     * Remove fragments that have an unexpected length.
     *
     * @return The number of fragments removed
     */
    public int removeBadFragments(DownloadEngine engine) {

        SegmentIterator iterator = null;
        // Read before the scan, because deleteFragment changes statuses during it; the total is
        // later rebuilt from this value.
        int segmentCount = ((IEngVSegmentedFile)asset).getCompletedSegments();
        int segmentsRemoved = 0;
        int segmentsVideoRemoved = 0;
        int completedRemoved = 0;

        try {
            iterator = ((IEngVSegmentedFile) asset).getSegmentIterator(this.context);
            while (iterator.hasNext()) {
                boolean deleted = false;
                DownloadItem fragment = null;
                double expectedLength = 0;
                double currentSize = 0;
                ISegment seg = iterator.next();
                if (seg == null) {
                    break;
                }
                // downloaded fragment: its size must match the content length
                if (seg.getStatus() == 10) {
                    final double contentLength = seg.getContentLength();
                    final double currentSizeCheck = seg.getCurrentSize();
                    // Sizes are doubles, so a tolerance comparison is used rather than ==.
                    if (!CommonUtil.DoubleCompare.approxEquals(currentSizeCheck, contentLength)) {
                        fragment = (DownloadItem) seg;
                        final String filepath = fragment.getFilePath();
                        if (TextUtils.isEmpty(filepath)) {
                            com.briridor.common.utility.Logger2.warn("bad fragment: id = " + seg.getId() +
                                    ", parent UUID =  " + seg.getParentUuid() +
                                    ", url = " + seg.getUrl() +
                                    ", contentLength = " + contentLength +
                                    ", currentSize: " + currentSizeCheck +
                                    "- INVALID FILE PATH");
                        } else {
                            final File currentfile = new File(filepath);
                            final long fileLengthCheck = currentfile.length();
                            com.briridor.common.utility.Logger2.error("bad fragment: id = " + seg.getId() +
                                    ", parent UUID =  " + seg.getParentUuid() +
                                    ", url = " + seg.getUrl() +
                                    ", contentLength = " + contentLength +
                                    ", currentSize: " + currentSizeCheck +
                                    ", fileLength " + fileLengthCheck);
                        }
                        // Runs even when the path was empty; deleteFragment then only warns and
                        // still resets the fragment.
                        deleteFragment(fragment, engine);
                        segmentsRemoved++;
                        completedRemoved++;
                        // video segment
                        if (fragment.getType() == 2) {
                            segmentsVideoRemoved++;
                        }
                    }
                } else if ((seg.getStatus() == 2) ) {
                    // if the fragment has size and is complete make sure we act as maybe the
                    // fragment was actually complete just not given update to mark it as such.
                    final double contentLength = seg.getContentLength();
                    final double currentSizeCheck = seg.getCurrentSize();
                    fragment = (DownloadItem) seg;
                    if (CommonUtil.DoubleCompare.approxEquals(currentSizeCheck, contentLength)) {
                        // recoverFragment returns false when it had to reset the fragment, so the
                        // negation marks it removed.
                        deleted = !recoverFragment(engine, fragment, contentLength, currentSizeCheck);
                    } else {
                        deleted = true;
                        com.briridor.common.utility.Logger2.error("bad fragment: id = " + seg.getId() +
                                ", parent UUID =  " + seg.getParentUuid() +
                                ", url = " + seg.getUrl() +
                                ", contentLength = " + contentLength +
                                ", currentSize: " + currentSizeCheck +
                                ", status: DOWNLOADING");
                        deleteFragment(fragment, engine);
                    }
                    if (deleted) {
                        segmentsRemoved++;
                        if (fragment.getType() == 2) {
                            segmentsVideoRemoved++;
                        }
                    }
                }
                else if ((seg.getStatus() == 1) && (!seg.hasFinished())) {
                    // if the fragment has size and is complete make sure we act as maybe the
                    // fragment was actually complete just not given update to mark it as such.
                    fragment = (DownloadItem) seg;
                    expectedLength = seg.getContentLength();
                    currentSize = seg.getCurrentSize();
                    // Both sizes must be positive, so a pending fragment with content length 0 and
                    // size 0 is not recovered even though the two approximately match.
                    if ( (currentSize > 0) && (expectedLength > 0) && 
                         (CommonUtil.DoubleCompare.approxEquals(currentSize, expectedLength))) {
                        deleted =  !recoverFragment(engine, fragment, expectedLength, currentSize);
                    } else {
                        if (Logger2.isLoggable(3)) {
                            Logger2.info("Reseting fragment to pending: " + fragment.getId() +
                                    ", parent = " + fragment.getParentUuid() +
                                    ", contentLength = " + expectedLength +
                                    ", currentSize: " + currentSize);
                        }
                        // This reset keeps the file and is not counted as a removal, so it does
                        // not affect the returned count or the totals.
                        fragment.setStatus(1);
                        fragment.setUpdateNeeded(true);
                        engine.enqueueMessage((IEngVSegmentedFile)asset, fragment, this.listener);
                    }
                    if (deleted) {
                        segmentsRemoved++;
                        if (fragment.getType() == 2) {
                            segmentsVideoRemoved++;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception ends the scan, but the counts gathered up to that point are still
            // applied below.
            Logger2.error("Issue in removing bad fragments: " + ex.getMessage());
        } finally {
            if (iterator != null) {
                iterator.close();
            }
        }
        // The new total is the completed count read before the scan, minus the completed fragments
        // removed. Stuck downloading or pending fragments were never counted as completed. Example:
        // 100 completed and 3 completed removed gives 97 passed to adjustTotalSegments.
        final int newSegmentCount = segmentCount - completedRemoved;
        ((IEngVSegmentedFile)asset).adjustTotalSegments(newSegmentCount);
        final IEngVSegmentedFile segmentedFile = (IEngVSegmentedFile)asset;
        // Lowered by every removed video fragment, including downloading and pending ones, while
        // the total above only drops by completed removals.
        segmentedFile.setVideoSegmentCount(segmentedFile.getVideoSegmentCount() - segmentsVideoRemoved);
        if (com.briridor.common.utility.Logger2.isLoggable(4)) {
            com.briridor.common.utility.Logger2.debug("removeBadFragments: removed " + segmentsRemoved + " bad fragments and " + segmentsVideoRemoved + "bad video fragments");
        }
        return segmentsRemoved;
    }

    /**
     * Passes every fragment that is not downloaded (status other than 10) to deleteFragment and
     * returns how many there were. Segment totals are not adjusted here. An exception ends the
     * loop and the count reached so far is returned.
     */
    public int deleteIncompleteFragments(DownloadEngine engine)
    {
        SegmentIterator iterator = null;
        int fragmentsDeleted = 0;

        try {
            iterator = ((IEngVSegmentedFile) asset).getSegmentIterator(this.context);
            while (iterator.hasNext()) {
                DownloadItem fragment;
                ISegment seg = iterator.next();
                if (seg == null) {
                    break;
                }
                // anything not downloaded is deleted
                if ((seg.getStatus() != 10)) {
                    fragment = (DownloadItem) seg;
                    deleteFragment(fragment, engine);
                    fragmentsDeleted++;
                }
            }
        } catch (Exception ex) {
            // ignored: the count so far is returned
        } finally {
            if (iterator != null) {
                iterator.close();
            }
        }
        return fragmentsDeleted;
    }

    /**
     * Validates that the downloaded size of a file asset, or of each fragment of a segmented
     * asset, matches the declared content length. permitted_errors is only used for segmented
     * assets: it is the number of incomplete fragments that is tolerated.
     *
     * @param permitted_errors the permitted errors
     * @return true, if successful
     */
    public boolean validateContentLengths(int permitted_errors) {

        boolean r = false;

        // Simple file download
        if ((this.asset.getType() == 1) || (this.asset.getType() == 9)) {
            Logger2.trace("validateContentLengths for file");
            IEngVFile file_asset = (IEngVFile)this.asset;
            final String filePath = file_asset.getFilePath();
            final File file = new File(filePath);
            // Truncated to long and compared exactly with the file length, with no tolerance.
            long expectedSize = (long) file_asset.getContentLength();
            long fileSize = file.length();

            if (fileSize == expectedSize) {
                r = true;
            }
            // Set even when the sizes differ, so getTotalSize reports the actual file length.
            this.totalSize = fileSize;
        }

            // Segmented Download
        else if ((this.asset.getType() == 4) || (this.asset.getType() == 10)) {
            Logger2.trace("validateContentLengths for segmented");
            SegmentIterator iterator = null;
            try {
                boolean fail = false;
                iterator = ((IEngVSegmentedFile)asset).getSegmentIterator(this.context);
                int noIncomplete = 0;
                while (iterator.hasNext()) {
                    ISegment seg = iterator.next();
                    if (seg == null) {
                        break;
                    }
                    DownloadItem frag = (DownloadItem) seg;
                    final double contentLength = seg.getContentLength();
                    final double currentSize = seg.getCurrentSize();
                    final int status = seg.getStatus();
                    // Only completed fragments are size-checked. A mismatch fails validation no
                    // matter how many errors are permitted.
                    if (status == 10) {
                        if (!CommonUtil.DoubleCompare.approxEquals(currentSize, contentLength)) {
                            fail = true;
                            Logger2.error("Current size does not match content length: current size: "+ currentSize + ", content length: " + contentLength);
                        } else {
                            // Only matching completed fragments are added, on top of whatever
                            // totalSize already holds.
                            this.totalSize += currentSize;
                        }
                    }
                    // one was found not downloaded!
                    else {
                        noIncomplete++;
                        Logger2.error("validateContentLengths for segmented failure - fragment not complete errorCount:" + noIncomplete + " acceptable:" + permitted_errors + " segment id = " + seg.getId() +
                                " status = " + LicenseStatus.DownloadStatus.describeState(status) + " [ contentLength: " + contentLength + ", currentSize: " + currentSize + " ]" + " equal = " + CommonUtil.DoubleCompare.approxEquals(currentSize, contentLength));

                        // check if the error makes the content invalid.
                        if (frag.isPermanentlyFailed() || noIncomplete > permitted_errors) {
                            fail = true;
                        }
                    }
                }
                // The loop does not stop on failure, so every mismatch and incomplete fragment is
                // logged before the result is set.
                r = !fail;
            } catch (Exception ex) {
                // After an exception r stays false, so the asset is treated as invalid.
                Logger2.error("Issue in sanity checking fragments: " +ex.getMessage());
            } finally {
                if (iterator != null) {
                    iterator.close();
                }
            }
        }
        // any other type
        else {
            // Types that are neither file nor segmented pass without any checks.
            r = true;
        }
        return r;
    }
}
