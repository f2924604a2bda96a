package deobfuscation

/**
 * Gives back an object with its obfuscated class names replaced through a map of obfuscated to
 * original names.
 */
interface Deobfuscator {
    fun remap(obfuscated: Any, classMap: MutableMap<String, String>): Any
}
