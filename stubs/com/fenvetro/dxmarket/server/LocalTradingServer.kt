// Stand-in for the trading platform's server: serves TradingService from data held in memory,
// loaded from a JSON file, and fails calls the way the platform's client does.
package com.fenvetro.dxmarket.server

import app.cosmos.service.CosmosRestCallback
import app.cosmos.service.TradingService
import com.fenvetro.dxmarket.client.model.atomic.ConnectionState
import com.fenvetro.dxmobile.cosmos.CosmosApplication
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentItemTO
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum
import com.fenvetro.dxmobile.cosmos.api.response.BonusesProgressResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import rest.RestResult
import ua.gartevan.cosmos.ui.feeds.FeedItemModel
import java.io.File
import kotlin.coroutines.resume

/**
 * Serves TradingService from a JSON file read once at construction into instrument, favourite,
 * feed and bonus data. Favourites sit in a state flow: subscribeToSymbols replaces them, and
 * observeInstruments re-emits on each change, matching either the saved symbols (for FAVORITES) or
 * the given ones against the instrument list and dropping unknown symbols. Feed calls go through
 * call, which answers only while app.state is CONNECTED; a null answer or any other state hands
 * the failure to a CosmosRestCallback request context. disconnect sets that state to DISCONNECTED
 * and nothing here sets it back, while getBonusesProgress ignores it. All remaining members throw
 * UnsupportedOperationException.
 */
class LocalTradingServer(private val app: CosmosApplication, path: String) : TradingService {

    private val data = JSONObject(File(path).readText())

    private val instruments = objects("instruments").map {
        TradingInstrumentItemTO(it.getString("symbol"), it.getString("category"), it.getDouble("price"))
    }

    private val favourites = MutableStateFlow(data.getJSONArray("favourites").let { a -> List(a.length(), a::getString) })

    private val news = feed("news")

    private val commentary = feed("commentary")

    private val bonus = data.getJSONObject("bonus").let { BonusesProgressResponse(it.getDouble("pending"), it.getInt("progress")) }

    override fun observeTradingInstruments(): Flow<List<TradingInstrumentItemTO>> = flowOf(instruments)

    override fun observeInstruments(type: TradingInstrumentsTypeEnum, symbols: Array<String>) =
        favourites.map { saved ->
            val wanted = if (type == TradingInstrumentsTypeEnum.FAVORITES) saved else symbols.toList()
            wanted.mapNotNull { symbol -> instruments.find { it.symbol == symbol } }
        }

    override fun subscribeToSymbols(symbols: List<String>) {
        favourites.value = symbols
    }

    override suspend fun getNewsFeed() = call { news }

    override suspend fun getFeedItems() = call { commentary }

    override suspend fun getFeedItem(id: String) = call { (news + commentary).find { it.id == id } }

    override suspend fun getBonusesProgress() = bonus

    override fun disconnect() {
        app.state.current = ConnectionState.Status.DISCONNECTED
    }

    /** Answers while connected; a missing answer or a lost connection fails through the request context. */
    private suspend fun <T> call(answer: () -> T?): RestResult<T> = suspendCancellableCoroutine { continuation ->
        val value = if (app.state.current == ConnectionState.Status.CONNECTED) answer() else null
        if (value != null) {
            continuation.resume(RestResult.success(value))
        } else {
            CosmosRestCallback(app, continuation).createRequestContext().fail()
        }
    }

    private fun objects(name: String) = data.getJSONArray(name).let { a: JSONArray -> List(a.length(), a::getJSONObject) }

    private fun feed(name: String) = objects(name).map { FeedItemModel(it.getString("id"), it.getString("title"), it.getString("text")) }

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not served by the stand-in backend")

    override val account get() = unsupported()
    override val activeAccount get() = unsupported()
    override val instrumentType get() = unsupported()
    override fun logOut() = unsupported()
    override fun observeHandshake() = unsupported()
    override suspend fun login(credentials: com.fenvetro.dxmarket.api.authentication.CredentialsTO) = unsupported()
    override fun observeInstrumentList(instrument: com.fenvetro.dxmarket.api.InstrumentTO) = unsupported()
    override suspend fun fetchList() = unsupported()
    override fun observePositionsResponse() = unsupported()
    override suspend fun sendEmailToClient(email: String) = unsupported()
    override suspend fun submitSignUp(signUp: com.fenvetro.dxmobile.markets.api.MarketsSignUpTO) = unsupported()
    override suspend fun updateAlert(alertId: String, alert: com.fenvetro.dxmarket.api.pricealerts.AlertTO) = unsupported()
    override suspend fun getSignUpInfo() = unsupported()
    override suspend fun getSignUpCurrencies() = unsupported()
    override suspend fun getSignUpCompany() = unsupported()
    override fun observeOrderEditorResponses() = unsupported()
    override fun observeListResponses() = unsupported()
    override fun observeAccount() = unsupported()
    override fun observeOrders() = unsupported()
    override fun observePositions() = unsupported()
    override fun observeSymbolDetails(params: com.fenvetro.dxmarket.api.quote.SymbolDetailsParamsTO) = unsupported()
    override suspend fun getUserInfo() = unsupported()
    override fun observeUserInfo() = unsupported()
    override fun getCachedUserInfo() = unsupported()
    override fun clearCache() = unsupported()
    override suspend fun getTimeZone() = unsupported()
    override suspend fun fetchSettings() = unsupported()
    override suspend fun getServersList(url: String) = unsupported()
    override suspend fun getDepositUrlForClient() = unsupported()
    override suspend fun getAccountClassification() = unsupported()
    override suspend fun getDocumentStatus() = unsupported()
    override fun uploadDocument(
        documentId: String,
        chunkProvider: com.fenvetro.dxmobile.markets.model.DocumentChunkProvider,
        type: com.fenvetro.dxmobile.markets.api.DocumentTypeEnum,
        comment: String,
        lang: String,
        useFake: Boolean
    ) = unsupported()
    override fun setActiveAccount(accountId: String) = unsupported()
    override suspend fun getDepositUrl(accountId: String) = unsupported()
    override suspend fun getCreditCards() = unsupported()
    override suspend fun getCreditCardsById(cardId: Long) = unsupported()
    override suspend fun getDepositAmounts() = unsupported()
    override suspend fun setPriceAlert(
        action: com.fenvetro.dxmarket.api.pricealerts.ActionTypeEnum,
        alertId: String,
        alert: com.fenvetro.dxmarket.api.pricealerts.AlertTO
    ) = unsupported()
    override suspend fun getInstrumentAlerts() = unsupported()
    override fun removeAlert(alertId: String) = unsupported()
    override fun refresh() = unsupported()
}
