package com.fenvetro.dxmobile.cosmos.api.response

/**
 * The pending bonus amount and the progress towards it, in percent.
 */
data class BonusesProgressResponse(val pendingBonus: Double, val progress: Int)
