package app.provider;

import nt0.d_2;
import nt0.e_2;

/**
 * Creates a new IapAuthSync on every get(). Nothing is cached, so each caller gets its own
 * instance.
 */
public final class ProviderFactory implements e_2 {
  private final ow0.a_2 first;
  private final ow0.a_2 second;
  private final ow0.a_2 third;
  private final ow0.a_2 fourth;

  public ProviderFactory(ow0.a_2 input1, ow0.a_2 input2, ow0.a_2 input3, ow0.a_2 input4) {
    this.first = input1;
    this.second = input2;
    this.third = input3;
    this.fourth = input4;
  }

  public static ProviderFactory create(ow0.a_2 first,
      ow0.a_2 second, ow0.a_2 third,
      ow0.a_2 fourth) {
    return new ProviderFactory(first, second, third, fourth);}

  public static IapAuthSync build(mt0.a_2 first,
      mt0.a_2 second, mt0.a_2 third,
      mt0.a_2 fourth) {
    return new IapAuthSync(first, second, third, fourth);}

  @Override
  public IapAuthSync get() {
    // Each field goes through d_2.b first because build takes mt0.a_2 values, not the ow0.a_2
    // fields held here.
    return build(d_2.b(first), d_2.b(second), d_2.b(third), d_2.b(fourth));
  }
}
