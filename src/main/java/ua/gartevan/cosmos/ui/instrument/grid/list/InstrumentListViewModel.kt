package ua.gartevan.cosmos.ui.instrument.grid.list

import app.cosmos.service.TradingService
import kotlinx.coroutines.flow.map
import ua.gartevan.cosmos.ui.instrument.grid.BaseInstrumentListViewModel

/** The instruments of one category. */
class InstrumentListViewModel(service: TradingService, category: String) :
    BaseInstrumentListViewModel(service.observeTradingInstruments().map { list -> list.filter { it.category == category } })
