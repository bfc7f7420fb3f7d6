/*
 * Declares the trading backend contract the app calls for authentication, account selection,
 * market data, orders and positions, price alerts, sign-up, deposits, documents and feeds. Three
 * call styles appear: Flow-returning observers for streamed data, suspend functions for one-off
 * requests, and plain functions for actions that report nothing back. Some suspend calls wrap
 * their answer in RestResult, which can carry an error message as CosmosRestCallback shows, while
 * others return the bare response type. Account state is also exposed directly as properties.
 */
package app.cosmos.service

import com.fenvetro.dxmarket.api.HandshakeResponseTO
import com.fenvetro.dxmarket.api.InstrumentTO
import com.fenvetro.dxmarket.api.account.AccountTO
import com.fenvetro.dxmarket.api.authentication.AuthResultTO
import com.fenvetro.dxmarket.api.authentication.CredentialsTO
import com.fenvetro.dxmarket.api.editor.OrderEditorResponse
import com.fenvetro.dxmarket.api.manageaccounts.TradingAccountInstrumentTypeEnum
import com.fenvetro.dxmarket.api.order.OrderTO
import com.fenvetro.dxmarket.api.platform.settings.timezones.TimeZoneTO
import com.fenvetro.dxmarket.api.position.PositionTO
import com.fenvetro.dxmarket.api.position.PositionsResponseTO
import com.fenvetro.dxmarket.api.pricealerts.ActionTypeEnum
import com.fenvetro.dxmarket.api.pricealerts.AlertTO
import com.fenvetro.dxmarket.api.pricealerts.InstrumentAlertsTO
import com.fenvetro.dxmarket.api.pricealerts.SetAlertResponse
import com.fenvetro.dxmarket.api.quote.SymbolDetailsParamsTO
import com.fenvetro.dxmarket.api.quote.SymbolDetailsResultTO
import com.fenvetro.dxmarket.api.withdrawal.card.CreditCardTO
import com.fenvetro.dxmarket.client.model.lo.AccountLO
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentItemTO
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum
import com.fenvetro.dxmobile.cosmos.api.response.BonusesProgressResponse
import com.fenvetro.dxmobile.cosmos.ui.auth.standalone.model.ServersListDataModel
import com.fenvetro.dxmobile.markets.api.DocumentTypeEnum
import com.fenvetro.dxmobile.markets.api.MarketsSignUpActionResponseTO
import com.fenvetro.dxmobile.markets.api.MarketsSignUpTO
import com.fenvetro.dxmobile.markets.api.SendEmailToClientActionResponseTO
import com.fenvetro.dxmobile.markets.api.company.SignUpCompanyResponse
import com.fenvetro.dxmobile.markets.api.deposit.DepositAmountsResponse
import com.fenvetro.dxmobile.markets.api.deposit.DepositUrlResponseTO
import com.fenvetro.dxmobile.markets.api.documents.DocumentStatusResponseTO
import com.fenvetro.dxmobile.markets.api.sm.SignUpCurrencyResponseTO
import com.fenvetro.dxmobile.markets.api.sm.SignUpInfoResponse
import com.fenvetro.dxmobile.markets.api.sm.UserInfoResponse
import com.fenvetro.dxmobile.markets.api.trading.professional.AccountClassificationResponse
import com.fenvetro.dxmobile.markets.model.DocumentChunkProvider
import com.fenvetro.mobtr.api.ListTO
import rest.RestResult
import upload.UploadStatus
import kotlinx.coroutines.flow.Flow
import ua.gartevan.cosmos.ui.feeds.FeedItemModel

interface TradingService {

    val account: AccountTO

    /**
     * Typed as the client-model AccountLO, unlike account, which is the AccountTO transfer object
     * that observeAccount also streams.
     */
    val activeAccount: AccountLO

    val instrumentType: TradingAccountInstrumentTypeEnum


    fun logOut()

    fun observeHandshake(): Flow<HandshakeResponseTO>

    /**
     * Wrapped in RestResult, so a failed login can come back as an error value with a message
     * instead of an AuthResultTO.
     */
    suspend fun login(credentials: CredentialsTO): RestResult<AuthResultTO>

    fun observeInstrumentList(instrument: InstrumentTO): Flow<ListTO>

    suspend fun fetchList(): ListTO

