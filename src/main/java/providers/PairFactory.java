/*
 * Factory building a ChannelItemMapper from two Providers: the first yields an AbstractItemMapper
 * and the second a PaginationViewMapper.
 */
package providers;

import binding.Factory;
import provision.Provider;

public final class PairFactory implements Factory {
   private final Provider first;
   private final Provider second;

   public PairFactory(Provider first, Provider second) {
      this.first = first;
      this.second = second;
   }

   public static PairFactory create(Provider first, Provider second) {
      return new PairFactory(first, second);
   }

   public static ChannelItemMapper newInstance(AbstractItemMapper abstractItemMapper, PaginationViewMapper paginationViewMapper) {
      return new ChannelItemMapper(abstractItemMapper, paginationViewMapper);
   }

   @Override
   public ChannelItemMapper get() {
      // Providers are queried left to right on each call, and a new ChannelItemMapper is built
      // every time. Swapped providers would throw ClassCastException at the casts.
      return newInstance((AbstractItemMapper)this.first.get(), (PaginationViewMapper)this.second.get());
   }
}
