package com.briridor.virtuososdk.download;

import android.annotation.SuppressLint;
import android.content.Context;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.monitor.ExternalStorageInfo;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler
{

    ExecutorService downloadExecutor;

	CnCThreadPoolExecutor threadPool;

	ExecutorService messageExecutor;
	
	private IInternalSettings settings;

	private DownloadState state;
	
	
	private CnCReentrantLock downloadLock;
	
	VirtuosoEngineStatus engineStatus = null;
	private VSInternalExtension extension = null;
	
	List<DownloadDependency> dependencies = new ArrayList<DownloadDependency>();
	
	/**
	 * Measures throughput over the time between recordBytes calls. An optional threshold restarts
	 * the measurement after that much active time.
	 */
	static class ThroughputMeter implements IThroughput
	{
		private double totalBytes = 0.0;
		private long   activeTime = 0;
		private long   lastTime = 0;
		private long   resetThreshold = Long.MAX_VALUE;
		
		public synchronized void recordBytes(long inBytes)
		{
			long ctime = new Date().getTime();
			// Once the threshold is reached, the next call clears the counters and does not count
			// its own bytes. The stall tracker uses this to measure over windows of about 15
			// seconds.
			if(activeTime >= resetThreshold)
			{
				// active time reached the threshold - reset the counters
				totalBytes = 0;
				activeTime = 0;
			}
			else
			{
				// The whole gap since the previous call counts as active time, so idle time is
				// only excluded by calling restartTimer before a transfer resumes.
				activeTime += (ctime-lastTime);
				totalBytes += inBytes;
			}
			lastTime = ctime;
		}
		public void restartTimer()
		{
			lastTime = new Date().getTime();
		}
		@Override
		public double mbs()
		{
			// returns speed in megabits per second.
			long secs = activeTime / 1000;
			if(activeTime > 0)
				return (totalBytes / (1024 * 128)) / secs;
			return 0;
		}
		
		ThroughputMeter() {}
		ThroughputMeter(long inStopThreshold)
		{ 
			resetThreshold = 	inStopThreshold;
		}
		
		public void reset() {
			activeTime = 0;
			totalBytes = 0;
		}
	}
	
	protected static final class DownloadState
	{
        String assetId;
		Context context;
		IInternalAssetManager assetManager;
		IPrepareURLObserver prepareObserver;
		IDownloaderObserver observer;
		DownloadSegmentLock throttle;
		boolean flushing = false;
		int retryCount = 0;
		double allowedStorage = 0;
        double allowedCell = 0;
		double currentStorage = 0;
		double minSpeed = 0;
		double cellUsage = 0;
		double elapsedSeconds = 0.0;
		int errorCount = 0;
		long startTime;
		long lastUpdate = 0;
		AtomicBoolean cancelled = new AtomicBoolean(false);
		
		final ReentrantLock stateLock = new ReentrantLock();
		final Condition condition = stateLock.newCondition();
		ThroughputMeter speedTracker = new ThroughputMeter();
		ThroughputMeter averageThroughput = new ThroughputMeter();
		ThroughputMeter stallTracker = new ThroughputMeter(15000);
	}
	
	

	/**
	 * Stop request shared with download threads. reason and doneCount are read together to map the
	 * stop onto a status code.
	 */
	public static class DownloadStop
	{
		private volatile boolean stopped = false;
		int reason = 0;
		int doneCount = 0;

        synchronized void reset()
        {
            this.stopped = false;
            this.reason = 0;
            this.doneCount = 0;
        }
		public synchronized boolean isSet() {return this.stopped;}
		public synchronized void stop(boolean b)
		{
		    this.stopped = b;
		}
	}
	
	private static class ByteCounter 
	{
		boolean active = false;
		long count = 0;
		int timeoutFactor = 0;
		
		public synchronized void addBytes(long val) { count += val; }
	}

	static class DownloadThread extends Thread
	{

	    private IRegistryInstance registry;
	    private AtomicInteger counter = new AtomicInteger();
		private Integer cellQuotaBoundary = null;

		private IEngVAsset asset;
		private DownloaderImpl owner;
		private final DownloadStop stop;
		private final DownloadState state;
		private boolean downloading = false;
		private boolean pelvaRa;
        private AtomicBoolean abortFlag = new AtomicBoolean(false);

		/**
		 * Streams one file or segment to destinationFile, appending to what is already there,
		 * while reserving storage, tracking speed and reporting progress. It returns 0 when the
		 * stream ends normally and 519 when a shutdown was requested. Any other value ends the
		 * download early. IOExceptions other than a nearly full disk are rethrown.
		 */
		@SuppressLint("NewApi")
        private int downloadFile2(InputStream istream, Object fs, File destinationFile, double contentLength, int cellQuota, boolean segmented, AtomicBoolean requestShutdown) throws Exception
        {
          boolean asSegment = segmented;

          IEngVirtuosoFileSegment segment = null;
          if(asSegment)
            segment = (IEngVirtuosoFileSegment)fs;

          IEngVFile vfile = null;
          if(!asSegment)
            vfile = (IEngVFile)asset;

          FileOutputStream ostream = null;
          long timetoWait = 100;
          try {
            // The stream opens in append mode, so a partial file resumes where it left off.
            ostream = new FileOutputStream(destinationFile, true);
          }
          catch(FileNotFoundException e)
          {
            // the file may be briefly unavailable: wait a moment and try once more
            CnCLogger.Log.w("wait and retry - file not found: " + destinationFile.getName());
            try {
              Thread.sleep(timetoWait);
              if (abortFlag.get() || requestShutdown.get()) return 519;
              ostream = new FileOutputStream(destinationFile, true);
            } catch (InterruptedException e1) {
              CnCLogger.Log.e("file not found: " + destinationFile.getName() + " " + e1.getMessage());
              return 8;
            }
          }
      
          InputStream in = new BufferedInputStream(istream, DownloadSpec.Instance().getBufferSize());
          boolean decoding = asSegment && segment.isEncryptionSegment() && destinationFile.getPath().endsWith(".key");
          long currentSize = 0;
          // initialize the key store buffer
          byte[] keybuffer = new byte[0];
          int keyoffset = -1;
          if (decoding)
          {
            // The initial key buffer holds at most 4096 bytes and is never negative when
            // contentLength is unknown or below zero.
            keybuffer = new byte[(int)Math.max(0.0, Math.min(contentLength, 4096))];
            keyoffset = 0;          
          }
          // check the destination file size
          currentSize = destinationFile.length();
          if (decoding && currentSize > 0)
          {
            // a key file is always counted from the start
            CnCLogger.Log.w("encryption key file starting with non-zero bytes file");
            currentSize = 0;
          }

          
          long minUpdate = 0;
            
          if(asSegment)
          {
            IEngVSegmentedFile sfile = (IEngVSegmentedFile)asset;
            // The cast truncates before the multiply. For example, a contentLength of 2,000,000
            // gives 20,000 times minimumUpdateIntervalPercent bytes between progress updates.
            // Other segmented files use 0.5% of the whole file's expected size instead.
            if(sfile.segmentedFileType() == 8 && sfile.getTotalSegments() < state.throttle.maxThreadsCap)
              minUpdate = (long) (contentLength*0.01) * state.throttle.minimumUpdateIntervalPercent;
            else
              minUpdate = (long) (sfile.getExpectedSize()*0.005) * state.throttle.minimumUpdateIntervalPercent;
          }
          else
            minUpdate = (long) (contentLength*0.01) * state.throttle.minimumUpdateIntervalPercent;
          
          int sizeGoal = (int)(0.01*contentLength);
          int minLogSize = 128*1024;
          if(asSegment)
            sizeGoal = 128*1024;
          // number of bytes downloaded between checks of the stop signal
          int allowedCellQuota = contentLength < 192*1024 ? (int)(contentLength*0.5) : 192*1024;
          // With a cell quota, or a goal of at most 128 KiB, quota reports follow the size goal
          // instead of the 128 KiB default.
          if(cellQuota != 0 || sizeGoal <= 128*1024)
            minLogSize = sizeGoal;
          
          if(!asSegment)
            asset.setCurrentSize(currentSize);
          else
            segment.setCurrentSize(currentSize);

          // highest speed observed so far
          long maxSpeed = -1;
          
          // a download counts as stalled once its speed falls below
          // this share of the highest speed observed
          double stallRatio = 0.66;
          int chunkBytes = 0;
          boolean done = false;
          boolean awaitingReserve = false;
          int lastsize = 0;
          int stopCheckBytes = 0;
            
          try
          {
            while(!done)
            {
              // while a reservation is awaited the segment is finished before shutting down
              if(requestShutdown.get() && !awaitingReserve) break;

              if(abortFlag.get())
              {
                this.stop.reset();
                return cellQuotaBoundary;
              }

              int chunkSize = decoding ? 4096 : DownloadSpec.Instance().getBufferSize();
              double downloaded = currentSize;
              double remaining = contentLength - downloaded;
              // The read is limited to the bytes still expected. When nothing is expected, or the
              // length is unknown, a full chunk is read so the end of the stream can still be
              // seen.
              int toRead = (int)Math.min(chunkSize, Math.max(0.0, remaining));
              if (toRead <= 0)
                toRead = chunkSize;

              // Storage is reserved only when cellQuota is 0. If that fails, the bytes already
              // reserved are used, possibly shrinking this read, except for key files.
              if(cellQuota == 0 && !owner.reserveStorage(toRead))
              {
                int mra = (int) owner.getReservedBytes();
                if(mra > 0 && !decoding && owner.reserveStorage(mra))
                {
                  if(mra < toRead)
                    toRead = mra;
                }
                else
                  mra = 0;

                if(mra <= 0)
                {
                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    logger.i("c[ " + state.assetId + "] " + String.format(Locale.US, "Aborting blocked cell  Allowed Cell: %1$,.2f Current Usage: %2$,.2f", state.allowedCell, state.cellUsage) + " next expected:" + toRead);
                  return 1;
                }
              }

              int allowedBytes;
              // When storage is not okay, the read shrinks to the available bytes and the unused
              // part is released. With nothing available, the size reached so far is saved before
              // returning 5. Key files continue regardless so the key is kept whole.
              if(!owner.storageOkay(toRead))
              {
                if(!decoding)
                {
                  owner.clearReservedStorage(toRead);
                  if(asSegment && !awaitingReserve)
                  {
                    // A segment waiting on a reservation keeps going past a shutdown request until
                    // it is finished.
                    if(owner.waitingOnReservation())
                    {
                      CnCLogger logger = CnCLogger.Log;
                      if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        logger.d("segment download thread await on reserve complete");
                      awaitingReserve = true;
                    }
                  }
                  allowedBytes = (int) owner.getAvailableBytes();
                  if(allowedBytes > 0)
                  {
                    if(allowedBytes > toRead)
                      allowedBytes = toRead;
                    if(!owner.storageOkay(allowedBytes))
                      owner.clearReservedStorage(allowedBytes);
                  }

                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    logger.d("Storage reported not okay - {\"storage_data\":{\"allowed_storage\" : "
                        + String.format(Locale.US, "%1$,.2f", state.allowedStorage)
                        + ", \"allowed_cell\" : "
                        + String.format(Locale.US, "%1$,.2f", state.allowedCell)
                        + ", \"current_storage\" : "
                        + String.format(Locale.US, "%1$,.2f", state.currentStorage)
                        + ", \"current_cell\" : "
                        + String.format(Locale.US, "%1$,.2f", state.cellUsage)
                        + "}, \"storage_increase_calc_data\" : { \"buffer_size\" : " + chunkSize
                        + ", \"expected_size\" : "
                        + String.format(Locale.US, "%1$,.2f", contentLength)
                        + ", \"total_bytes\" : " + currentSize
                        + ", \"next_expected_storage\" : " + toRead + " } }");

                  if(allowedBytes > 0)
                  {
                    if(allowedBytes < toRead)
                      owner.releaseDownloadedStorage(toRead - allowedBytes);
                  }
                  else
                  {
                    owner.releaseDownloadedStorage(toRead);
                    if(asSegment)
                      segment.setCurrentSize(downloaded);
                    else
                      asset.setCurrentSize(downloaded);
                    return 5;
                  }
                }
                else
                {
                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    logger.d("Storage reported not okay on encryption key segment - continuing");
                  allowedBytes = toRead;
                }
              }
              else
                allowedBytes = toRead;

              // The read never exceeds the bytes allowed by storage. Key files keep their
              // 4096-byte chunks.
              if(!decoding)
                chunkSize = allowedBytes;
              // A zero-length buffer would make read return 0, which is treated as a corrupt
              // stream below. So a full buffer is reserved instead.
              if(chunkSize == 0)
              {
                chunkSize = DownloadSpec.Instance().getBufferSize();
                owner.storageOkay(chunkSize);
                owner.reserveStorage(chunkSize);
              }

              long currentSpeed = (long) state.speedTracker.mbs();
              long stallCheck = (long) (maxSpeed * stallRatio);
              // maxSpeed starts at -1, so there is no stall check until a speed has been measured.
              // Speeds are truncated to whole Mbit/s, so with a peak of 3 the check is 1 and only
              // 0 counts as stalled.
              if(maxSpeed > 0 && stallCheck > currentSpeed)
              {
                CnCLogger logger = CnCLogger.Log;
                if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                  logger.v("throughput dropped max = " + maxSpeed + " check = " + stallCheck + " current = " + currentSpeed);
                owner.clearReservedStorage(chunkSize);
                return 516;
              }

              byte[] buffer = new byte[chunkSize];
              int numRead = in.read(buffer);
            
              if (numRead > 0)
              {
                lastsize += numRead;
                stopCheckBytes += numRead;
                chunkBytes += numRead;
                currentSize += numRead;
                int nextKeyOffset;
                if (decoding)
                {
                  if (keyoffset >= 0)
                  {
                    nextKeyOffset = keyoffset + numRead;
                    int keySize = (int)contentLength;
                    byte[] decodeBuffer;
                    // The key buffer grows to at least the bytes received, doubling toward the
                    // expected key size. For example, with a 4096 buffer, a 6000-byte key and
                    // offset 4096 + 4096 = 8192, the new size is max(8192, min(6000, 8192)) =
                    // 8192.
                    if (nextKeyOffset > keybuffer.length)
                    {
                      if (nextKeyOffset > keySize)
                        CnCLogger.Log.w("encryption key bytes > expected size");
                      // grow the buffer as the key bytes arrive so that it holds all of them
                      decodeBuffer = new byte[Math.max(nextKeyOffset, Math.min(keySize, keybuffer.length * 2))];
                      System.arraycopy(keybuffer, 0, decodeBuffer, 0, keyoffset);
                    }
                    else
                      decodeBuffer = keybuffer;
                    System.arraycopy(buffer, 0, decodeBuffer, keyoffset, numRead);
                    // The key is written once, after all its bytes have arrived. Setting the
                    // offset to -1 means any bytes that come after are counted but not written.
                    if (nextKeyOffset >= keySize)
                    {
                      // the whole key has arrived, write it out transformed
                      ostream.write(DownloadRetryPolicy.encrypt(DownloadRetryPolicy.buildConfig(registry), decodeBuffer));
                      nextKeyOffset = -1;
                    }
                    keybuffer = decodeBuffer;
                  }
                  else
                    nextKeyOffset = keyoffset;
                }
                else
                {
                  ostream.write(buffer, 0, numRead);
                  nextKeyOffset = keyoffset;
                }
                  
                // Any reserved bytes the read did not fill are given back.
                int diff = chunkSize - numRead;
                if(cellQuota==0)
                {
                  owner.recordBytes(numRead);
                  owner.releaseDownloadedStorage(diff);
                }
                owner.addStorageUsed(numRead);
                if(numRead != chunkSize)
                  owner.clearReservedStorage(diff);
                  
                state.stallTracker.recordBytes(numRead);
                state.speedTracker.recordBytes(numRead);
                state.averageThroughput.recordBytes(numRead);
                long speed = (long) state.speedTracker.mbs();
                // A speed of Infinity (less than one second measured) casts to Long.MAX_VALUE and
                // is excluded here, so it cannot become the stall reference.
                if(speed < Long.MAX_VALUE && maxSpeed < speed)
                  maxSpeed = speed;

                // Cell usage is reported in batches of minLogSize bytes, not on every read.
                if(chunkBytes >= minLogSize)
                {
                  if(cellQuota == 0)
                    reportQuota(chunkBytes, false);
                  chunkBytes = 0;
                }

                if(lastsize >= minUpdate)
                {
                  if(!asSegment)
                  {
                    // at or past the expected length the size is set directly
                    if(currentSize >= (long) contentLength)
                      asset.setCurrentSize(currentSize);
                    else
                      reportProgress((double) currentSize);
                  }
                  else
                  {
                    segment.setCurrentSize((double) currentSize);
                    if(!abortFlag.get())
                      notifySegmentDone((IEngVSegmentedFile)asset,segment);
                  }
                  lastsize = 0;
                }
                else if(state.throttle.minimumUpdateInterval < Long.MAX_VALUE && shouldThrottle())
                {
                  if(!asSegment)
                    reportProgress((double) currentSize);
                  else
                  {
                    segment.setCurrentSize(currentSize);
                    if(!abortFlag.get())
                      notifySegmentDone((IEngVSegmentedFile)asset,segment);
                  }
                }

                // check on the stop signal
                if(stopCheckBytes >= allowedCellQuota)
                {
                  if(this.stop.isSet())
                  {
                    int reason = this.stop.reason;
                    int substatus = this.stop.doneCount;
                    CnCLogger logger = CnCLogger.Log;
                    if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                      logger.i("downloadItem(): Download being stopped: " + reason + " reason: " + substatus);
                    // For segments the stop is left set, so it stays visible to later checks.
                    if(!asSegment)
                      this.stop.reset();
                    return mapStatusCode(reason, substatus);
                  }
                  stopCheckBytes = 0;
                }

                // pause briefly between segment reads
                if(asSegment && !downloading)
                {
                  try
                  {
                    Thread.sleep(1);
                  }
                  catch(InterruptedException e)
                  {
                  }
                }

                // In fast play a segment keeps reading until the end of the stream, even past its
                // expected size.
                if(!pelvaRa && asSegment && segment.getCurrentSize() >= segment.getExpectedSize())
                  done = true;
                keyoffset = nextKeyOffset;
              }
              else
              { // read(buffer) returns -1 at EOF
                owner.clearReservedStorage(chunkSize);
                owner.releaseDownloadedStorage(chunkSize);
                if(numRead < 0)
                {
                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    logger.i("c[ " + state.assetId + "] reached EOF");
                  // end of file has been reached so we're done
                  done = true;
                  continue;
                }
                CnCLogger.Log.e("File corrupt: End of stream not found");
                return 8;
              }
            }
          }
          catch(IOException e)
          {
            // when the storage is nearly full report that instead of the I/O error
            try
            {
              ExternalStorageInfo sInfo = ExternalStorageInfo.getInstance();
              sInfo.update();
              if(sInfo.isMounted())
              {
                if(sInfo.getBytesFree() < 8192)
                  return 5;
              }
            }
            catch(Exception ex)
            {
              // fall through and rethrow the original error
            }
            throw e;
          }
          finally
          {
            // Bytes not yet reported toward the cell quota are reported here on every exit path.
            if(chunkBytes > 0 && cellQuota == 0)
              reportQuota(chunkBytes, false);

            try
            {
              CnCLogger logger = CnCLogger.Log;
              if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) logger.v("c[ " + state.assetId + "] DownloadThread: closing istream");
              in.close();
            } catch (SocketException e) {
              // may get transient socket exceptions on close
            } catch(IOException e) {
              CnCLogger.Log.e("c[ " + state.assetId + "] Caught IOException while closing istream: ", e);
            }

            try
            {
              CnCLogger logger = CnCLogger.Log;
              if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) logger.v("c[ " + state.assetId + "] downloadFile(): closing ostream");
              ostream.close();
            }
            catch(IOException e)
            {
              CnCLogger.Log.e("c[ " + state.assetId + "] Caught IOException while closing ostream: ", e);
            }
          }

          // update the current file status
          long actualSize = destinationFile.length();

          if(!asSegment)
          {
            double size = actualSize;
            vfile.setCurrentSize(size);
            // A file with no known content length takes the downloaded size as its expected size.
            // The file only stops being pending when the sizes match and no shutdown was
            // requested.
            if(!requestShutdown.get() && (vfile.getContentLength() <= 0))
            {
              vfile.setExpectedSize(size);
              vfile.setContentLength(size);
            }

            if(!requestShutdown.get() && CommonUtil.DoubleCompare.equals(vfile.getExpectedSize(),vfile.getCurrentSize()))
              vfile.setPending(false);
          }
          else
          {
            double size = actualSize;
            segment.setCurrentSize(size);
            // key files, segments without a content length and non fast play downloads take the downloaded size
            if(decoding || (!requestShutdown.get() && (segment.getContentLength() <= 0)) || !pelvaRa)
            {
              segment.setExpectedSize(size);
              segment.setContentLength(size);
            }
          }

          return requestShutdown.get() ? 519 : 0;
        }
    }
}
