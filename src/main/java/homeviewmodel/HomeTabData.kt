/*
 * One home tab; category tabs hold their category in subtype, key and title.
 */
package homeviewmodel

import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum

data class HomeTabData(val type: TradingInstrumentsTypeEnum, val subtype: String?, val key: String, val title: String)
