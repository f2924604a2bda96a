/*
 * Immutable SetType that wraps one TypeName, which must not be null. Equality and hashing depend
 * only on that name, so this object equals any SetType, of whatever class, whose typeName() is
 * equal.
 */
package dagger.internal.codegen.base;

import com.squareup.javapoet.TypeName;

final class AutoValue_SetType extends SetType {

  private final TypeName typeName;

  AutoValue_SetType(
      TypeName typeName) {
    if (typeName == null) {
      throw new NullPointerException("Null typeName");
    }
    this.typeName = typeName;
  }

  @Override
  TypeName typeName() {
    return typeName;
  }

  @Override
  public String toString() {
    return "SetType{"
        + "typeName=" + typeName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SetType) {
      SetType that = (SetType) o;
      return this.typeName.equals(that.typeName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The hash is (1 * 1000003) ^ typeName.hashCode(), computed with int arithmetic.
    h$ *= 1000003;
    h$ ^= this.typeName.hashCode();
    return h$;
  }

}
