/*
 * Factory building an ItemListMapper from a ContentMapper provider and a ChannelItemMapper
 * provider, in that order.
 */
package providers;

import binding.Factory;
import provision.Provider;

public final class PairFactory2 implements Factory {
   private final Provider first;
   private final Provider second;

   public PairFactory2(Provider first, Provider second) {
      this.first = first;
      this.second = second;
   }

   public static PairFactory2 create(Provider first, Provider second) {
      return new PairFactory2(first, second);
   }

   public static ItemListMapper newInstance(ContentMapper contentMapper, ChannelItemMapper channelItemMapper) {
      return new ItemListMapper(contentMapper, channelItemMapper);
   }

   @Override
   public ItemListMapper get() {
      // Both providers are read on every call, first and then second, and their results go
      // straight into a new ItemListMapper.
      return newInstance((ContentMapper)this.first.get(), (ChannelItemMapper)this.second.get());
   }
}
