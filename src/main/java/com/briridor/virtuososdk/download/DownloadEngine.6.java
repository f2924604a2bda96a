package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.utility.CommonUtil;
import download.Download;
import download.DownloadListener;
import app.neterror.DownloadError;
import app.executor.CnCThreadPoolExecutor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import app.network7.ConnectivityMonitor;
import app.session.Asset2;
import app.session.DownloadItem;
import app.backplane.store.DownloadEventStore;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Implementation for the Downloader application.
 * This class handles downloading of files from web URLs to local files.
 */
public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {

	CnCThreadPoolExecutor dataStore;

	ExecutorService secondaryExecutor;

	VirtuosoEngineStatus status = null;

	private final AtomicReference errorRef = new AtomicReference<>(null);

	int activeCount = 0;
	long lastUpdateTime = 0L;

	private final Object lock = new Object();
	List activeRequests = new ArrayList<>();

	DownloadState state = new DownloadState();
	ByteCounter byteCounter = new ByteCounter();
	private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
	private Handler messageHandler;

	private DownloadSession session;
	private ConnectivityMonitor.NetworkState listener;
	CnCReentrantLock queueLock;
	CnCReentrantLock.LockHandle lockHandle;
	private CnCReentrantLock stateLock;
	private Condition stateCondition;

	private static class ByteCounter {
		boolean finished = false;
		long totalBytes = 0L;
		int count = 0;

		public synchronized void addBytes(long bytes) {
			totalBytes += bytes;
		}
	}

	/**
	 * Holds the state of a download session.
	 */
	protected static final class DownloadSession
	{
		Context context;
		String name;
		ExtendedAssetManager store;
		DownloadListener listener;
		CellConfig cellConfig;
		long startTime;
		boolean cancelled = false;
		int retryCount = 0;
		double averageSpeed = 0.0;
		double peakSpeed = 0.0;
		double lastSpeed = 0.0;
		double lastSpeed2 = 0.0;
		double totalSpeed = 0.0;
		double bytesDownloaded = 0.0;
		int errorCount = 0;
		long lastUpdate = 0L;
		AtomicBoolean cancelled2 = new AtomicBoolean(false);
		final ReentrantLock lock = new ReentrantLock();
		final Condition condition = lock.newCondition();
		SpeedTracker connectTimer = new SpeedTracker();
		SpeedTracker readTimer = new SpeedTracker();
		SpeedTracker rateWindow = new SpeedTracker(15000L);
	}

	/**
	 * A thread for managing a download.
	 */
	static class DownloadThread extends Thread
	{
		private boolean initialized;
		private final Object lock = new Object();
		private DownloadError error = null;
		private AtomicBoolean errorReported = new AtomicBoolean(false);
		private SSLSocketFactory socketFactory = null;
		private boolean cancelled = false;
		private boolean active;
		private DownloadEngine downloader;
		private final DownloadSession state;
		private final ByteCounter byteCounter;
		private final DownloadState state2;
		private Bundle bundle;
		private final ServerSettingsExt fragmentStore;
		private SettingsExt fileManager;
		private RegistryStore connectionMonitor;
		private DownloadEventStore reporter;
		private Asset2 asset;

		/**
		 * Downloads a fragment from its URL to its local file.
		 *
		 * @return 0 on success, otherwise a download error code
		 */
		private int downloadFragment(DownloadItem item, IEngVSegmentedFile segmentedFile, int objectId, AtomicBoolean abortRef) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			// Returns early only from inside the try, so every return path runs the finally block
			// that closes the stream and disconnects.
			String path = getFilePath(item, segmentedFile);
			if(Logger2.isLoggable(4))
				Logger2.info( "c[ " + state.name + "] downloadFragment(HLS): [parent: " + item.getParentId() + ", id: " + item.getId() + "] url -> " + path);

			FileOutputStream stream = null;
			String localFilePath = item.getLocalPath();
			File storeFile = new File(localFilePath);
			HttpURLConnection connection = null;
			InputStream instream = null;

			try {
				// create empty file for updating partially
				stream = new FileOutputStream(storeFile,true);
				try {
					// Taking and releasing the channel lock blocks until no other process holds a
					// lock on this file before the fragment is touched.
					stream.getChannel().lock().release();
				} finally {
					stream.close();
				}

				if(Logger2.isLoggable(4))
					Logger2.info( "c[ " + state.name + "] downloadFragment(HLS): [parent: " + item.getParentId() + ", id: " + item.getId() + "] path -> "+ storeFile.getAbsolutePath());

				connection = openConnection(new URL(path));

				applyHeaders(connection, bundle);
				applyHeaders(connection, asset.getHeaders());
				applyHeaders(connection, item.getHeaders());
				long currentLength = CommonUtil.FileSizes.getFileLength(storeFile);
				if(Logger2.isLoggable(2))
					Logger2.verbose("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] current length of file: " + currentLength);
				// bytes already on disk that this request continues from
				long resumedLength = 0L;
				// Three outcomes for an existing file: a size mismatch resumes or restarts, a
				// complete file is resumed only after pelvara, and otherwise the fragment is
				// treated as done.
				if (currentLength > 0)
				{
					if (currentLength != item.getExpectedSize())
					{
						// An encrypted partial file cannot be appended to, so it is deleted and
						// all sizes are reset to -1 so the response sets them again.
						if (item.isEncrypted())
						{
							boolean deleted = storeFile.delete();
							Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId() + "] partial encrypted file was deleted: " + deleted);
							item.setCurrentLength(0);
							item.setReportedSize(-1);
							item.setExpectedSize(-1);
							currentLength = 0;
						} else {
							item.setCurrentLength(currentLength);
							// Need to resume the download
							String range = "bytes=" + storeFile.length() + "-";
							if (Logger2.isLoggable(3))
								Logger2.debug( "c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] requesting range: " + range);
							setHeader(connection, "Range", range);
						}
					}
					else if (active && item.wasFastPlayed()) {
						item.setCurrentLength(currentLength);
						// Need to resume the download
						String range = "bytes=" + storeFile.length() + "-";
						if (Logger2.isLoggable(3))
							Logger2.debug("c[ " + state.name + "] previous pelvara [parent: " + item.getParentId() + ", id: " + item.getId() + "] requesting range: " + range);
						setHeader(connection, "Range", range);
					} else {
						Logger2.warn("c[ " + state.name + "] File [parent: " + item.getParentId() + ", id: " + item.getId() + "] already full downloaded: " + storeFile.getName());
						item.setCurrentLength(currentLength);
						return 0;
					}
				}
				else if (!active && item.isPelvaRa()) {
					// Need to pelvara the download
					String range = "bytes=0-" + (long)item.getExpectedSize();
					if (Logger2.isLoggable(3))
						Logger2.debug("c[ " + state.name + "] Pelvara [parent: " + item.getParentId() + ", id: " + item.getId() + "] requesting range: " + range);
					setHeader(connection, "Range", range);
				}
				else
					Logger2.trace("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] no range request");
				logHeaders("Request Properties", connection.getRequestProperties().entrySet());

				// The abort flag is checked after the headers are built but before connect, so an
				// aborted fragment opens no network connection.
				if (abortRef.get()) {
					return 519;
				}

				// If the TLS handshake fails with SSLProtocolException the code falls back to 403,
				// so the failure is handled like a refused request.
				int responseCode = HttpURLConnection.HTTP_FORBIDDEN;
				try {
					connection.connect();
					logHeaders("[parent: " + item.getParentId() + ", id: " + item.getId() + "] Response Properties", connection.getHeaderFields().entrySet());
					responseCode = connection.getResponseCode();
				}
				catch(SSLProtocolException e)
				{
					// keeps the default response code
				}

				if(Logger2.isLoggable(4))
					Logger2.info("[parent: " + item.getParentId() + ", id: " + item.getId() + "] Http response for download: " + responseCode);

				item.setHttpStatus(responseCode);
				if(responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR)
				{
					Logger2.warn("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] HTTP Server error: " + Integer.toString(responseCode));
					//Check and see if error is already reported.
					if(errorReported.compareAndSet(false, true)) {
						error = new DownloadError.HttpError("DownloaderImpl", 6153, path, responseCode, asset.isSecure());
					}
					return 6;
				}

				else if(responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE)
				{
					Logger2.warn("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] HTTP other error: " + responseCode);
					// 416 means the requested range was not satisfiable, usually because the file
					// on disk is already as long as or longer than the resource.
					if (responseCode == 416) {
						if (storeFile.exists()) {
							long expected = (long) item.getExpectedSize();
							long content = (long) item.getContentLength();
							long reported = getContentLength(connection, false);
							if(Logger2.isLoggable(3))
								Logger2.debug( "c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416  current length of file: " + CommonUtil.FileSizes.getFileLength(storeFile) + " file report: " + storeFile.length());
							Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 reported[" + reported + "] expected[" + expected + "] content[" + content + "]");
							// if we have nothing reported use head
							if(reported == 0) {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId() + "] On error 416 no length reported from server trying head");
								HttpURLConnection headConnection = null;
								try {
									headConnection = openConnection(new URL(path));
									headConnection.setRequestMethod("HEAD");
									applyHeaders(headConnection, bundle);
									applyHeaders(headConnection, asset.getHeaders());
									applyHeaders(headConnection, item.getHeaders());
									logHeaders("HEAD Request Properties", headConnection.getRequestProperties().entrySet());
									headConnection.connect();
									logHeaders("[parent: " + item.getParentId() + ", id: " + item.getId() + "] HEAD Response Properties", headConnection.getHeaderFields().entrySet());
									reported = getContentLength(headConnection, true);
									Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 head reported[" + reported + "]");
								} catch (Exception e) {
									// the HEAD request is best effort
								} finally {
									if (headConnection != null) {
										closeStream(headConnection);
										headConnection.disconnect();
									}
								}
							}
							boolean used = false;
							if (reported > 0) {
								// The partial file is kept only when its length equals the server
								// length and no expected size was set yet; then it counts as
								// complete and 0 is returned.
								if(currentLength == reported) {
									if(expected < 0) {
										Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] 416 expected not set updating to " + reported);
										item.setExpectedSize(reported);
										item.setCurrentLength(reported);
										item.setReportedSize(reported);
										used = true;
									} else {
										Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] 416 expected already set " + expected);
									}
								}
							} else {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 no length reported from server");
							}
							// In every other 416 case the file is deleted and 513 is returned so
							// the fragment is fetched again from the start.
							if(!used) {
								boolean result = storeFile.delete();
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 file deletion was " + result);
								item.setCurrentLength(0);
								if(active) {
									item.setExpectedSize(-1);
								}
								item.setReportedSize(-1);
							}
							return used?0:513;
						}
						else
							return 513;
					}
					// A positive mapped status takes priority over the generic HTTP error 6, and
					// no error object is recorded for it.
					int mappedStatus = CommonUtil.mapHttpStatus(connection);
					if (mappedStatus > 0) {
						return CommonUtil.mapErrorCode(mappedStatus);
					}
					if(errorReported.compareAndSet(false, true)) {
						error = new DownloadError.HttpError("DownloaderImpl", 6245, path, responseCode, asset.isSecure());
					}
					return 6;
				}
				else
				{
					String contentType = connection.getContentType();
					if (!checkMimeType(item, asset, contentType)) return 9;
					item.setContentType(contentType);
					if(Logger2.isLoggable(2))
						Logger2.verbose("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] Getting size for testing or setting  current length of file: " + CommonUtil.FileSizes.getFileLength(storeFile) + " file report: " + storeFile.length());
					// Setting the expected size to -1 sends encrypted fragments through the branch
					// that takes the size from the response.
					if(item.isEncrypted())			// no length check in this case
						item.setExpectedSize(-1);
					// If this is a range request and the server accepted the range then we will just append
					// otherwise we will start from the beginning
					double reported = getContentLength(connection, false);
					double expected = item.getExpectedSize();
					boolean expectedChange = false;
					if(expected > -1) {
						if (currentLength > 0) {
							// With a 206 reply the total is checked as this response length plus
							// the bytes on disk; for 4000 on disk and a 6000 body the header
							// length must be about 10000, otherwise reported becomes -1.
							if(responseCode == HttpURLConnection.HTTP_PARTIAL) {
								if(!CommonUtil.DoubleCompare.approxEquals((double) getContentLength(connection, true) + currentLength, reported)) {
									reported = -1;
								}
								resumedLength = currentLength;
							}

							else {
								if (Logger2.isLoggable(3))
									Logger2.debug("Range request not supported, deleting partial file");
								if (!storeFile.exists()) {
									item.setCurrentLength(0);
								} else if (storeFile.delete()) {
									item.setCurrentLength(0);
								} else {
									Logger2.warn("Could not delete file when range request returned " + responseCode);
									resumedLength = currentLength;
								}
							}
						} else {
							item.setCurrentLength(0);
							item.setReportedSize(-1);
							resumedLength = currentLength;
						}

						// A zero length from the server means the size is unknown, so both sizes
						// are cleared instead of being compared.
						if (CommonUtil.DoubleCompare.approxEquals(reported,0)) {
							item.setReportedSize(-1);
							item.setExpectedSize(-1);
						} else if (active && reported != expected) {
							if (storeFile.exists()) {
								if (Logger2.isLoggable(3))
									Logger2.debug("downloadFragment: Resetting download and deleting fragment on reported size mismatch with expected");
								if (!storeFile.delete()) {
									Logger2.warn("Could not delete file when reported size fails to match previously expected");
								}
							}
							item.setCurrentLength(0);

							if (!fileManager.isSizeChangeAllowed()) {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error BLOCKED_ERROR_SIZE reported: " + (long) reported + " , expected: " + (long) expected);
								//Check and see if error is already reported.
								if(errorReported.compareAndSet(false, true)) {
									error = new DownloadError.FileSizeMismatchError("DownloaderImpl", 6153, path, (long) reported, (long) expected, asset.isSecure());
								}
								return 10;
							} else {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] Resetting expected size on change. Reported: " + (long) reported + " , previous expected: " + (long) expected);
								item.setExpectedSize(reported);
								item.setReportedSize(-1);
							}
						}
					} else {
						resumedLength = currentLength;
						if (CommonUtil.DoubleCompare.isGreaterThan(reported, 0.0)) {
							item.setExpectedSize(reported);
							expectedChange = true;
						}
					}

					boolean contentLengthUnset = CommonUtil.DoubleCompare.isLessThan(item.getContentLength(), 0.0) || CommonUtil.DoubleCompare.approxEquals(item.getContentLength(),0.0);
					// The engine is notified only when the content length was unset or the
					// expected size has just been learned, so repeat downloads do not send repeat
					// messages.
					if (contentLengthUnset || expectedChange) {
						if (contentLengthUnset) {
							// pelvara limits the reported size to the expected size
							if (!active && item.isPelvaRa()) {
								if (CommonUtil.DoubleCompare.isLessThan(reported, item.getExpectedSize())) {
									item.setReportedSize(reported);
								} else {
									item.setReportedSize(item.getExpectedSize());
								}
							} else {
								item.setReportedSize(reported);
							}
							if(Logger2.isLoggable(4))
								Logger2.info("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] Setting content length: contentLength = " + item.getContentLength());
						}
						downloader.enqueueMessage((IEngVSegmentedFile) asset, item, this);
					}

					instream = connection.getInputStream();

					double expectedSize = item.getExpectedSize();
					int result = downloadFile2(instream, item, storeFile, expectedSize, objectId, true, abortRef);
					if (Logger2.isLoggable(4))
						Logger2.info("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] DownloadFragment: finished url -> " + path + ", Expected size -> " + item.getExpectedSize() + ", Size -> " + storeFile.length());
					// Only bytes written in this call are counted: the file length minus the bytes
					// that were already on disk before the request.
					byteCounter.addBytes(storeFile.length() - resumedLength);

					return result;
				}
			}
			finally
			{
				// If no body stream was opened, the connection stream is closed directly.
				// disconnect then runs in both cases.
				if(instream != null)
				{
					try {
						instream.close();
					}
					catch (IOException e) {
						if(Logger2.isLoggable(3))
							Logger2.debug( "Ignored ioexception on close.");
					}
				}
				else
				{
					if(connection != null)
						closeStream(connection);
				}
				if(connection != null)
					connection.disconnect();
			}
		}

		private int transferFragment(InputStream in, Object item, File outputFile, double expectedSize, int id, AtomicBoolean abortRef) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
		{
			// Same as downloadFile2 with the flag false; downloadFragment passes true.
			return downloadFile2(in, item, outputFile, expectedSize, id, false, abortRef);
		}

		private void pauseBeforeRetry()
		{
			try {
				if(Logger2.isLoggable(4))
					Logger2.info( "pauseDownload: Delaying before next download attempt: " + System.currentTimeMillis());
				// A fixed 2.5 second delay. An interrupt ends the wait early and lets the retry go
				// ahead without restoring the interrupt flag.
				Thread.sleep(2500L);
				if(Logger2.isLoggable(4))
					Logger2.info( "pauseDownload: Resuming download: " + System.currentTimeMillis());
			} catch (InterruptedException e) {
				return;
			}
		}

	}

}
