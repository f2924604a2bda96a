/*
 * Abstract class that only stores its constructor arguments: one g_2 value and one i_2.f_2 value
 * per named declaration kind. fieldAnnotation, fieldSignature, methodSignature and localAnnotation
 * may be null, and packageFqName is not visible outside the class.
 */
package metadata

import oy0.g_2
import oy0.i_2

abstract class ProtoExtensions(
    val extensionRegistry: g_2,
    private val packageFqName: i_2.f_2,
    val constructorAnnotation: i_2.f_2,
    val classAnnotation: i_2.f_2,
    val functionAnnotation: i_2.f_2,
    val fieldAnnotation: i_2.f_2?,
    val propertyAnnotation: i_2.f_2,
    val propertyGetterAnnotation: i_2.f_2,
    val propertySetterAnnotation: i_2.f_2,
    val fieldSignature: i_2.f_2?,
    val methodSignature: i_2.f_2?,
    val localAnnotation: i_2.f_2?,
    val enumEntryAnnotation: i_2.f_2,
    val compileTimeValue: i_2.f_2,
    val parameterAnnotation: i_2.f_2,
    val typeAnnotation: i_2.f_2,
    val typeParameterAnnotation: i_2.f_2,
)
