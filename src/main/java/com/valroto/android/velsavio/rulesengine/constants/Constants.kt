package com.valroto.android.velsavio.rulesengine.constants

/**
 * Shared string and character constants for the rules engine. None of these values may change
 * without also changing the rules files and bindings that rely on them.
 */
internal object Constants {

    /**
     * Returned in place of a missing rules file or value, so callers get "" rather than null.
     */
    internal const val EMPTY_STRING = ""

    /**
     * Placeholder in the network logo url, replaced based on the network property on the [MetaData] object
     */
    internal const val DISPLAY_BRAND_PATTERN = "{network}"

    /**
     * Base url set to retrieve the network logo
     */
    internal const val DISPLAY_BRAND_BASE_URL = "https://static-media.example/web/v3-2/img/network/{network}.png"

    /**
     * Network name compared against the network property on the metadata.
     */
    internal const val FOX_NETWORK = "fox"

    /**
     * Amazon device model that is used to determine which formatter to use
     */
    internal const val AMAZON_FIRE_TV_MODEL = "AFT"

    /**
     * CTA [Content] type defined in the [RuleConfig]
     */
    internal const val CTA_TYPE = "cta"

    /**
     * Series [Content] type defined in the [RuleConfig]
     */
    internal const val SERIES_TYPE = "series"

    /**
     * EPG Listing [Content] type defined in the [RuleConfig]
     */
    internal const val EPG_LISTING_TYPE = "epglisting"

    /**
     * Category [Content] type defined in the [RuleConfig]
     */
    internal const val CATEGORY_TYPE = "category"

    /**
     * Video [Content] type defined in the [RuleConfig]
     */
    internal const val VIDEO_TYPE = "video"

    /**
     * Promo [Content] type defined in the [RuleConfig]
     */
    internal const val PROMO_TYPE = "promo"

    /**
     * Event [Content] type defined in the [RuleConfig]
     */
    internal const val EVENT_TYPE = "event"

    /**
     * Gap filler type [Content]
     */
    internal const val GAP_FILLER = "gapFiller"

    /**
     * Logger tag for the log statements
     */
    internal const val TAG = "RulesEngine"

    /** String values used during the getValueByPath to add or remove specific characters
     */
    internal const val PERIOD_STRING = "."

    /**
     * Literal word written in the rules in place of an empty value, since JSON path text cannot
     * carry "" itself.
     */
    internal const val EMPTY_VALUE_STRING = "empty"

    /**
     * Literal word written in the rules to stand for null when comparing values.
     */
    internal const val NULL_VALUE_STRING = "null"

    /**
     * Boolean literals as they appear in rule text. They are compared as strings, not parsed.
     */
    internal const val TRUE_VALUE_STRING = "true"
    internal const val FALSE_VALUE_STRING = "false"
    /**
     * The binding prefix and suffix are Chars, so they can be matched against single characters of
     * a path.
     */
    internal const val BINDING_SUFFIX = '}'

    internal const val BINDING_PREFIX = '{'

    /**
     * Bracket strings mark array indexes in a path, for example "items[2]".
     */
    internal const val OPENING_BRACKET = "["

    internal const val CLOSING_BRACKET = "]"

    /**
     * Matches one numeric index with its brackets, such as "[0]" or "[12]". It does not match "[]"
     * or "[a]".
     */
    internal const val ARRAY_BRACKETS_REGEX = "\\[[0-9]+\\]"

    /**
     * Parentheses are Chars, checked against single characters like the binding markers.
     */
    internal const val PARENTHESES_PREFIX = '('

    internal const val PARENTHESES_SUFFIX = ')'

    /**
     * Date format used to parse Dates for MetaData
     */
    internal const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
}
