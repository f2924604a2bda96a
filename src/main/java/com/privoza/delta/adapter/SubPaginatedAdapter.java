/*
 * Loads the next page of a paginated list and applies it through the inherited diff and update
 * methods. Each call first disposes any page request still running, then resolves the
 * NetworkManager from a Single and fetches the page that previousPaginationView points to. The
 * diff is computed on an IO thread and applied on the main thread. On failure the error is logged
 * and the inherited nextPage is set to null.
 */
package com.privoza.delta.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.privoza.delta.common.util.DisposableKt;
import com.privoza.delta.commonuilib.PaginatedAdapter;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.PaginationView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SubPaginatedAdapter extends PaginatedAdapter {

    /**
     * Source of the NetworkManager; every loadNextPage call subscribes to it again.
     */
    private final Single<NetworkManager> networkManager;
    /**
     * Handle for the page request in flight. It is disposed before a new request starts and again
     * once the request succeeds or fails.
     */
    private Disposable loadNextPageDisposable;

    /**
     * @param layoutInflater     use this LayoutInflater, to inflate a view from your XML layout
     */
    public SubPaginatedAdapter(LayoutInflater layoutInflater, int paginationViewType,
                               Single<NetworkManager> networkManager) {
        super(layoutInflater, paginationViewType);
        this.networkManager = networkManager;
    }

    @Override
    protected void loadNextPage(@Nullable Context context, @Nullable
            PaginationView previousPaginationView) {

        // Drops a request that is still running so that two page loads cannot both apply their
        // results to the list.
        DisposableKt.dispose(loadNextPageDisposable);

        // The filter ignores the emitted manager and tests only the captured
        // previousPaginationView. When it is null the Maybe completes empty, and in RxJava 2
        // flatMapSingle then signals NoSuchElementException, so the request ends in onError.
        // subscribeOn places the fetch and the getDiff mapping on the IO scheduler, and observeOn
        // hands the result to the main thread.
        loadNextPageDisposable = networkManager
                .filter(v ->  previousPaginationView != null)
                .flatMapSingle(networkManagerInstance ->
                        networkManagerInstance.getItemsList(previousPaginationView.getNext())
                )
                .subscribeOn(Schedulers.io())
                .map(items -> getDiff(items, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DiffData>() {
                    @Override
                    public void onSuccess(DiffData diffData) {
                        updateListItems(context, diffData, false);
                        // Releases the finished subscription so the field no longer holds a
                        // completed request.
                        DisposableKt.dispose(loadNextPageDisposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "An error occurred when trying to load more data");
                        // A failed or skipped load leaves no next page in the inherited state.
                        nextPage = null;
                        DisposableKt.dispose(loadNextPageDisposable);
                    }
                });
    }
}
