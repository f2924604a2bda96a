/*
 * Builds Compose MaterialTheme colors and typography from the host context's AppCompat theme
 * attributes. AppCompatTheme calls createThemeParameters, recomputed only when context.theme
 * changes. Any part left null falls back to the enclosing MaterialTheme. createThemeParameters
 * reads one styled attribute array and rejects themes without windowActionBar. It derives a Colors
 * set from primary, accent, background, error and text color, and picks a font family. The array
 * is recycled before returning.
 */
package app.color

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import ui.font.getComposeColor
import ui.font.getFontFamily

@Composable
@Suppress("unused")
fun AppCompatTheme(
    context: Context = LocalContext.current,
    includeColors: Boolean = true,
    includeTypography: Boolean = true,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    // We have to get the parameters, including the theme, inside a `remember` in-case the
    // host theme changes between compositions, e.g. night theme changed
    val parameters = remember(context.theme) {
        context.createThemeParameters(includeColors, includeTypography)
    }
    // colors or typography is null when its include flag is false or, for typography, when no font
    // family resolved. The outer theme's value is then kept.
    MaterialTheme(
        colors = parameters.colors ?: MaterialTheme.colors,
        typography = parameters.typography ?: MaterialTheme.typography,
        shapes = shapes
    ) {
        // Inside this lambda MaterialTheme.colors already refers to the colors just applied, so
        // default content color follows the derived onBackground.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onBackground,
            content = content
        )
    }
}

fun Context.createThemeParameters(
    includeColors: Boolean,
    includeTypography: Boolean
): ThemeParameters {
    // The returned TypedArray is recycled at the end, after the parameters are built.
    val ta = obtainStyledAttributes(R.styleable.ThemeAdapterAppCompatTheme)

    // A theme without windowActionBar is treated as not being AppCompat and is rejected with
    // IllegalArgumentException.
    if (!ta.hasValue(R.styleable.ThemeAdapterAppCompatTheme_windowActionBar)) {
        throw IllegalArgumentException(
            "createAppCompatTheme requires the host context's theme to extend Theme.AppCompat"
        )
    }

    var colors: Colors? = null
    if (includeColors) {
        // A theme missing isLightTheme is treated as light.
        val isLightTheme = ta.getBoolean(
            R.styleable.ThemeAdapterAppCompatTheme_isLightTheme,
            /* defValue */
            true
        )

        val baseColors = when {
            isLightTheme -> lightColors()
            else -> darkColors()
        }

        val primaryColor = ta.getComposeColor(
            R.styleable.ThemeAdapterAppCompatTheme_colorPrimary
        )
        val primaryDarkColor = ta.getComposeColor(
            R.styleable.ThemeAdapterAppCompatTheme_colorPrimaryDark
        )
        val onPrimary = ContrastUtils.pickContrastingColor(
            backgroundColor = primaryColor
        )

        val accentColor = ta.getComposeColor(
            R.styleable.ThemeAdapterAppCompatTheme_colorAccent
        )
        val onSecondary = ContrastUtils.pickContrastingColor(
            backgroundColor = accentColor
        )

        val textColorPrimary = ta.getComposeColor(
            R.styleable.ThemeAdapterAppCompatTheme_android_textColorPrimary
        )
        // Only the RGB channels of textColorPrimary are used, its alpha is reset to opaque
        val normalizedTextColorPrimary = if (textColorPrimary != Color.Unspecified) {
            textColorPrimary.copy(alpha = 1f)
        } else {
            textColorPrimary
        }
        // surface keeps the stock light or dark value; only the text color used against it comes
        // from the theme.
        val desiredOnSurface = baseColors.surface
        val onSurface = ContrastUtils.ensureContrast(
            desiredOnSurface,
            /* ensureAgainst = */
            normalizedTextColorPrimary
        )


        val windowBackgroundColor = ta.getComposeColor(
            R.styleable.ThemeAdapterAppCompatTheme_android_colorBackground
        )

        val onBackground = ContrastUtils.ensureContrast(
            windowBackgroundColor,
            /* ensureAgainst = */
            normalizedTextColorPrimary
        )

        val errorColor = ta.getComposeColor(
            R.styleable.ThemeAdapterAppCompatTheme_colorError
        )
        val onError = ContrastUtils.pickContrastingColor(
            backgroundColor = errorColor
        )

        // Fields not listed, such as isLight, keep the value from lightColors or darkColors, so
        // they match isLightTheme. secondary and secondaryVariant both take the accent color.
        colors = baseColors.copy(
            primary = primaryColor,
            primaryVariant = primaryDarkColor,
            secondary = accentColor,
            secondaryVariant = accentColor,
            background = windowBackgroundColor,
            surface = desiredOnSurface,
            error = errorColor,
            onPrimary = onPrimary,
            onSecondary = onSecondary,
            onBackground = onBackground,
            onSurface = onSurface,
            onError = onError
        )
    }

    var typography: Typography? = null
    if (includeTypography) {
        // The app's fontFamily attribute takes precedence; android:fontFamily is read only when
        // the first does not resolve.
        val fontFamily =
            ta.getFontFamily(R.styleable.ThemeAdapterAppCompatTheme_fontFamily)
                ?: ta.getFontFamily(
                    R.styleable.ThemeAdapterAppCompatTheme_android_fontFamily
                )

        if (fontFamily != null) {
            typography = Typography(fontFamily.fontFamily)
        }
    }

    val parameters = ThemeParameters(colors, typography)
    ta.recycle()
    return parameters
}
