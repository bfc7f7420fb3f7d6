// Named only in TradingService's signatures; nothing reads them yet, so they stay empty.
package com.fenvetro.dxmobile.markets.api.company

/**
 * Has no members; two instances are never equal to each other.
 */
class SignUpCompanyResponse
