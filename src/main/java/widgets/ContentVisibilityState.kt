package widgets

/**
 * Visibility (View.VISIBLE / INVISIBLE / GONE) of each part of a settings row: heading,
 * subheading, status text and the navigation indicator, in that order.
 */
data class ContentVisibilityState(
    val headingVisibility: Int,
    val subHeadingVisibility: Int,
    val textStatusVisibility: Int,
    val navigationIndicatorVisibility: Int
)
