/*
 * Signals the end of a connection to observers through a single LiveData event.
 */
package app.connection2;

import androidx.lifecycle.LiveData;

import com.privoza.delta.common.viewmodel.BaseViewModel;

import connection.ConnectionEvent;

import com.privoza.delta.common.livedata.SingleLiveEvent;

public final class ConnectionViewModel extends BaseViewModel {
    /**
     * mutableState and state are the same SingleLiveEvent, and state is exposed as plain LiveData
     * so observers cannot post.
     */
    private final SingleLiveEvent<ConnectionEvent> mutableState;
    private final LiveData<ConnectionEvent> state;

    public final LiveData<ConnectionEvent> getState() {
        return state;
    }

    public ConnectionViewModel() {
        SingleLiveEvent<ConnectionEvent> postEvent = new SingleLiveEvent<>();
        mutableState = postEvent;
        this.state = postEvent;
    }

    public final void endConnection(boolean z) {
        if (z) {
            // postValue can be called from any thread, and the value reaches observers on the main
            // thread. A false argument posts nothing.
            mutableState.postValue(ConnectionEvent.END_CONNECTION);
        }
    }
}
