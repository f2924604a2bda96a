// Stand-in for play-services-wearable's PutDataRequest (see Wearable.java): a data item to put, at its path.
package com.google.android.gms.wearable;

public class PutDataRequest {
    private final String path;
    private final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }

    public String getPath() { return path; }
}
