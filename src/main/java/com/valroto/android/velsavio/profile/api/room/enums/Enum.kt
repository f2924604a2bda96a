package com.valroto.android.velsavio.profile.api.room.enums

class Enum {

    /**
     * Each value selects one branch of performDatabaseOperation; DELETE_ALL ignores any entity
     * passed.
     */
    enum class DatabaseOperation {
        INSERT,
        DELETE,
        DELETE_ALL
    }

    /**
     * Which response a cache update is built from, so the update knows the response class to
     * expect.
     */
    enum class ResponseType {
        CREATE_BOOKMARK,
        GET_BOOKMARKS,
        CREATE_FAVORITE,
        GET_FAVORITES
    }
}
