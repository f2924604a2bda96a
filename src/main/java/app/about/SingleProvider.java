package app.about;

import nt0.d_2;
import nt0.e_2;

public final class SingleProvider implements e_2 {
  private final ow0.a_2 value;

  public SingleProvider(ow0.a_2 value) {
    this.value = value;
  }

  public static SingleProvider create(ow0.a_2 value) {
    return new SingleProvider(value);
  }

  /**
   * Static so a formatter can be built straight from an mt0.a_2 value without a provider instance.
   */
  public static AboutVersionFormatter wrap(mt0.a_2 value) {
    return new AboutVersionFormatter(value);
  }

  @Override
  public AboutVersionFormatter get() {
    // Each get() builds a new formatter from the source passed through d_2.b.
    return wrap(d_2.b(value));
  }
}
