/*
 * Sets the StringProvider field of a ProductDetailsMapper directly, as field injection after
 * construction.
 */
package app.billing5;

import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;

public abstract class ResultInjector implements MembersInjector<ProductDetailsMapper> {
  public static void injectDependency(final ProductDetailsMapper target, final StringProvider value) {
    target.stringProvider = value;
  }
}
