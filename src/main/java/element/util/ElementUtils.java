/*
 * Provides static helpers over javax.lang.model elements: narrowing an element to a TypeElement,
 * finding its package, testing for class or interface kinds and checking method accessibility from
 * a package. overrides hands its work to OverrideChecker.DefaultOverrideChecker, which calls back
 * into these helpers.
 */
package element.util;

import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.SimpleElementVisitor8;
import javax.lang.model.util.Types;

public abstract class ElementUtils {

private static  final class TypeElementVisitor extends ElementUtils.NamedElementVisitor{
    private static final ElementUtils.TypeElementVisitor INSTANCE = new ElementUtils.TypeElementVisitor();
    TypeElementVisitor() {
        super("type element");
    }

    /**
     * Only type elements come back from this visitor; any other kind falls to the
     * SimpleElementVisitor8 default value, which is null because no default is passed to the
     * superclass constructor.
     */
    @Override
    public Object visitType(TypeElement e, Object p) {
        return e;
    }

}

    private abstract  static class NamedElementVisitor extends SimpleElementVisitor8 {
        private final String description;

        NamedElementVisitor(String description) {
            this.description = description;
        }
    }

    public static TypeElement toTypeElement(Element element) {
        return (TypeElement) element.accept(ElementUtils.TypeElementVisitor.INSTANCE, (Object)null);
    }

    public static PackageElement enclosingPackage(Element element) {
        // Climbs enclosing elements until a package appears; a method in a nested class climbs
        // through the nested class and the outer class to the package.
        while(element.getKind() != ElementKind.PACKAGE) {
            element = element.getEnclosingElement();
        }

        return (PackageElement)element;
    }

    public static boolean isClassOrInterface(Element element) {
        ElementKind kind = element.getKind();
        return kind.isClass() || kind.isInterface();
    }

    static boolean isAccessible(ExecutableElement method, PackageElement from) {
        AccessLevel methodLevel = AccessLevel.of(method);
        // Private is never reachable, package-private only from the same package, and every other
        // level counts as reachable.
        switch(methodLevel) {
            case PRIVATE:
                return false;
            case DEFAULT:
                return enclosingPackage(method).equals(from);
            default:
                return true;
        }
    }

    public static boolean overrides(ExecutableElement method, ExecutableElement other, TypeElement type, Types types) {
        return (new OverrideChecker.DefaultOverrideChecker(types)).overrides(method, other, type);
    }

}
