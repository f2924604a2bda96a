/*
 * Renames the node lists of an InteractionEventTracker in place through classMap, handing each
 * node to a shared MemberNodeRemapper.
 */
package remapping

import analytics.heaptrack.InteractionEventTracker
import deobfuscation.Deobfuscator

class ClassNodeRemapper:Deobfuscator {
    companion object {
        private val memberRemapper = MemberNodeRemapper()
    }

    override fun remap(obfuscated: Any, classMap: MutableMap<String,String>): Any
    {
        return remap(obfuscated as InteractionEventTracker,classMap)
    }

    /**
     * Mutates and returns the same tracker. Nodes keep their order, viewNodes come back sorted by
     * name, and a null list stays null.
     */
    internal fun remap(obfuscated: InteractionEventTracker, classMap: MutableMap<String, String>): InteractionEventTracker {
        obfuscated.nodes = obfuscated.nodes?.map {
            memberRemapper.remap(it, classMap)
        }
        obfuscated.viewNodes = obfuscated.viewNodes?.let {
            it.remapList(memberRemapper,classMap)
        }
        return obfuscated
    }
}
