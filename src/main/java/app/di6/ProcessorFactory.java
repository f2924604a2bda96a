package app.di6;

import consent.storage.ConsentState;
import consent.ConsentStorage;

import inject.Factory;
import inject.ProvisionChecks;

import provider.Provider2;

/**
 * Provides ConsentState derived from ConsentStorage through ProcessorModule, rejecting a null
 * result.
 */
public final class ProcessorFactory implements Factory<ConsentState> {
  private final Provider2<ConsentStorage> processorProvider;

  public ProcessorFactory(Provider2<ConsentStorage> processorProvider) {
    this.processorProvider = processorProvider;
  }

  public static ProcessorFactory create(Provider2<ConsentStorage> processorProvider) {
    return new ProcessorFactory(processorProvider);
  }

  /**
   * checkNotNull turns a missing consent state into an immediate failure at provision time.
   */
  public static ConsentState provideProcessor(ConsentStorage processor) {
    return (ConsentState) ProvisionChecks.checkNotNull(ProcessorModule.processor(processor));
  }

  @Override
  public ConsentState get() {
    return provideProcessor((ConsentStorage) this.processorProvider.get());
  }
}
