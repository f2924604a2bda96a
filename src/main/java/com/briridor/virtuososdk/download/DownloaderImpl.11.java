package com.briridor.virtuososdk.download;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.exoplayer.MimeTypesWrapper;
import com.briridor.virtuososdk.database.impl.provider.FileSegment;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProvider;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import javax.net.ssl.SSLProtocolException;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler{

	ExecutorService downloadExecutor;
	CnCThreadPoolExecutor threadPoolExecutor;

	VirtuosoEngineStatus engineStatus = null;
	
	private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<DownloadThread>(null);
	long lastCheckTime = 0;
	private Condition pauseCondition;

	private IRegistryInstance registry;
	private IEventInstance eventInstance;
	private IDownloadProvider downloadProvider;
	
	private static class ByteCounter {
		boolean active = false;
		long totalBytes = 0;
		int count = 0;
		/**
		 * addBytes is synchronized for concurrent writers. The download code sets totalBytes
		 * directly without the lock.
		 */
		public synchronized void addBytes(long bytes) {
			totalBytes += bytes;
		}
	}

	static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {
		private List<DownloadDependency> dependencies;
		
		public DependencyPredicate(List<DownloadDependency> dependencies) {
			this.dependencies = dependencies;
		}
		
		@Override
		public boolean complete(DownloadDependency item) {
			if (item.isCancellable()) {
				for (DownloadDependency test: dependencies)
				{
					if (item.supersedes(test)) {
						CnCLogger.Log.dev("Dependancy : " + test + " not yet complete for " + item);
						return false;
					}
				}
				CnCLogger.Log.dev("Dependancies for " + item + "completed ");
			}
			return true;
		}
		
	}

	
	static class DownloadThread extends Thread {
		
		private final DownloadState state;

		private AtomicInteger counter = new AtomicInteger();
		private IEngVAsset asset;
		private String contentType;
		private IEventInstance eventInstance;
		private AtomicBoolean networkFlag;
		private String path;
		private IInternalSettings settings;

        //For custom headers
        private Bundle bundle;

        private final ByteCounter progress;

        /**
         * Opening and closing the input stream releases a connection whose body is not needed.
         * Failures are only logged.
         */
        private void closeUnusedStream(HttpURLConnection connection)
		{
			try{
				InputStream in = connection.getInputStream();
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				CnCLogger.Log.d("Issue closing unused inputstream " + e.getMessage());
			}
		}
		
		private boolean isMimeAccepted(IEngVirtuosoFileSegment segment, IEngVAsset asset, String mimeType)
		{
			boolean accepted = true;
			// don't check encryption segments
			if (segment.isEncryptionSegment())
			{
				return true;
			}
			if (TextUtils.isEmpty(mimeType))
			{
				return true;
			}
			
			int fileType = segment.getType();
			int serviceMode = -1;
			if (asset instanceof IEngVSegmentedFile) {
	    		IEngVSegmentedFile seg = (IEngVSegmentedFile)asset;
	    		serviceMode = seg.segmentedFileType();
	    	}
			
			boolean match = false;
			// check for octet stream for whatever format, it is always valid.
			ArrayList<String> mimeTest = new ArrayList<String>();		
			
			String lowerMimeType = mimeType.toLowerCase(Locale.US);
			// Generic binary types are accepted for every segment type without further checks.
			if (lowerMimeType.contains("application/binary") || lowerMimeType.contains("binary/octet-stream")  || lowerMimeType.contains("application/octet-stream") )  {
				match = true;
			}
			else {
				mimeTest.add("application/binary");
				mimeTest.add("binary/octet-stream");
				mimeTest.add("application/octet-stream");
				
				// Types 2 and 3 accept audio, video, WebVTT or TTML. Types 4 and 5 must be text.
				// Any other type is accepted as is. mimeTest collects the types tried, for the
				// warning text.
				switch (fileType) {
					case 2:
					case 3:
				    	match =  lowerMimeType.contains("audio/") || lowerMimeType.contains("video/") || lowerMimeType.contains("text/vtt") || lowerMimeType.contains("application/ttml+xml");
				    	if (!match) {
				    		mimeTest.add("audio/");
				    		mimeTest.add("video/");
				    		mimeTest.add("text/vtt");
				    		mimeTest.add("application/ttml+xml");
				    		// The extra per-mode check only runs when the asset is a segmented
				    		// file, since serviceMode stays -1 otherwise.
				    		if(serviceMode!=-1) {
				    		    match =  settings.getInternalMimeSettings().isValidMimeTypeForSegment(serviceMode,fileType,mimeType, mimeTest);
				    		}
				    	}

				    	break; 
				    	
				    case 4:
				    case 5:
				    	match =  MimeTypesWrapper.isText(mimeType, mimeTest);
				    	if ( !match && serviceMode != -1) {
				    	    match =  settings.getInternalMimeSettings().isValidMimeTypeForSegment(serviceMode,fileType,mimeType, mimeTest);
				    	}
				    	break;
				    	
				    	default:
				    		match = true;
				    		break;
				}
			}
			
			if (!match) {
				// other mismatches are reported but accepted, html and xml responses are rejected
				if (!lowerMimeType.contains("text/html") && !lowerMimeType.contains("text/xml")) {
					// only log one exemplar of the mime failure per asset
					if (networkFlag.compareAndSet(false, true)) {
						IEngVEvent event = InterfaceFactory.virtuosoEvent("download_warning", asset.getAssetId(), asset.getUuid());
						event.setData((long) asset.getCurrentSize());
						event.setData(VirtuosoEvent.constructExtraDataStringForMime(segment.getRemotePath(), mimeType, mimeTest));
		            	eventInstance.addEvent(event);
					}
				}
				else {
					accepted = false;
				}
				if (!accepted) {
					// keep an exemplar just once
					synchronized (path) {
						if (path.isEmpty())
						{
							path = VirtuosoEvent.constructExtraDataStringForMime(segment.getRemotePath(), mimeType, mimeTest);
						}
					}
				}
				
            	CnCLogger.Log.e("[parent: " + segment.getParentUuid() + ", id: " + segment.getId() + "] Returning MIME-MISMATCH for fragment of type " + FileSegment.FileSegmentTypes.SegmentTypeToString(segment.getType()) + " with " + mimeType);
            	match = accepted;
			}
			return match;
		}

		/**
		 * Download file, return status
		 * @param item: IEngVFile to download
		 * @param streamPos: position to start download at
		 * @param shouldStop: flag to indicate that download must abort
		 * @return download status
		 * @throws Exception.
		 */
		private int downloadFile3(IEngVFile item, int streamPos, final AtomicBoolean shouldStop) throws Exception
		{
			HttpURLConnection connection = null;
			InputStream inputStream = null;
			File outputFile = null;
			long size = 0;

			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				CnCLogger.Log.i("c[ " + state.assetId + "] DownloadItem: url -> " + item.getAssetURL() + " uuid -> " + item.getUuid());
			try
			{
				// explictly create a file using the filepath stored in the item
				outputFile = new File(item.internalFilePath());

				// Headers from the bundle are applied first, then the item's own custom headers.
				connection = this.openConnection(new URL(this.fixUrl(item.getAssetURL())));
                this.applyHeaders(connection, bundle);
				this.applyHeaders(connection, item.getCustomHeaders());

                size = CommonUtil.FileHelpers.getFileSize(outputFile);
                //Start streaming at files EOF
                if (size > 0)
                {
                    // A partial file is resumed by asking for the bytes after its current length.
                    // A file whose size equals the asset's expected size is treated as complete
                    // and no request is sent.
                    if(size != asset.getExpectedSize()) {
                        asset.setCurrentSize((double) size);
                        // send the range to the server and hope it does the right thing
                        this.setHeader(connection, "Range", "bytes=" + outputFile.length() + "-");
                    } else {
                        // file already full downloaded
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("c[ " + state.assetId + "] File already full downloaded: "+ outputFile.getName());
                        }
                        // At this point size equals the file length, so the progress delta is
                        // zero.
                        progress.totalBytes = outputFile.length() - size;
                        progress.active = false;
                        if (connection != null) {
                            connection.disconnect();
                        }
                        return 0;
                    }
                }

				if (CnCLogger.Log.isLevel(CommonUtil.CnCLogLevel.DEBUG)) {
					this.logHeaders("Request Properties", connection.getRequestProperties().entrySet());
				}

				// An SSL protocol failure during connect is mapped to 403 rather than thrown, so
				// it takes the other-error path and returns 6.
				int responseCode = 0;
				try {
					connection.connect();
					this.logHeaders("[file: " + item.getId() + "] Response Properties", connection.getHeaderFields().entrySet());

					responseCode = connection.getResponseCode();

				}
				catch (SSLProtocolException e)
				{
					// treat an SSL handshake failure as forbidden
					responseCode = 403;
				}

				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				{
					CnCLogger.Log.d("Http response for download: "+ responseCode);
				}

				item.setStatusCode(responseCode);

				// Any 5xx returns status 6 and keeps the partial file, so a later retry can
				// resume.
				if(responseCode >= 500 )
				{
					// for HTTP 5xx = Server Error
					CnCLogger.Log.w("c[ " + state.assetId + "] HTTP Server error: " + Integer.toString(responseCode));
					// Every exit sets progress to the bytes added since the call began (file
					// length minus the starting size) and marks the counter inactive.
					progress.totalBytes = outputFile.length() - size;
					progress.active = false;
					if (connection != null) {
						connection.disconnect();
					}
					return 6;
				}
				else if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < 300)
				{
					this.contentType = connection.getContentType();
					final String expectedMimeType = item.getExpectedMimeType();
					if (!TextUtils.isEmpty(expectedMimeType)) {
						// A set expected MIME type must match the Content-Type exactly, ignoring
						// case. A mismatch fails the item with status 9 and keeps the partial
						// file.
						if (!expectedMimeType.equalsIgnoreCase(this.contentType))
						{
							// content mime is type is different from expected content mime type
							// stop the download and fail
							progress.totalBytes = outputFile.length() - size;
							progress.active = false;
							connection.disconnect();
							return 9;
						}
					}
					// If the file is missing an extension or has an incorrect one (up to 5 chars after the .)
					// we look for the filename in the response header from the server

					int dotExtensionLength = item.internalFilePath().lastIndexOf(".");
					// Length of the tail from the last dot, dot included: "a.mp4" gives 4. No dot
					// makes lastIndexOf return -1, so the value exceeds the path length and the
					// header lookup runs.
					int extensionLength = item.internalFilePath().length() - dotExtensionLength;
					// Only a tail of 2 to 5 characters counts as an extension (".ts" to ".webm").
					// Anything else asks the response headers for a file name.
					if (extensionLength > 5 || extensionLength < 2) {
						// try and get the filename, if there, from the response header
						String responseFilename = getFileNameFromHeader(connection);
						if(!TextUtils.isEmpty(responseFilename)) {
							dotExtensionLength = responseFilename.lastIndexOf(".");
							// only apply if there is a . in the name
							String fileExtensionFromWeb = null;
							if(dotExtensionLength>=0)
								fileExtensionFromWeb = responseFilename.substring(dotExtensionLength);
							if (!TextUtils.isEmpty(fileExtensionFromWeb)) {
								item.setFilePath(item.internalFilePath() + fileExtensionFromWeb);
								File fileToBeRenamedTo = new File(item.internalFilePath());
								if(outputFile.length() > 0) {
									// Bytes already on disk are kept by renaming the partial file.
									// An empty file is simply replaced by the new path, so the
									// stream writes to the renamed location.
									outputFile.renameTo(fileToBeRenamedTo);
								}
								else {
									outputFile = fileToBeRenamedTo;
								}
							}
						}
					}
					double contentLength = parseContentLength(connection, false);

					boolean resetDownload = false;
					// the stored content length differs from the one reported by the connection
					if (!CommonUtil.DoubleCompare.lessThan(item.getContentLength(), 0.0)) {
						if (CommonUtil.DoubleCompare.equals(item.getContentLength(),contentLength)) {
							// happy path content length is same as stored - continue
						} else {
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("downloadItem: Resetting download and deleting file on reported size change");
							resetDownload = true;
						}
					} else {
						// keep the updated content length for DB access in future
						item.setContentLength(contentLength);
						// Items of type 9 are not written back to the download queue.
						if (item.getType() != 9) {
							state.assetManager.getDownloadQueue().updateFromDownloader(item, true);
						}
					}

					if (!resetDownload && asset.getExpectedSize() > -1.0
							) {
						if (size > 0) {
							// When resuming, a 206 must report a remaining length that, added to
							// the bytes on disk, gives the full length. For example, 400 + 600
							// must equal 1000. A 200 on a range request would restart the body
							// from byte 0 onto the existing bytes, so that also resets.
							if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
								if (!CommonUtil.DoubleCompare.equals((double) parseContentLength(connection, true)
										+ size,
										contentLength)) {
									if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
										CnCLogger.Log.d("downloadItem: Resetting download and deleting file on remaining length not matching expected size in range headers");
									resetDownload = true;
								}
							} else {
								if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
									CnCLogger.Log.d("downloadItem: Resetting download and deleting file on range request not returning range response");
								resetDownload = true;
							}
						}
						// keep a note of what we think the file length is
						if (!CommonUtil.DoubleCompare.equals(asset.getExpectedSize(), contentLength)) {
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("downloadItem: Resetting download and deleting file on stored expected size not matching reported size");
							resetDownload = true;
						}
					}else if (!resetDownload) {
						// stored the reported content length for progress.
						asset.setExpectedSize(contentLength);
					}


					// A reset deletes the partial file, so the next attempt starts from zero.
					// Status 10 tells the caller to retry.
					if (resetDownload) {
						if (outputFile.exists()) {
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
								CnCLogger.Log.i("deleted file: "+ outputFile.getName());
							outputFile.delete();
						}
						item.setCurrentSize(0);
						progress.totalBytes = outputFile.length() - size;
						progress.active = false;
						connection.disconnect();
						return 10;
					}


					inputStream = connection.getInputStream();

					// Bytes are written from streamPos, and the stop flag can end the transfer
					// early. The returned status is passed through to the caller.
					int status = downloadStream(inputStream, item, outputFile, asset.getExpectedSize(), streamPos, shouldStop);
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
						CnCLogger.Log.i("c[ " + state.assetId + "] DownloadItem: finished url -> " + asset.getAssetURL() + ", Expected size -> " + asset.getExpectedSize() + ", Size -> " + outputFile.length() + ", Status -> " + status);
					progress.totalBytes = outputFile.length() - size;
					progress.active = false;

					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException ioe) {
							// Ignore
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("Ignored ioexception on close.");
						}
					}
					connection.disconnect();

					return status;
				}
				else {
					CnCLogger.Log.w("c[ " + state.assetId + "] HTTP other error: " + responseCode);
		            // 416 means the requested start is past the resource end. Sizes are cleared to
		            // -1 so the next attempt relearns them, and status 513 signals the restart. If
		            // the delete fails, the sizes are kept.
		            if (responseCode == 416) 
		            {
						// range not satisfied, we need to restart the download
						if (outputFile.exists()) {
							if (outputFile.delete() == true) {
								item.setCurrentSize(0);
								item.setExpectedSize(-1);
								item.setContentLength(-1);
		            		}
		            		else {
		            			CnCLogger.Log.w("Could not delete file on 416");
		            		}
		            	}
		            	else {
							item.setCurrentSize(0);
							item.setExpectedSize(-1);
							item.setContentLength(-1);
		            	}
						progress.totalBytes = outputFile.length() - size;
						progress.active = false;
						if (connection != null) {
							connection.disconnect();
						}
						return 513;
					}
					progress.totalBytes = outputFile.length() - size;
					progress.active = false;
					if (connection != null) {
						connection.disconnect();
					}
					// Other non-2xx codes, including 3xx and 4xx, share the server-error status 6.
					return 6;
				}
			}
			catch (Throwable thrown) {
				// Cleanup mirrors the normal paths before the throwable is rethrown. This branch
				// assumes outputFile was already assigned.
				progress.totalBytes = outputFile.length() - size;
				progress.active = false;
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ioe) {
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
							CnCLogger.Log.d("Ignored ioexception on close.");
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
				throw rethrow(thrown);
			}
		}

		/**
		 * Download stream, return status
		 * @param instream: stream to download from
		 * @param file: the item being downloaded
		 * @param of: output file
		 * @param expectedLength: expected length of file
		 * @param streamPos: position to start download at
		 * @param shouldStop: flag to indicate that download must abort
		 * @return download status
		 * @throws Exception.
		 */
		private int downloadStream(InputStream instream, Object file, File of, double expectedLength, int streamPos, AtomicBoolean shouldStop) throws Exception
		{
			return downloadFile2(instream, file, of, expectedLength, streamPos, false, shouldStop);
		}
	}
}
