package app.domain

data class DomainScreenPanel(
    val headline: String,
    val id: String,
    val name: String,
    val panelType: String,
    val customViews: List<DomainDropDownItem> = emptyList(),
    val items: DomainItems = DomainItems.EMPTY
) {
    companion object {
        /**
         * Empty strings everywhere, with no custom views and empty items by default.
         */
        val EMPTY = DomainScreenPanel("", "", "", "")
    }
}
