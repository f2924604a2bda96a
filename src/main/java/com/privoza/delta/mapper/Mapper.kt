/*
 * Two-way conversion contract: mapFrom turns Incoming into Outgoing, mapTo reverses it.
 */
package com.privoza.delta.mapper

interface Mapper<Incoming, Outgoing> {

    fun mapFrom(incoming: Incoming): Outgoing

    fun mapTo(outgoing: Outgoing): Incoming

}
