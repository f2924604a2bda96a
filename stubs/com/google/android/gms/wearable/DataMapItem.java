// Stand-in for play-services-wearable's DataMapItem (see Wearable.java): a data item's map. No item arrives here (no
// watch), so an item's map is empty.
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap = new DataMap();

    public static DataMapItem fromDataItem(DataItem item) { return new DataMapItem(); }
    public DataMap getDataMap() { return dataMap; }
}
