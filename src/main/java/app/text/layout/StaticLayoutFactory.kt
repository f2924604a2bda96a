/*
 * Builds a StaticLayout from a LayoutParams bundle through StaticLayout.Builder. It applies every
 * common setting first, then only the extras the running API level supports. Each extra goes
 * through a per-version helper object, so newer framework calls run only behind a matching SDK_INT
 * check.
 */
package app.text.layout

import android.annotation.SuppressLint
import android.os.Build
import android.text.StaticLayout

internal class StaticLayoutFactory : StaticLayoutBuilderSpec {
    @SuppressLint("NewApi", "ClassVerificationFailure")
    override fun create(params: LayoutParams): StaticLayout {
        val builder = StaticLayout.Builder.obtain(
            params.text,
            params.start,
            params.end,
            params.paint,
            params.width
        )

        builder
            .setTextDirection(params.textDirection)
            .setAlignment(params.alignment)
            .setMaxLines(params.maxLines)
            .setEllipsize(params.ellipsize)
            .setEllipsizedWidth(params.ellipsizedWidth)
            .setLineSpacing(params.lineSpacingAdd, params.lineSpacingMultiplier)
            .setIncludePad(params.includePad)
            .setBreakStrategy(params.breakStrategy)
            .setHyphenationFrequency(params.hyphenationFrequency)
            .setIndents(params.leftIndents, params.rightIndents)

        // The checks are independent, so an API 33 device gets all three extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StaticLayoutApi26.setJustificationMode(builder, params.justificationEnabled)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StaticLayoutApi28.setUseLineSpacingFromFallbacks(builder, params.useLineSpacingFromFallbacks)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            StaticLayoutApi33.setLineBreakConfig(builder, params.lineBreakStyle, params.lineBreakWordStyle)
        }
        return builder.build()
    }

    @SuppressLint("NewApi")
    override fun isFallbackLineSpacingEnabled(layout: StaticLayout, defaultValue: Boolean): Boolean {
        return when {
            androidx.core.os.a_2.c() -> StaticLayoutApi33.isFallbackLineSpacingEnabled(layout)
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> false
            else -> defaultValue
        }
    }
}
