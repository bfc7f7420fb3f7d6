/*
 * Shows the instruments of one category: newInstance stores type, subtype and key as arguments,
 * and the view model receives the subtype as its category. A plain InstrumentAdapter lists the
 * rows, so the fragment must be created through newInstance for requireArguments to succeed.
 */
package ua.gartevan.cosmos.ui.instrument.grid.list

import androidx.core.os.bundleOf
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum
import common.AdapterDependencies
import databinding.InstrumentListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.R
import ua.gartevan.cosmos.ui.instrument.grid.BaseInstrumentListFragment
import ua.gartevan.cosmos.ui.instrument.grid.adapter.InstrumentAdapter

/** A home page that lists the instruments of one category. */
class InstrumentListFragment : BaseInstrumentListFragment<InstrumentListBinding>() {

    /**
     * Delegated and lazy, so the arguments are read only on first access, once the fragment has
     * them.
     */
    override val viewModel by viewModel<InstrumentListViewModel> { parametersOf(requireArguments().getString(ARG_SUBTYPE)) }

    /**
     * Lazy, so one adapter lives as long as this fragment object, across re-created views.
     */
    override val instrumentAdapter by lazy { InstrumentAdapter(AdapterDependencies[this], this) }

    override fun getLayoutId(): Int = R.layout.instrument_list

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_SUBTYPE = "subtype"
        private const val ARG_KEY = "key"

        fun newInstance(type: TradingInstrumentsTypeEnum, subtype: String?, key: String) = InstrumentListFragment().apply {
            arguments = bundleOf(ARG_TYPE to type, ARG_SUBTYPE to subtype, ARG_KEY to key)
        }
    }
}
