package app.ui.background

import androidx.compose.ui.graphics.Color

/** The two ends of the lists' gradient background (GradientBackground.kt); the home screen's dark background colours. */
val ListBackground1 = Color(0xFF202913)
val ListBackground2 = Color(0xFF182913)
