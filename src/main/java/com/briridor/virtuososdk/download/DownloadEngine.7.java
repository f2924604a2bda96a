package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import bandwidth.BandwidthMonitor;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import engine.AbortSignal;
import engine.Download;
import engine.DownloadListener;
import app.executor.CnCThreadPoolExecutor;
import app.neterror.DownloadError;
import app.session.Asset2;
import app.session.DownloadItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler
{
    private AbortSignal abortSignal;

    private ServerSettingsExt licenseChecker;

	VirtuosoEngineStatus status = null;
	
	long lastUpdateTime = 0;

    OrderedBlockingDeque queue;
    List pendingItems = new ArrayList();

    CnCThreadPoolExecutor dataStore;
    ExecutorService secondaryExecutor;

    private Handler messageHandler;
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

    private DownloadSession downloadSession;
    private CnCReentrantLock lock;
    private Condition condition;

    public static class DownloadState {
		/** Indicates whether the download has been stopped **/
    	private volatile boolean aborted = false; 
    	int stopReason = 0;
    	int errorCount = 0;
    	
    	/**
    	 * Clears the abort flag, stop reason and error count together, so no stale stop is seen
    	 * next time.
    	 */
    	synchronized void reset()
    	{
    		aborted = false;
    		stopReason = 0;
    		errorCount = 0;
    	}
    	
        /**
         * Returns the aborted flag. The read loop treats true as a request to stop.
         */
        public synchronized boolean isActive() {
			return aborted;
		}

        public synchronized void setAborted(boolean aborted) {
			this.aborted = aborted;
		}
    }
    
    private static class ByteCounter {
    	long totalBytes = 0;
    	int count = 0;
        boolean finished = false;
        
        public synchronized void addBytes(long bytes)
        {
        	totalBytes += bytes;
        }
    }

    protected static final class DownloadSession
    {
		double averageSpeed = 0.0;
		double peakSpeed = 0.0;
		double lastSpeed = 0.0;
		double lastSpeed2 = 0.0;	
		double totalSpeed = 0.0;
		
		int retryCount = 0;
		
		long startTime;
		double bytesDownloaded = 0.0;
		
		boolean cancelled = false; 
		
		AtomicBoolean cancelled2 = new AtomicBoolean(false); 

		long lastUpdate = 0;

		final ReentrantLock lock = new ReentrantLock();
		final Condition condition = lock.newCondition();
		
		CellConfig cellConfig;
		
		SpeedTracker connectTimer = new SpeedTracker();
		SpeedTracker readTimer = new SpeedTracker();
		SpeedTracker rateWindow = new SpeedTracker(15000L);
		
		ExtendedAssetManager store;
		DownloadListener listener;
		String name;
		Context context;
		int errorCount=0;

    }

    static class DownloadThread extends Thread
    {
        private final DownloadSession state;
		private final DownloadState state2;

        // Flag to indicate that we've been aborted
        private AtomicBoolean aborted = new AtomicBoolean(false);
        
        //stop code stored
        private Integer abortStatus = null;

        private CountDownLatch doneLatch;

        private DownloadError error = null;
        private AtomicBoolean errorReported = new AtomicBoolean(false);
        
        private RegistryStore connectionMonitor;

        private DownloadEngine downloader;
        
        private boolean active;
        
        private boolean directDownload = false;
        
        private Asset2 asset;

		private Bundle bundle;

        // this method will block on writing and reading from the streams, which
        // while bad practice in a service/activity is fine on a non-ui thread.
        private int downloadFile(InputStream istream, Object key, File toDownload, double expectedSize,
                                 int fType, boolean segmented, AtomicBoolean abortedInSleep)
                throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
        {
        	try {
	            boolean aggreate_file = !segmented;
	            IEngVFile engFile = null;
	            DownloadItem segment;
	            if (segmented)
	                segment = (DownloadItem) key;
	            else
	                segment = null;
	            if (aggreate_file)
	                engFile = (IEngVFile) asset;

	            FileOutputStream fos;
	            try {
	                // The file is opened in append mode, so a partial file from an earlier attempt
	                // is continued rather than truncated. The starting count is taken from the
	                // file length below.
	                fos = new FileOutputStream(toDownload, true);
	            } catch (FileNotFoundException fnf) {
                	Logger2.warn("wait and retry - file not found: " + toDownload.getName());
                	try {
						// The open is retried only once, after 100 ms. If an abort arrives during
						// that pause, 519 is returned before the second attempt. An interrupt
						// during the pause reports an IoError once and returns 8.
						Thread.sleep(100);
                		if(aborted.get() || abortedInSleep.get())
                			return 519;
						
						fos = new FileOutputStream(toDownload, true);
                	}catch (InterruptedException nf){
                		Logger2.error("file not found: " + toDownload.getName() + " " + nf.getMessage());
                		if(errorReported.compareAndSet(false, true))
                		error = new DownloadError.IoError("DownloaderImpl", 6786, 1, nf.getMessage(), asset.getAssetId());
                		return 8;
                	}
	            }
	            InputStream fin = new BufferedInputStream(istream, DownloadProfile.getDefault().getInputBufferSize());

	            // A key file is only treated as one when the segment is encrypted and the path
	            // ends in ".key". Its bytes are collected in memory and written once, encrypted,
	            // after expectedSize bytes have arrived, instead of being streamed to disk.
	            boolean key_file = segmented && segment.isEncrypted() && toDownload.getPath().endsWith(".key");
	            byte[] indata = new byte[0];
	            int offset;
	            if (key_file)
	            {
	                indata = new byte[(int)(expectedSize)];
	                offset = 0;
	            }
	            else
	                offset = -1;
	            long total = toDownload.length();
	            // An encrypted key is written as one block, so any bytes already on disk are not
	            // counted towards resuming. The count starts from zero.
	            if (key_file && total > 0)
	            {
	                Logger2.warn("encryption key file starting with non-zero bytes file");
	                total = 0;
	            }
	            
	            // number of bytes after which progress is reported
		        long updateSizeCell;
		    	if (segmented) {
		          ISegmentedAsset segmentedAsset = (IEngVSegmentedFile) asset;
		          // Early segments of segment type 8, while fewer than workerThreadLimit have
		          // finished, report progress every minimumUpdateIntervalPercent percent of this
		          // segment. For example, 1,000,000 expected bytes at 5 percent gives (long)10000
		          // * 5 = 50,000 bytes.
		          if (segmentedAsset.getSegmentType() == 8 && segmentedAsset.getDownloadedSegmentCount() < state.cellConfig.workerThreadLimit)
			        updateSizeCell = (long)(expectedSize * 0.01d) * state.cellConfig.minimumUpdateIntervalPercent;
		          else {
		          	double oSize = segmentedAsset.getExpectedSize();
		          	// Other segments report only when both sizes exceed 20000 bytes and this
		          	// segment is more than minimumUpdateIntervalPercent percent of the whole
		          	// asset. Otherwise Long.MAX_VALUE turns size-based updates off. The step is
		          	// 0.2 of the asset size times the percent, so a 10,000,000 byte asset at 5
		          	// percent gives 2,000,000 * 5 = 10,000,000 bytes.
		          	if (oSize > 20000 && expectedSize > 20000 && ((expectedSize * 100) / oSize) > state.cellConfig.minimumUpdateIntervalPercent)
		          		updateSizeCell = (long)(oSize * 0.2d) * state.cellConfig.minimumUpdateIntervalPercent;
		          	else
		          		updateSizeCell = Long.MAX_VALUE;
		          }
		        }
		        else
		        {
			    	updateSizeCell = (long)(expectedSize * 0.01d) * state.cellConfig.minimumUpdateIntervalPercent;
		        }

	            double percentSize = 0.01d * expectedSize;
	            // One percent of the expected size is used for batching, so 1,000,000 bytes gives
	            // 10,000. Segments always use 131072, and type 0 is capped at 131072.
	            int CHUNK_SIZE = (int) percentSize;
                if (segmented)
                    CHUNK_SIZE = 131072;

	            // Half the expected size is used for small files, capped at 196608. For example,
	            // 100,000 expected bytes gives a 50,000 byte stop-check interval.
	            int BUFFER_SIZE = expectedSize < 196608 ? (int)(expectedSize * 0.5d) : 196608;

	            if (fType == 0 && CHUNK_SIZE > 131072)
	                CHUNK_SIZE = 131072;
                if (aggreate_file)
                    asset.setCurrentSize(total);
                else
                    segment.setCurrentSize(total);

				long last_network_rate = -1;
				int bytes_since_update = 0;
	            int bytes_read_this_loop = 0;
	            boolean done = false;
				boolean wazSleep = false;
	            int batched_bytes_read = 0;
	            try {
	            while (!done) {
	            	// An abort during sleep ends the loop early only if this call has not already
	            	// waited for idle. Otherwise the loop keeps going to finish the data it
	            	// resumed for.
	            	if(abortedInSleep.get() && !wazSleep){ 
	            		break;
	            	}
	            	if(aborted.get()){
	            		// The shared stop state is cleared before returning abortStatus, so the
	            		// next download starts from a clean state.
	            		state2.reset();
	            		return abortStatus;
	            	}
                    int toMake;
                    if (key_file)
                        toMake = 4096;
                    else
                        toMake = DownloadProfile.getDefault().getInputBufferSize();
                    // Each read asks for the smaller of the buffer size and the bytes still
                    // expected. Once total reaches or passes expectedSize, it falls back to the
                    // full buffer size, so an oversized stream can still be read to EOF.
                    int bytes_expected = (int)Math.min(toMake, Math.max(0, (expectedSize - total)));
            		if (bytes_expected <= 0)
            			bytes_expected = toMake;

					// For type 0, cell quota must be reserved before reading. If the full amount
					// is refused, whatever quota remains is tried and the read shrinks to it. Key
					// files never take a partial reservation. With no quota, the method returns 1.
					if ((fType == 0) && (!downloader.tryReserveCell(bytes_expected))) {
						int reserve_bytes = (int) downloader.availableQuota();
						if (reserve_bytes > 0 && !key_file) {
							if (downloader.tryReserveCell(reserve_bytes)) {
								if (reserve_bytes < bytes_expected) {
									bytes_expected = reserve_bytes;
								}
							}
							else
								reserve_bytes = 0;
						}else
							reserve_bytes = 0;
						if(reserve_bytes <= 0){
							if (Logger2.isLoggable(4))
								Logger2.debug("c[ " + state.name + "] "
										+ String.format(Locale.US, "Aborting blocked cell  Allowed Cell: %1$,.2f Current Usage: %2$,.2f", state.peakSpeed, state.totalSpeed)
										+ " next expected:" + bytes_expected);
							return 1;
						}
					}

					// Storage is checked after cell quota. If storage falls short, the reservation
					// is given back, and a segment may wait once for idle; wazSleep keeps that
					// wait to once per call.
					if (!downloader.hasStorageFor(bytes_expected))
            		{
						if (!key_file)
						{
							downloader.releaseReservedStorage(bytes_expected);
							if (segmented && !wazSleep)
                            {
	            				if (downloader.waitUntilIdle())
                                {
	                            	if (Logger2.isLoggable(3))
	                            		Logger2.info("segment download thread await on reserve complete");
	                            	wazSleep = true;
                                }
                            }

                            // The request is retried with the storage still available, at most
                            // bytes_expected. If nothing is available, the unused cell quota is
                            // released, the current size is saved, and 5 is returned.
                            int reserve_bytes = (int) downloader.getAvailableStorage();
                            if (reserve_bytes > 0)
                            {
                                if(reserve_bytes > bytes_expected){
                                    reserve_bytes = bytes_expected;
                                }
                                if (!downloader.hasStorageFor(reserve_bytes)){
                                    downloader.releaseReservedStorage(reserve_bytes);
                                }
                            }

							if (Logger2.isLoggable(3))
                            {
                                Logger2.info("Storage reported not okay - {\"storage_data\":{\"allowed_storage\" : " + String.format(Locale.US, "%1$,.2f", state.lastSpeed2) +
                                        ", \"allowed_cell\" : " + String.format(Locale.US, "%1$,.2f", state.peakSpeed) +
                                        ", \"current_storage\" : " + String.format(Locale.US, "%1$,.2f", state.lastSpeed) +
                                        ", \"current_cell\" : " + String.format(Locale.US, "%1$,.2f", state.totalSpeed) +
                                        "}, \"storage_increase_calc_data\" : { \"buffer_size\" : " + toMake +
                                        ", \"expected_size\" : " + String.format(Locale.US, "%1$,.2f", expectedSize) +
                                        ", \"total_bytes\" : " + total +
                                        ", \"next_expected_storage\" : " + bytes_expected + " } }");
                            }

							if(reserve_bytes > 0){
								if (reserve_bytes < bytes_expected)
									downloader.releaseCellQuota(bytes_expected - reserve_bytes);
								bytes_expected = reserve_bytes;
							} else {
								downloader.releaseCellQuota(bytes_expected);
								if(!aggreate_file){
									segment.setCurrentSize((double) total);
								}else {
									asset.setCurrentSize((double) total);
								}
								return 5;
							}
						}
		            	else
		            	{
		            		// Key files keep going even when storage is short, because the key
		            		// must be complete before it can be encrypted.
		            		if (Logger2.isLoggable(3))
                                Logger2.info("Storage reported not okay on encryption key segment - continuing");
		            	}
            		}

            		if (key_file)
            			bytes_expected = toMake;
            		// A zero request would make a zero-length buffer and an endless loop, so the
            		// default buffer size is reserved instead.
            		if (bytes_expected == 0)
            		{
                        bytes_expected = DownloadProfile.getDefault().getInputBufferSize();
                        downloader.hasStorageFor(bytes_expected);
                        downloader.tryReserveCell(bytes_expected);
            		}

					long current_network_rate = (long) state.connectTimer.getRate();
					// The download aborts with 516 if the connection rate falls below 66 percent
					// of the best rate seen so far. For example, a peak of 1000 gives a threshold
					// of 660, so a current rate of 600 ends the download.
					long check_network_rate = (long)(last_network_rate * 0.66);
					if (last_network_rate > 0 && check_network_rate > current_network_rate) {
						if (Logger2.isLoggable(2))
							Logger2.verbose("throughput dropped max = " + last_network_rate + " check = " + check_network_rate + " current = " + current_network_rate);
						downloader.releaseReservedStorage(bytes_expected);
						return 516;
					}

                    byte[] b = new byte[bytes_expected];
	            	int bytes_read = fin.read(b);
	            	// A return of -1 is normal EOF and ends the loop. A return of 0 from a
	            	// blocking read is treated as a corrupt stream and returns 8. Both paths first
	            	// release the reservations made for this read.
	            	if (bytes_read <= 0) {
	            		downloader.releaseReservedStorage(bytes_expected);
	            		downloader.releaseCellQuota(bytes_expected);
	            		if (bytes_read < 0) {
                            if (Logger2.isLoggable(4))
                                Logger2.debug("c[ " + state.name + "] reached EOF");
                            done = true;
                            continue;
	            		}
                        Logger2.error("File corrupt: End of stream not found");
                        if(errorReported.compareAndSet(false, true))
                            error = new DownloadError.IoError("DownloaderImpl", 7116, 2, "File corrupt: End of stream not found", asset.getAssetId());
                        return 8;
	            	}

	            	bytes_read_this_loop += bytes_read;
	            	batched_bytes_read += bytes_read;
	            	bytes_since_update += bytes_read;
	            	total += bytes_read;

					if (key_file) {
						if (offset >= 0) {
							int newOffset = offset + bytes_read;
							int keySize = (int) (expectedSize);
							// If the server sends more key bytes than expected, the buffer grows
							// so that no bytes are dropped. Encryption then covers all of them.
							if (newOffset > keySize) {
								Logger2.warn("encryption key bytes > expected size");
								byte[] bt = new byte[newOffset];
                                System.arraycopy(indata, 0, bt, 0, offset);
		                		indata = bt;
	                		}
							System.arraycopy(b, 0, indata, offset, bytes_read);
							offset = newOffset;
							if (offset >= keySize)
							{
                        		// After the key is written, offset -1 stops any later bytes from
                        		// being added to it.
                        		fos.write(CipherHelper.encrypt(CipherHelper.loadKeyParams(connectionMonitor), indata));
                        		offset = -1;
							}
						}
					}
					else
	            	{
	            		fos.write(b, 0, bytes_read);
	            	}

					// give back what was reserved but not read
					int unused_bytes = bytes_expected - bytes_read;
					if (fType == 0) {
						downloader.recordCellUsage(bytes_read);
						downloader.releaseCellQuota(unused_bytes);
					}
					downloader.recordStorageUsage(bytes_read);
					if (bytes_read != bytes_expected)
						downloader.releaseReservedStorage(unused_bytes);

            		state.rateWindow.addBytes(bytes_read);
            		state.connectTimer.addBytes(bytes_read);
            		state.readTimer.addBytes(bytes_read);

        			current_network_rate = (long) state.connectTimer.getRate();
        			// Only increases are kept, so last_network_rate holds the peak used by the
        			// drop check above.
        			if (current_network_rate < Long.MAX_VALUE && last_network_rate < current_network_rate)
        				last_network_rate = current_network_rate;

					// Type 0 bytes are passed on in batches of CHUNK_SIZE. The finally block
					// flushes any remainder.
					if (batched_bytes_read >= CHUNK_SIZE) {
						if (fType == 0)
							accumulateBytes(batched_bytes_read, false);
						batched_bytes_read = 0;
					}

					// Size-based progress is reported when the threshold is reached. Otherwise a
					// time-based update is used when minimumUpdateInterval is finite and
					// shouldUpdateProgress allows it.
					if (bytes_since_update >= updateSizeCell) {
						if (aggreate_file) {
							// Once the expected size is reached, the size is set directly rather
							// than sent as progress.
							if (total >= (long) expectedSize)
								asset.setCurrentSize(total);
							else
								updateProgress(total);
							bytes_since_update = 0;
						} else {
							ISegmentedAsset segmentedAsset = (IEngVSegmentedFile) asset;
							if (segmentedAsset.getSegmentType() != 8 || segmentedAsset.getDownloadedSegmentCount() >= state.cellConfig.workerThreadLimit) {
								double oSize = segmentedAsset.getExpectedSize();
								if (oSize > 20000 && expectedSize > 20000 && ((expectedSize * 100) / oSize) > state.cellConfig.minimumUpdateIntervalPercent)
									updateSizeCell = (long)(oSize * 0.2d) * state.cellConfig.minimumUpdateIntervalPercent;
								else
									updateSizeCell = Long.MAX_VALUE;
							} else
								updateSizeCell = (long) percentSize * state.cellConfig.minimumUpdateIntervalPercent;
							// The threshold is recalculated per update, because the downloaded
							// segment count can change while this segment is still being read.
							if (bytes_since_update >= updateSizeCell) {
								segment.setCurrentSize(total);
								if (!aborted.get())
									handOffFragment((IEngVSegmentedFile) asset, segment);
								bytes_since_update = 0;
							}
						}
					} else if (state.cellConfig.minimumUpdateInterval < Long.MAX_VALUE && shouldUpdateProgress()) {
                        if(aggreate_file){
                            updateProgress(total);
                        }else {
                            segment.setCurrentSize(total);
                            if (!aborted.get())
                                handOffFragment((IEngVSegmentedFile) asset, segment);
                        }
					}

				    // The shared stop state is checked once per BUFFER_SIZE bytes read, not after
				    // every read. Segmented downloads leave that state set so that other segment
				    // threads also see it.
				    if (bytes_read_this_loop >= BUFFER_SIZE)
				    {
					    if (state2.isActive())
            			{
				    		int stopReason = state2.stopReason;
				    		int errorCount = state2.errorCount;
				    		if (Logger2.isLoggable(4))
                                Logger2.debug("downloadItem(): Download being stopped: " + stopReason + " reason: " + errorCount);
						    if (!segmented)
							    state2.reset();
                        	return mapStopCode(stopReason, errorCount);
    					}
		            	bytes_read_this_loop = 0;
		            }

            		// A 1 ms pause between reads for segmented downloads that are not direct. An
            		// interrupt here is ignored.
            		if (segmented && !directDownload) {
            			try {
            				Thread.sleep(1);
            			} catch (InterruptedException ignored) {
            			}
            		}

            		// a segment is finished once its current size reaches the expected size
            		if (!active && segmented) {
            			double fileLen = segment.getCurrentSize();
            			double expect = segment.getExpectedSize();
            			if (fileLen >= expect)
            				done = true;
            		}
                } //end of while block
	            } catch (IOException e) {
	                // on a slow connection the read failure is reported as code 5
	                try {
	                    BandwidthMonitor monitor = BandwidthMonitor.INSTANCE;
	                    monitor.refresh();
	                    if (monitor.isAvailable() && monitor.getRate() < 8192)
	                        return 5;
	                } catch (Exception ignored) {
	                }
	                throw e;
	            } finally {
	                // Any type 0 bytes not yet passed on in a full batch are flushed here on every
	                // exit path.
	                if (batched_bytes_read > 0 && fType == 0)
	                    accumulateBytes(batched_bytes_read, false);
	                try {
	                    if (Logger2.isLoggable(2))
	                        Logger2.verbose("c[ " + state.name + "] DownloadThread: closing istream");
	                    fin.close(); //close read stream
	                } catch (SocketException se) {	}
	                catch (IOException ioe) {
	                    Logger2.error("c[ " + state.name + "] Caught IOException while closing istream: ", ioe);
	                }

	                try {
	                    if (Logger2.isLoggable(2))
	                        Logger2.verbose("c[ " + state.name + "] downloadFile(): closing ostream");
	                    fos.close(); //close output stream
	                } catch (IOException e1) {
	                    Logger2.error("c[ " + state.name + "] Caught IOException while closing ostream: ", e1);
	                }
	            }

                // Final sizes come from the file on disk, not from the loop counter.
                final long finalTotal = toDownload.length();
                if ( aggreate_file )
                {
                    double size = finalTotal;
                    engFile.setCurrentSize(size);
                    // A file with no known content length takes its final size as both content
                    // length and expected size, unless the download was aborted during sleep.
                    if (!abortedInSleep.get() && engFile.getContentLength() <= 0.0)
                    {
                        engFile.setContentLength(size);
                        engFile.setExpectedSize(size);
                    }
                    if (!abortedInSleep.get() && CommonUtil.Sizes.isComplete(engFile.getExpectedSize(), engFile.getCurrentSize()))
                        engFile.setDownloadPending(false);
                } else {
                    double size = finalTotal;
                    segment.setCurrentSize(size);
                    // A key file always records its on-disk size, because its encrypted length
                    // differs from the length received.
                    if(key_file || (!abortedInSleep.get() && segment.getContentLength() <= 0.0) || !active)
                    {
                        segment.setContentLength(size);
                        segment.setExpectedSize(size);
                    }
                }

                // 519 tells the caller the data was kept but the download was aborted during
                // sleep. Otherwise 0 means success.
                return abortedInSleep.get() ? 519 : 0;

        	} catch (Throwable undeclared) {
                throw rethrow(undeclared);
        	}
        
        }

}

}
