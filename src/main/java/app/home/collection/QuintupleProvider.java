package app.home.collection;

import nt0.d_2;
import nt0.e_2;

public final class QuintupleProvider implements e_2 {
  private final ow0.a_2 first;

  private final ow0.a_2 second;

  private final ow0.a_2 third;

  private final ow0.a_2 fourth;

  private final ow0.a_2 fifth;

  public QuintupleProvider(ow0.a_2 first, ow0.a_2 second,
      ow0.a_2 third, ow0.a_2 fourth, ow0.a_2 fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public static QuintupleProvider create(ow0.a_2 first, ow0.a_2 second,
      ow0.a_2 third, ow0.a_2 fourth, ow0.a_2 fifth) {
    return new QuintupleProvider(first, second, third, fourth, fifth);
  }

  /**
   * The argument order must match the HomeCollectionRepository constructor, since all five share
   * one type and a swap would still compile.
   */
  public static HomeCollectionRepository wrap(mt0.a_2 first,
      mt0.a_2 second, mt0.a_2 third, mt0.a_2 fourth,
      mt0.a_2 fifth) {
    return new HomeCollectionRepository(first, second, third, fourth, fifth);
  }

  @Override
  public HomeCollectionRepository get() {
    // Every get() builds a new repository, and the five sources keep the constructor's order.
    return wrap(d_2.b(first), d_2.b(second), d_2.b(third), d_2.b(fourth), d_2.b(fifth));
  }
}
