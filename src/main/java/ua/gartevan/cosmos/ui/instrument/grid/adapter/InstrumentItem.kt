/*
 * Holds one row's symbol and price, given directly or copied from a transfer object; as a data
 * class, rows with equal pairs compare equal.
 */
package ua.gartevan.cosmos.ui.instrument.grid.adapter

import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentItemTO

/** One row of an instrument list. */
data class InstrumentItem(val symbol: String, val price: Double) {

    constructor(instrument: TradingInstrumentItemTO) : this(instrument.symbol, instrument.price)
}
