/*
 * Builds SegmentWrapperImpl instances for dependency injection. The factory keeps three providers
 * in the order they are given. Each get() call turns every provider into a supplier with
 * ProviderUtils.asSupplier and passes them to create in that same order. Each call builds a new
 * instance.
 */
package app.analytics;

import dagger.internal.Factory;
import provider.ProviderUtils;
import app.di5.Supplier;
import javax.inject.Provider;

/**
 * Creates a {@link SegmentWrapperImpl} from three providers, each handed over as a supplier.
 */
public final class AggregateFactory implements Factory {
  /**
   * Providers are stored by position: the first constructor argument here, the second and third in
   * the fields below, and get() passes them on in this order.
   */
  private final Provider firstProvider;
  private final Provider secondProvider;
  private final Provider thirdProvider;

  public AggregateFactory(
      Provider eventTrackerProvider, Provider screenTrackerProvider, Provider analyticsProvider) {
    this.firstProvider = eventTrackerProvider;
    this.secondProvider = screenTrackerProvider;
    this.thirdProvider = analyticsProvider;
  }

  public static AggregateFactory of(
      Provider eventTrackerProvider, Provider screenTrackerProvider, Provider analyticsProvider) {
    return new AggregateFactory(eventTrackerProvider, screenTrackerProvider, analyticsProvider);
  }

  /**
   * Builds the wrapper directly from suppliers that are already available, with no providers
   * involved.
   */
  public static SegmentWrapperImpl create(
      Supplier eventTracker, Supplier screenTracker, Supplier analytics) {
    return new SegmentWrapperImpl(eventTracker, screenTracker, analytics);
  }

  @Override
  public SegmentWrapperImpl get() {
    return create(
        ProviderUtils.asSupplier(firstProvider),
        ProviderUtils.asSupplier(secondProvider),
        ProviderUtils.asSupplier(thirdProvider));
  }
}
