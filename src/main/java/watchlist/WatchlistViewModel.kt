/*
 * Every edit starts from the current value of instruments, or an empty list before any has
 * arrived, and pushes a new list through show. The filter flag follows that list and is true while
 * it has any rows.
 */
package watchlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.ItemTouchHelper
import app.cosmos.service.TradingService
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum
import ua.gartevan.cosmos.ui.instrument.grid.BaseInstrumentListViewModel
import ua.gartevan.cosmos.ui.instrument.grid.adapter.InstrumentItem

/**
 * The favourites in their order. Reordering and removing change the list at once; the new list of
 * symbols goes back to the backend when a drag ends and after a removal.
 */
class WatchlistViewModel(private val service: TradingService) :
    BaseInstrumentListViewModel(service.observeInstruments(TradingInstrumentsTypeEnum.FAVORITES, emptyArray())) {

    val filterVisible: LiveData<Boolean> = Transformations.map(instruments) { it.isNotEmpty() }

    private val current
        get() = instruments.value.orEmpty()

    fun onMoved(from: Int, to: Int) {
        // For example, from 0 to 1 on [EURUSD, AAPL]: removeAt(0) takes EURUSD, and add(1, EURUSD)
        // gives [AAPL, EURUSD].
        show(current.toMutableList().apply { add(to, removeAt(from)) })
    }

    fun onItemRemoved(item: InstrumentItem) {
        // Removes the first row equal in both symbol and price; the list is unchanged if no row
        // matches.
        show(current - item)
        saveSymbols()
    }

    fun onDragStateChanged(actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) saveSymbols()
    }

    private fun saveSymbols() {
        service.subscribeToSymbols(current.map { it.symbol })
    }
}
