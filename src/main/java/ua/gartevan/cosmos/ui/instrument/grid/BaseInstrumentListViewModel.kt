/*
 * Collects the source flow in viewModelScope from construction until cleared, building an
 * InstrumentItem from each TradingInstrumentItemTO; subclasses can also publish their own list
 * through show.
 */
package ua.gartevan.cosmos.ui.instrument.grid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentItemTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ua.gartevan.cosmos.ui.instrument.grid.adapter.InstrumentItem

/** Shows the instruments that [source] delivers, each delivery replacing the last. */
abstract class BaseInstrumentListViewModel(source: Flow<List<TradingInstrumentItemTO>>) : ViewModel() {

    private val instrumentsData = MutableLiveData<List<InstrumentItem>>()
    val instruments: LiveData<List<InstrumentItem>> = instrumentsData

    init {
        viewModelScope.launch {
            // Collection runs on viewModelScope's main dispatcher, so setting the LiveData value
            // directly is allowed here.
            source.collect { list -> show(list.map(::InstrumentItem)) }
        }
    }

    protected fun show(items: List<InstrumentItem>) {
        instrumentsData.value = items
    }
}
