/*
 * Turns failures reported by an AtomicRequestContext into the result of a suspended call. The
 * context's callback reaches reportFailure, which picks a localized message and resumes the held
 * continuation with an error result.
 */
package app.cosmos.service

import com.fenvetro.dxmarket.client.model.atomic.AtomicRequestContext
import com.fenvetro.dxmobile.cosmos.CosmosApplication
import rest.RestResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CosmosRestCallback<T>(
    private val app: CosmosApplication,
    private val continuation: CancellableContinuation<RestResult<T>>
) {

    private val localizationService
        get() = app.localizationService

    /**
     * Every result built here is a RestResult.error carrying the message and the optional value.
     */
    fun complete(
        message: String,
        value: T? = null,
    ) {
        // Only a still-waiting call is resumed; later results are dropped
        if (continuation.isActive) {
            continuation.resume(RestResult.error(message, value))
        }
    }

    fun createRequestContext(): AtomicRequestContext {
        return AtomicRequestContext(
            app.registry,
            app.uiSync,
            app.state
        ) { currentState, isConnectionError ->
            reportFailure(currentState, isConnectionError)
        }
    }

    private fun <T> reportFailure(
        currentState: T,
        isConnectionError: Boolean
    ) {
        // A connection failure gets the no-connection text and any other failure gets the generic
        // unknown-error text, with no value attached.
        val message: String = if (isConnectionError) {
            localizationService.getTextForKey("cosmos_action_no_connection_error")
        } else {
            localizationService.getTextForKey("cosmos_action_result_unknown_error")
        }
        complete(message, null)
    }
}
