/*
 * Obtains offline DRM licenses through Android MediaDrm and hands them to a license manager for
 * storage, provisioning the device first when MediaDrm requires it. Callers pass either a segment,
 * whose remote file is parsed for DRM init data, or init data directly; processInitData picks the
 * scheme, reuses a key already persisted by this instance, or builds a key request. Requests run
 * on a "DrmRequestHandler" thread, where the license manager executes them, and each result or
 * thrown exception is posted to a "DrmResponseHandler" thread that feeds it back into MediaDrm.
 * Outcomes reach the caller through KeyResponseHandler with a failure class; a
 * NotProvisionedException at any stage turns into a provisioning round trip, and close() stops
 * both threads and releases only what this instance opened.
 */
package com.briridor.virtuososdk.drm;

import static com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel.DEBUG;
import static com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel.INFO;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.briridor.exoplayer.DrmInitParserWrapper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * MediaDrm itself exists only from API 18, which is why the whole class is limited to that level.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class KeyFetcher {

    /**
     * Exposes only the provisioning path, built on the private constructor: no license manager,
     * UUID or session is set, and the caller's MediaDrm is never closed or released by close().
     */
    public static class SessionProvisioner {
        private final KeyFetcher fetcher;

        public SessionProvisioner(@NonNull Context context, @NonNull MediaDrm mediaDrm, @NonNull KeyResponseHandler handler) {
            this.fetcher = new KeyFetcher(context, mediaDrm, handler);
        }

        /**
         * The empty RequestObject carries no atom data, so once provisioning succeeds no key
         * request follows it.
         */
        public void provision() {
            // initiate the provision process. If the client calls provision while a provision
            // request is still in flight then the request will be ignored
            fetcher.requestProvisioning(new RequestObject());
        }

        /**
         * Stops both handler threads of the wrapped fetcher; the MediaDrm passed in stays owned by
         * the caller.
         */
        public void close() {
            fetcher.close();
        }
    }

    /**
     * Carries one request from the caller's thread to the request thread: atom data and mime type
     * feed getKeyRequest, request holds the built MediaDrm ProvisionRequest or KeyRequest, and
     * segment is the one reported back in callbacks. The no-argument form is used for provisioning
     * alone.
     */
    public static class RequestObject {
        public final byte[] mAtomData;
        final String mimeType;
        Object request;
        IEngVirtuosoFileSegment segment;

        public RequestObject(byte[] atomData, String mimeType) {
            this.mAtomData = atomData;
            this.mimeType = mimeType;
        }

        public RequestObject() {
            this(null, null);
        }
    }

    /**
     * Pairs a request with what the request thread got for it: a byte array from the license
     * manager, or the Exception thrown while executing.
     */
    private class LicenseResult {
        final RequestObject request;
        Object response;

        LicenseResult(RequestObject request) {
            this.request = request;
        }
    }

    /**
     * Holds the fetch that arrived while the device still needed provisioning; each constructor
     * sets one field and leaves the other null, and handleProvisionResult replays it. A second
     * deferred fetch replaces the first.
     */
    class PendingFetch {
        final IEngVirtuosoFileSegment segment;
        final VirtuosoDrmInitData initData;

        public PendingFetch(IEngVirtuosoFileSegment segment) {
            this.segment = segment;
            this.initData = null;
        }

        public PendingFetch(VirtuosoDrmInitData initData) {
            this.initData = initData;
            this.segment = null;
        }
    }

    private class RequestNullException extends Exception {
        RequestNullException(String message) {
            super(message);
        }
    }

    /**
     * Base64 without line wrapping of the atom data, used as the key for saveKey, fetchKey and
     * persistedCacheIds; null input gives null.
     */
    public static String cacheId(byte[] data) {
        return data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : null;
    }

    /**
     * Forwards parser callbacks to the owner: each located init data is processed for the same
     * segment, errors go to onError, and completion removes this listener from the owner's parsers
     * list, which keeps it reachable while parsing runs.
     */
    private static class ParseOutputListener implements IDrmInitOutput {

        private final KeyFetcher owner;
        private final IEngVirtuosoFileSegment segment;
        private final DrmInitParserWrapper parserWrapper;

        public ParseOutputListener(@NonNull KeyFetcher owner, IEngVirtuosoFileSegment segment) {
            this.owner = owner;
            this.segment = segment;
            parserWrapper = new DrmInitParserWrapper(this, owner.context);
        }

        public boolean parseFile() {
            return parserWrapper.parseFilePath(segment.getRemotePath());
        }

        @Override
        public void locatedDrmInitData(VirtuosoDrmInitData pssh) {
            owner.processInitData(pssh, segment);
        }

        @Override
        public void onError(Exception exception) {
            owner.onError(exception, segment);
        }

        @Override
        public void parseComplete() {
            owner.parsers.remove(this);
        }
    }

    private final ILicenseManager licenseManager;
    private final UUID drmUuid;
    private final HashMap<String, String> requestParams;

    private final KeyResponseHandler responseCallback;

    private final HandlerThread requestThread;
    private final HandlerThread responseThread;
    private RequestHandler requestHandler;
    private ResponseHandler responseHandler;

    /**
     * True when openSession threw NotProvisionedException in the constructor; while set, fetches
     * are deferred into pendingFetch, and it is cleared only after a successful provisioning
     * response reopens the session.
     */
    private boolean provisionNeeded;
    /**
     * Stops a second provisioning request from being issued while one is in flight; cleared when
     * the provisioning result is handled and in close().
     */
    private boolean provisionInFlight;
    private final Context context;
    /**
     * Cache ids whose license this instance saved, so a repeated init data can be answered from
     * the license manager without a new request.
     */
    private final HashSet<String> persistedCacheIds;
    private byte[] sessionId;
    private MediaDrm mediaDrm;
    private PendingFetch pendingFetch;
    /**
     * These record what the constructor created, so close() closes or releases only those and
     * leaves a caller-supplied session or MediaDrm untouched.
     */
    private boolean ownsSession;
    private boolean ownsMediaDrm;

    /**
     * onKeyResponse carries either a stored key with its cache id and FAILURE_CLASS_NO_ERROR, or
     * an exception with one of the FAILURE_CLASS values; the cache id is null on errors and when
     * the license could not be persisted.
     */
    public interface KeyResponseHandler {
        void onKeyResponse(String cacheId, byte[] keyData, IEngVirtuosoFileSegment segment, Exception exception, int failureClass);
        void onProvisioned();
    }

    private List<ParseOutputListener> parsers = new ArrayList<>();
    /**
     * classifyError maps exceptions to the IO, DENIED, STORAGE and UNCLASSIFIED values;
     * UNSUPPORTED is used when no usable scheme data is found, and STORAGE also when the license
     * cannot be persisted.
     */
    public static final int FAILURE_CLASS_UNCLASSIFIED = 1;
    public static final int FAILURE_CLASS_NO_ERROR = 10;
    public static final int FAILURE_CLASS_IO_ISSUE = 3;
    public static final int FAILURE_CLASS_STORAGE = 5;
    public static final int FAILURE_CLASS_DENIED = 14;
    public static final int FAILURE_CLASS_UNSUPPORTED = 100;

    public KeyFetcher(@NonNull Context context, @NonNull UUID drmUuid, @NonNull ILicenseManager licenseManager, @NonNull KeyResponseHandler callback, HashMap<String, String> requestParams) throws UnsupportedDrmException {
        this(context, drmUuid, licenseManager, callback, requestParams, null, null);
    }

    /**
     * A null mediaDrm or sessionId makes this constructor create its own. A
     * NotProvisionedException from openSession is not thrown but leaves sessionId null and sets
     * provisionNeeded; an unsupported scheme or any other failure is wrapped in
     * UnsupportedDrmException.
     */
    public KeyFetcher(@NonNull Context context, @NonNull UUID drmUuid, @NonNull ILicenseManager licenseManager, @NonNull KeyResponseHandler callback, HashMap<String, String> requestParams, MediaDrm mediaDrm, byte[] sessionId) throws UnsupportedDrmException {
        this.drmUuid = drmUuid;
        provisionNeeded = false;
        try {
            this.mediaDrm = mediaDrm;
            if (mediaDrm == null) {
                this.mediaDrm = new MediaDrm(drmUuid);
                ownsMediaDrm = true;
                SdkSettings.applyDrmProperties(this.mediaDrm);
            }
            this.sessionId = sessionId;
            if (this.sessionId == null) {
                int securityLevel = CommonUtil.getDIAssetHelper().getSettings().getDrmSecurityLevel();
                // openSession with a security level exists only from API 28, so a configured level
                // other than -1 is applied only there; otherwise the default-level session opens.
                if (securityLevel != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    this.sessionId =  this.mediaDrm.openSession(securityLevel);
                } else {
                    this.sessionId = this.mediaDrm.openSession();
                }
            }
        } catch (UnsupportedSchemeException ex) {
            throw new UnsupportedDrmException(1, ex);
        } catch (android.media.NotProvisionedException ne) {
            provisionNeeded = true;
        } catch (Exception ex) {
            throw new UnsupportedDrmException(2, ex);
        }

        // Tests the parameter, not the field, so the session counts as owned whenever this
        // constructor opened it or tried to.
        ownsSession = ((sessionId != null) ? false : true);
        provisionInFlight = false;

        this.licenseManager = licenseManager;
        this.requestParams = requestParams;
        this.context = context;
        this.responseCallback = callback;
        persistedCacheIds = new HashSet<>();

        // HandlerThread.getLooper blocks until the started thread's looper is ready, so each
        // handler is bound to a running loop.
        responseThread = new HandlerThread("DrmResponseHandler");
        responseThread.start();
        responseHandler = new ResponseHandler(responseThread.getLooper());

        requestThread = new HandlerThread("DrmRequestHandler");
        requestThread.start();
        requestHandler = new RequestHandler(requestThread.getLooper());
    }

    /**
     * Used by SessionProvisioner: no session is opened and ownsSession and ownsMediaDrm stay
     * false.
     */
    private KeyFetcher(@NonNull Context context, @NonNull MediaDrm mediaDrm, @NonNull KeyResponseHandler callback) {
        this.context = context;
        this.mediaDrm = mediaDrm;

        licenseManager = null;
        drmUuid = null;
        requestParams = null;
        responseCallback = callback;
        provisionNeeded = false;
        ownsSession = false;
        provisionInFlight = false;
        persistedCacheIds = new HashSet<>();

        responseThread = new HandlerThread("DrmResponseHandler");
        responseThread.start();
        responseHandler = new ResponseHandler(responseThread.getLooper());

        requestThread = new HandlerThread("DrmRequestHandler");
        requestThread.start();
        requestHandler = new RequestHandler(requestThread.getLooper());
    }

    /**
     * Queued messages are dropped and the handler fields nulled first, so a request still running
     * on the request thread sees a null responseHandler and discards its result instead of posting
     * it.
     */
    public void close() {
        if (responseHandler != null) {
            responseHandler.removeCallbacksAndMessages(null);
        }
        if (requestHandler != null) {
            requestHandler.removeCallbacksAndMessages(null);
        }
        responseHandler = null;
        requestHandler = null;
        responseThread.quit();
        requestThread.quit();
        if (ownsSession && sessionId != null) {
            mediaDrm.closeSession(sessionId);
        }
        if (ownsMediaDrm) {
            mediaDrm.release();
        }
        provisionInFlight = false;
    }

    /**
     * When provisioning is needed the segment is parked and replayed from handleProvisionResult.
     * Otherwise the listener is added before parsing so parseComplete can remove it, and removed
     * at once if parseFile reports nothing dispatched; parse failures are only logged, with no
     * callback.
     */
    public void fetchKeyForSegment(@NonNull final IEngVirtuosoFileSegment segment) {
        if (provisionNeeded) {
            pendingFetch = new PendingFetch(segment);
            requestProvisioning(new RequestObject());
            if (CnCLogger.Log.shouldLog(DEBUG)) CnCLogger.Log.d("Requires provisioned session");
            return;
        }

        boolean dispatchedFetch = false;
        try {
            ParseOutputListener listener = new ParseOutputListener(this, segment);
            parsers.add(listener);
            dispatchedFetch = listener.parseFile();
            if (!dispatchedFetch) {
                parsers.remove(listener);
            }
        } catch (Exception e) {
            CnCLogger.Log.w("Failed to parse remote file for drm init data");
        }
        if (!dispatchedFetch) {
            CnCLogger.Log.w("Failed to parse the drm protected media and create drm key requests for : " + segment.getRemotePath());
        }
    }

    /**
     * Same deferral as fetchKeyForSegment; otherwise the init data is processed on the calling
     * thread with no segment attached.
     */
    public void fetchKeysForInitData(@NonNull VirtuosoDrmInitData initData) {
        if (provisionNeeded) {
            pendingFetch = new PendingFetch(initData);
            requestProvisioning(new RequestObject());
            if (CnCLogger.Log.shouldLog(DEBUG)) CnCLogger.Log.d("Requires provisioned session");
            return;
        }
        processInitData(initData, null);
    }

    /**
     * Reports a failure with no cache id or key data, classified by classifyError.
     */
    public void onError(Exception ex, IEngVirtuosoFileSegment segment) {
        if (responseCallback != null) {
            responseCallback.onKeyResponse(null, null, segment, ex, classifyError(ex));
        }
    }

    /**
     * The provisioning request is built on the calling thread and executed on the request thread.
     * A call made while one is in flight is dropped along with its request object, including any
     * atom data it carried.
     */
    private void requestProvisioning(@NonNull RequestObject request) {
        if (provisionInFlight) {
            return;
        }

        provisionInFlight = true;
        request.request = mediaDrm.getProvisionRequest();
        requestHandler.obtainMessage(RequestHandler.PROVISION_REQUEST, request).sendToTarget();
    }

    /**
     * Offline keys are requested so the license can be persisted. On NotProvisionedException this
     * same request goes into provisioning, and its atom data makes handleProvisionResult issue the
     * key request again afterwards.
     */
    private void requestKey(RequestObject request) {
        try {
            request.request = mediaDrm.getKeyRequest(sessionId, request.mAtomData, request.mimeType, MediaDrm.KEY_TYPE_OFFLINE, requestParams);
            requestHandler.obtainMessage(RequestHandler.KEY_REQUEST, request).sendToTarget();
        } catch (android.media.NotProvisionedException notProvisionedException) {
            handleRequestFailure(request, notProvisionedException);
        }
    }

    /**
     * NotProvisionedException starts provisioning and keeps the request for retry; every other
     * exception is reported through onError.
     */
    private void handleRequestFailure(RequestObject request, Exception ne) {
        if (ne instanceof android.media.NotProvisionedException) {
            requestProvisioning(request);
        } else {
            onError(ne, request.segment);
        }
    }

    @SuppressLint("HandlerLeak")
    private class RequestHandler extends Handler {
        private static final int PROVISION_REQUEST = 0;
        private static final int KEY_REQUEST = 1;

        RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            RequestObject request = null;
            Object response = null;
            try {
                if (msg.obj != null) {
                    request = ((RequestObject) msg.obj);
                }
                if (request == null) {
                    throw new RequestNullException("request is null.");
                }
                switch (msg.what) {
                    case PROVISION_REQUEST:
                        response = licenseManager.executeProvisionRequest(drmUuid, (MediaDrm.ProvisionRequest) request.request);
                        break;
                    case KEY_REQUEST:
                        response = licenseManager.executeKeyRequest(drmUuid, (MediaDrm.KeyRequest) request.request);
                        break;
                    default:
                        throw new RuntimeException();
                }
            } catch (Exception e) {
                response = e;
            }
            // A result is posted even when the request is null, carrying the RequestNullException
            // as its response.
            LicenseResult result = new LicenseResult(request);
            result.response = response;
            if (responseHandler != null) {
                responseHandler.obtainMessage(msg.what, result).sendToTarget();
            }
        }
    }

    /**
     * Reads the session's key status map and returns true only when "PersistAllowed" is present
     * and equals "true" ignoring case; a missing or empty value gives false. Every entry is logged
     * at debug level.
     */
    private boolean isPersistAllowed() {
        Map<String, String> queryResults = mediaDrm.queryKeyStatus(sessionId);
        boolean logDebug = CnCLogger.Log.isLevel(DEBUG);
        if (logDebug) {
            for (Map.Entry<String, String> prop : queryResults.entrySet()) {
                CnCLogger.Log.d(prop.getKey() + ":" + prop.getValue());
            }
        }

        boolean result;
        if (queryResults.containsKey("PersistAllowed")) {
            String persistAllowed = queryResults.get("PersistAllowed");
            result = !TextUtils.isEmpty(persistAllowed) && persistAllowed.equalsIgnoreCase("true");
        } else {
            result = false;
        }

        return result;
    }

    @SuppressLint("HandlerLeak")
    private class ResponseHandler extends Handler {
        ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestHandler.PROVISION_REQUEST:
                    handleProvisionResult((LicenseResult) msg.obj);
                    break;
                case RequestHandler.KEY_REQUEST:
                    handleLicenseResult((LicenseResult) msg.obj);
                    break;
            }
        }
    }

    /**
     * The in-flight flag is cleared first so a failed provisioning can be requested again; an
     * exception from the request thread goes straight to onError.
     */
    private void handleProvisionResult(LicenseResult result) {
        provisionInFlight = false;
        IEngVirtuosoFileSegment segment = result.request != null ? result.request.segment : null;

        if(result.response instanceof Exception) {
            onError((Exception) result.response, segment);
        } else {
            try {
                mediaDrm.provideProvisionResponse((byte[])result.response);
                // Only the constructor's NotProvisionedException leaves a null session, so the
                // session is opened here before the deferred fetch is replayed; with
                // provisionNeeded now false the replay goes straight to parsing or
                // processInitData.
                if (provisionNeeded) {
                    provisionNeeded = false;
                    // We have just successfully recovered from a NotProvisionedException and
                    // openSession can be called now as the device has been provisioned.
                    int securityLevel = CommonUtil.getDIAssetHelper().getSettings().getDrmSecurityLevel();
                    if (securityLevel != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        sessionId = mediaDrm.openSession(securityLevel);
                    } else {
                        sessionId = mediaDrm.openSession();
                    }
                    if (pendingFetch != null) {
                        if (pendingFetch.segment != null) {
                            fetchKeyForSegment(pendingFetch.segment);
                        } else {
                            fetchKeysForInitData(pendingFetch.initData);
                        }
                    }
                }
                if (responseCallback != null) {
                    responseCallback.onProvisioned();
                }
                // Only requests that hit NotProvisionedException in requestKey carry atom data, so
                // this resumes their key request after provisioning.
                if (result.request.mAtomData != null) {
                    dispatchRequest(result.request);
                }
            } catch (DeniedByServerException e) {
                onError(e, segment);
            } catch (android.media.NotProvisionedException e) {
                onError(e, segment);
            } catch (Exception e) {
                onError(e, segment);
            }
        }
    }

    /**
     * Reports any exception from building or posting the key request through onError;
     * NotProvisionedException is already handled inside requestKey.
     */
    private void dispatchRequest(RequestObject request) {
        try {
            requestKey(request);
        } catch (Exception e) {
            onError(e, request.segment);
        }
    }

    /**
     * Failures from the license manager and from provideKeyResponse both go to
     * handleRequestFailure, so a NotProvisionedException provisions and retries while others reach
     * the caller.
     */
    private void handleLicenseResult(LicenseResult result) {
        if (CnCLogger.Log.shouldLog(DEBUG)) CnCLogger.Log.d("onKeyResponse");
        if (result.response instanceof Exception) {
            Exception e = (Exception) result.response;
            CnCLogger.Log.e("onKeyResponse : ", e);
            handleRequestFailure(result.request, (Exception)result.response);
        } else {
            IEngVirtuosoFileSegment segment = result.request != null ? result.request.segment : null;
            try {
                // For offline key requests MediaDrm returns a key set id here, and that value is
                // what storeLicense saves and reports.
                byte[] keyData = mediaDrm.provideKeyResponse(sessionId, (byte[])result.response);
                storeLicense((result.request != null ? result.request.mAtomData : null), keyData, segment);
            } catch (Exception e) {
                handleRequestFailure(result.request, e);
            }
        }
    }

    /**
     * With exactly one scheme it is used without checking the UUID; with several, the first
     * matching drmUuid wins, e.g. three schemes where only index 1 matches select index 1. Zero
     * schemes or no match report FAILURE_CLASS_UNSUPPORTED.
     */
    private void processInitData(@NonNull VirtuosoDrmInitData initData, IEngVirtuosoFileSegment segment) {

        VirtuosoDrmInitData.SchemeInitData schemeInitData = null;
        if (initData.schemeCount != 1) {
            for(int ii = 0; ii < initData.schemeCount; ++ii) {
                if (initData.getSchemeInitData(ii).matches(drmUuid)) {
                    schemeInitData = initData.getSchemeInitData(ii);
                    break;
                }
            }
        } else {
            schemeInitData = initData.getSchemeInitData(0);
        }

        if (schemeInitData == null) {
            CnCLogger.Log.w("No valid drm data for drm type uuid: " + drmUuid.toString());
            if (responseCallback != null) {
                Exception error = new IllegalStateException("Media does not support uuid: " + drmUuid);
                responseCallback.onKeyResponse(null, null, segment, error , FAILURE_CLASS_UNSUPPORTED);
            }
            return;
        }

        String mimeType = schemeInitData.mimeType;
        byte[] atomData = schemeInitData.data;

        if (atomData == null) {
            if (responseCallback != null) {
                Exception error = new IllegalStateException("Media does not support uuid: " + drmUuid);
                responseCallback.onKeyResponse(null, null, segment, error, FAILURE_CLASS_UNSUPPORTED);
            }
            return;
        }

        // Before API 21 only the scheme-specific payload of the PSSH box for
        // UUIDS.FIRST_SCHEME_UUID is passed to MediaDrm; if it cannot be extracted the whole atom
        // is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (CnCLogger.Log.shouldLog(INFO))
                CnCLogger.Log.i("+++Android version<21, Reading pssh header");
            byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(atomData, UUIDS.FIRST_SCHEME_UUID);
            if (psshData != null) {
                atomData = psshData;
            }
        }

        // Derived after any PSSH extraction, so on those older devices the id comes from the
        // payload rather than the full atom.
        String cacheId = cacheId(atomData);

        // A stored key is reused only if this instance saved it and the license manager still
        // returns data; otherwise a fresh key request is made.
        if (persistedCacheIds.contains(cacheId) && responseCallback != null) {
            byte[] keyData = licenseManager.fetchKey(context, cacheId);
            if (keyData != null) {
                CnCLogger.Log.d("key already set for cacheid: " + cacheId + " in this session not repeating request");
                responseCallback.onKeyResponse(cacheId,  keyData, segment, null, FAILURE_CLASS_NO_ERROR);
                return;
            }
        }
        RequestObject request = new RequestObject(atomData, mimeType);
        request.segment = segment;
        dispatchRequest(request);
    }

    /**
     * Persistence is checked after the key response is applied to the session. On success the key
     * is saved, reported, and its id remembered; otherwise the key data is reported with no cache
     * id, a NotProvisionedException and FAILURE_CLASS_STORAGE.
     */
    private void storeLicense(byte[] atomData, byte[] keyData, IEngVirtuosoFileSegment segment) {
        if (isPersistAllowed()) {
            String cacheId = cacheId(atomData);

            // new String uses the platform default charset, so binary atom data may log as
            // unreadable characters.
            if (CnCLogger.Log.shouldLog(DEBUG))
                CnCLogger.Log.d("Atom Data { " + new String(atomData) + ", " + cacheId);
            licenseManager.saveKey(context, cacheId, keyData);

            if (responseCallback != null) {
                responseCallback.onKeyResponse(cacheId, keyData, segment, null, FAILURE_CLASS_NO_ERROR);
            }
            persistedCacheIds.add(cacheId);
        } else {
            if (CnCLogger.Log.shouldLog(DEBUG)) CnCLogger.Log.d("License cannot be persisted");
            if (responseCallback != null) {
                responseCallback.onKeyResponse(null, keyData, segment, new NotProvisionedException("Could not persist license provided"), FAILURE_CLASS_STORAGE);
            }
        }
    }

    /**
     * IOException is tested first; NotProvisionedException maps to the same STORAGE class that
     * storeLicense uses when persisting is refused.
     */
    private int classifyError(Exception ex) {
        if (ex instanceof IOException) {
            return FAILURE_CLASS_IO_ISSUE;
        } else if (ex instanceof DeniedByServerException) {
            return FAILURE_CLASS_DENIED;
        } else if (ex instanceof NotProvisionedException) {
            return FAILURE_CLASS_STORAGE;
        } else {
            return FAILURE_CLASS_UNCLASSIFIED;
        }
    }
}
