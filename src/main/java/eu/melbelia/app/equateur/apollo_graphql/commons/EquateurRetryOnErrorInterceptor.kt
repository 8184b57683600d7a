/*
 * Apollo interceptor that, depending on two per-request flags, either fails a request at once when
 * the network monitor reports offline, or turns recoverable failures into retries with exponential
 * backoff. The chain's response flow is wrapped so that an offline check runs first. An onEach
 * stage then throws RetryException for retryable exceptions, and a retryWhen stage catches it,
 * waits for the network and a delay, and collects everything again. The attempt counter is shared
 * by these stages within one intercept call.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons

import android.util.Log
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.network.NetworkMonitor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.takeWhile
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

/**
 * networkMonitor may be null; then the offline check never fires and retries do not wait for
 * connectivity.
 */
class EquateurRetryOnErrorInterceptor(val networkMonitor: NetworkMonitor?) : ApolloInterceptor {
    companion object {
        /** One GraphQL error as a line of the error log. */
        @JvmStatic
        fun formatErrorLine(error: Error): String = "   • ${error::class.simpleName}: ${error.message}"
    }

    /**
     * Only acts on queries based on their failFastIfOffline and retryOnError properties.
     * It does not swallow exceptions but retries queries only in meaningful cases
     * (offline, shut down or reconnecting WebSocket), after waiting for the network to be back up.
     */
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // A missing flag counts as false, so requests that set neither flag pass straight through
        // unchanged.
        val failFastIfOffline = request.failFastIfOffline?:false
        val retryOnError = request.retryOnError?:false
        var attempt = 0

        if (!failFastIfOffline && !retryOnError) {
            return chain.proceed(request)
        } else {
            // retryWhen collects the whole chain above it again, so each retry reruns the offline
            // check and collects this downstream flow anew.
            val downStream = chain.proceed(request)
            return flow {
                if (failFastIfOffline) {
                    // Counts as offline only when a monitor exists and its value is false; a null
                    // monitor or a null value lets the request proceed.
                    val isOffline = (networkMonitor?.let {
                        it.isOnline.value == false
                    }?:false)
                    if (isOffline) {
                        emit(
                            ApolloResponse.Builder(
                                requestUuid = request.requestUuid,
                                operation = request.operation,
                            ).exception(ExceptionsKt.getOfflineApolloException()).build()
                        )
                        // After the built offline response the flow completes, so the real request
                        // is not collected on this pass.
                        return@flow
                    }
                }
                emitAll(downStream)
            }.onEach { response ->
                if (retryOnError) {
                    // Only exceptions that pass isRecoverable are examined here; other exceptions
                    // and responses with just GraphQL errors are emitted as they are.
                    if (response.exception != null && EquateurRetryOnErrorInterceptorKt.isRecoverable(response.exception!!)) {
                        response.exception?.let { exception ->
                            val hasWebSocketReconnectException =
                                exception.cause != null && exception.cause is WebSocketReconnectException
                            // A retry is also allowed for a DefaultApolloException, or for an
                            // ApolloNetworkException whose message contains the shut-down text.
                            val retryOnError =
                                exception is DefaultApolloException || (exception is ApolloNetworkException && exception.message?.contains(
                                    "the WebSocket is shut down"
                                ) == true)
                            Log.e(
                                "GraphQLService",
                                "${exception::class.simpleName}: ${exception.message}\n" +
                                        "retry forceRetry=$hasWebSocketReconnectException retryOnError=$retryOnError}"
                            )
                            // Throwing inside onEach aborts the current collection before this
                            // response reaches the collector and hands control to retryWhen.
                            if (hasWebSocketReconnectException || retryOnError)
                                throw RetryException()
                        }
                        // Reached for recoverable exceptions that do not qualify for a retry; the
                        // response is still emitted after its errors are logged.
                        response.errors?.let {
                            Log.e(
                                "GraphQLService",
                                "errors:\n   • ${it.joinToString("\n", transform = RetryInterceptorFunction())}"
                            )
                        }
                    }
                }
                // if there was no exception from the retry code, reset retry settings
                attempt = 0
            }.retryWhen { cause, _ ->
                if (cause is RetryException) {
                    // The counter is reset to 0 whenever a response passes onEach without
                    // throwing, so it counts only consecutive retries.
                    attempt++
                    // block until network is back up
                    networkMonitor?.let {
                        // Returns at once while online; offline, it returns on the next emission
                        // of true.
                        it.isOnline.takeWhile { online -> online != true }.collect()
                    }
                    // Backoff doubles per attempt: attempt 1 waits 2 s, 2 waits 4 s, 3 waits 8 s
                    // and 4 waits 16 s. At attempt 5, 32 exceeds 30, so attempt resets to 0, the
                    // wait is 1 s, and the cycle restarts.
                    if (2.0.pow(attempt) > 30) attempt = 0
                    Log.e(
                        "GraphQLService",
                        "${cause::class.simpleName}: retry attempt=$attempt and wait=${2.0.pow(attempt).seconds} seconds"
                    )
                    delay(2.0.pow(attempt).seconds)
                    true
                } else {
                    Log.e("GraphQLService", "${cause::class.simpleName}: not retry")
                    cause.printStackTrace()
                    // Returning false rethrows the cause to the collector, so failures that are
                    // not retried still propagate after being logged.
                    false
                }
            }
        }
    }
}
