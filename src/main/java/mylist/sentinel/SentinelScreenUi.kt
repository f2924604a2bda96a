/*
 * Renders a tabbed screen inside a black scaffold whose top bar holds a toolbar action icon and an
 * account icon. The tab list comes from the view model's tabsState flow. SentinelTabsState shows a
 * centered spinner while that state is Loading and passes the Loaded value on to the tab content.
 * One pager state is shared by the WatchListTabs row and the HorizontalPager, so tapping a tab or
 * swiping a page moves both. Each page chooses its screen from the tab type at its index and
 * passes the caller's navigation and fragment callbacks through unchanged.
 */
package mylist.sentinel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galdetor.mylist.R
import app.continuewatching.ui.ContinueWatchingScreen
import com.galdetor.mylist.ui.downloads.DownloadsContent
import app.mylist.TabType
import com.galdetor.mylist.ui.tabs.TabsState
import app.watchlist2.WatchListTabs
import com.galdetor.mylist.ui.theme.SentinelContentBackground
import com.galdetor.mylist.ui.topbar.SentinelTopBar
import com.galdetor.mylist.ui.watchlist.WatchListScreen
import viewmodel.LocalViewModelFactory
import locals.LocalStringResolver
import toolbar.ToolbarActionIcon

/**
 * The view model comes from the factory in LocalViewModelFactory unless a caller passes one, and
 * initialTab is read only when the starting page is chosen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SentinelScreenUi(
    modifier: Modifier = Modifier,
    viewModel: WatchlistTabsViewModel = viewModel(factory = LocalViewModelFactory.current),
    onBackPress: () -> Unit,
    downloadsCommitCall: (Int, Fragment) -> Unit,
    saveDownloadsFragmentState: (Int) -> Unit,
    browseShows: () -> Unit,
    onWatchlistItemClick: (Int) -> Unit,
    onCWItemClick: (Int) -> Unit,
    onCWHeaderClick: @Composable () -> Unit,
    onMyAccountClick: () -> Unit,
    initialTab: String? = null
)
{
    // collectAsState recomposes this function each time the flow emits a new tab state.
    val tabsState by viewModel.tabsState.collectAsState()

    SentinelBackground(modifier = modifier, onMyAccountClick = onMyAccountClick) {
        SentinelTabsState(tabsState) { tabStateSuccess ->
            val tabs = tabStateSuccess.tabs
            // This value is remembered without keys, so the starting page is computed on first
            // composition only. A later change to tabs or initialTab does not move the pager.
            val initialPage = remember { viewModel.getSelectedTabIndex(tabs, initialTab) }
            val pagerState = rememberPagerState(initialPage = initialPage)
            val currentPage by remember { derivedStateOf { pagerState.currentPage } }
            val stringResolver = LocalStringResolver.current
            // The block is keyed on tabs, so a new tab list rebuilds the check, and it reads
            // currentPage, so it is re-evaluated as pages change. For example, with tabs
            // [DOWNLOADS, WATCHLIST, CONTINUE_WATCHING] and currentPage 2, the result is true and
            // the header is composed; at page 0 it is false. currentPage must be a valid index
            // into tabs.
            val isContinueWatching by remember(tabs) {
                derivedStateOf { tabs[currentPage] == TabType.CONTINUE_WATCHING }
            }
            // The continue watching tab shows an extra header above the tabs
            if (isContinueWatching) {
                onCWHeaderClick()
            }
            Column(modifier = Modifier.fillMaxSize()) {
                // The title lambda maps each TabType to a string resource through the resolver
                // from LocalStringResolver. currentPage tells the row which tab is current.
                WatchListTabs(
                    Modifier.padding(20.dp).fillMaxWidth(),
                    pagerState,
                    tabs,
                    { tab ->
                        when (tab) {
                            TabType.DOWNLOADS -> stringResolver.getString(R.string.watchlist_tab_downloads_title)
                            TabType.WATCHLIST -> stringResolver.getString(R.string.watchlist_tab_watchlist_title)
                            TabType.CONTINUE_WATCHING -> stringResolver.getString(R.string.watchlist_tab_continue_watching_title)
                        }
                    },
                    currentPage
                )

                // pageCount follows tabs.size, and each page looks up the TabType at its own
                // index, so pages appear in the same order as the tabs in the row.
                HorizontalPager(
                    pageCount = tabs.size,
                    modifier = Modifier.fillMaxSize(),
                    state = pagerState
                ) { page ->
                    when (tabs[page]) {
                        TabType.DOWNLOADS -> {
                            // This back handler exists only while the downloads page is in
                            // composition, and it sends system back to onBackPress. The other
                            // pages instead hand onBackPress to their own screens.
                            BackHandler(onBack = onBackPress)
                            DownloadsContent(
                                modifier = Modifier.fillMaxSize(),
                                saveDownloadsFragmentState = saveDownloadsFragmentState,
                                downloadsCommitCall = downloadsCommitCall
                            )
                        }

                        TabType.WATCHLIST -> {
                            WatchListScreen(
                                modifier = Modifier.fillMaxSize(),
                                onBackPress = onBackPress,
                                browseShows = browseShows,
                                onWatchlistItemClick = onWatchlistItemClick
                            )
                        }

                        TabType.CONTINUE_WATCHING -> {
                            ContinueWatchingScreen(
                                modifier = Modifier.fillMaxSize(),
                                onBackPress = onBackPress,
                                browseShows = browseShows,
                                onCWItemClick = onCWItemClick,
                                onWatchlistItemClick = onWatchlistItemClick
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SentinelTabsState(
    tabsState: TabsState,
    content: @Composable (TabsState.Loaded) -> Unit
) {
    // A state other than Loading or Loaded renders nothing, which leaves the empty background
    // below the top bar.
    when (tabsState) {
        TabsState.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        is TabsState.Loaded -> {
            content(tabsState)
        }
        else -> Unit
    }
}

@Composable
fun SentinelBackground(
    modifier: Modifier = Modifier,
    onMyAccountClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied first, then full size and a black background. The content
    // Box is padded by the scaffold's padding values so it sits below the top bar, and it is
    // painted with SentinelContentBackground.
    Scaffold(
        modifier = modifier.then(Modifier.fillMaxSize().background(Color.Black)),
        topBar = {
            SentinelTopBar(Modifier.statusBarsPadding()) {
                // statusBarsPadding on the top bar keeps these icons clear of the system status
                // bar.
                SentinelToolbarIconsUI(onMyAccountClick)
            }
        },
        backgroundColor = Color.Black
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).background(SentinelContentBackground)) {
            content()
        }
    }
}

@Composable
fun SentinelToolbarIconsUI(onMyAccountClick: () -> Unit) {
    // The shared toolbar action icon comes first, with the account icon to its right.
    Row {
        ToolbarActionIcon()
        MyAccountIconUI(onMyAccountClick)
    }
}

@Composable
fun MyAccountIconUI(onMyAccountClick: () -> Unit) {
    // Because clickable follows padding(10.dp), only the image inside the 10 dp inset responds to
    // taps, not the padding around it.
    Image(
        painter = painterResource(R.drawable.ic_nav_profile),
        contentDescription = "My account",
        modifier = Modifier
            .padding(10.dp)
            .clickable { onMyAccountClick() }
    )
}
