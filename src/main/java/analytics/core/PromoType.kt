/*
 * Promo kinds keyed by showcase labels; fromLabel accepts null, which matches no label and yields
 * UNKNOWN, as any unmatched string does.
 */
package analytics.core

enum class PromoType(val label: String) {
    UNKNOWN("Unknown"),
    VIDEO("showcaseVideoPromo"),
    EDITORIAL("showcaseEditorialPromo"),
    BURNT_IN("showcaseBurntIn"),
    COUNTDOWN("countdown");

    companion object {
        fun fromLabel(s: String?): PromoType {
            return values().firstOrNull { it.label.equals(s, true) } ?: UNKNOWN
        }
    }
}
