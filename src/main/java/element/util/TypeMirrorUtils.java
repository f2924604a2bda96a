/*
 * Narrows TypeMirror values to ArrayType, DeclaredType or ExecutableType, or maps a declared type
 * to its element, each through one shared visitor instance. A matching kind returns the visited
 * value itself; the other standard kinds fall to the SimpleTypeVisitor8 default value, null here
 * since no default is passed to the superclass constructor, so callers get null rather than an
 * exception.
 */
package element.util;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ExecutableType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.SimpleTypeVisitor8;

public abstract class TypeMirrorUtils {

    private abstract static class NamedTypeVisitor extends SimpleTypeVisitor8 {
        private final String description;

        NamedTypeVisitor(String description) {
            this.description = description;
        }
    }

    private static final class ExecutableTypeVisitor extends TypeMirrorUtils.NamedTypeVisitor  {
        private static final TypeMirrorUtils.ExecutableTypeVisitor INSTANCE = new TypeMirrorUtils.ExecutableTypeVisitor();

        ExecutableTypeVisitor() {
            super("executable type");
        }

        @Override
        public Object visitExecutable(ExecutableType t, Object p) {
            return t;
        }

    }

    private static final class DeclaredTypeVisitor extends  TypeMirrorUtils.NamedTypeVisitor  {
        private static final TypeMirrorUtils.DeclaredTypeVisitor INSTANCE = new TypeMirrorUtils.DeclaredTypeVisitor();

        DeclaredTypeVisitor() {
            super("declared type");
        }

        @Override
        public Object visitDeclared(DeclaredType t, Object p) {
            return t;
        }

    }

    private static final class ArrayTypeVisitor extends TypeMirrorUtils.NamedTypeVisitor {
        private static final TypeMirrorUtils.ArrayTypeVisitor INSTANCE = new TypeMirrorUtils.ArrayTypeVisitor();

        ArrayTypeVisitor() {
            super("array");
        }

        @Override
        public Object visitArray(ArrayType t, Object p) {
            return t;
        }

    }

    private static final class AsElementVisitor extends SimpleTypeVisitor8 {
        private static final TypeMirrorUtils.AsElementVisitor INSTANCE = new TypeMirrorUtils.AsElementVisitor();

        private AsElementVisitor() {
        }

        /**
         * Only declared types yield an element here; a type variable, primitive or array gives
         * null.
         */
        @Override
        public Object visitDeclared(DeclaredType t, Object p) {
            return t.asElement();
        }

    }

    /**
     * null is passed as the visitor parameter because none of these visitors read it.
     */
    public static ArrayType asArrayType(TypeMirror type) {
        return (ArrayType) type.accept(TypeMirrorUtils.ArrayTypeVisitor.INSTANCE,(Object) null);
    }

    public static DeclaredType asDeclaredType(TypeMirror type) {
        return (DeclaredType) type.accept(TypeMirrorUtils.DeclaredTypeVisitor.INSTANCE,(Object) null);
    }

    public static Element asElement(TypeMirror type) {
        return (Element) type.accept(TypeMirrorUtils.AsElementVisitor.INSTANCE,(Object) null);
    }

    /**
     * OverrideChecker applies this to Types.asMemberOf results, which are executable types when
     * given method elements.
     */
    public static ExecutableType asExecutableType(TypeMirror type) {
        return (ExecutableType) type.accept(TypeMirrorUtils.ExecutableTypeVisitor.INSTANCE,(Object) null);
    }

    /**
     * Chains asElement with ElementUtils.toTypeElement, so a declared class or interface type
     * comes back as its TypeElement.
     */
    public static TypeElement toTypeElement(TypeMirror type) {
        return ElementUtils.toTypeElement(asElement(type));
    }
}
