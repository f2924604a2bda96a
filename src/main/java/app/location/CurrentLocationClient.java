/*
 * Provides a one-shot current-location lookup on top of GoogleApi, and owns the Api descriptor
 * that LocationClient also uses. getCurrentLocation builds a request that sets only the priority
 * and wraps it in a CancellableRequest call. When a cancellation token is given, it returns the
 * result through a TaskCompletionSource bound to that token instead of the raw task.
 */
package app.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import dagger.internal.Preconditions;
import app.locationapi.CurrentLocationApi;
import app.locationapi.LocationRequestHolder;

public final class CurrentLocationClient extends GoogleApi implements CurrentLocationApi {
    /**
     * The key and Api are built once in the static block; LocationClient passes this same API, so
     * both clients are created through FusedLocationClientFactory under one client key.
     */
    static final Api.ClientKey CLIENT_KEY;
    public static final Api API;

    static {
        CLIENT_KEY = new Api.ClientKey();
        API = new Api("LocationServices.API", new FusedLocationClientFactory(), CLIENT_KEY);
    }

    public CurrentLocationClient(final Context context) {
        super(context, CurrentLocationClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task getCurrentLocation(final int priority, final CancellationToken cancellationToken) {
        final LocationRequestHolder.Builder builder = new LocationRequestHolder.Builder();
        builder.setPriority(priority);
        final LocationRequestHolder build = builder.build();
        // A token that is already cancelled fails checkArgument before any call is issued; a null
        // token skips the check.
        if (cancellationToken != null) {
            Preconditions.checkArgument(!cancellationToken.isCancellationRequested(), "cancellationToken may not be already canceled");
        }
        final Task task = m(TaskApiCall.builder().run(new CancellableRequest(build, cancellationToken)).setMethodKey(2415).build());
        if (cancellationToken == null) {
            return task;
        }
        // Constructing the source with the token ties its task to the token, so cancelling the
        // token can cancel the returned task; LocationTaskContinuation receives the source and
        // runs once the inner task finishes.
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationToken);
        task.continueWith(new LocationTaskContinuation(taskCompletionSource));
        return taskCompletionSource.getTask();
    }
}
