/*
 * Lets the user choose a chart type from a spinner and saves the choice through ChartTypeSettings,
 * logging an analytics event for each change. The spinner's entries are the localized names of
 * chartSettings.types in the same order, so a spinner position is also an index into that list.
 * Titles and labels come from the localization service.
 */
package ua.gartevan.cosmos.ui.menu

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.navigation.fragment.findNavController
import com.fenvetro.dxmarket.client.localization.LocalizationService
import chart.ChartTypeSettings
import databinding.ChartSettingsBinding
import org.koin.android.ext.android.inject
import ua.gartevan.cosmos.core.BaseBindingFragment
import common.AnalyticsTracker
import res.R

class ChartSettingsFragment : BaseBindingFragment<ChartSettingsBinding>(),
    AdapterView.OnItemSelectedListener {

    private val chartSettings: ChartTypeSettings by inject()

    private val localization: LocalizationService by inject()

    private val analytics: AnalyticsTracker by inject()

    private val typeSpinner: AppCompatSpinner
        get() = binding.chartSettingsSelectTypeDropdown

    override fun getLayoutId(): Int {
        return R.layout.chart_settings
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The guard skips a selection that equals the stored index, such as the one the spinner
        // reports after setSelection in onViewCreated. If types are [A, B, C], 1 is stored and the
        // user picks 2, then index 2 is saved and C's name is logged.
        if (chartSettings.getSelectedIndex() != position) {
            chartSettings.saveSelectedIndex("main_menu", position)
            analytics.logEvent("chart_settings_clicked",
                "type" to chartSettings.types[position].name
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = localization.getTextForKey("menu_item_chart_settings")
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.selectTypeLabel.text = localization.getTextForKey("chart_settings_select_type")
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner,
            chartSettings.types.map { chartType -> localization.getTextForKey(chartType.textKey) }
        )
        typeSpinner.adapter = arrayAdapter
        // The stored index is applied before the listener is set, so the spinner opens on the
        // saved type.
        typeSpinner.setSelection(chartSettings.getSelectedIndex())
        typeSpinner.onItemSelectedListener = this
    }
}
