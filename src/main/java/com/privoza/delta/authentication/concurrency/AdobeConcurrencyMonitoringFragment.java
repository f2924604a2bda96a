package com.privoza.delta.authentication.concurrency;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privoza.delta.authentication.inject.AuthenticationComponentKt;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Fragment which is responsible for creating an ACM session with the ACM server. The creation of the session
 * is implemented in onResume() and destruction of the sessions is implemented in onDestroy()
 */
public class AdobeConcurrencyMonitoringFragment extends Fragment implements ACMManager.ConcurrencyConflictListener {

    private static final String TAG = "ConcurrencyFragment"; //logging

    private static final String FRAG_TAG = AdobeConcurrencyMonitoringFragment.class.getCanonicalName();
    private static final String ARG_UPSTREAM_USER_ID = "ARG_UPSTREAM_USER_ID";
    private static final String ARG_MVPD_ID = "ARG_MVPD_ID";
    private static final String ARG_BASE_URL = "ARG_BASE_URL";
    private static final String ARG_APP_ID = "ARG_APP_ID";
    private static final String ARG_ERROR_TITLE = "ARG_ERROR_TITLE";
    private static final String ARG_LIFO_TEXT = "ARG_LIFO_TEXT";
    private static final String ARG_FIFO_TEXT = "ARG_FIFO_TEXT";
    private static final String ARG_SHOW_DEFAULT_CONFLICT_DIALOG = "SHOW_DEFAULT_CONFLICT_DIALOG";
    private static final String ARG_HBA_STATUS = "ARG_HBA_STATUS";
    private ACMManager mACMManager;
    private String mUpStreamUserId, mMVPDID, mLIFOText, mFIFOText, mErrorTitle;
    private boolean showDefaultConflictDialog;
    private boolean isFirstResumeAfterOnCreate = false;
    private ACMListener acmListener;
    private boolean hbaStatus;

    /**
     * Attaches the ACM fragment to the given fragment manager, or updates the already attached one.
     * @param listener receives ACM conflict callbacks
     * @param fragmentManager manager the fragment is attached to
     * @param mConcurrencyConfig ACM session and error text configuration
     * @param showDefaultConflictDialog whether the default conflict dialog is shown on a conflict
     * @return the attached fragment
     */
    public static AdobeConcurrencyMonitoringFragment attach(@NonNull ACMListener listener,
                                                            @NonNull FragmentManager fragmentManager,
                                                            @NonNull ConcurrencyConfig mConcurrencyConfig,
                                                            boolean showDefaultConflictDialog) {
        // Only one instance exists per fragment manager, keyed by FRAG_TAG, so repeated attach
        // calls reuse the attached fragment instead of stacking sessions.
        AdobeConcurrencyMonitoringFragment fragment = (AdobeConcurrencyMonitoringFragment) fragmentManager
                .findFragmentByTag(FRAG_TAG);
        if (fragment == null) {
            fragment = new AdobeConcurrencyMonitoringFragment();
            Bundle args = new Bundle();
            args.putString(ARG_UPSTREAM_USER_ID, mConcurrencyConfig.getUpstreamUserId());
            args.putString(ARG_MVPD_ID, mConcurrencyConfig.getMvpdId());
            args.putString(ARG_BASE_URL, mConcurrencyConfig.getBaseUrl());
            args.putString(ARG_APP_ID, mConcurrencyConfig.getAppId());
            args.putString(ARG_ERROR_TITLE, mConcurrencyConfig.getErrorTitle());
            args.putString(ARG_LIFO_TEXT, mConcurrencyConfig.getLIFOErrorText());
            args.putString(ARG_FIFO_TEXT, mConcurrencyConfig.getFIFOErrorText());
            args.putBoolean(ARG_SHOW_DEFAULT_CONFLICT_DIALOG, showDefaultConflictDialog);
            args.putBoolean(ARG_HBA_STATUS, mConcurrencyConfig.getHbaStatus());
            fragment.setArguments(args);
            fragmentManager.beginTransaction().add(fragment, FRAG_TAG).commit();
        } else {
            // An existing fragment keeps its old arguments bundle, so the new config is written
            // into it; the show-dialog flag and the error title are not updated here and keep
            // their first values.
            fragment.setInitVariables(mConcurrencyConfig.getUpstreamUserId(), mConcurrencyConfig.getMvpdId(), mConcurrencyConfig.getBaseUrl(), mConcurrencyConfig.getAppId(), mConcurrencyConfig.getLIFOErrorText(), mConcurrencyConfig.getFIFOErrorText(), mConcurrencyConfig.getErrorTitle(), mConcurrencyConfig.getHbaStatus());
        }
        // The listener is held in a field, not in the arguments, so it is lost when the fragment
        // is recreated and must be passed again through attach.
        fragment.acmListener = listener;
        return fragment;
    }

