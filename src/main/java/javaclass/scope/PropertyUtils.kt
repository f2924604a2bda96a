/*
 * Extension that is true exactly when the property descriptor has no getter.
 */
package javaclass.scope

import descriptors.PropertyDescriptor

fun PropertyDescriptor.hasNoGetter(): Boolean = getter == null
