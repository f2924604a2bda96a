package app.about

import com.privoza.delta.common.StringProvider
import app.ui.strings.R
import dagger.Lazy

class AboutVersionFormatter(private val stringProvider: Lazy<StringProvider>) {

    fun buildVersionText(): String {
        // Code and name are uppercased, but the trademark text keeps its case.
        val buildCode = stringProvider.get().getString(R.string.build_version_code).uppercase()
        val buildName = stringProvider.get().getString(R.string.build_version_name).uppercase()
        val buildTrademarkAndCopyright = stringProvider.get().getString(R.string.settings_trademarkAndCopyright)

        // With name "1.2" and code "45" the first line reads "Version 1.2 Build 45", then a blank
        // line, then the trademark text.
        return buildString {
            append("Version").append(" ").append(buildName).append(" ")
            append("Build").append(" ").append(buildCode)
            append('\n').append('\n')
            append(buildTrademarkAndCopyright)
        }
    }
}
