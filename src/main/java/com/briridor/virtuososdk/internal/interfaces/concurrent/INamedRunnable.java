package com.briridor.virtuososdk.internal.interfaces.concurrent;

/**
 * Runnable carrying a name, used to label its execution in the logs, and a descriptor of the
 * asset it works on.
 */
public interface INamedRunnable<T> {

    String Name();

    /**
     * The typed runnable this name belongs to, for executors that hand it back to its owner.
     */
    T Runnable();

    AssetDescriptor AssetDescriptor();

    /**
     * Ids of the item a task works on: Asset_Id is the item itself (such as a segment) and
     * Parent_Id the asset that holds it.
     */
    class AssetDescriptor {
        public final int Asset_Id;
        public final int Parent_Id;

        public AssetDescriptor(int assetId, int parentId) {
            this.Asset_Id = assetId;
            this.Parent_Id = parentId;
        }

        @Override
        public String toString() {
            return "AssetDescriptor{Asset_Id=" + Asset_Id + ", Parent_Id=" + Parent_Id + "}";
        }
    }
}
