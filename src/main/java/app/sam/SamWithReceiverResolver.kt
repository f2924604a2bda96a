/*
 * Keeps the resolvers it is given and one object taken from the storage manager when constructed.
 */
package app.sam

import dz0.n_2

class SamWithReceiverResolver (storageManager: n_2, samWithReceiverResolvers: Iterable<*>) :
  SamResolver {
  private val samResolvers = samWithReceiverResolvers
  private val resolverCache = storageManager.h()
}