    /**
     * Writing into the arguments bundle lets a recreated fragment read the latest values in
     * onCreate. Only the user id, MVPD id and HBA status take effect at once; base URL, app id and
     * texts are read only in onCreate.
     */
    private void setInitVariables(String upstreamUserId, String mMVPDID, String baseUrl, String appId, String LIFOErrorText, String FIFOErrorText, String errorTitle, boolean hbaStatus) {
        getArguments().putString(ARG_UPSTREAM_USER_ID, upstreamUserId);
        getArguments().putString(ARG_MVPD_ID, mMVPDID);
        getArguments().putString(ARG_BASE_URL, baseUrl);
        getArguments().putString(ARG_APP_ID, appId);
        getArguments().putString(ARG_LIFO_TEXT, LIFOErrorText);
        getArguments().putString(ARG_FIFO_TEXT, FIFOErrorText);
        getArguments().putString(ARG_ERROR_TITLE, errorTitle);
        getArguments().putBoolean(ARG_HBA_STATUS, hbaStatus);
        mUpStreamUserId = upstreamUserId;
        this.mMVPDID = mMVPDID;
        this.hbaStatus = hbaStatus;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mUpStreamUserId = args.getString(ARG_UPSTREAM_USER_ID);
        mMVPDID = args.getString(ARG_MVPD_ID);
        String baseUrl = args.getString(ARG_BASE_URL);
        String appId = args.getString(ARG_APP_ID);
        mFIFOText = args.getString(ARG_FIFO_TEXT);
        mLIFOText = args.getString(ARG_LIFO_TEXT);
        mErrorTitle = args.getString(ARG_ERROR_TITLE);
        showDefaultConflictDialog = args.getBoolean(ARG_SHOW_DEFAULT_CONFLICT_DIALOG);
        hbaStatus = args.getBoolean(ARG_HBA_STATUS);

        // The ACM manager comes from the authentication component, and this fragment registers
        // itself as its conflict listener, so a later listener set on that manager replaces this
        // one.
        mACMManager = AuthenticationComponentKt.getAuthenticationComponent(requireContext()).getAcmManager();
        mACMManager.setInitVariables(baseUrl, appId);
        mACMManager.setConcurrencyManagerListener(this);

        // Set here and cleared in onResume, so a session is created once per onCreate rather than
        // on every resume.
        isFirstResumeAfterOnCreate = true;
    }

    /**
     * If you return from another fragment to this fragment then an ACM session creation will not be called because of the check
     * to see if it is the first run after the onCreate() method is called. Conflicts should only occur if entering a new fragment
     * with the ACM checks for a new event.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResumeAfterOnCreate) {
            // Start tracking current concurrency session
            mACMManager.createSession(this, mUpStreamUserId, mMVPDID, hbaStatus);
        }

        // Cleared even when no session was created, so returning from another screen never opens a
        // second session.
        isFirstResumeAfterOnCreate = false;
    }

    /**
     * Terminates the session with the ACM server.
     */
    @Override
    public void onDestroy() {
        // Runs before the superclass call, while the manager reference is still set; a
        // configuration change that recreates the fragment ends the session and the next onCreate
        // starts a new one.
        mACMManager.terminateSession();
        super.onDestroy();
    }

    @Override
    public void onConflict(int azCode, @NonNull ArrayList<String> obligations) {

        // The external listener is told of every conflict, whether or not the default dialog is
        // shown.
        if (acmListener != null) {
            acmListener.onACMConflictOccurred(azCode, obligations);
        }

        // An azCode of 0 is treated as FIFO; every other value is treated as LIFO.
        boolean isFifo = azCode == 0;
        Timber.tag(TAG).d("onConflict: isFifo: "+isFifo+"\n messages: "+obligations.toString());

        handleShowConflictDialog(isFifo, obligations);
    }

    /**
     * Shows the default conflict dialog if it is enabled.
     * @param isFifo flag that determines if this is a FIFO or LIFO failure
     * @param obligations array of associated obligations
     */
    private void handleShowConflictDialog(boolean isFifo, ArrayList<String> obligations) {
        if(showDefaultConflictDialog) {
            FragmentManager fm = getChildFragmentManager();
            // The dialog needs only the FIFO and LIFO texts, the title and the HBA status, so the
            // other config fields are passed as null.
            ACMConflictDialogFragment conflictDialog = ACMConflictDialogFragment.newInstance(isFifo, new ConcurrencyConfig(null, null, mLIFOText, mFIFOText, null, null, mErrorTitle, hbaStatus));
            // Uses the child fragment manager, so the dialog belongs to this fragment and goes
            // away with it.
            conflictDialog.show(fm, "Conflict DialogFragment");
        }
    }

    /**
     * Simulates test users on the ACM server.
     */
    public void simulateTestSessions() {
        Timber.tag(TAG).d("simulateTestSessions: called");
        mACMManager.simulateTestUsers(mMVPDID, mUpStreamUserId, hbaStatus);
    }

    public interface ACMListener {
        void onACMConflictOccurred(int azCode, @NonNull ArrayList<String> obligations);
    }
}
