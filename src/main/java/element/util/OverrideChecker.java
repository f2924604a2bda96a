/*
 * Decides whether one method overrides another when both are viewed as members of a given type,
 * using the javax.lang.model Types utility for every type query. overrides filters on name,
 * declaring type, static modifier, access, signature, reachability and subtyping, then confirms by
 * looking up the inherited declaration: findInheritedMethod climbs the superclass chain and
 * findInterfaceMethod walks supertypes level by level. Both lookups rely on findMatchingMethod,
 * which compares erased parameter types that ParameterTypeVisitor resolves by substituting the
 * type arguments bound on the path from the given type to the declaring type.
 */
package element.util;

import com.google.common.collect.m1_2;
import com.google.common.collect.o0_2;
import com.google.common.collect.o1_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.TypeParameterElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ExecutableType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.TypeVariable;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.SimpleTypeVisitor8;
import javax.lang.model.util.Types;

import checks.Conditions;
import checks.Verification;

abstract class OverrideChecker {

    static class DefaultOverrideChecker extends  OverrideChecker{
        private final Types types;

        DefaultOverrideChecker(Types types) {
            this.types = types;
        }
        /**
         * Returns true only when method, seen as a member of type, overrides other; each guard
         * returns false on its first failure, so a different name, the same declaring element, a
         * static or private other, or a method less accessible than other ends the check early.
         */
        public boolean overrides(ExecutableElement method, ExecutableElement other, TypeElement type) {
            if (!method.getSimpleName().equals(other.getSimpleName())) {
                return false;
            } else if (method.getEnclosingElement().equals(other.getEnclosingElement())) {
                return false;
            } else if (other.getModifiers().contains(Modifier.STATIC)) {
                return false;
            } else {
                AccessLevel otherLevel = AccessLevel.of(other);
                AccessLevel methodLevel = AccessLevel.of(method);
                // compareTo follows AccessLevel's declaration order, so methodLevel must be
                // declared at or after otherLevel.
                if (!otherLevel.equals(AccessLevel.PRIVATE) && methodLevel.compareTo(otherLevel) >= 0) {
                    if (!this.isSubsignature(method, other, type)) {
                        return false;
                    } else if (!ElementUtils.isAccessible(other, ElementUtils.enclosingPackage(method))) {
                        return false;
                    } else if (!ElementUtils.isClassOrInterface(other.getEnclosingElement())) {
                        return false;
                    } else {
                        TypeElement otherType = ElementUtils.toTypeElement(other.getEnclosingElement());
                        // Both sides are erased, so type arguments play no part in this subtype
                        // test.
                        if (!this.types.isSubtype(this.types.erasure(type.asType()), this.types.erasure(otherType.asType()))) {
                            return false;
                        } else if (!type.getKind().isClass()) {
                            TypeElement methodType = ElementUtils.toTypeElement(method.getEnclosingElement());
                            return type.getKind().isInterface() ? this.types.isSubtype(this.types.erasure(methodType.asType()), this.types.erasure(otherType.asType())) : false;
                        } else if (otherType.getKind().isClass()) {
                            // For a class inheriting from a class, the nearest declaration
                            // matching other's erased parameters on type's superclass chain must
                            // sit in a different type than other, that is, in a class between type
                            // and other's class.
                            ExecutableElement match = this.findInheritedMethod(type, other);
                            return match != null && !other.getEnclosingElement().equals(match.getEnclosingElement());
                        } else if (otherType.getKind().isInterface()) {
                            // An abstract method needs the interface search to find a matching
                            // declaration outside other's interface; a method that isn't abstract
                            // counts as overriding without that lookup.
                            if (method.getModifiers().contains(Modifier.ABSTRACT)) {
                                ExecutableElement match = this.findInterfaceMethod(type, other);
                                return match != null && !other.getEnclosingElement().equals(match.getEnclosingElement());
                            } else {
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        private boolean isSubsignature(ExecutableElement method, ExecutableElement other, TypeElement type) {
            // Viewing both methods as members of type substitutes type's arguments, so put(T) in a
            // generic supertype compares correctly against put(String) in a subtype that binds T
            // to String.
            DeclaredType declaredType = TypeMirrorUtils.asDeclaredType(type.asType());

            try {
                ExecutableType methodType = TypeMirrorUtils.asExecutableType(this.types.asMemberOf(declaredType, method));
                ExecutableType otherType = TypeMirrorUtils.asExecutableType(this.types.asMemberOf(declaredType, other));
                return this.types.isSubsignature(methodType, otherType);
            } catch (IllegalArgumentException e) {
                // Fall back to comparing erased parameter types one by one.
                int parameterCount = method.getParameters().size();
                // asMemberOf throws IllegalArgumentException when an element isn't a member of the
                // given type; the fallback then needs equal arity and equal erased parameter
                // types, and a null list from either side means no match.
                if (other.getParameters().size() != parameterCount) {
                    return false;
                } else {
                    List methodParameterTypes = this.getParameterTypes(method, type);
                    List otherParameterTypes = this.getParameterTypes(other, type);
                    if (methodParameterTypes != null && otherParameterTypes != null) {
                        for(int index = 0; index < parameterCount; ++index) {
                            if (!this.types.isSameType((TypeMirror) methodParameterTypes.get(index), (TypeMirror) otherParameterTypes.get(index))) {
                                return false;
                            }
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

        o0_2 getParameterTypes(ExecutableElement method, TypeElement type) {
            // Zero parameters skip the visitor; otherwise a fresh ParameterTypeVisitor is built
            // each call so its bindings start empty, and the result is null when type's supertypes
            // never reach the method's declaring type.
            return method.getParameters().isEmpty() ? o0_2.y() : (new OverrideChecker.DefaultOverrideChecker.ParameterTypeVisitor()).collectParameterTypes(method, type);
        }

        private ExecutableElement findMatchingMethod(TypeElement type, ExecutableElement overriding) {
            int paramCount = overriding.getParameters().size();
            // A null paramTypes means overriding's declaring type isn't reachable from type, so
            // nothing can match.
            o0_2 paramTypes = this.getParameterTypes(overriding, type);
            if (paramTypes == null) {
                return null;
            } else {
                // Only methods declared directly in type are scanned; the first with the same
                // name, arity and erased parameter types wins, and a mismatch at any position
                // jumps back to the next candidate.
                Iterator candidates = ElementFilter.methodsIn(type.getEnclosedElements()).iterator();

                nextCandidate:
                while(true) {
                    ExecutableElement candidate;
                    do {
                        if (!candidates.hasNext()) {
                            return null;
                        }

                        candidate = (ExecutableElement)candidates.next();
                    } while(!candidate.getSimpleName().equals(overriding.getSimpleName()));

                    if (candidate.getParameters().size() == paramCount) {
                        for(int i = 0; i < paramCount; ++i) {
                            TypeMirror parameterType = candidate.getParameters().get(i).asType();
                            TypeMirror erasure = this.types.erasure(parameterType);
                            // With Box of T declaring put(T) and IntBox extending Box of Integer,
                            // paramTypes for Box.put is [Integer]; IntBox's put(Integer) erases to
                            // Integer and matches.
                            if (!this.types.isSameType((TypeMirror)paramTypes.get(i), erasure)) {
                                continue nextCandidate;
                            }
                        }

                        return candidate;
                    }
                }
            }
        }

        private TypeElement getSuperclassElement(TypeElement type) {
            TypeMirror superType = type.getSuperclass();
            // Interfaces and java.lang.Object report a superclass of kind NONE, which ends the
            // climbs in findInheritedMethod and findInterfaceMethod.
            if (superType.getKind() != TypeKind.DECLARED) {
                return null;
            } else {
                Element superElement = this.types.asElement(superType);
                return ElementUtils.toTypeElement(superElement);
            }
        }

        private o0_2 getInterfaceElements(TypeElement type) {
            o0_2.b_2 builder = o0_2.q();
            Iterator iterator = type.getInterfaces().iterator();

            while(iterator.hasNext()) {
                TypeMirror interfaceType = (TypeMirror)iterator.next();
                Element e = this.types.asElement(interfaceType);
                TypeElement interfaceElement = ElementUtils.toTypeElement(e);
                builder.a(interfaceElement);
            }

            return builder.i();
        }

        ExecutableElement findInheritedMethod(TypeElement type, ExecutableElement method) {
            TypeElement currentType = type;

            // Checks type itself first, then each superclass in turn, returning the first
            // declaration matching method's erased parameters.
            while(currentType != null) {
                ExecutableElement match = this.findMatchingMethod(currentType, method);
                if (match != null) {
                    return match;
                }

                currentType = this.getSuperclassElement(currentType);
            }

            return null;
        }

        ExecutableElement findInterfaceMethod(TypeElement type, ExecutableElement method) {
            TypeElement methodType = ElementUtils.toTypeElement(method.getEnclosingElement());
            Conditions.checkArgument(methodType.getKind().isInterface());
            TypeMirror methodInterfaceType = this.types.erasure(methodType.asType());
            o0_2 currentTypeSet = o0_2.B(type);

            Iterator it;
            o0_2.b_2 nextTypeSet;
            // Walk the supertypes level by level, descending only into those assignable to the method's interface.
            for(; !currentTypeSet.isEmpty(); currentTypeSet = nextTypeSet.i()) {
                nextTypeSet = o0_2.q();
                it = currentTypeSet.n_4();

                while(it.hasNext()) {
                    TypeElement currentType = (TypeElement)it.next();
                    TypeMirror currentTypeInterfaceType = this.types.erasure(currentType.asType());
                    // Types not assignable to the method's erased interface are neither searched
                    // nor expanded through their interfaces.
                    if (this.types.isAssignable(currentTypeInterfaceType, methodInterfaceType)) {
                        ExecutableElement matchingMethod = this.findMatchingMethod(currentType, method);
                        if (matchingMethod != null) {
                            return matchingMethod;
                        }

                        nextTypeSet.h(this.getInterfaceElements(currentType));
                    }


                    // Classes pass their superclass to the next level whether or not they passed
                    // the assignability test.
                    if (currentType.getKind().isClass()) {
                        TypeElement superType = this.getSuperclassElement(currentType);
                        if (superType != null) {
                            nextTypeSet.a(superType);
                        }
                    }
                }
            }

            return null;
        }

        private class ParameterTypeVisitor extends SimpleTypeVisitor8 {
            /**
             * Maps each supertype's type parameter element to the argument it receives during the
             * walk; entries last for the visitor's whole life, so bindings from supertypes tried
             * earlier stay in place.
             */
            private final Map bindings = o1_2.h();

            o0_2 collectParameterTypes(ExecutableElement method, TypeElement type) {
                DeclaredType declaredType;
                // Once the walk reaches the declaring type, each parameter type is resolved
                // through the bindings and then erased, so an unbound type variable erases to its
                // bound.
                if (method.getEnclosingElement().equals(type)) {
                    o0_2.b_2 builder = o0_2.q();
                    Iterator parameters = method.getParameters().iterator();

                    while(parameters.hasNext()) {
                        VariableElement parameter = (VariableElement)parameters.next();
                        TypeMirror resolvedParameterType = (TypeMirror)this.visit(parameter.asType());
                        TypeMirror erasedParameterType = DefaultOverrideChecker.this.types.erasure(resolvedParameterType);
                        builder.a(erasedParameterType);
                    }

                    return builder.i();
                } else {
                    // Otherwise the declared superclass, if any, and then the direct interfaces
                    // are tried in order, and the first that leads to the declaring type gives the
                    // result.
                    List<TypeMirror> supertypes = m1_2.h();
                    if (type.getSuperclass().getKind() == TypeKind.DECLARED) {
                        supertypes.add(type.getSuperclass());
                    }

                    supertypes.addAll(type.getInterfaces());
                    Iterator supertypeIterator = supertypes.iterator();

                    while(supertypeIterator.hasNext()) {
                        TypeMirror superType = (TypeMirror)supertypeIterator.next();
                        declaredType = TypeMirrorUtils.asDeclaredType(superType);
                        TypeElement superTypeElement = ElementUtils.toTypeElement(declaredType.asElement());
                        List<? extends TypeMirror> typeArguments = declaredType.getTypeArguments();
                        List<? extends TypeParameterElement> typeParameters = superTypeElement.getTypeParameters();
                        // A raw supertype has no arguments, so each parameter is bound to its
                        // first bound instead; extending a raw Box of T binds T to Object.
                        if (typeArguments.isEmpty()) {
                            typeArguments = typeParameters.stream().map(typeParameter -> {
                                return firstBound(typeParameter);
                            }).collect(Collectors.toList());
                        }

                        // Arguments and parameters are paired by position below, so their counts
                        // must agree.
                        Verification.verify(typeArguments.size() == typeParameters.size());

                        for(int i = 0; i < typeArguments.size(); ++i) {
                            // For IntBox extending Box of Integer, Box's T is bound to Integer,
                            // and the recursion into Box then resolves put's parameter T to
                            // Integer.
                            this.bindings.put(typeParameters.get(i), typeArguments.get(i));
                        }

                        o0_2 superTypeParameters = this.collectParameterTypes(method, superTypeElement);
                        if (superTypeParameters != null) {
                            return superTypeParameters;
                        }
                    }

                    return null;
                }
            }

            @Override
            protected Object defaultAction(TypeMirror e, Object p) {
                // Types other than type variables come back unchanged; the erasure applied
                // afterwards drops any type arguments they carry.
                return e;
            }

            @Override
            public Object visitTypeVariable(TypeVariable t, Object p) {
                Element element = DefaultOverrideChecker.this.types.asElement(t);
                if (this.bindings.containsKey(element)) {
                    // Bound values are visited again so chained bindings resolve fully, as when T
                    // maps to U and U maps to String; an unbound variable is returned as is.
                    return this.visit((TypeMirror) this.bindings.get(element));
                }
                return t;
            }

            private  TypeMirror firstBound(TypeParameterElement typeParameter) {
                // getBounds holds java.lang.Object when no bound is written, so index zero is
                // always present.
                return typeParameter.getBounds().get(0);
            }
        }
    }
}
