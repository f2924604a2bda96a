package com.valroto.android.video.player.api.adapters

import com.valroto.android.velsavio.metadata.api.responses.common.Actor
import com.valroto.android.video.player.args.ParcelableStreamActor
import com.valroto.android.video.player.args.StreamActor

class StreamActorsAdapter {

    /**
     * Copies the five credit fields as they are, so a field missing from the response stays null.
     */
    private fun toStreamActor(actor: Actor): StreamActor = ParcelableStreamActor(
        actor.type,
        actor.name,
        actor.creditType,
        actor.personId,
        actor.characterName)

    fun convertToStreamActors(actors: List<Actor>): List<StreamActor> {
        // Order is kept; an empty list gives an empty list.
        return actors.map { actor ->
            toStreamActor(actor)
        }
    }
}
