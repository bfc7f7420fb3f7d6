/*
 * Tests the news and commentary feeds against the backend registered in the injection graph. The
 * lists show each item's title and text, and a tap opens the details under the tab's heading. A
 * lost connection, an empty feed and an item the backend can't find each show their own message.
 * The helpers find the current screen's recyclerView and click a row, then run the main thread's
 * queue.
 */
package ua.gartevan.cosmos

import androidx.recyclerview.widget.RecyclerView
import app.cosmos.service.CosmosRestCallback
import app.cosmos.service.TradingService
import com.fenvetro.dxmobile.cosmos.CosmosApplication
import com.fenvetro.dxmobile.cosmos.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import res.R
import rest.RestResult
import ua.gartevan.cosmos.ui.feeds.FeedDetailsFragment
import ua.gartevan.cosmos.ui.feeds.FeedItemModel

@RunWith(RobolectricTestRunner::class)
class FeedsTest {

    private fun MainActivity.list() = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun MainActivity.tap(position: Int) {
        // Only rows laid out on screen have a holder, so the position must be visible or the !!
        // throws.
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun newsListsTheBackendsItemsAndATapOpensTheDetails() {
        val activity = launch()
        activity.open(R.id.newsFragment)
        assertEquals(
            listOf("Rates held steady", "The central bank kept its key rate unchanged.", "Gold edges higher", "Gold rose as the dollar softened."),
            activity.list().texts()
        )
        activity.tap(1)
        assertTrue(activity.screen is FeedDetailsFragment)
        assertEquals(listOf("Financial news", "Gold edges higher", "Gold rose as the dollar softened."), activity.screen.requireView().texts())
    }

    @Test
    fun commentaryOpensTheFetchedItemUnderItsTabName() {
        val activity = launch()
        activity.open(R.id.commentaryFragment)
        activity.tap(0)
        assertEquals(listOf("Market commentary", "EURUSD outlook", "The pair tests resistance near 1.09."), activity.screen.requireView().texts())
    }

    @Test
    fun aDisconnectedBackendShowsTheNoConnectionSnackbar() {
        // Set before launch, so the very first fetch already fails as a connection error.
        backend.disconnect()
        val activity = launch()
        activity.open(R.id.newsFragment)
        assertTrue("No connection. Check your network and try again." in activity.texts())
    }

    @Test
    fun anEmptyFeedShowsTheEmptyFeedMessage() {
        // Delegates to the backend already registered, so every call except getNewsFeed still
        // reaches it.
        replaceBackend { real ->
            object : TradingService by real {
                override suspend fun getNewsFeed() = RestResult.success(emptyList<FeedItemModel>())
            }
        }
        val activity = launch()
        activity.open(R.id.newsFragment)
        assertTrue("Nothing here yet." in activity.texts())
    }

    @Test
    fun anItemTheBackendNoLongerHoldsShowsTheUnknownErrorSnackbar() {
        replaceBackend { real ->
            object : TradingService by real {
                // The listed row's id is one the wrapped backend holds no item for, while
                // getFeedItem still goes to that backend.
                override suspend fun getFeedItems() = RestResult.success(listOf(FeedItemModel("gone", "Withdrawn", "No longer held")))
            }
        }
        val activity = launch()
        activity.open(R.id.commentaryFragment)
        activity.tap(0)
        assertTrue("Something went wrong. Please try again." in activity.texts())
    }

    @Test
    fun aSecondCompleteChangesNothing() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as CosmosApplication
        // Suspends until the callback resumes it. complete runs twice, and the result must carry
        // the first value, so the second call must neither resume again nor replace it.
        val result = suspendCancellableCoroutine<RestResult<String>> { continuation ->
            CosmosRestCallback(app, continuation).apply {
                complete("first")
                complete("second")
            }
        }
        assertEquals("first", result.message)
    }
}
