package reflect.jvm.support

import hx0.c0_2
import hx0.n0_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.u_2

//
// Mapping of Kotlin reflection objects to their underlying Java reflection members.
//

/**
 * Returns the Java [Constructor] called by the given function, or `null` if its caller is not a constructor.
 */
@PublishedApi
internal fun KFunction<*>.getConstructorOf(): Constructor<*>? =
        n0_2.b(this)?.w()?.b() as? Constructor<*>

/**
 * Returns the [Field] holding the given property value, if any.
 */
@PublishedApi
internal fun KProperty<*>.getBackingField(): Field? = n0_2.d(this)?.H()

/**
 * Returns the Java [Method] of the getter of the given property, if any.
 */
@PublishedApi
internal fun KProperty<*>.getGetterMethod(): Method? = getter.getJavaMethod()

/**
 * Returns the Java [Method] of the setter of the given mutable property, if any.
 */
@PublishedApi
internal fun KMutableProperty<*>.getSetterMethod(): Method? = setter.getJavaMethod()

/**
 * Returns the Java [Method] called by the given function, or `null` if its caller is not a method.
 */
@PublishedApi
internal fun KFunction<*>.getJavaMethod(): Method? =
        n0_2.b(this)?.w()?.b() as? Method

/**
 * Returns the Java [Type] of the given type, computing it when the type does not provide one.
 */
@PublishedApi
internal fun getJavaType(type: KType): Type =
        (type as c0_2).e() ?: u_2.f(type)
