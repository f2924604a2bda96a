/*
 * Wraps a LocationRequest for parcelling and, on construction, folds a set of extra options into a
 * builder copy of it. Only the resulting request is kept, so writeToParcel emits a single field,
 * and equality, hashing and text all delegate to that request. LocationRequestParcelCreator reads
 * the extra options from a parcel and hands them to the constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;
import com.google.android.gms.location.LocationRequest;
import app.common.ObjectHelper;
import app.common.WorkChain;
import app.util.WorkSourceUtil;

import java.util.List;

public final class LocationRequestParcel extends ParcelableBase {
    public static final Parcelable.Creator<LocationRequestParcel> CREATOR;
    LocationRequest request;

    static {
        CREATOR = new LocationRequestParcelCreator();
    }

    /**
     * Each option counts as not set at its default: null work sources, false flags, null tags and
     * Long.MAX_VALUE for the delay leave the builder untouched for that option.
     */
    LocationRequestParcel(final LocationRequest locationRequest, final List workSources, final boolean hiddenFromAppOps, final boolean forceCoarse, final String tag, final boolean bypass, final boolean exemptFromBackgroundThrottle, final String clientTag, final long maxUpdateDelayMillis) {
        final LocationRequest.Builder builder = new LocationRequest.Builder(locationRequest);
        // A null list skips the work-source step entirely, while an empty list passes null to j; a
        // non-empty list builds one WorkSource with each chain's uid and tag added in list order.
        if (workSources != null) {
            WorkSource workSource;
            if (workSources.isEmpty()) {
                workSource = null;
            }
            else {
                workSource = new WorkSource();
                for (final WorkChain workChain : (List<WorkChain>) workSources) {
                    WorkSourceUtil.add(workSource, workChain.uid, workChain.tag);
                }
            }
            builder.j(workSource);
        }
        if (hiddenFromAppOps) {
            builder.c(1);
        }
        if (forceCoarse) {
            builder.i(2);
        }
        // tag takes precedence: with tag "a" and clientTag "b" only "a" is passed to h, and
        // clientTag is used only when tag is null.
        if (tag != null) {
            builder.h(tag);
        }
        else if (clientTag != null) {
            builder.h(clientTag);
        }
        if (bypass) {
            builder.g(true);
        }
        if (exemptFromBackgroundThrottle) {
            builder.f(true);
        }
        if (maxUpdateDelayMillis != Long.MAX_VALUE) {
            builder.d(maxUpdateDelayMillis);
        }
        this.request = builder.a();
    }

    /**
     * Passes every option at its not-set value, so the request goes through the builder with no
     * overrides.
     */
    public static LocationRequestParcel ofRequest(final String tag, final LocationRequest locationRequest) {
        return new LocationRequestParcel(locationRequest, null, false, false, null, false, false, null, Long.MAX_VALUE);
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof LocationRequestParcel && ObjectHelper.equal(this.request, ((LocationRequestParcel)o).request);
    }

    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        return this.request.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Only field 1 is written; the other options were already merged into the request in the
        // constructor, so reading this parcel back gives defaults for them.
        final int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.request, flags, false);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
