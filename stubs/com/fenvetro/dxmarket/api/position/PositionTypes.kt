// Stand-in for the trading platform's client SDK: types the app names only in TradingService's
// signatures, empty because no job reads them.
package com.fenvetro.dxmarket.api.position

class PositionTO
class PositionsResponseTO
