/*
 * Dagger factory with no dependencies: one shared factory instance lives in a holder class loaded
 * on first getInstance, while get and create build a new ChannelItemMapper each call.
 */
package app.factory2;

import dagger.internal.Factory;


public final class ClientFactory implements Factory {
  private static abstract class SingletonHolder {
    static ClientFactory getInstance() {
        return INSTANCE;
    }

    private static final ClientFactory INSTANCE = new ClientFactory();
  }

  public static ClientFactory getInstance() {
    return ClientFactory.SingletonHolder.getInstance();
  }

  public static ChannelItemMapper create() {
    return new ChannelItemMapper();
  }

  @Override
  public ChannelItemMapper get() {
    return create();
  }
}
