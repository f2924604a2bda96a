package com.briridor.virtuososdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.ISegmentQueryResult;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

public class SanityChecker {
	private static final int DOWNLOAD_RETRY_MAX = 3;
	private IEngVAsset 				asset;
	private DownloaderImpl.DownloadState 			downloadState;
	int 							failureStatus;
	private double					validatedSize = (double)0;
	private DownloaderImpl.DownloadThread			updateReceiver;
	private final Context appContext;

	public SanityChecker(IEngVAsset vAsset, DownloaderImpl.DownloadState state, DownloaderImpl.DownloadThread updateReceiver) {
		asset = vAsset;
		validatedSize = 0;	
		downloadState = state;
		this.updateReceiver = updateReceiver;
		appContext = CommonUtil.getContext();
	}
	
	/**
	 * Attempt to recover fragment that have been downloaded but not registered as downloaded.
	 * @param impl
	 * @param segment being checked
	 * @param contentLength of the fragment on record
	 * @param currentSize of the fragment on record
	 * @return true if the fragment has been recovered
	 */
	private boolean recoverFragment(DownloaderImpl impl,IEngVirtuosoFileSegment segment,double contentLength,double currentSize) {
		
		boolean success = false;
		// Get fragment file path
		String pathname = segment.internalFilePath();

		// Sometimes bad things can happen such that the fragment path is not set 
		if(TextUtils.isEmpty(pathname)) {
			CnCLogger.Log.e("bad fragment: id = " + segment.getId()
					+ ", parent UUID =  " + segment.getParentUuid() + ", url = "
					+ segment.getRemotePath() + ", contentLength = "
					+ contentLength + ", currentSize: " + currentSize + "- INVALID FILE PATH");
			deleteFragment(segment,impl);
		} else {
			// Check to see if the file length is fine and if so consider the fragment valid
			File file = new File(pathname);
			if (file.length() == currentSize) {
				segment.setDownloadStatus(10);  // completed
				segment.setPending(false);
				impl.addSegmentUpdateMessage((IEngVSegmentedFile)asset, segment, updateReceiver);
				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("Recovering fragment: id = " + segment.getId() + ", parent UUID = " 
							+ segment.getParentUuid() + ", contentLength = " + contentLength 
							+ ", currentSize: " + currentSize);
				}
				success = true;
			} else {
				// After all that, the fragment is invalid so delete it
				deleteFragment(segment, impl);
			}
		}
		return success;
	}
	
	/**
	 * Check to see if the current asset is allowed to retry
	 */
	public boolean canRetry() {
		boolean val = false;
		if (asset.retryCount() < DOWNLOAD_RETRY_MAX) {
			val = true;
		}
		return val;
	}
	
	/**
	 * @return true if the segment count is as expected.
	 */
	public boolean checkCount( int permittedErrors ) {
		
		boolean success = false;
		
		if (asset.getType() == 4 || asset.getType() == 10) {
			IEngVSegmentedFile vSegFile = (IEngVSegmentedFile)asset;
			vSegFile.refreshStoredTotalCounts(downloadState.context);
			int totalSegments = vSegFile.getTotalSegments();
			int completeSegments = vSegFile.getTotalSegmentsComplete();
			downloadState.context.getContentResolver();
			if( totalSegments != completeSegments ) {
				// complete segments may not be updated, so force update
				vSegFile.refreshCompletedCount(downloadState.context);
				completeSegments = vSegFile.getCompletedCount();
			}
			// if still mismatch  
			if( totalSegments != completeSegments ) { 
				int errored = ((IEngVSegmentedFile)asset).getSegmentErrorCount();
				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("checkCount total = " + totalSegments + " completed = " + completeSegments +
						" errored = " + errored + "permitted errs = " + permittedErrors);
				}	
				if( errored <= permittedErrors && (completeSegments + errored) == totalSegments ) {
					success = true;
				}
			} else {  // counts match up so success!
				success = true;
			}
		} else {
			// only the plain file types pass without a count to check
			success = asset.getType() == 1 || asset.getType() == 9;
		}
		return success;
	}
	
	/**
	 * @return the total validated size of the content
	 */
	public double finalSize() {
		return validatedSize;	
	}
	
	/**
	 * Content failed the sanity check. Handle the failure.
	 * @return AssetStatus for the current asset.
     */
	public int handleInvalidContent( DownloaderImpl impl ){
		int status;
		
		// We may want to retry
		if (canRetry()) {
			CnCLogger.Log.w("Not sane but more attempts remain: EDownloadSanityCheckedFailed");
			recordRetry();
			status = 514;  // EDownloadSanityCheckedFailed;
		} else {
			CnCLogger.Log.w("Manifest not sane -- attempts exhausted: EDownloadBlockedErrorFileExpectedSize");
			status = 10; // EDownloadBlockedErrorFileExpectedSize;
		}
		CnCLogger.Log.w("Removing bad fragments");
		if(removeBadContent(impl) && status == 514) {
			// Bad content was removed, so mark the asset pending and use the status set during removal
			asset.setPending(true);
			status = failureStatus;
		}
		return status;
	}

	/**
	 * Update the queue with value changes
	 */
	public void recordRetry() {
		asset.setRetryCount(asset.retryCount() + 1);
		downloadState.assetManager.getDownloadQueue().updateFromDownloader(asset, true);
	}

	/**
	 * Remove bad content from this asset
	 */
	public boolean removeBadContent(DownloaderImpl impl) {
		boolean badContentRemoved = false;
		CnCLogger.Log.w("removeBadContent");
		if (asset.getType() == 4) {
			failureStatus = 514;//EDownloadSanityCheckedFailed;
			if(removeBadFragments(impl) > 0) {
				badContentRemoved = true;
			}
		} else if (asset.getType() == 1) {
			// Check the file size to see if it's valid
			IEngVFile file = (IEngVFile)asset;
			String pathname = file.internalFilePath();
			File fileCheck = new File(pathname);
			long contentLength = (long)file.getContentLength();
			long fileLength = fileCheck.length();
			if (fileLength != contentLength) {
				// Failed sanity check for file asset
				CnCLogger.Log.w("Content size for file: " + file.getAssetId() + " is invalid [reported: " + contentLength + ", actual:" + fileLength + "]");
				// if we got more bytes than expected, just delete it and start again
				if (fileLength > contentLength) {  
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
						CnCLogger.Log.i("Deleting file: " + pathname);
					}
					boolean deleted = fileCheck.delete();
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
						CnCLogger.Log.i("Delete successful? " + ((deleted == true) ? "true" : "false"));
					}
					file.setCurrentSize((double)0);  // Not downloaded anything so far
					failureStatus = 10;
				}
				else {  // it's incomplete
					failureStatus = 514;//EDownloadSanityCheckedFailed;
					// Set the file back to pending so it is retried
					file.setDownloadStatus(1);
					file.setPending(true);
					downloadState.assetManager.getDownloadQueue().updateFromDownloader(asset, true);
				}
				badContentRemoved = true;
			}
		}
		
		return badContentRemoved;
	}
	
	
	
	/*
	 * Remove bad fragments
	 */
	public int removeBadFragments(DownloaderImpl impl) {
		int totalSegmentsComplete =((IEngVSegmentedFile)asset).getTotalSegmentsComplete();
		int numBad = 0;
		int numVideoBad = 0;
		int completedBad = 0;
		ISegmentQueryResult c = null;
		try {
			c = ((IEngVSegmentedFile)asset).queryDownloadSegments(appContext);
			while (c.hasNext()) {
				ISegment f = c.next();
				if (f != null) {
					if (f.getDownloadStatus() == 10) {  // completed
						double contentLength = f.getContentLength();
						double currentSize = f.getCurrentSize();
						if (!CommonUtil.DoubleCompare.equals(currentSize, contentLength)) {
							IEngVirtuosoFileSegment vSeg = (IEngVirtuosoFileSegment)f;
							// Get fragment file path
							String pathname = vSeg.internalFilePath();	
							if(TextUtils.isEmpty(pathname)) {
								CnCLogger.Log.e("bad fragment: id = " + f.getId()
											+ ", parent UUID =  " + f.getParentUuid() + ", url = "
											+ f.getRemotePath() + ", contentLength = "
											+ contentLength + ", currentSize: " + currentSize + "- INVALID FILE PATH");
								deleteFragment(vSeg,impl);
								if(vSeg.getType() == 2){  // video
									numVideoBad++;
								}
								numBad++;
								completedBad++;
							} else {
								File file = new File(pathname);
								CnCLogger.Log.w("bad fragment: id = " + f.getId()
									+ ", parent UUID =  " + f.getParentUuid() + ", url = "
									+ f.getRemotePath() + ", contentLength = "
									+ contentLength + ", currentSize: " + currentSize + ", fileLength " + file.length());
	
								deleteFragment(vSeg,impl);
								numBad++;
								completedBad++;
								if(vSeg.getType() == 2){  // video
									numVideoBad++;
								}
							}
						}	
					} else if(f.getDownloadStatus() == 2) {  
						double contentLength = f.getContentLength();
						double currentSize = f.getCurrentSize();
						IEngVirtuosoFileSegment vSeg = (IEngVirtuosoFileSegment)f;
						if (CommonUtil.DoubleCompare.equals(currentSize, contentLength)) {
							if(!recoverFragment(impl,vSeg,contentLength,currentSize)) {
								// The fragment could not be recovered and has been deleted
								if(vSeg.getType() == 2){  // video
									numVideoBad++;
								}
								numBad++;
							}
						} else {
							CnCLogger.Log.w("bad fragment: id = " + f.getId()
									+ ", parent UUID =  " + f.getParentUuid() + ", url = "
									+ f.getRemotePath() + ", contentLength = "
									+ contentLength + ", currentSize: " + currentSize + ", status: DOWNLOADING");

							deleteFragment(vSeg,impl);
							if(vSeg.getType() == 2){  // video
								numVideoBad++;
							}
							numBad++;
						}
					} else if (f.getDownloadStatus() == 1 && !f.isPending()) {
						// fragments which may have finished downloading without their status being updated
						double contentLength = f.getContentLength();
						double currentSize = f.getCurrentSize();
						IEngVirtuosoFileSegment vSeg = (IEngVirtuosoFileSegment)f;
						if(currentSize > 0 && contentLength > 0 &&  CommonUtil.DoubleCompare.equals(currentSize, contentLength)) {
							if(!recoverFragment(impl,vSeg,contentLength,currentSize)) {
								// The fragment could not be recovered and has been deleted
								if(vSeg.getType() == 2){  // video
									numVideoBad++;
								}
								numBad++;
							}
						} else {
							// Otherwise set back to pending
							if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
								CnCLogger.Log.d("Reseting fragment to pending: "  + vSeg.getId() + ", parent = " 
										+ vSeg.getParentUuid() + ", contentLength = " + contentLength 
										+ ", currentSize: " + currentSize);
							}
							vSeg.setDownloadStatus(1);
							vSeg.setPending(true);
							impl.addSegmentUpdateMessage((IEngVSegmentedFile)asset, vSeg, updateReceiver);
						}
					}
				} else {
					break;
				}
			}
		} catch (Exception e) {
			CnCLogger.Log.w("Issue in removing bad fragments: " + e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		((IEngVSegmentedFile)asset).setCompletedCount(totalSegmentsComplete - completedBad );
		// remove the bad video fragments from the video completed count
		((IEngVSegmentedFile)asset).setVideoCompletedCount(((IEngVSegmentedFile)asset).getVideoCompletedCount() - numVideoBad);

		if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
			CnCLogger.Log.i("removeBadFragments: removed " + numBad + " bad fragments and " + numVideoBad + "bad video fragments");
		}
		return numBad;
	}
	
	/**
	 * Remove fragments, which are not complete
	 */
	public int removeIncompleteFragments(DownloaderImpl impl) {
		int numRema = 0;
		ISegmentQueryResult c = null;
		try {
			c = ((IEngVSegmentedFile)asset).queryDownloadSegments(appContext);
			while (c.hasNext()) {
				ISegment f = c.next();
				if (f != null) {
					// Any fragment whose status is not completed is considered invalid
					if (f.getDownloadStatus() != 10) {
						IEngVirtuosoFileSegment vSeg = (IEngVirtuosoFileSegment)f;
						deleteFragment(vSeg,impl);
						numRema++;
					}
				} else {
					break;
				}
			}
		} catch (Exception e) {
			// Ignored; return the number removed so far
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return numRema;
	}

	/**
	 * Ensure current size compares to known content length
	 * @return true if the content lengths are valid
	 */
	public boolean validateContentLengths(int acceptableErrors) {
		boolean success = true;

		if (asset.getType() == 1 || asset.getType() == 9) {
			CnCLogger.Log.dev("validateContentLengths for file");
			IEngVFile file = (IEngVFile)asset;
			String pathname = file.internalFilePath();
			File fileCheck = new File(pathname);
			long contentLength = (long)file.getContentLength();
			long fileLength = fileCheck.length();
			if (fileLength != contentLength) {
				success = false;
			}
			validatedSize = fileLength;
		} else if (asset.getType() == 4 || asset.getType() == 10) {
			CnCLogger.Log.dev("validateContentLengths for segmented");
			ISegmentQueryResult c = null;
			try {
				c = ((IEngVSegmentedFile)asset).queryDownloadSegments(appContext);
				int errorCount = 0;
				while (c.hasNext()) {
					ISegment f = c.next();
					if (f != null) {
						IEngVirtuosoFileSegment vSeg = (IEngVirtuosoFileSegment)f;
						double contentLength = vSeg.getContentLength();
						double currentSize = vSeg.getCurrentSize();
						int status = vSeg.getDownloadStatus();
						
						if (status == 10) {  // completed
							if (!CommonUtil.DoubleCompare.equals(currentSize, contentLength)) {
								success = false;
								CnCLogger.Log.w("Current size does not match content length: current size: " + currentSize + ", content length: " + contentLength);
							}
							else {
								validatedSize += currentSize;
							}
						} else {
							errorCount++;
							CnCLogger.Log.w("validateContentLengths for segmented failure - fragment not complete errorCount:" + errorCount + 
									" acceptable:" + acceptableErrors + 
									" segment id = " + vSeg.getId() + 
									" status = " +  Common.DownloadState.describeState(status) + 
									" [ contentLength: " + contentLength + 
									", currentSize: " + currentSize + " ] equal = " + 
									CommonUtil.DoubleCompare.equals(currentSize, contentLength));
							if (vSeg.isEncryptionSegment() || errorCount > acceptableErrors) {
								success = false;
							}
						} 
					} else {
						break;
					}
				}
			} catch (Exception e) {
				CnCLogger.Log.w("Issue in sanity checking fragments: " + e.getMessage());
				success = false;
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}

		return success;
	}
	
	/**
	 * Resets a fragment to pending, attempts to delete the file that is associated with it
	 */
	private void deleteFragment(IEngVirtuosoFileSegment vSeg,DownloaderImpl impl) {
		// Get fragment file path
		String pathname = vSeg.internalFilePath();
		// The fragment may have no file path
		if(TextUtils.isEmpty(pathname)) {
			CnCLogger.Log.e("Invalid File Path cannot delete file");
		} else {
			File file = new File(pathname);
			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
				CnCLogger.Log.i("Deleting fragment: " + pathname);
			}
			boolean deleted = file.delete();
			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
				CnCLogger.Log.i("Delete successful? " + ((deleted == true) ? "true" : "false"));
			}
		}
		// Reset fragment
		vSeg.setCurrentSize((double)0);
		if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
			CnCLogger.Log.i("Set size of deleted fragment to 0");
		}
		vSeg.setDownloadStatus(1);
		vSeg.setPending(true);
		if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
			CnCLogger.Log.i("Set status back to AssetStatus.DOWNLOAD_PENDING");
		}
		vSeg.setContentLength((double)0);
		if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
			CnCLogger.Log.i("Set  deleted fragment to 0");
		}
		// Queue the segment update
		impl.addSegmentUpdateMessage((IEngVSegmentedFile)asset, vSeg, updateReceiver);
		if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
			CnCLogger.Log.i("Called update() on fragment");
		}
	}
}
