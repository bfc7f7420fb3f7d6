/*
 * One instrument's symbol, category and price, the element type of instrument list flows.
 */
package com.fenvetro.dxmobile.cosmos.api

data class TradingInstrumentItemTO(val symbol: String, val category: String, val price: Double)
