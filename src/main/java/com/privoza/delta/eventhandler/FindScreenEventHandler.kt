/*
 * Reports find-screen analytics by reading which pager section is showing and sending its title as
 * the browsed section. Screen display sends a landing event and then the current section. Page
 * selection and content load send only the current section. Search focus sends a separate
 * search-start event. Every section report goes through trackCurrentSection, which reads the
 * adapter and pager passed in at call time.
 */
package com.privoza.delta.eventhandler

import androidx.viewpager.widget.ViewPager
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent
import com.privoza.delta.findscreen.SectionsPagerAdapter

class FindScreenEventHandler(
    private val findEventMetricsFacade: FindMetricsEvent
) : BaseEventHandler() {

    fun trackFindStart() {
        findEventMetricsFacade.trackScreenFindSectionLanding()
    }

    fun trackFindSection(section: String) {
        val findSectionMetricsData = FindSectionMetricsData(section)
        // Wraps the title in FindSectionMetricsData; any string is accepted, including an empty
        // one.
        findEventMetricsFacade.trackFindSectionBrowse(findSectionMetricsData)
    }

    fun onFindScreenDisplayed(sectionsPagerAdapter: SectionsPagerAdapter?, viewPager: ViewPager?) {
        // The landing event is sent first, so the section browse for the initial page follows it.
        trackFindStart()
        trackCurrentSection(sectionsPagerAdapter, viewPager)
    }

    fun onSectionContentSelected(sectionsPagerAdapter: SectionsPagerAdapter?, viewPager: ViewPager?) {
        trackCurrentSection(sectionsPagerAdapter, viewPager)
    }

    fun onSectionContentLoaded(sectionsPagerAdapter: SectionsPagerAdapter?, viewPager: ViewPager?) {
        trackCurrentSection(sectionsPagerAdapter, viewPager)
    }

    fun onSearchSectionFocused() {
        findEventMetricsFacade.trackSearchStart()
    }

    /**
     * Tracks the section of the pager's current page; nothing is sent while the pager has no pages.
     */
    private fun trackCurrentSection(sectionsPagerAdapter: SectionsPagerAdapter?, viewPager: ViewPager?) {
        // Both views must be present and the adapter must have at least one page; if any of these
        // fails, nothing is tracked and nothing is thrown.
        if (sectionsPagerAdapter != null && viewPager != null && sectionsPagerAdapter.count > 0) {
            // The pager's currentItem index picks the title; for example, on the second page,
            // index 1, the adapter's title for position 1 is sent.
            val sectionName = sectionsPagerAdapter.getPageTitle(viewPager.currentItem)
            // A null title is sent as an empty section name rather than skipped.
            trackFindSection(sectionName?.toString().orEmpty())
        }
    }
}
