/*
 * Drives the chart-settings screen through the real activity. A type saved before launch must show
 * as the chosen one, picking another type must be saved and logged once, and reopening the screen
 * must keep that choice without logging again. The toolbar's only ImageButton must lead back to
 * home.
 */
package ua.gartevan.cosmos

import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.children
import chart.ChartTypeSettings
import com.fenvetro.dxmobile.cosmos.MainActivity
import common.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import res.R
import ua.gartevan.cosmos.ui.home.HomeFragment
import ua.gartevan.cosmos.ui.menu.ChartSettingsFragment

@RunWith(RobolectricTestRunner::class)
class ChartSettingsTest {

    private val MainActivity.spinner
        get() = (screen as ChartSettingsFragment).binding.chartSettingsSelectTypeDropdown

    private fun AppCompatSpinner.labels() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    /**
     * Analytics events are read back as the messages logged under the tracker's tag.
     */
    private fun events() = ShadowLog.getLogsForTag(AnalyticsTracker.TAG).map { it.msg }

    @Test
    fun showsTheSavedTypeAndSavesAndLogsAnotherChoiceOnce() {
        // Saved through the injected settings before launch, so the screen must read it when it
        // opens; index 2 is the third label, Bars.
        GlobalContext.get().get<ChartTypeSettings>().saveSelectedIndex("test", 2)
        val activity = launch()
        activity.open(R.id.chartSettingsFragment)
        assertEquals(listOf("Chart settings", "Chart type", "Bars"), activity.screen.requireView().texts())
        assertEquals(listOf("Line", "Candles", "Bars"), activity.spinner.labels())
        // Showing the saved choice must not count as a click.
        assertEquals(emptyList<String>(), events())

        activity.spinner.setSelection(1)
        idle()
        assertEquals(1, GlobalContext.get().get<ChartTypeSettings>().getSelectedIndex())
        assertEquals(listOf("chart_settings_clicked type=CANDLES"), events())

        activity.open(R.id.homeFragment)
        activity.open(R.id.chartSettingsFragment)
        assertEquals(1, activity.spinner.selectedItemPosition)
        // Restoring selection 1 on reopening must not log a second event.
        assertEquals(1, events().size)
    }

    @Test
    fun theBackArrowReturnsToThePreviousScreen() {
        val activity = launch()
        activity.open(R.id.chartSettingsFragment)
        (activity.screen as ChartSettingsFragment).binding.toolbar.children.filterIsInstance<ImageButton>().single().performClick()
        idle()
        assertTrue(activity.screen is HomeFragment)
    }
}
