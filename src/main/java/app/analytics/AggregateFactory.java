package app.analytics;

import collection.ui.Provider2;
import dagger.internal.Factory;
import provider.ProviderUtils;
import app.di5.Supplier;

/**
 * Creates a {@link SegmentWrapperImpl} from three providers, each handed over as a supplier.
 */
public final class AggregateFactory implements Factory {
  private final Provider2 firstProvider;
  private final Provider2 secondProvider;
  private final Provider2 thirdProvider;

  public AggregateFactory(
      Provider2 eventTrackerProvider, Provider2 screenTrackerProvider, Provider2 analyticsProvider) {
    // Argument order matters: event tracker, screen tracker, then analytics, matching create.
    this.firstProvider = eventTrackerProvider;
    this.secondProvider = screenTrackerProvider;
    this.thirdProvider = analyticsProvider;
  }

  public static AggregateFactory of(
      Provider2 eventTrackerProvider, Provider2 screenTrackerProvider, Provider2 analyticsProvider) {
    return new AggregateFactory(eventTrackerProvider, screenTrackerProvider, analyticsProvider);
  }

  /**
   * Takes suppliers directly, so callers that already hold suppliers need no providers.
   */
  public static SegmentWrapperImpl create(
      Supplier eventTracker, Supplier screenTracker, Supplier analytics) {
    return new SegmentWrapperImpl(eventTracker, screenTracker, analytics);
  }

  /**
   * Builds a new SegmentWrapperImpl on every call; nothing is cached here.
   */
  @Override
  public SegmentWrapperImpl get() {
    return create(
        ProviderUtils.asSupplier(firstProvider),
        ProviderUtils.asSupplier(secondProvider),
        ProviderUtils.asSupplier(thirdProvider));
  }
}
