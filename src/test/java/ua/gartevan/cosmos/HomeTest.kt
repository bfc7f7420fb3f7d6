/*
 * Tests the home screen's tabs: a Watchlist tab plus one tab per category in the backend's order,
 * each category page listing its instruments, and scrollable tabs with four but fixed tabs with
 * three. It also checks that the bonuses are fetched once at start and again when the second tab
 * is selected, and that the selected tab survives leaving home.
 */
package ua.gartevan.cosmos

import androidx.recyclerview.widget.RecyclerView
import app.cosmos.service.TradingService
import com.fenvetro.dxmobile.cosmos.MainActivity
import com.google.android.material.tabs.TabLayout
import databinding.FragmentHomeBinding
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.R
import ua.gartevan.cosmos.ui.home.HomeFragment
import ua.gartevan.cosmos.ui.instrument.grid.list.InstrumentListFragment

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val MainActivity.home
        get() = (screen as HomeFragment).binding

    private fun FragmentHomeBinding.select(index: Int) {
        tabLayout.getTabAt(index)!!.select()
        idle()
    }

    private val FragmentHomeBinding.tabs
        get() = (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }

    @Test
    fun showsTheWatchlistAndOneTabPerCategoryWhosePageListsItsInstruments() {
        val activity = launch()
        assertEquals(listOf("Watchlist", "Forex", "Stocks", "Commodities"), activity.home.tabs)
        activity.home.select(2)
        // Several category pages can exist at once; only the page on screen is expected to be
        // resumed.
        val page = (activity.screen as HomeFragment).childFragmentManager.fragments
            .filterIsInstance<InstrumentListFragment>().single { it.isResumed }
        assertEquals(listOf("AAPL", "189.25", "TSLA", "242.1"), page.requireView().findViewById<RecyclerView>(R.id.recyclerView).texts())
    }

    @Test
    fun threeTabsAreFixedAndFourScroll() {
        // The first launch has Watchlist plus three categories, four tabs; the second, launched
        // after Commodities is filtered out, has three.
        assertEquals(TabLayout.MODE_SCROLLABLE, launch().home.tabLayout.tabMode)
        replaceBackend { real ->
            object : TradingService by real {
                override fun observeTradingInstruments() = real.observeTradingInstruments().map { list -> list.filter { it.category != "Commodities" } }
            }
        }
        assertEquals(TabLayout.MODE_FIXED, launch().home.tabLayout.tabMode)
    }

    @Test
    fun startingHomeRequestsTheBonusesOnceAndTheSecondTabRefreshesThem() {
        var requests = 0
        replaceBackend { real ->
            object : TradingService by real {
                override suspend fun getBonusesProgress() = real.getBonusesProgress().also { requests++ }
            }
        }
        val controller = start()
        // Stopping and restarting the activity must not fetch the bonuses again.
        controller.pause().stop().restart().start().resume()
        idle()
        assertEquals(1, requests)
        val activity = controller.get()
        // Index 1 is the first category tab, Forex.
        activity.home.select(1)
        assertEquals(2, requests)
        assertEquals(listOf("Pending bonus: 150.00"), activity.home.bannerContainer.texts())
        assertEquals(listOf("Bonus progress: 40%"), activity.home.bannerPendingBonusProgressContainer.texts())
    }

    @Test
    fun comingBackToHomeSelectsTheTabThatWasSelected() {
        val activity = launch()
        activity.home.select(3)
        activity.open(R.id.newsFragment)
        activity.open(R.id.homeFragment)
        // The pager and the tab strip must both come back to the same index.
        assertEquals(3, activity.home.viewPager.currentItem)
        assertEquals(3, activity.home.tabLayout.selectedTabPosition)
    }
}
