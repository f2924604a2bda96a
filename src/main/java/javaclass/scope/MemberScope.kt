/*
 * Contract for a class scope that lists the names of its functions, fields and nested classes and
 * looks each one up by Name. Field and class lookups return null when absent, while function
 * lookup returns a collection because overloads share a name.
 */
package javaclass.scope

import naming.Name

interface MemberScope {

    fun getFunctionNames(): Set<Name>

    fun getClassNames(): Set<Name>

    fun getFieldNames(): Set<Name>

    fun getField(name: Name): overrides.JavaField?

    fun getClass(name: Name): overrides.JavaNestedClass?

    fun getFunctions(name: Name): Collection<overrides.JavaMethod>

    /**
     * Stateless scope that answers every query with an empty set, an empty list or null.
     */
    object EmptyMemberScope : MemberScope {
        override fun getFunctionNames(): Set<Name> = emptySet()
        override fun getClassNames(): Set<Name> = emptySet()
        override fun getFieldNames(): Set<Name> = emptySet()
        override fun getField(name: Name): overrides.JavaField? = null
        override fun getClass(name: Name): overrides.JavaNestedClass? = null
        override fun getFunctions(name: Name): List<overrides.JavaMethod> = emptyList()
    }

}
