/*
 * Returns the t_2 that CoroutineScopeModule.viewModels builds for a NotificationStatusSync,
 * rejecting a null result with NullPointerException.
 */
package com.privoza.delta.inject;

import app.startup3.NotificationStatusSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeedViewModelProvider implements Factory<androidx.lifecycle.t_2> {
  public static androidx.lifecycle.t_2 provideViewModel(NotificationStatusSync feedFragment) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.viewModels.feedViewModel(feedFragment));
  }
}
