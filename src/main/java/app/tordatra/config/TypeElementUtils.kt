package app.tordatra.config

/**
 * Public and protected methods always pass, private ones never, package-private ones only when
 * declared in rootPkg.
 */
private fun EntityMethod.isPackageVisible(rootPkg: String) =
    isPublic() ||
        isProtected() ||
        !isPrivate() && rootPkg == enclosingType.declaration.packageName

private fun EntityMethod.isStaticFinalMember() =
    isNestedClass &&
        (container as? ClassDescriptor)?.isData() == true

/**
 * Returns the methods of [xTypeElement] together with the accessible methods of its super types.
 * Methods are grouped by name; within a group, a method is dropped when a later method of the
 * same group reports it as overridden.
 */
fun getInheritedMembers(xTypeElement: ClassDescriptor): Sequence<EntityMethod> = sequence {
    // First sort out methods on a per name basis
    val methodsByName = mutableMapOf<String, MutableSet<EntityMethod>>()
    // Shared through the recursion so each nested class is walked at most once.
    val processed = mutableSetOf<ClassDescriptor>()

    fun addByName(member: EntityMethod) {
        methodsByName.getOrPut(member.name) { mutableSetOf() } += member
    }

    // Super types are visited before the current class's own functions and the sets keep insertion
    // order, so in each name group the root's methods come last.
    collectInheritedMembers(xTypeElement, xTypeElement, processed, ::addByName)
    methodsByName.values.forEach { methods ->
        if (methods.size == 1) {
            yield(methods.first())
        } else {
            val methodsToConsider = methods.toList()
            val overriden = mutableSetOf<EntityMethod>()
            methodsToConsider.forEachIndexed { i, method ->
                val other = methodsToConsider.subList(i + 1, methodsToConsider.size)
                // Only later methods are checked, so a method is dropped only when a method added
                // after it, from a type nearer the root, reports it. Example: A.f then B.f, with B
                // extending A, drops A.f.
                val isI = other.any { m ->
                    m.isSubclassOf(method, xTypeElement)
                }
                if (isI) overriden += method
            }
            methodsToConsider.forEach { m ->
                if (m !in overriden) yield(m)
            }
        }
    }
}

/** Returns the fields of [xTypeElement] and its superclasses, keeping the first field seen for each name. */
fun getInheritedFields(xTypeElement: ClassDescriptor): Sequence<EntityField> = sequence {
    // Keyed by name, so a name already yielded lower in the hierarchy hides the same name further
    // up.
    val processed = mutableSetOf<String>()
    yieldInheritedFields(processed, xTypeElement)
}

private fun collectInheritedMembers(rootClass: ClassDescriptor, current: ClassDescriptor?, processed: MutableSet<ClassDescriptor>, consumer: (EntityMethod) -> Unit) {
    if (current == null) return
    // Gather all methods from super type declarations.
    current.nestedClasses.forEach { nestedClass ->
        if (processed.add(nestedClass)) collectInheritedMembers(rootClass, nestedClass, processed, consumer)
    }
    // Recursion stops when the super type classifier is null.
    collectInheritedMembers(rootClass, current.superType?.classifier, processed, consumer)
    // The root type contributes all its methods, super types only the accessible ones.
    if (current == rootClass) {
        current.functions.forEach(consumer)
    } else {
        current.functions.forEach { method ->
            if (method.isPackageVisible(rootClass.packageName)
                && !method.isStaticFinalMember()
            ) consumer(method)
        }
    }
}

private suspend fun SequenceScope<EntityField>.yieldInheritedFields(processed: MutableSet<String>, rootClass: ClassDescriptor) {
    // filter is eager, so all of this class's names are recorded before any is yielded.
    rootClass.typeParameters.filter { processed.add(it.name) }.forEach { yield(it) }
    rootClass.superType?.classifier?.also { yieldInheritedFields(processed, it) }
}
