package interpolation

import android.view.animation.DecelerateInterpolator

/**
 * Eases the height animation of an expanding body out, as the expandable views do by default.
 */
class HeightInterpolator : DecelerateInterpolator()
