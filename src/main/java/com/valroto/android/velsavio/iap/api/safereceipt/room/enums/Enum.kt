/*
 * Names the three operations that performDatabaseOperation dispatches on.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.enums

class Enum {

    enum class DatabaseOperation {
        INSERT,
        DELETE,
        DELETE_ALL
    }
}
