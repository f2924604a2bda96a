/*
 * Holds a processor class, environment and step list, plus an initially empty element set and name
 * map.
 */
package app.tordatra.config

class ProcessorState(private val processorClass: Class<*>, private val env: ProcessingEnvironment, private val steps: List<*>) {

    private val processedElements: MutableSet<Any> = mutableSetOf()
    private val elementsByName: MutableMap<String, Any> = mutableMapOf()
}
