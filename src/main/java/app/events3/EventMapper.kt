package app.events3

/**
 * Maps a model to the event sent for it; null means there is no event for that model.
 */
interface EventMapper {
    fun map(model: Any): Any?
}
