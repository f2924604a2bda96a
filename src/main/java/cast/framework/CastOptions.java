/*
 * Holds cast session settings that can be written to a Parcel. The nested builder sets a few
 * choices over defaults, and build() adds media options and fixed values. The constructor then
 * normalises the inputs before storing them. Getters return the stored values, with list getters
 * returning read-only views. writeToParcel emits each setting under its own numeric field id
 * inside one object header. setApplicationId is the only setter, so the id can change after
 * construction.
 */
package cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.internal.cast.ValueHolder;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CastOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<CastOptions> CREATOR = new CastOptionsCreator();
    private String applicationId;
    private final List supportedNamespaces;
    private boolean resumeSavedSession;
    private LaunchOptions launchOptions;
    private final boolean enableDiscovery;
    private final CastMediaOptions mediaOptions;
    private final boolean stopReceiverOnDisconnect;
    private final double volumeDelta;
    private final boolean sessionResumeEnabled;
    private final boolean enablePlaybackMessages;
    private final boolean enableSelectionPrompt;
    private List customNamespaces;
    private final boolean enableLogging;
    private final int mode;
    CastOptions(String applicationId, List supportedNamespaces, boolean resumeSavedSession, LaunchOptions launchOptions, boolean enableDiscovery, CastMediaOptions mediaOptions, boolean stopReceiverOnDisconnect, double volumeDelta, boolean sessionResumeEnabled, boolean enablePlaybackMessages, boolean enableSelectionPrompt, List customNamespaces, boolean enableLogging, int mode) {
        int size;
        // TextUtils.isEmpty is true for both null and "", so either becomes "" and
        // getApplicationId returns non-null until setApplicationId is called.
        this.applicationId = true == TextUtils.isEmpty(applicationId) ? "" : applicationId;
        // A null list is treated as empty, and the entries are copied, so later changes to the
        // caller's list, such as a reused builder's, do not show here.
        if (supportedNamespaces == null) {
            size = 0;
        }
        else {
            size = supportedNamespaces.size();
        }
        this.supportedNamespaces = new ArrayList(size);
        if (size > 0) {
            this.supportedNamespaces.addAll(supportedNamespaces);
        }
        this.resumeSavedSession = resumeSavedSession;
        // A null launchOptions is replaced by a default instance, so getLaunchOptions and field 5
        // do not see null from this constructor.
        this.launchOptions = ((launchOptions == null) ? new LaunchOptions() : launchOptions);
        this.enableDiscovery = enableDiscovery;
        this.mediaOptions = mediaOptions;
        this.stopReceiverOnDisconnect = stopReceiverOnDisconnect;
        this.volumeDelta = volumeDelta;
        this.sessionResumeEnabled = sessionResumeEnabled;
        this.enablePlaybackMessages = enablePlaybackMessages;
        this.enableSelectionPrompt = enableSelectionPrompt;
        // Unlike supportedNamespaces, this list is kept by reference and not null-checked.
        // getCustomNamespaces and writeToParcel wrap it with Collections.unmodifiableList, which
        // throws NullPointerException on null, so callers must pass a list.
        this.customNamespaces = customNamespaces;
        this.enableLogging = enableLogging;
        this.mode = mode;
    }
    
    public String getApplicationId() {
        return this.applicationId;
    }
    
    public boolean getEnableDiscovery() {
        return this.enableDiscovery;
    }
    
    public boolean getResumeSavedSession() {
        return this.resumeSavedSession;
    }
    
    public final boolean getEnableSelectionPrompt() {
        return this.enableSelectionPrompt;
    }
    
    /**
     * Read-only view over the internal copy: add or remove on the result throws
     * UnsupportedOperationException.
     */
    public List getSupportedNamespaces() {
        return Collections.unmodifiableList((List<?>)this.supportedNamespaces);
    }
    
    public double getVolumeDelta() {
        return this.volumeDelta;
    }
    
    public final boolean getEnableLogging() {
        return this.enableLogging;
    }
    
    public final List getCustomNamespaces() {
        return Collections.unmodifiableList((List<?>)this.customNamespaces);
    }
    
    /**
     * Stores the value as given, skipping the constructor's empty-to-"" rule, so a null set here
     * is returned by getApplicationId and written to field 2.
     */
    public final void setApplicationId(final String applicationId) {
        this.applicationId = applicationId;
    }
    
    public CastMediaOptions getMediaOptions() {
        return this.mediaOptions;
    }
    
    public boolean getStopReceiverOnDisconnect() {
        return this.stopReceiverOnDisconnect;
    }
    
    public final boolean getEnablePlaybackMessages() {
        return this.enablePlaybackMessages;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The position returned by beginObjectHeader is passed to finishObjectHeader, so every
        // field write must stay between these two calls.
        final int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 2 through 15 tag each value, and a reader matches values by id, so an id must not
        // change or be reused for another setting.
        SafeParcelWriter.writeString(parcel, 2, this.getApplicationId(), false);
        SafeParcelWriter.writeStringList(parcel, 3, this.getSupportedNamespaces(), false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.getResumeSavedSession());
        SafeParcelWriter.writeParcelable(parcel, 5, this.getLaunchOptions(), flags, false);
        SafeParcelWriter.writeBoolean(parcel, 6, this.getEnableDiscovery());
        SafeParcelWriter.writeParcelable(parcel, 7, this.getMediaOptions(), flags, false);
        SafeParcelWriter.writeBoolean(parcel, 8, this.getStopReceiverOnDisconnect());
        SafeParcelWriter.writeDouble(parcel, 9, this.getVolumeDelta());
        SafeParcelWriter.writeBoolean(parcel, 10, this.sessionResumeEnabled);
        SafeParcelWriter.writeBoolean(parcel, 11, this.enablePlaybackMessages);
        SafeParcelWriter.writeBoolean(parcel, 12, this.enableSelectionPrompt);
        SafeParcelWriter.writeStringList(parcel, 13, Collections.unmodifiableList((List<?>)this.customNamespaces), false);
        SafeParcelWriter.writeBoolean(parcel, 14, this.enableLogging);
        SafeParcelWriter.writeInt(parcel, 15, this.mode);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
    
    public LaunchOptions getLaunchOptions() {
        return this.launchOptions;
    }
    
    public final boolean getModeEnabled() {
        // Only mode 1 counts as enabled; the builder passes 0, so options it builds report false.
        return this.mode == 1;
    }
    
    /**
     * Fields without a setter here (both namespace lists, volumeDelta, enableSelectionPrompt,
     * enableLogging) keep the defaults below in every built CastOptions.
     */
    public static final class CastOptionsBuilder
    {
        private String applicationId;
        private boolean resumeSavedSession;
        private List supportedNamespaces;
        private LaunchOptions launchOptions;
        private boolean enableDiscovery;
        /**
         * Kept in a ValueHolder, so build() can tell a never-set field (null) apart from a value
         * passed to setMediaOptions.
         */
        private ValueHolder mediaOptions;
        private boolean stopReceiverOnDisconnect;
        private double volumeDelta;
        private boolean enableSelectionPrompt;
        private List customNamespaces;
        private boolean enableLogging;
        
        public CastOptionsBuilder() {
            this.supportedNamespaces = new ArrayList();
            this.launchOptions = new LaunchOptions();
            this.enableDiscovery = true;
            this.mediaOptions = null;
            this.stopReceiverOnDisconnect = true;
            this.volumeDelta = 0.05000000074505806;
            this.enableSelectionPrompt = false;
            this.customNamespaces = new ArrayList();
            this.enableLogging = true;
        }
        
        public CastOptions build() {
            CastMediaOptions options;
            if (this.mediaOptions == null) {
                options = new CastMediaOptions.Builder().build();
            }
            else {
                options = (CastMediaOptions) this.mediaOptions.get();
            }
            // sessionResumeEnabled, enablePlaybackMessages and mode are fixed at false, false and
            // 0. An applicationId left unset is null here and becomes "" in the constructor. The
            // builder's customNamespaces list is handed over by reference, so building twice
            // shares it.
            return new CastOptions(this.applicationId, this.supportedNamespaces, this.resumeSavedSession, this.launchOptions, this.enableDiscovery, options, this.stopReceiverOnDisconnect, this.volumeDelta, false, false, this.enableSelectionPrompt, this.customNamespaces, (boolean)this.enableLogging, 0);
        }
        
        public CastOptionsBuilder setMediaOptions(final CastMediaOptions mediaOptions) {
            this.mediaOptions = ValueHolder.of(mediaOptions);
            return this;
        }
        
        public CastOptionsBuilder setStopReceiverOnDisconnect(final boolean stopReceiverOnDisconnect) {
            this.stopReceiverOnDisconnect = stopReceiverOnDisconnect;
            return this;
        }
        
        /**
         * Null is accepted; the constructor swaps it for a default LaunchOptions.
         */
        public CastOptionsBuilder setLaunchOptions(final LaunchOptions launchOptions) {
            this.launchOptions = launchOptions;
            return this;
        }
        
        public CastOptionsBuilder setApplicationId(final String applicationId) {
            this.applicationId = applicationId;
            return this;
        }
        
        public CastOptionsBuilder setEnableDiscovery(final boolean enableDiscovery) {
            this.enableDiscovery = enableDiscovery;
            return this;
        }
        
        public CastOptionsBuilder setResumeSavedSession(final boolean resumeSavedSession) {
            this.resumeSavedSession = resumeSavedSession;
            return this;
        }
    }
}
