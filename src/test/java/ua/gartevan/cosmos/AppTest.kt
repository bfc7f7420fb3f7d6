/*
 * Checks that the app opens on home and that each bottom-navigation item shows its own fragment,
 * including home again after the others.
 */
package ua.gartevan.cosmos

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.R
import ua.gartevan.cosmos.ui.feeds.commentary.CommentaryFragment
import ua.gartevan.cosmos.ui.feeds.news.NewsFragment
import ua.gartevan.cosmos.ui.home.HomeFragment
import ua.gartevan.cosmos.ui.menu.ChartSettingsFragment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startsOnHomeAndEachBottomItemOpensItsScreen() {
        val activity = launch()
        assertTrue(activity.screen is HomeFragment)
        // mapOf keeps insertion order, so the items open in this sequence and home comes last.
        mapOf(
            R.id.newsFragment to NewsFragment::class,
            R.id.commentaryFragment to CommentaryFragment::class,
            R.id.chartSettingsFragment to ChartSettingsFragment::class,
            R.id.homeFragment to HomeFragment::class,
        ).forEach { (item, screen) ->
            activity.open(item)
            // isInstance also accepts subclasses of each expected class.
            assertTrue(screen.isInstance(activity.screen))
        }
    }
}
