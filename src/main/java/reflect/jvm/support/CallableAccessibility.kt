package reflect.jvm.support

import hx0.n0_2
import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

//
// API checks on Java reflection objects impacting Kotlin callables accessibility.
//

/**
 * Returns `true` if all of the underlying Java reflection objects related to the given callable
 * are accessible: the backing field, getter and setter of a property, the backing field and Java
 * method of a property accessor, or the Java method, default-argument caller and constructor of
 * a function.
 *
 * @see java.lang.reflect.AccessibleObject.isAccessible
 */
@Suppress("UNCHECKED_CAST")
public val KCallable<*>.isAccessible: Boolean
    get() {
        // KMutableProperty must be tested before KProperty, because every mutable property is also
        // a KProperty and its setter would otherwise go unchecked.
        if (this is KMutableProperty<*>) {
            val property = this as KProperty<*>
            val backingField = property.getBackingField()

            // A missing member counts as accessible. Only an existing, inaccessible member makes
            // the result false.
            if (backingField != null && !backingField.isAccessible) return false

            val getterMethod = property.getGetterMethod()
            if (getterMethod != null && !getterMethod.isAccessible) return false

            val setterMethod = (this as KMutableProperty<*>).getSetterMethod()
            if (setterMethod != null && !setterMethod.isAccessible) return false

        } else if (this is KProperty<*>) {
            val property = this
            val backingField = property.getBackingField()

            if (backingField != null && !backingField.isAccessible) return false

            val getterMethod = property.getGetterMethod()
            if (getterMethod != null && !getterMethod.isAccessible) return false

        } else if (this is KProperty.Getter<*>) {
            // In the accessor branches, property is the accessor's owning property, so its backing
            // field is checked too.
            val backingField = property.getBackingField()

            if (backingField != null && !backingField.isAccessible) return false

            val accessorMethod = getJavaMethod()
            if (accessorMethod != null && !accessorMethod.isAccessible) return false

        } else if (this is KMutableProperty.Setter<*>) {
            val backingField = property.getBackingField()

            if (backingField != null && !backingField.isAccessible) return false

            val accessorMethod = getJavaMethod()
            if (accessorMethod != null && !accessorMethod.isAccessible) return false

        } else if (this is KFunction<*>) {
            val function = this
            val methodOrConstructor = function.getJavaMethod()
            if (methodOrConstructor != null && !methodOrConstructor.isAccessible) return false

            // The default-argument caller is checked only when it is an AccessibleObject.
            val defaultCaller = n0_2.b(this)?.y()?.b() as? AccessibleObject
            if (defaultCaller != null && !defaultCaller.isAccessible) return false

            // The constructor is checked separately because getJavaMethod yields null when the
            // caller is a constructor.
            val constructor = function.getConstructorOf()
            if (constructor != null && !constructor.isAccessible) return false

        } else {
            // Any other kind of callable throws instead of reporting true.
            throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
        }

        return true
    }

/**
 * Changes accessibility of underlying Java reflection objects related to the given callable
 * to accessible or not. If the callable is a property, changes accessibility of its backing field,
 * getter, and for mutable properties also setter. If the callable is a property accessor, changes
 * accessibility of the property's backing field and of the accessor's Java method. If the callable
 * is a function, changes accessibility of its Java method and constructor; its default-argument
 * caller is always made accessible.
 *
 * @see java.lang.reflect.AccessibleObject.setAccessible
 */
@Suppress("UNCHECKED_CAST")
public fun KCallable<*>.setAccessible(accessible: Boolean) {
    // The branch order matches isAccessible: mutable properties first, so their setter is
    // included.
    if (this is KMutableProperty<*>) {
        val property = this as KProperty<*>
        property.getBackingField()?.isAccessible = accessible
        getGetterMethod()?.isAccessible = accessible
        (this as KMutableProperty<*>).getSetterMethod()?.isAccessible = accessible

    } else if (this is KProperty<*>) {
        val property = this
        property.getBackingField()?.isAccessible = accessible
        property.getGetterMethod()?.isAccessible = accessible

    } else if (this is KProperty.Getter<*>) {
        property.getBackingField()?.isAccessible = accessible
        getJavaMethod()?.isAccessible = accessible

    } else if (this is KMutableProperty.Setter<*>) {
        property.getBackingField()?.isAccessible = accessible
        getJavaMethod()?.isAccessible = accessible

    } else if (this is KFunction<*>) {
        val function = this
        function.getJavaMethod()?.isAccessible = accessible

        // The default-argument caller is made accessible regardless of the requested value.
        n0_2.b(this)?.y()?.b().let {
            // A caller that is not an AccessibleObject is left untouched.
            if (it != null && it is AccessibleObject) it.isAccessible = true
        }

        // Constructors never come back from getJavaMethod, so they need their own call.
        function.getConstructorOf()?.isAccessible = accessible

    } else {
        throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }
}
