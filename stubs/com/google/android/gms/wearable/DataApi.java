// Stand-in for play-services-wearable's DataApi (see Wearable.java): only putDataItem, which Adobe's SDK calls.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface DataApi {
    PendingResult<?> putDataItem(GoogleApiClient client, PutDataRequest request);
}
