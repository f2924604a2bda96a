/*
 * Subclasses y6.b_2 without adding members, handing the delegate and config arguments straight to
 * its constructor.
 */
package adobe.heartbeat

internal class ConfiguredCacheSource(
  @Suppress("PropertyName") private val delegate: y6.b_2.b1_2,
  @Suppress("PropertyName") private val config: y6.c_2
): y6.b_2(delegate, config)
