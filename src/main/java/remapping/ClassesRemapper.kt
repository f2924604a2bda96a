/*
 * Produces a copy of a ComponentTransitionEvent whose three node lists are renamed through
 * classMap and sorted by node name, leaving the input event's fields unchanged.
 */
package remapping

import app.fragments.ComponentTransitionEvent
import deobfuscation.Deobfuscator

class ClassesRemapper:Deobfuscator {
    companion object {
        private val memberRemapper = MemberNodeRemapper()
    }

    override fun remap(obfuscated: Any, classMap: MutableMap<String,String>): Any
    {
        // Any argument that is not a ComponentTransitionEvent fails this cast with a
        // ClassCastException.
        return remap(obfuscated as ComponentTransitionEvent,classMap)
    }

    internal fun remap(obfuscated: ComponentTransitionEvent, classMap: MutableMap<String, String>):ComponentTransitionEvent
        {
            return obfuscated.copy(
                invisibleToVisible = obfuscated.invisibleToVisible.remapList(memberRemapper,classMap),
                visibleToInvisible = obfuscated.visibleToInvisible.remapList(memberRemapper,classMap),
                activeContexts = obfuscated.activeContexts.remapList(memberRemapper,classMap),
            )
        }

}
