/*
 * Tests the watchlist page on home's first tab. It checks which favourites the page lists and when
 * the filter item shows, how the filter toggles each row's remove button and turns off when the
 * page is left, that removing a row also drops it from the backend's favourites, and that a drag
 * reorders the rows and saves the new order when it ends.
 */
package ua.gartevan.cosmos

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmobile.cosmos.MainActivity
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum.FAVORITES
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R
import ua.gartevan.cosmos.ui.home.HomeFragment
import ua.gartevan.cosmos.ui.instrument.grid.watchlist.WatchlistFragment

@RunWith(RobolectricTestRunner::class)
class WatchlistTest {

    private val MainActivity.watchlist
        get() = (screen as HomeFragment).childFragmentManager.fragments.filterIsInstance<WatchlistFragment>().single()

    private val MainActivity.list: RecyclerView
        get() = watchlist.binding.recyclerView

    private val MainActivity.filterItem
        get() = watchlist.binding.toolbar.menu.findItem(R.id.item_filter)

    private fun MainActivity.row(position: Int) = list.findViewHolderForAdapterPosition(position)!!

    /**
     * One Boolean per row currently attached to the list, in child order.
     */
    private fun MainActivity.removeButtonsShown() =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.remove).isShown }

    private fun MainActivity.toggleFilter() {
        shadowOf(this).clickMenuItem(R.id.item_filter)
        idle()
    }

    /**
     * Reads the backend's favourites once, blocking, as symbols in their saved order.
     */
    private fun favourites() = runBlocking { backend.observeInstruments(FAVORITES, emptyArray()).first().map { it.symbol } }

    @Test
    fun listsTheFavouritesAndShowsTheFilterItemOnlyWhenThereAreAny() {
        val activity = launch()
        assertEquals(listOf("EURUSD", "1.0842", "AAPL", "189.25"), activity.list.texts())
        assertEquals(true, activity.filterItem.isVisible)

        // Empties the backend's favourites before a second launch, which must then show no rows
        // and hide the filter item.
        backend.subscribeToSymbols(emptyList())
        val empty = launch()
        assertEquals(emptyList<String>(), empty.list.texts())
        assertEquals(false, empty.filterItem.isVisible)
    }

    @Test
    fun theFilterTurnsTheRemoveButtonsOnAndOffAndLeavingThePageTurnsThemOff() {
        val activity = launch()
        activity.toggleFilter()
        assertEquals(listOf(true, true), activity.removeButtonsShown())
        activity.toggleFilter()
        assertEquals(listOf(false, false), activity.removeButtonsShown())
        // Turned on again, so the check below proves that leaving the page, not this toggle, turns
        // the buttons off.
        activity.toggleFilter()
        val tabs = (activity.screen as HomeFragment).binding.tabLayout
        tabs.getTabAt(1)!!.select()
        idle()
        tabs.getTabAt(0)!!.select()
        idle()
        assertEquals(listOf(false, false), activity.removeButtonsShown())
    }

    @Test
    fun removingARowTakesItOffTheListAndOutOfTheFavourites() {
        val activity = launch()
        activity.toggleFilter()
        activity.row(0).itemView.findViewById<View>(R.id.remove).performClick()
        idle()
        // The filter is still on, so the remaining row's visible Remove button counts among the
        // texts.
        assertEquals(listOf("AAPL", "189.25", "Remove"), activity.list.texts())
        assertEquals(listOf("AAPL"), favourites())
    }

    @Test
    fun movingARowAndEndingTheDragGivesTheNewOrder() {
        val activity = launch()
        // ItemTouchHelper adds itself as an item decoration when attached, and it is taken to be
        // the list's first one.
        val helper = activity.list.getItemDecorationAt(0) as ItemTouchHelper
        // The fragment's drag callback, as the helper calls it during a drag.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        callback.onSelectedChanged(activity.row(0), ItemTouchHelper.ACTION_STATE_DRAG)
        assertEquals(true, activity.row(0).itemView.isActivated)
        // Row 0 onto row 1 turns [EURUSD, AAPL] into [AAPL, EURUSD].
        callback.onMove(activity.list, activity.row(0), activity.row(1))
        // A null holder with the idle state ends the drag, which is when the new order must be
        // saved.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        idle()
        assertEquals(listOf("AAPL", "189.25", "EURUSD", "1.0842"), activity.list.texts())
        assertEquals(listOf("AAPL", "EURUSD"), favourites())
    }
}
