package app.connection2;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import connection.ConnectionEvent;

import livedata.EventLiveData;

public final class ConnectionViewModel extends BaseViewModel {
    private final EventLiveData<ConnectionEvent> mutableState;
    private final LiveData<ConnectionEvent> state;

    public final LiveData<ConnectionEvent> getState() {
        return state;
    }

    public ConnectionViewModel() {
        EventLiveData<ConnectionEvent> postEvent = new EventLiveData<>();
        mutableState = postEvent;
        this.state = postEvent;
    }

    public final void endConnection(boolean z) {
        if (z) {
            mutableState.post(ConnectionEvent.END_CONNECTION);
        }
    }
}
