package overrides

/**
 * Returns true when this member belongs to a class and is one of `toString()`, `hashCode()` or `equals(Object)`.
 */
internal val MemberElement.isObjectMethodOverride: Boolean
    get() {
        // Top-level and interface members are excluded; only methods declared in a class qualify.
        return parentAsClass.isClass && this is MethodElement && isObjectMethod(this)
    }

// check and return true if it matches `Object.equals`, `Object.hashCode` or `Object.toString`
private fun isObjectMethod(function: MethodElement): Boolean {
    // Matching is by name plus shape, so an overload such as toString(x) or equals(String) returns
    // false.
    return when(function.name.asString()) {
        "toString", "hashCode" -> function.valueParameters.isEmpty()
        "equals" -> hasObjectParameter(function)
        else -> false
    }
}

/**
 * Returns true when the function's only parameter is of the class `java.lang.Object`.
 */
private fun hasObjectParameter(function: MethodElement): Boolean {
    // Any parameter count other than one, or a type that is not a classifier type, returns false.
    val argType = function.valueParameters.singleOrNull()?.type as? ClassifierTypeElement ?: return false
    val argClassifier = argType.classifier
    // The fully qualified name is compared, so a class named Object in another package does not
    // match.
    return argClassifier is ClassElement && argClassifier.fqName?.asString() == "java.lang.Object"
}
