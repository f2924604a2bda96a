/*
 * Immutable AssistedParameter holding a qualifier string and a TypeName, neither of which may be
 * null. Equality compares both values against any AssistedParameter implementation, and the hash
 * mixes both in the same order.
 */
package dagger.internal.codegen.binding;

import com.squareup.javapoet.TypeName;

final class AutoValue_AssistedInjectionAnnotations_AssistedParameter
    extends AssistedInjectionAnnotations.AssistedParameter {

  private final String qualifier;

  private final TypeName typeName;

  AutoValue_AssistedInjectionAnnotations_AssistedParameter(
      String qualifier,
      TypeName typeName) {
    // The qualifier is checked first, so when both arguments are null the exception names the
    // qualifier.
    if (qualifier == null) {
      throw new NullPointerException("Null qualifier");
    }
    this.qualifier = qualifier;
    if (typeName == null) {
      throw new NullPointerException("Null typeName");
    }
    this.typeName = typeName;
  }

  @Override
  public String qualifier() {
    return qualifier;
  }

  @Override
  TypeName typeName() {
    return typeName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssistedInjectionAnnotations.AssistedParameter) {
      AssistedInjectionAnnotations.AssistedParameter that =
          (AssistedInjectionAnnotations.AssistedParameter) o;
      return this.qualifier.equals(that.qualifier())
          && this.typeName.equals(that.typeName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is ((1 * 1000003) ^ qualifier.hashCode()) * 1000003 ^ typeName.hashCode(). Overflow
    // wraps as int, and swapping the two values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.qualifier.hashCode();
    h$ *= 1000003;
    h$ ^= this.typeName.hashCode();
    return h$;
  }

}
