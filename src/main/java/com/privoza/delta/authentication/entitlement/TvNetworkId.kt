/*
 * Maps short network id strings to enum constants, with UNDEFINED as the fallback.
 */
package com.privoza.delta.authentication.entitlement

enum class TvNetworkId(val networkId: String){
    FOX("fox"),
    FX("fx"),
    FXX("fxx"),
    FXM("fxm"),
    FX_PLUS("fxpl"),
    NGC("ngc"),
    NGW("ngw"),
    FOX_NEWS("fnc"),
    FS1("fs1"),
    FS2("fs2"),
    FOX_BUSINESS("fbn"),
    BTN2GO("btn"),
    FOX_DEPORTES("foxdep"),
    FSP("fox-soccer-plus"),
    UNDEFINED("undefined");

    companion object {
        fun getByValue(value: String?): TvNetworkId {
            // Searches all constants in turn, so a null or unknown id such as "abc" yields
            // UNDEFINED.
            return TvNetworkId.values().find { it.networkId == value } ?: UNDEFINED
        }
    }
}
