/*
 * FAVORITES marks the watchlist tab; CATEGORY marks each tab built from an instrument category.
 */
package com.fenvetro.dxmobile.cosmos.api

enum class TradingInstrumentsTypeEnum {
    FAVORITES,
    CATEGORY
}
