// Stand-in for play-services-wearable's DataItem (see Wearable.java): an item of the data layer, by its address.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}
