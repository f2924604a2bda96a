/*
 * Asset sync callback: current and permitted lists, removal, and reset.
 */
package app.download;

import java.util.List;

public interface SyncCallback {
    void removeAssets(List<String> assets);
    void reset();
    List<String> currentAssets();
    List<String> permittedAssets();

}
