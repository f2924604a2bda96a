package app.di2;

import app.profile.PersistenceDelegate;
import app.profile.ProfileAccount;

import java.util.List;

/**
 * Produces the favorites list from the delegate and the account; the favorites repository receives
 * it.
 */
public final class ListProvider implements nt0.e_2 {
  private final ow0.a_2 provider;

  private final ow0.a_2 dependency;

  public ListProvider(ow0.a_2 provider, ow0.a_2 dependency) {
    this.provider = provider;
    this.dependency = dependency;
  }

  public static ListProvider create(ow0.a_2 provider, ow0.a_2 dependency) {
    return new ListProvider(provider, dependency);
  }

  /**
   * The list is raw; its element type is set by ProfileModule.provideFavorites.
   */
  public static List provideList(PersistenceDelegate instance, ProfileAccount profileAccount) {
    return nt0.h_2.e(ProfileModule.provideFavorites(instance, profileAccount));
  }

  @Override
  public List get() {
    return provideList((PersistenceDelegate) provider.get(), (ProfileAccount) dependency.get());
  }
}
