/*
 * Renames a node by looking up its name in classMap.
 */
package remapping

import analytics.heaptrack.NodeInfo
import deobfuscation.Deobfuscator

class MemberNodeRemapper:Deobfuscator {
    override fun remap(obfuscated: Any, classMap: MutableMap<String,String>): Any
    {
        return remap(obfuscated as NodeInfo,classMap)
    }

    fun remap(obfuscated: NodeInfo, classMap: MutableMap<String, String>): NodeInfo {
        val remappedName = classMap[obfuscated.nodeName]
        // With classMap {a→Foo}, node a becomes a copy named Foo, while an unmapped name returns
        // the original instance.
        return if(remappedName != null){
            obfuscated.copy(nodeName = remappedName)
        }else
            obfuscated
    }
}
