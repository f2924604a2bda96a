/*
 * Each constant carries a fixed resourceId string that cannot be derived from its name, and the
 * strings mix lowercase, hyphenated and capitalized forms.
 */
package com.privoza.delta.authentication.entitlement

enum class TvResourceId(val resourceId: String) {
    FOX("fbc-fox"),
    FX("fx"),
    FXX("fxx"),
    FXM("fxm"),
    FX_PLUS("fxpl"),
    NGC("ngc"),
    NGW("ngw"),
    FOX_NEWS("FoxNews"),
    FS1("fs1"),
    FS2("fs2"),
    FOX_BUSINESS("FoxBusiness"),
    BTN2GO("btn-btn2go"),
    FOX_DEPORTES("foxdep"),
    FSP("fox-soccer-plus")
}
