/*
 * Type visitor over every javax.lang.model type kind that returns null and ignores both the type
 * and the extra parameter. Each method overridden here is abstract in AbstractTypeVisitor8. A type
 * kind outside these still reaches the inherited visitUnknown, which throws UnknownTypeException.
 * The private constructor leaves INSTANCE as the only object. With no fields, it keeps nothing
 * between calls.
 */
package app.processing.types;

import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ErrorType;
import javax.lang.model.type.ExecutableType;
import javax.lang.model.type.IntersectionType;
import javax.lang.model.type.NoType;
import javax.lang.model.type.NullType;
import javax.lang.model.type.PrimitiveType;
import javax.lang.model.type.TypeVariable;
import javax.lang.model.type.UnionType;
import javax.lang.model.type.WildcardType;
import javax.lang.model.util.AbstractTypeVisitor8;

public final class DefaultTypeVisitor extends AbstractTypeVisitor8 {
    /**
     * One instance covers any number of traversals, because every method answers the same way
     * regardless of input.
     */
    public static final DefaultTypeVisitor INSTANCE = new DefaultTypeVisitor();
    private DefaultTypeVisitor() {}

    @Override
    public Object visitPrimitive(PrimitiveType type, Object param) {
        return null;
    }

    @Override
    public Object visitNull(NullType type, Object param) {
        return null;
    }

    @Override
    public Object visitArray(ArrayType type, Object param) {
        return null;
    }

    @Override
    public Object visitDeclared(DeclaredType type, Object param) {
        return null;
    }

    @Override
    public Object visitError(ErrorType type, Object param) {
        return null;
    }

    @Override
    public Object visitTypeVariable(TypeVariable type, Object param) {
        return null;
    }

    @Override
    public Object visitWildcard(WildcardType type, Object param) {
        return null;
    }

    @Override
    public Object visitExecutable(ExecutableType type, Object param) {
        return null;
    }

    @Override
    public Object visitNoType(NoType type, Object param) {
        return null;
    }

    @Override
    public Object visitUnion(UnionType type, Object param) {
        return null;
    }

    @Override
    public Object visitIntersection(IntersectionType type, Object param) {
        return null;
    }
}
