/*
 * Maps short network codes to enum constants, with UNDEFINED as the fallback.
 */
package app.epg.items

enum class Network2(val code: String) {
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
    UNDEFINED("undefined"),
    FOXWEATHER("foxweather"),
    FOXNEWSRADIO("foxnewstalk"),
    LIVENOW("liveevent"),
    NATIONDIGITAL("foxnation");

    companion object {
        private val all: Array<Network2> = values()

        /**
         * Scans the cached values in order; fromCode(null) and fromCode("abc") both return
         * UNDEFINED, since no constant's code matches either.
         */
        fun fromCode(code: String?) = all.firstOrNull { it.code == code } ?: UNDEFINED
    }
}
