/*
 * Opens home, news, commentary and chart settings in order, and for each prints the item's
 * resource entry name followed by the texts on screen. main runs the tour through JUnit's console
 * runner.
 */
package ua.gartevan.cosmos

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.R

/**
 * Starts the app under Robolectric, opens each bottom-navigation screen in turn and prints the
 * texts that it shows. Not a test (the test run leaves it out); the README gives its command.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTour {

    @Test
    fun tour() {
        val activity = launch()
        for (item in listOf(R.id.homeFragment, R.id.newsFragment, R.id.commentaryFragment, R.id.chartSettingsFragment)) {
            activity.open(item)
            // getResourceEntryName turns an id such as R.id.newsFragment into "newsFragment".
            println("== ${activity.resources.getResourceEntryName(item)}")
            activity.texts().forEach { println("   $it") }
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = JUnitCore.main(ScreenTour::class.java.name)
    }
}
