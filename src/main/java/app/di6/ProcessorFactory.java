/*
 * Maps a ConsentStorage to a ConsentState by calling mapConfig on the ProcessorModule.INSTANCE
 * singleton. The storage is fetched from its provider on each get(), so mapConfig runs again on
 * every request; a null result throws NullPointerException.
 */
package app.di6;

import consent.storage.ConsentState;
import consent.storage.ConsentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<ConsentState> {
  private final Provider<ConsentStorage> processorProvider;

  public ProcessorFactory(Provider<ConsentStorage> processorProvider) {
    this.processorProvider = processorProvider;
  }

  public static ProcessorFactory create(Provider<ConsentStorage> processorProvider) {
    return new ProcessorFactory(processorProvider);
  }

  public static ConsentState provideProcessor(ConsentStorage processor) {
    return (ConsentState) Preconditions.checkNotNull(ProcessorModule.INSTANCE.mapConfig(processor));
  }

  @Override
  public ConsentState get() {
    return provideProcessor((ConsentStorage) this.processorProvider.get());
  }
}