    fun observePositionsResponse() : Flow<PositionsResponseTO>

    suspend fun sendEmailToClient(email : String): RestResult<SendEmailToClientActionResponseTO>

    suspend fun submitSignUp(signUp: MarketsSignUpTO): RestResult<MarketsSignUpActionResponseTO>

    /**
     * Only a Boolean comes back, so callers learn whether the update went through but get no
     * response details, unlike setPriceAlert.
     */
    suspend fun updateAlert(alertId : String, alert : AlertTO) : Boolean

    suspend fun getSignUpInfo(): SignUpInfoResponse

    suspend fun getSignUpCurrencies(): RestResult<SignUpCurrencyResponseTO>

    suspend fun getSignUpCompany(): RestResult<SignUpCompanyResponse>

    /**
     * Symbols are passed as an Array here, while subscribeToSymbols takes a List, and each
     * emission is a whole list of items.
     */
    fun observeInstruments(type: TradingInstrumentsTypeEnum, symbols: Array<String>): Flow<List<TradingInstrumentItemTO>>

    fun observeOrderEditorResponses(): Flow<OrderEditorResponse>

    fun observeListResponses(): Flow<ListTO>

    fun observeTradingInstruments(): Flow<List<TradingInstrumentItemTO>>

    fun observeAccount(): Flow<AccountTO>

    fun observeOrders(): Flow<List<OrderTO>>

    fun observePositions(): Flow<List<PositionTO>>

    fun subscribeToSymbols(symbols: List<String>)

    fun observeSymbolDetails(params: SymbolDetailsParamsTO): Flow<SymbolDetailsResultTO>

    suspend fun getFeedItems(): RestResult<List<FeedItemModel>>

    suspend fun getUserInfo(): UserInfoResponse

    fun disconnect()

    fun observeUserInfo(): Flow<UserInfoResponse>

    /**
     * Non-suspending and nullable, unlike getUserInfo and observeUserInfo, so callers must handle
     * a null response.
     */
    fun getCachedUserInfo(): UserInfoResponse?

    fun clearCache()

    suspend fun getTimeZone(): TimeZoneTO

    suspend fun getBonusesProgress(): BonusesProgressResponse

    suspend fun fetchSettings()

    /**
     * The server-list address is supplied by the caller rather than taken from the service.
     */
    suspend fun getServersList(url: String): RestResult<ServersListDataModel>

    suspend fun getDepositUrlForClient(): DepositUrlResponseTO

    /**
     * Nullable result, so callers must handle the case where no classification is returned.
     */
    suspend fun getAccountClassification(): AccountClassificationResponse?

    suspend fun getNewsFeed(): RestResult<List<FeedItemModel>>

    suspend fun getFeedItem(id: String): RestResult<FeedItemModel>

    suspend fun getDocumentStatus():DocumentStatusResponseTO


    /**
     * Not a suspend function: upload progress is reported as a Flow of UploadStatus values. The
     * document content is supplied piecewise through the chunk provider rather than as a single
     * buffer, and useFake is passed straight through to the implementation.
     */
    fun uploadDocument(
        documentId: String,
        chunkProvider: DocumentChunkProvider,
        type: DocumentTypeEnum,
        comment: String,
        lang: String,
        useFake: Boolean
    ): Flow<UploadStatus>


    fun setActiveAccount(accountId: String)

    suspend fun getDepositUrl(accountId : String): DepositUrlResponseTO

    suspend fun getCreditCards() : List<CreditCardTO>

    /**
     * Takes a numeric card id yet still returns a list, so callers must handle zero or several
     * cards.
     */
    suspend fun getCreditCardsById(cardId: Long) : List<CreditCardTO>

    suspend fun getDepositAmounts() : DepositAmountsResponse


    /**
     * The action enum selects the kind of change for the given alert id, and the full
     * SetAlertResponse is returned, unlike updateAlert's Boolean.
     */
    suspend fun setPriceAlert(action: ActionTypeEnum, alertId: String, alert: AlertTO): SetAlertResponse

    suspend fun getInstrumentAlerts(): List<InstrumentAlertsTO>

    /**
     * Neither suspending nor returning a value, so a failed removal cannot be observed from this
     * call.
     */
    fun removeAlert(alertId : String)

    fun refresh()
}
