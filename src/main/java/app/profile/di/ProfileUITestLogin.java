/*
 * Marker interface that extends BaseContract and adds no members of its own.
 */
package app.profile.di;

import shared.BaseContract;

public interface ProfileUITestLogin extends BaseContract {
}
