package heap.deobfuscation

import logging.Logger
import deobfuscation.Deobfuscator
import app.heapinfo.TaskDispatcher
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Class that handles the laoding and deobfuscatino of class mappings from the resources
 */
object HeapClassMapper {

    private val loadQueue = TaskDispatcher()

    /**
     * Mapping of obfuscated class name to original name
     */
    private val classMap = mutableMapOf<String, String>()

    init {
        loadQueue.execute { loadMappings() }
    }

    private fun openMappingReader() : BufferedReader? {
        // Returns null when the resource is absent, so loadMappings logs and returns.
        val reader = HeapClassMapper::class.java.getResourceAsStream("/com/heapanalytics/android/internal/heap_class_mappings.txt") ?: return null

        return BufferedReader(InputStreamReader(reader))
    }

    private fun loadMappings() {
        val reader = openMappingReader() ?: run {
            Logger.error("Class mapping file not found. Obfuscated classes will not be deobfuscated.")
            return
        }

        reader.use {
            try {
                it.lineSequence().forEach { line ->
                    if (line.isNotBlank()) {
                        // the last character of each line is dropped before splitting
                        val mapping = line.substring(0, line.length - 1).split("->")
                        // Example: "a.b.Foo -> x.y:" loses ':' and splits into "a.b.Foo " and "
                        // x.y", storing x.y to a.b.Foo. Lines with no arrow, several arrows or a
                        // blank side are skipped, and a repeated key is overwritten.
                        if (mapping.size == 2 && mapping[0].isNotBlank() && mapping[1].isNotBlank()) {
                            classMap[mapping[1].trim()] = mapping[0].trim() // inverse the mappings here for deobfuscation
                        }
                    }

                }
            } catch (e: IOException) {
                // Entries read before the failure stay in classMap.
                Logger.error("Error generating class map.", throwable = e)
            }
        }
    }

    /**
     * Deobfuscates an object
     */
    fun <T : Any> deobfuscate(obj: T, deobfuscator: Deobfuscator, callback: (T) -> Unit) {
        // The callback is invoked from inside the queued task.
        loadQueue.execute {
            if (classMap.isEmpty()) {
                callback(obj)
            } else {
                // Type erasure leaves this cast back to T unchecked at runtime.
                @Suppress("UNCHECKED_CAST")
                val deobfuscatedValue = deobfuscator.remap(obj, classMap) as T
                callback(deobfuscatedValue)
            }
        }
    }
}
