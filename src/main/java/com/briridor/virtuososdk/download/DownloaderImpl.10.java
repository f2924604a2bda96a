package com.briridor.virtuososdk.download;

import android.os.Bundle;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import javax.net.ssl.SSLProtocolException;

/**
 * Provides support to download assets.
 * This is an internal implementation class.
 */
public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler
{
	private IRegistryInstance registry;

	CnCThreadPoolExecutor threadPool;

	ExecutorService downloadExecutor;
	ExecutorService messageExecutor;

	private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);

	/** pause flags */
	private Condition pauseCondition; //condition controlling when to pause

	/** 
	 * @see com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock.Predicate
	 * A dependancy resolver class.
	 */
	static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency>
	{
		private List<DownloadDependency> dep;
		
		public DependencyPredicate(List<DownloadDependency> dep)
		{
			this.dep = dep;
		}
		@Override
		public boolean complete(DownloadDependency data) 
		{
			// Only cancellable dependencies wait; each one stays incomplete while it supersedes
			// any dependency in the list.
			if (data.isCancellable())
			{
				for (DownloadDependency d : this.dep)
				{
					if (data.supersedes(d))
					{
						CnCLogger.Log.dev("Dependancy : " + d + " not yet complete for " + data);
						return false;
					}
				}
				CnCLogger.Log.dev("Dependancies for " + data + "completed ");
			}
			return true;

		}
	}
	
	
	VirtuosoEngineStatus engineStatus = null;

	/** Counts the bytes downloaded across workers. */
	private static class ByteCounter
	{
		boolean active = false;
		long totalBytes = 0;
		int count = 0;
		/**
		 * Synchronized because several download threads add to the same total.
		 */
		public synchronized void addBytes(long bytes)
		{
			totalBytes += bytes;
		}
	}

	/** 
	 * A thread to download a file.
	 */ 
    static class DownloadThread extends Thread 
    {
		private AtomicInteger counter = new AtomicInteger();

		private DownloaderImpl owner;
		private Bundle bundle;
		private final ByteCounter progress;
		private final DownloadState state;
		private IEngVAsset asset;
		private boolean pelvaRa;
		private String path;

		private int downloadFragment2( IEngVirtuosoFileSegment f, IEngVSegmentedFile parent, int bufferSize, AtomicBoolean stopState) throws Exception
		{
			final String url = resolveUrl(f, parent);
			CnCLogger logger = CnCLogger.Log;
	        if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
	        	logger.i("c[ " + state.assetId + "] downloadFragment(HLS): [parent: " + f.getParentUuid() + ", id: " + f.getId()+"] url -> " + url);
	        int ret;
			//Open the output file
			File outputFile = new File(f.internalFilePath());
	
			// Take and release an exclusive lock on the output file before writing to it
			{
				// The lock is taken and released at once, so this only waits until no other holder
				// has the file locked; opening in append mode also creates the file without
				// truncating it.
				FileOutputStream temp = null;
				FileLock lock = null;
				try
				{
				temp = new FileOutputStream(outputFile, true);
				lock = temp.getChannel().lock();
				lock.release();
				}
				finally
				{
					if (temp != null)
						temp.close();
				}
			}
			
	        if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
	        	logger.i("c[ " + state.assetId + "] downloadFragment(HLS): [parent: " + f.getParentUuid() + ", id: " + f.getId()+"] path -> " + outputFile.getAbsolutePath());
			//Download the file
			HttpURLConnection  urlConnection = null;
			InputStream input = null;
			try {
	            final URL u = new URL(url);
	            urlConnection = openConnection(u);
	        	applyHeaders(urlConnection, bundle);
	        	applyHeaders(urlConnection, asset.getCustomHeaders());
	        	applyHeaders(urlConnection, f.getCustomHeaders());
	        	
	        	//handles resume
	        	long fileSizeStart = CommonUtil.FileHelpers.getFileSize(outputFile);
	        	
	        	if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
	        	{
	        		logger.v("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+ " current length of file: " + fileSizeStart);
	        	}

        		if(fileSizeStart > 0)
	        	{
					// A file already at the expected size skips the download below and returns 0,
					// unless it is a fast play segment on its second pass.
					if (fileSizeStart != f.getExpectedSize())
	        		{
	            		if (f.isEncryptionSegment())
	            		{
	            			//a partial encrypted segment cannot be resumed, start over
	            			boolean deleted = outputFile.delete();
	            			
        					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"] partial encrypted file was deleted: " + deleted);
	            			
	            			//make extra special sure values are zeroed
	            			f.setCurrentSize(0);
	            			f.setContentLength(-1);
	            			f.setExpectedSize(-1);
	            			fileSizeStart = 0;
	            		}
	            		else
	            		{
	            			//resume the partial file
		        			f.setCurrentSize(fileSizeStart);
	              	    
                			// Resumes from the current file length; the file is opened in append
                			// mode, so the server must return only the missing bytes.
                			String rangeString = "bytes=" + outputFile.length()+ "-";
        					if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        						logger.d("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " requesting range: " + rangeString);
                    		setHeader(urlConnection, "Range", rangeString);
	            		}
	        		}
	        		else if (pelvaRa && f.isPelvaRa())
	        		{
	        			//second pass on a fast play segment, request the rest
	        			f.setCurrentSize(fileSizeStart);
	              	    	
	            		String rangeString = "bytes=" + outputFile.length()+ "-";
	            		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	            			logger.d("c[ " + state.assetId + "] previous pelvara " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " requesting range: " + rangeString);
	        			setHeader(urlConnection, "Range", rangeString);
	        		}
	        		else
	        		{
	            		logger.w("c[ " + state.assetId + "] File " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " already full downloaded: " + outputFile.getName());
	        			f.setCurrentSize(fileSizeStart);
	            		return 0;
	        		}
                }
                else if (pelvaRa == false && f.hasPelvaRaExpectedSize())
                {
                	//request only the fast play part
               		String rangeString = "bytes=0-" + (long)f.getExpectedSize();
    				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
    					logger.d("c[ " + state.assetId + "] " + "Pelvara" + " [parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " requesting range: " + rangeString);
                	
                	setHeader(urlConnection, "Range", rangeString);
                }
                else
                {
                	logger.dev("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " no range request");
                }

	            logHeaders("Request Properties", urlConnection.getRequestProperties().entrySet());
	            // Checked after the request is built but before connecting, so a cancel returns
	            // 519 without opening a network connection.
	            if (stopState.get())
	            {
	                // break here if we are cancelling
	                ret = 519;
					return ret;
	            }

                // Starts at 403 so an SSL protocol failure during connect is reported as forbidden
                // rather than propagating.
                int serverResponse = 403;
                try
                {
	            	urlConnection.connect();
	            	logHeaders("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"] Response Properties", urlConnection.getHeaderFields().entrySet());
	            	serverResponse = urlConnection.getResponseCode();
                }
                catch(SSLProtocolException sslPE) {
                	// treated as a forbidden response
                }
                
                if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                	logger.i("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+ " Http response for download: " + serverResponse);

                f.setStatusCode(serverResponse);
                // Any 5xx returns 6 at once, before the body is read.
                if(serverResponse >= 500) {
                	logger.w("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " HTTP Server error: " + Integer.toString(serverResponse));
                    ret = 6;
                    return ret;
                }

	            // positive range request response or full data OK
                else if(serverResponse>=200 && serverResponse<300) 
                {
					final String mimeType = urlConnection.getContentType();
					
		            if (!isMimeAccepted(f,  asset, mimeType)) 
		            {
		                ret = 9;
			            return ret;
		            } 
		            else 
		            {
		            	f.setMimeType(mimeType);
		            }
	            	
		        	if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
		        	{
		        		logger.v("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+ " Getting size for testing or setting " +
		        				" current length of file: " + CommonUtil.FileHelpers.getFileSize(outputFile) + " file report: " + outputFile.length());
		        	}

					// Encrypted segments always take the unknown-length path below, so the
					// server's length becomes the expected size.
					if (f.isEncryptionSegment())
					{
						//for encrypted fragments the expected size is always unknown
						f.setExpectedSize(-1);
					}
					
					double expectedLength = f.getExpectedSize();
					boolean lengthChange = false;
					//bytes already on disk that count as downloaded before this request
					long bytesBefore = fileSizeStart;
					//-1 is unknown length so default is download as much as you can, try to get content length.
					double fileLength = parseContentLength(urlConnection, false);
					if (expectedLength > -1)
					{
						if (fileSizeStart <= 0)
						{
							f.setCurrentSize(0);
							f.setContentLength(-1);
						}
						else if (serverResponse == 206)
						{ //partial content, compare the resumed length with the content length
							// For a 206 the content length covers only the remaining bytes, so the
							// bytes on disk are added back; e.g. 400 on disk plus 600 sent gives
							// 1000, which must match the full length or the length is treated as
							// unknown (-1).
							double resumedLen = (double) parseContentLength(urlConnection, true) + fileSizeStart;
							if (!CommonUtil.DoubleCompare.equals(resumedLen, fileLength))
							{
								fileLength = -1;
							}
						}
						else
						{
							// Any 2xx other than 206 on a resumed request means the server sent
							// the whole body, so the partial file is removed to avoid appending a
							// full copy after it.
							if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								logger.d("Range request not supported, deleting partial file");
							
							if (!outputFile.exists())
							{
								f.setCurrentSize(0);
								bytesBefore = 0;
							}
							else if (outputFile.delete())
							{
								f.setCurrentSize(0);
								bytesBefore = 0;
							}
			        		else
			        		{
			        			logger.w("Could not delete file when range request returned " + serverResponse);
			        		}
						}
						
						// A zero reported length clears both known sizes, leaving the length
						// unknown for this download.
						if (CommonUtil.DoubleCompare.equals(fileLength, 0))
						{
							//server reports no size, reset the known sizes
							f.setContentLength(-1);
							f.setExpectedSize(-1);
						}
						else if (pelvaRa && fileLength != expectedLength)
						{
							if (outputFile.exists())
							{
								if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
									logger.d("downloadFragment: Resetting download and deleting fragment on reported size mismatch with expected");
								if (!outputFile.delete())
								{
									logger.w("Could not delete file when reported size fails to match previously expected");
								}
							}
							f.setCurrentSize(0);
            				logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error BLOCKED_ERROR_SIZE reported: " 
		        					+ (long)fileLength + " , expected: " + (long)expectedLength);
							return 10;
						}
					}
					else if (CommonUtil.DoubleCompare.greaterThan(fileLength, 0))
					{
						f.setExpectedSize(fileLength);
						lengthChange = true;
					}

					// The content length is set only when not yet known (zero or negative);
					// outside fast play it is capped at the fast play expected size.
					if (CommonUtil.DoubleCompare.lessThan(f.getContentLength(), 0) || CommonUtil.DoubleCompare.equals(f.getContentLength(), 0))
					{
						//outside fast play, do not go beyond the fast play expected size
						if (pelvaRa == false && f.hasPelvaRaExpectedSize())
						{
							if (CommonUtil.DoubleCompare.lessThan(fileLength, f.getExpectedSize()))
							{
								f.setContentLength(fileLength);
							}
							else
							{
								f.setContentLength(f.getExpectedSize());
							}
						}
						else
						{
							f.setContentLength(fileLength);
						}
						lengthChange = true;
						if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
							logger.i("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" +" Setting content length: contentLength = " + f.getContentLength());

					}

					// Size changes are reported to the owner before streaming starts.
					if (lengthChange)
					{
						owner.addSegmentUpdateMessage((IEngVSegmentedFile) asset, f,this);
					}

	            	// save download data to file
	            	input = urlConnection.getInputStream();

            		ret = downloadFile2(input, f , outputFile, f.getExpectedSize() , bufferSize,true, stopState);

                    if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        logger.i("c[ "+state.assetId+"] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+" DownloadFragment: finished url -> " + url + ", Expected size -> " + f.getExpectedSize() + ", Size -> " + outputFile.length());
	            
	                progress.addBytes(outputFile.length()-bytesBefore);
	                return ret;
	            }
	            else {
		           	logger.w("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " HTTP other error: " + Integer.toString(serverResponse));
			           	
	               	// On 416 the file is kept only when its length equals the server's length and
	               	// no expected size was set; then the segment is marked complete and 0 is
	               	// returned, otherwise everything is reset and 513 returned.
	               	if (serverResponse == 416) {/*requested range is not available*/
	               		boolean sizeUpdated = false;
	    	   			if (outputFile.exists()) 
	    	   			{
	    	   				long expected = (long)f.getExpectedSize();
	    	   				long content = (long)f.getContentLength();
	    	   				
	    	   				long error416Length = parseContentLength(urlConnection, false);
	    	   				
	        	        	if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	        	        	{
		        	        	logger.d("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" 
			        	        		+ " On error 416 "
		    							+ " current length of file: " + CommonUtil.FileHelpers.getFileSize(outputFile) + " file report: " + outputFile.length());
	        	        	}
        					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
        							+ " reported["+error416Length+"] expected["+expected+"] content["+content+"]");

           					// A 416 with no length falls back to a HEAD request; if that fails the
           					// length stays 0 and the file is discarded.
           					if (error416Length == 0)
           					{
               					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
               							+ " no length reported from server trying head");
	    	   					
	    	   					URL headUrl;
	    	   					HttpURLConnection headConn = null;
	    	   					try
	    	   					{
	    	   						headUrl = new URL(url);
	    	   						headConn = openConnection(headUrl);
	    	   						headConn.setRequestMethod("HEAD");
	    	   						applyHeaders(headConn, bundle);
	    	   						applyHeaders(headConn, asset.getCustomHeaders());
	    	   						applyHeaders(headConn, f.getCustomHeaders());
	    	   						logHeaders("HEAD Request Properties", headConn.getRequestProperties().entrySet());
	    	   		   	            headConn.connect();
	    	   		            	logHeaders("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"] HEAD Response Properties", headConn.getHeaderFields().entrySet());
	    	   		            	error416Length = parseContentLength( headConn, true);
		        					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
		        							+ " head reported["+error416Length+"]");
	    	   					}
	    	   					catch(Exception e)
	    	   					{
	    	   						//the length stays as reported
	    	   					}
	    	   					finally
	    	   					{
	    	   						if (headConn != null)
	    	   						{
	    	   							closeUnusedStream(headConn);
	    	   							headConn.disconnect();
	    	   						}
	    	   					}
           					}
	    	   						
    	   					if (error416Length > 0)
           					{
	    	   					if (fileSizeStart == error416Length)
	    	   					{
	    	   						if (expected < 0)
	    	   						{
	        							CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " 416 expected not set updating to " + error416Length);
	        							f.setExpectedSize(error416Length);
	        							f.setCurrentSize(error416Length);
	        	   						f.setContentLength(error416Length);
	        	   						sizeUpdated = true;
	        						}
	    	   						else
	    	   						{
	    	   							CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " 416 expected already set " + expected);
	    	   						}
	    	   					}
           					}
           					else
           					{
           						CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
           							+ " no length reported from server");
           					}

	    	   				if (!sizeUpdated)
	    	   				{
	    	   					//delete the file and zero everything
	           					boolean deleted = outputFile.delete();
	           					CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
			        					+ " file deletion was " + deleted);
		    	   				f.setCurrentSize(0);
		    	   				// Only fast play clears the expected size here, since it may hold
		    	   				// the fast play prefix size rather than the full size.
		    	   				if (pelvaRa)
		    	   				{
		    	   					f.setExpectedSize(-1);
		    	   				}
		    	   				f.setContentLength(-1);
	    	   				}
	    	   			}
	               		
	               		return sizeUpdated ? 0 : 513;
	               	}

	                // Other non-2xx responses map to a custom completion code when one is
	                // recognised, otherwise to 6.
	                int specialResponse = CommonUtil.checkCustomServerErrors(urlConnection);
		           	if(specialResponse>0) {
		           		return CommonUtil.getFileDownloadCompletionForCustomError(specialResponse);
		           	}
		           	return 6;
	            }
			} finally  {
    			// Either the input stream or the unused connection stream is closed, then the
    			// connection is always disconnected.
    			if (input != null)
    			{
	        		try {
        				input.close();
	        		} catch (IOException e) {
	        			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	        				CnCLogger.Log.d("Ignored ioexception on close.");
	        		}
    			}
    			else if (urlConnection != null)
    			{
					closeUnusedStream(urlConnection);
    			}
				if (urlConnection != null)
				{
					urlConnection.disconnect();
				}
			}
		}
	}
}
