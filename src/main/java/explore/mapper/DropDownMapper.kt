/*
 * Turns a domain drop-down item into the UI DropDownItem, deriving every display title from the
 * one incoming title.
 */
package explore.mapper

import app.domain.DomainDropDownItem
import app.search.model.DropDownItem
import util.text.PassThroughTitleFormatter
import util.text.UpperCaseTitleFormatter

class DropDownMapper(
    private val exploreDropDownDisplayTitleGenerator: PassThroughTitleFormatter,
    private val exploreTabDisplayTitleGenerator: UpperCaseTitleFormatter,
) {

    /**
     * The raw title is kept as pageTitle, while title and tabTitle each come from one of the two
     * injected formatters.
     */
    fun map(incoming: DomainDropDownItem) =
            DropDownItem(
                    id = incoming.id,
                    pageTitle = incoming.title,
                    title = exploreDropDownDisplayTitleGenerator.passThroughTitle(incoming.title),
                    tabTitle =
                            exploreTabDisplayTitleGenerator.toUpperCaseTitle(incoming.title),
            )
}
