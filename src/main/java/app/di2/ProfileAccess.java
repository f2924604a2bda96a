/*
 * Declares the single accessor for the ProfileAccountInteractor, which AppGraph inherits.
 */
package app.di2;

import app.profile.ProfileAccountInteractor;

public interface ProfileAccess {
  ProfileAccountInteractor getProfileRepository();
}
