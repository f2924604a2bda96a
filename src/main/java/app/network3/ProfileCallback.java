/*
 * Callbacks for asynchronous profile calls: success with an account, errors, failures and status
 * codes.
 */
package app.network3;

import com.privoza.delta.profile.ProfileAccount;

public interface ProfileCallback {
    void onError(Throwable t);
    void onFailure(int previousType, String previousKey, String newKey);
    void onStatusChanged(int status);
    void onSuccess(ProfileAccount profileAccount);
}
