package app.download.model;

import com.privoza.delta.offlinevideo.Asset;

/**
 * Callback receiving a permission decision for an asset, with its detailed result.
 */
public interface PermissionCallback {
   void onPermissionResult(boolean allowed, boolean required, Asset asset, PermissionChecker.PermissionResult result);
}
