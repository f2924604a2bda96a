package com.briridor.virtuososdk.download;
import static com.briridor.virtuososdk.utility.logger.CnCLogger.Log;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.INamedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.RunnableHook;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.ISecondaryDownloaderObserver;
import com.briridor.virtuososdk.utility.CommonUtil;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler {

	private VSInternalExtension extension = null;

	private Bundle bundle = new Bundle();

	private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);
	private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<>(null);

	private final Object messageLock = new Object();
	private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
	private Handler messageHandler;

	private CnCReentrantLock downloadLock;
	ExecutorService downloadExecutor;

	CnCThreadPoolExecutor threadPool;
	ExecutorService messageExecutor;
	ExecutorHook threadPoolHook;
	VirtuosoEngineStatus engineStatus = null;

	public static class DownloadStop{
		private volatile boolean stopped = false;
		int reason = 0;
		int doneCount = 0;
		
		/**
		 * Clears the stop flag, reason and done count together under the instance lock.
		 */
		synchronized void reset() {
			stopped = false;
			reason = 0;
			doneCount = 0;
		} 
		
		public synchronized boolean isSet() {
			return stopped;
		}
		
		/**
		 * Passing false clears an earlier stop, so callers can both set and unset the flag through
		 * this one method.
		 */
		public synchronized void stop(boolean force) {
			stopped = force;
		}
	}

	private static class DownloadHolder {
		public DownloaderImpl downloader;
		public DownloadThread thread;
	}

	protected static final class DownloadState {
		IDownloaderObserver observer;
		DownloadSegmentLock throttle;
		IInternalAssetManager assetManager;
		IPrepareURLObserver prepareObserver;
		double allowedStorage = 0;
		double allowedCell = 0;
		ThroughputMeter speedTracker;
		ThroughputMeter stallTracker;
		Context context;
		double currentStorage = 0;
		double minSpeed = 0;
		double cellUsage = 0;
		double elapsedSeconds = 0;
		int errorCount = 0;
		long startTime = 0;
		String assetId;
		long lastUpdate = 0;
		boolean flushing = false;

		ThroughputMeter averageThroughput;

		int retryCount = 0;

		AtomicBoolean cancelled = new AtomicBoolean(false);

		final ReentrantLock stateLock = new ReentrantLock();
		final Condition condition = stateLock.newCondition();

		protected DownloadState() {
			speedTracker = new ThroughputMeter();
			averageThroughput = new ThroughputMeter();
			// The stall tracker uses a 15000 ms window. The other meters use the default
			// constructor.
			stallTracker = new ThroughputMeter(15000L);
		}
	}

	private static class CompositeDownloaderObserver implements IDownloaderObserver {
		private final ISecondaryDownloaderObserver secondaryObserver;
		private final ByteCounter progress;
		private final DownloadStop stopFlag;
		private final IDownloaderObserver primaryObserver;

		public CompositeDownloaderObserver(ISecondaryDownloaderObserver secondaryObserver, IDownloaderObserver primaryObserver) {
			this.secondaryObserver = secondaryObserver;
			progress = new ByteCounter();
			stopFlag = new DownloadStop();
			this.primaryObserver = primaryObserver;
		}

		public ByteCounter getProgress() {
			return progress;
		}

		public DownloadStop getStopFlag() {
			return stopFlag;
		}
		
		@Override
		public void downloadUpdate(IDownloader downloader, int arg0, Parcelable arg1) {
			if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				Log.d("secondary download update "+arg0);
			}
            secondaryObserver.downloadUpdate(downloader, arg0, arg1);
		}

		@Override
		public void quotaUpdate(IDownloader downloader, Bundle extras) {
			// The primary observer is optional; quota and expiry calls are dropped when it is
			// null. The secondary observer is assumed non-null.
			if (primaryObserver != null)
				primaryObserver.quotaUpdate(downloader, extras);
		}

		@Override
		public void saveFileState(IDownloader downloader, Bundle arg0, boolean immediate) {
			// State saves are forwarded to the secondary observer as update type 2. No primary
			// observer is involved.
			secondaryObserver.downloadUpdate(downloader, 2, arg0);
		}

		@Override
		public void setExpired() {
			if (primaryObserver != null)
				primaryObserver.setExpired();
		}

		@Override
		public void segmentedAssetProgressUpdate(IDownloader downloader, Bundle extras, boolean force) {
		}
	}

	/**
	 * Running total of downloaded bytes.
	 */
	private static class ByteCounter {
		boolean active = false;
		long totalBytes = 0;
		int count = 0; 
		public synchronized void addBytes(long delta)
		{
			totalBytes+=delta;
		}

	}

	private static class ControlAdapter implements IDownloaderControl
	{

		private final ISecondaryDownloaderObserver secondaryObserver;
		private final IDownloader downloader;
		private final CountDownLatch latch;
		private VirtuosoEngineStatus status;

		public ControlAdapter(final CountDownLatch latch, ISecondaryDownloaderObserver secondaryObserver, IDownloader downloader) {
			this.secondaryObserver = secondaryObserver;
			this.downloader= downloader;
			status = new VirtuosoEngineStatus();
			this.latch = latch;
			// Starts at status 0 without notifying anyone and without touching the latch.
			status.setStatus(0);
		}

		@Override
		public VirtuosoEngineStatus getStatus()
		{
			return status;
		}

		@Override
		public void InternalResume()
		{
		}

		@Override
		public void delayedInternalResume()
		{
		}

		@Override
		public void reportErrorStatus(Bundle extras)
		{
			// Error reports become status 5, which notifies the observer and releases the latch
			// like any other status.
			setStatus(5, extras);
		}

		@Override
		public void removeHandlerPermissionCheck()
		{
		}

		@Override
		public void requestPermissionChecks()
		{	
		}

		@Override
		public void setIdleNoStopNotification()
		{
			setStatus(1, null);
		}

		/**
		 * The stored status and the one sent are separate objects, so later changes to the stored
		 * status do not alter an update already handed to the observer.
		 */
		@Override
		public void setStatus(int status, Bundle extras)
		{
			this.status.setStatus(status);
			this.status.setExtras(extras);
			// send the update with a separate status object
			VirtuosoEngineStatus st = new VirtuosoEngineStatus();
			st.setExtras(extras);
			st.setStatus(status);
			Bundle b = new Bundle();
			b.putInt("download_update_type", 0);
			b.putParcelable("download_update_data", st);
            secondaryObserver.downloadUpdate(downloader, 0, b);
            // Each status change counts the latch down once, so a waiter wakes on the first status
            // set after construction.
            if (latch != null)
            	latch.countDown();
		}
		@Override
		public void requestNextMessage() {
			
		}

	}

	static class DownloadDependency  
	{
		public final int priority;
		public final int taskId;

		DownloadDependency(DownloadDependency id)
		{
			this(id.taskId, id.priority);
		}

		DownloadDependency(int taskId, int priority)
		{
			this.taskId = taskId;
			this.priority = priority;
		}

		/**
		 * Priorities -1, 0, 7 and 10 may never be cancelled. All other priorities can be.
		 */
		public boolean isCancellable()
		{
			switch (priority)
			{

			case -1:
			case 0:
			case 7:
			case 10:
				return false;
			}
			return true;
		}

		public boolean isReplaceable(){
			return priority == 9;
		}

		/**
		 * Turns a replaceable progress entry (9) into a segment update (8) for the same task. Any
		 * other priority is rejected.
		 */
		public DownloadDependency asReplacement(){
			if (priority != 9){
				throw new IllegalArgumentException("Not a valid replacable identifier: "+priority);
			}
			return new DownloadDependency(taskId, 8);
		}

		/**
		 * Whether this dependency takes precedence over the other one.
		 */
		public boolean supersedes(DownloadDependency other)
		{
			boolean supercedes = false;
			switch(priority){
				case 20: {
					supercedes = other.priority == 8 ||
					other.priority == 9 ||
					other.priority == 10 ||
					other.priority == 7 ||
					other.priority == 30;
					break;
				}
				case 30: {
					supercedes = other.priority == 8 ||
					other.priority == 9 ||
					other.priority == 10 ||
					other.priority == 7;
					break;
				}
				case 10:
				case 7:{
					break;
				}
				case 8:{
					supercedes = other.priority == 10 && other.taskId == taskId;
					break;
				}
				case 9:{
					supercedes = other.priority == 8 && other.taskId == taskId;
					break;
				}
				case -1:
				case 0:{
					break;
				}
				default:
				{
					throw new IllegalArgumentException("Not  A DownloadMessage Type");
				}
			}

			return supercedes;
		}

		@Override
		public boolean equals(Object object)
		{
			if (this == object)
			{
				return true;
			}
			if ((null == object))
			{
				return false;
			}
			if (object instanceof DownloadDependency)
			{
				DownloadDependency identifier = (DownloadDependency) object;
				return taskId == identifier.taskId && priority == identifier.priority;
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			int hash = 17;
			hash = hash*31+taskId;
			hash = hash*31+priority;
			// Mixes in Object.hashCode(), so two equal dependencies (same taskId and priority)
			// usually hash differently; equals alone does not give consistent hashing here.
			hash = hash*31+super.hashCode();
			return hash;
		}
		
		@Override
		public String toString()
		{
			return "_id : "+taskId+", Priority : "+priority;
		}
	}

	static class DownloadProgressRunnable extends CnCDependancyExecutor.DependantRunnable<DownloadDependency,DownloadProgressRunnable> implements RunnableHook.Hookable {

		private final INamedRunnable.AssetDescriptor assetDescriptor;
		private final String name;
		final int messageWhat;
		final DownloadMessageData state;
		private final DownloadState downloadState;
		private boolean suppressed = false;
		private RunnableHook hook;

		Result result = null;

		public DownloadProgressRunnable(Message message,
				INamedRunnable.AssetDescriptor assetDescriptor,
				CnCDependancyExecutor.ITaskExecutionCompleteHandler completionHandler) {
			// The message must carry DownloadMessageData in obj; any other object fails this cast.
			// message.what becomes both the task type and the dependency priority.
			super( message.what, completionHandler, new DownloadDependency(assetDescriptor.Asset_Id, message.what),((DownloadMessageData)message.obj).createInitialMessages());
			this.assetDescriptor = assetDescriptor;
			name = "update_"+assetDescriptor.Asset_Id+"_"+assetDescriptor.Parent_Id+"_"+message.what+"_"+DownloaderImpl.messageTypeName(message.what);
			Log.dev("Created  : DownloadMessage: "+Name()+"with _id "+this.TaskIdentifier());
			messageWhat = message.what;
			state = (DownloadMessageData) message.obj;
			downloadState = ((DownloadMessageData) message.obj).thread.state;
		}

		private boolean flushDownload(){
			((DownloadMessageData) state).thread.clearDelayedMessage();
			return true;
		}

		private boolean completeAsset(){
			Log.dev("c[ "+downloadState.assetId+"] ++ doNewAssetComplete");
			// Completion holds the thread's threadLock for the whole sequence, so it is serialized
			// with other work guarding that lock.
			synchronized(state.thread.threadLock){
				try {
					int assetType = state.asset.getType();
					// Only these asset types are passed to handleFileCompletion. Other types are
					// logged, but kill-code handling still runs for them.
					if (assetType == 1 || assetType == 4 || assetType == 9 || assetType == 10) {
						Log.dev("c[ "+downloadState.assetId+"]  doNewAssetComplete handle completion");
						state.thread.handleFileCompletion(state.argument, state.asset);
					}
					else {
						Log.e("c[ "+downloadState.assetId+"] doAssetComplete invalid contentType[" + state.asset.getType() + "] completion reason -> " + state.argument);
					}
					Log.dev("c[ "+downloadState.assetId+"]  doNewAssetComplete handle kill");
					state.thread.handleKillCodes(state.argument, state.thread.owner);
				}
				catch(Exception e){
					Log.e("c[ "+downloadState.assetId+"] Uncaught exception in Download Completion: ", e);
				}
				finally{
					// Clears activeThread whatever it currently holds. The compare uses the value
					// just read, so it fails only if another thread swaps it in between.
					state.owner.activeThread.compareAndSet(state.owner.activeThread.get(), null);
					// Runs in finally so the segment provider is released and the next asset is
					// requested even when completion throws.
					if(state.file != null) {
						state.file.finalizeDownloadSegmentProvider();
					}
					Log.dev("c[ "+downloadState.assetId+"]  doNewAssetComplete requesting next");
					state.thread.notifyCompleted();

				}
			}
			Log.dev("c[ "+downloadState.assetId+"] -- doNewAssetComplete");
			return true;
		}

		private int sanityCheckAsset(){
			boolean isLoggable = Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG);
			if (isLoggable)Log.d( "++ doNewAssetSanityCheck");
			int completionReason = state.argument;
			// Checks run only for a normal completion (reason 0) on a thread that is not flushing.
			// Any other reason is returned unchanged.
			boolean fileOk = completionReason == 0 && !state.thread.isFlushing();
			if (fileOk){
				SanityChecker checker = new SanityChecker(state.asset, downloadState, state.thread);
				boolean result = checker.checkCount(downloadState.retryCount);
				if (!result)
				{
					Log.i( "doAssetSanityCheck manifest incomplete");
				}
				boolean lengthsOk = false;
				if(result){
					lengthsOk = checker.validateContentLengths(downloadState.retryCount);
					if (!lengthsOk)
					{
						Log.i( "doAssetSanityCheck invalid content length");
					}

				}
				if (!result || !lengthsOk)
				{
					if (isLoggable)Log.d(" doAssetSanityCheck failed handling invalid content");
					// the recovery result only becomes the completion reason if the checks still fail
					int recoveryReason = checker.handleInvalidContent(state.thread.owner);
					result = checker.checkCount(downloadState.retryCount);
					if (!result)
					{
						Log.w("doAssetSanityCheck manifest incomplete after attempted recovery");
						completionReason = recoveryReason;
					}
					else{
						lengthsOk = checker.validateContentLengths(downloadState.retryCount);
						if (!lengthsOk)
						{
							Log.w("doAssetSanityCheck invalid content length after attempted recovery");
							completionReason = recoveryReason;
						}
					}
				}
				result = result && lengthsOk;
				if (result){
					if (isLoggable)Log.d(" doNewAssetSanityCheck passed");
					if (state.asset.getType() == 4)
					{
						double sz = checker.finalSize();
						((IEngVSegmentedFile) state.asset).setValidatedFinalSize(sz);
					}
				}
				
				// Segment cleanup and the licence fetch happen only while the reason is still 0. A
				// failed recovery above skips both.
				if (completionReason == 0 && state.asset.getType() == 4)
				{
					IEngVSegmentedFile segFile = (IEngVSegmentedFile) state.asset;
					if (segFile.getSegmentErrorCount() > 0)
					{
						if (isLoggable)Log.d(" doNewAssetSanityCheck has errored segments - removing them...");
						int cleaned = checker.removeIncompleteFragments(state.thread.owner);
						Log.w("Removed incomplete Segments : "+cleaned);
					}
					
					if (isLoggable)Log.d("fetching licenses if needed");
					
					boolean isProtected = segFile.isContentProtected();
					boolean isProtectionTypeSupported = segFile.contentProtectionTypeIsSupported();
					boolean hasLicenses = segFile.hasLicenses(downloadState.context);
			        // The refresh is scheduled only for protected content of a supported
			        // protection type that has no licences yet.
			        if (isProtected && isProtectionTypeSupported && !hasLicenses)
			        {
			        	Context context = CommonUtil.getApplicationContext();
			        	DrmRefreshWorker.manualRefresh(context,segFile.getUuid());
			        	Log.d("Scheduling fetch of missing licenses for asset in sanity check");
			        }
			        else
			        {
			        	if (isLoggable)Log.d("Not fetching licenses protected: "+isProtected+", supportedProtection:"+isProtectionTypeSupported+", hasLicenses:"+hasLicenses);
			        }
				}
			}
			if (isLoggable)Log.d("-- doNewAssetSanityCheck passed");
			return completionReason;
		}

		private boolean updateProgress(){
			IEngVSegmentedFile file = state.file;
			double expected = file.getExpectedSize();
			double current = file.getCurrentSize();
			current = Math.min(current, expected);
			// If expected is 0 this yields NaN or Infinity, and the int cast gives 0 or
			// Integer.MAX_VALUE. Clamping current to expected keeps normal values within 0..100.
			double percentage= current*100/expected;
			int sum = (int)percentage;
            
            boolean updated=false;
            
			if(downloadState.throttle.throttleFactor<100)
            {
                // Only multiples of throttleFactor count as milestones, and 0% never does. With
                // throttleFactor 25 and 50%, curCompleted is 50; with 37%, it is -1.
                int curCompleted = (sum%downloadState.throttle.throttleFactor==0&&sum!=0) ? sum:-1;
                if(curCompleted>0)
                {
                	int completed = state.thread.completedCount.get();
                    // A milestone is reported only if it is at least one throttle step past the
                    // last one. The compareAndSet lets a single runnable claim it when several
                    // race on completedCount.
                    if((curCompleted-completed)>=downloadState.throttle.throttleFactor)
                    {
                    	updated = state.thread.completedCount.compareAndSet(completed, curCompleted);
                    }
                }
            }
			// When no milestone was claimed, this sends a summary update that leaves
			// thread.lastUpdate untouched. A claimed milestone sends a full update that stamps it.
			recordUpdate(!updated);
			return true;
		}

		private boolean updateSegment(){
			state.file.downloaderUpdateSegment(CommonUtil.getApplicationContext(), state.segment);
			if(state.thread.hasActiveSegments()){
				sendSegmentedUpdate(state.file, false, false);
			}
			return true;
		}

		@Override
		public INamedRunnable.AssetDescriptor AssetDescriptor() {
			return assetDescriptor;
		}

		@Override
		public String Name() {
			return name;
		}


		@Override
		public void run() {
			try {
				if (hook != null) {
					hook.onStartRun(this, Thread.currentThread());
				}

				Log.dev("DownloadMessage: "+Name());
				// While flushing, only complete (20) and sanity-check (30) messages still run.
				// Every other message resolves to -1 without touching the file.
				if(downloadState.flushing && messageWhat != 20 && messageWhat != 30){
					Log.dev("DownloadMessage: "+Name()+" not running because of flush :"+downloadState.flushing+ " and Message: "+DownloaderImpl.messageTypeName(messageWhat));
					result = new Result<Number>(TaskIdentifier(),-1);
				}
				else {
					Log.dev("DownloadMessage: "+Name()+" Starting "+DownloaderImpl.messageTypeName(messageWhat));
					switch(messageWhat){
					case 30:{
						this.result = new Result<Integer>(TaskIdentifier(),sanityCheckAsset());
						break;
					}
					case 20:{
						this.result = new Result<Boolean>(TaskIdentifier(),completeAsset()) ;
						break;
					}
					case 7:{
						this.result = new Result<Boolean>(TaskIdentifier(),flushDownload());
						break;
					}
					case 9:{
						this.result = new Result<Boolean>(TaskIdentifier(),updateProgress());
						break;
					}
					case 8:
						this.result = new Result<Boolean>(TaskIdentifier(),updateSegment());
						break;
					case 10:{
						this.result = new Result<Boolean>(TaskIdentifier(),recordUpdate(false));
						break;
					}
					default: {
						this.result = new Result<Number>(TaskIdentifier(),-1);
						Log.e("UNHANDLED DOWNLOAD MESSAGE " + state);
					}
					}
					Log.dev("DownloadMessage: "+Name()+" completed "+DownloaderImpl.messageTypeName(messageWhat));
				}
			}
			catch(Throwable t){
				if (hook != null && hook.onEndRun(this, t)) {
					t = null;
				}
				hook = null;
				if (result == null) {
					result = new Result<Number>(TaskIdentifier(),-1);
				}
				if (t != null) {
					result.throwable = t;
				}
				return;
			}
			if (hook != null) {
				hook.onEndRun(this, null);
			}
			hook = null;
			// Guarantees the completion handler never sees a null result, even if the switch set
			// none.
			if (result == null) {
				result = new Result<Number>(TaskIdentifier(), -1);
			}
		}

		private boolean recordUpdate(boolean summary){
			// The segment is pushed twice, once before and once after lastUpdate changes. Note
			// this if you reorder these steps.
			state.file.downloaderUpdateSegment(CommonUtil.getApplicationContext(), state.segment);
			if(!summary) {
				state.thread.lastUpdate = System.currentTimeMillis();
			}
			state.file.downloaderUpdateSegment(CommonUtil.getApplicationContext(), state.segment);
			sendSegmentedUpdate(state.file, summary, true);
			return true;
		}

		private void sendSegmentedUpdate(IEngVSegmentedFile file, boolean flush, boolean downloadSuccess) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("virtuoso_file", file);
			bundle.putBoolean("download_success", downloadSuccess);
			downloadState.observer.segmentedAssetProgressUpdate(state.owner, bundle, flush);
		}

		@Override
		public DownloadProgressRunnable Runnable()
		{
			return this;
		}

		@Override
		public void setRunnableHook(RunnableHook hook) {
			this.hook = hook;
		}

		public <T> Result<T> getResult() {
			return result;
		}

		public void setSuppressed(boolean suppressed) {
			this.suppressed = suppressed;
		}

		public boolean isSuppressed() {
			return suppressed;
		}

		@Override
		public boolean requiresHook() {
			return true;
		}
		
		@Override
		public String toString() {
			return "{ super={ "+super.toString()+" },"+
					"\r\nDownloadProgressRunnable={"+
					", name='" + name + '\'' +
					", assetDescriptor=" + assetDescriptor +
					'}'+
					'}';
		}

		public static class Result<T> {

			DownloadDependency identifier;
			T value;
			Throwable throwable;

			Result(DownloadDependency id, T value) {
				this.identifier = id;
				this.value = value;
			}

			public DownloadDependency identifier() {
				return identifier;
			}

			public T result() {
				return value;
			}

			public Throwable throwable() {
				return throwable;
			}
		}
	}
}
