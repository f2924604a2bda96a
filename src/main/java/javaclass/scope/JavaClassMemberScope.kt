/*
 * Presents a JavaClass's methods, fields and nested classes as a MemberScope, keeping only members
 * that pass a caller-supplied predicate. Methods are also dropped when ObjectMethodChecker flags
 * them as overrides of Object methods. Lookup maps are built once at construction; function and
 * field name sets are recomputed from jClass on each call, while class names come from the map
 * keys.
 */
package javaclass.scope

import naming.Name
import overrides.JavaClass
import overrides.ObjectMethodChecker

open class JavaClassMemberScope(private val jClass: JavaClass, private val memberFilter: (overrides.JavaMember) -> Boolean) : MemberScope {

    private val nonSyntheticMemberFilter: (overrides.JavaMethod) -> Boolean = { memberFilter(it) && !ObjectMethodChecker.isObjectMethodOverrideFunction(it) }
    /**
     * groupBy keeps overloads sharing a name together in one list, in the order jClass.methods
     * yields them.
     */
    private val functionsByName: Map<Name, List<overrides.JavaMethod>> = jClass.methods.asSequence().filter(nonSyntheticMemberFilter).groupBy { it.name }
    /**
     * associateBy keeps the last field when two fields share a name.
     */
    private val fieldsByName: Map<Name, overrides.JavaField> = jClass.fields.asSequence().filter(memberFilter).associateBy { it.name }
    private val classesByName: Map<Name, overrides.JavaNestedClass> = jClass.innerClasses.filter { memberFilter(it) }.associateBy { it.name }

    /**
     * Recomputed on each call with the same filter as functionsByName, so it yields that map's key
     * set.
     */
    override fun getFunctionNames(): Set<Name> = jClass.methods.asSequence().filter(nonSyntheticMemberFilter).map { it.name }.toSet()

    override fun getClassNames(): Set<Name> = classesByName.keys

    override fun getFieldNames(): Set<Name> = jClass.fields.asSequence().filter { memberFilter(it) }.map { it.name }.toSet()

    override fun getField(name: Name): overrides.JavaField? = fieldsByName[name]

    override fun getClass(name: Name): overrides.JavaNestedClass? = classesByName[name]

    /**
     * orEmpty returns an empty list for a name with no matching methods.
     */
    override fun getFunctions(name: Name): Collection<overrides.JavaMethod> = functionsByName[name].orEmpty()

}
