/*
 * Builds one Apollo client that sends queries and mutations over HTTP and subscriptions over a
 * websocket, with HTTP work and the exposed coroutine scope both on the IO dispatcher. Both the
 * websocket connection payload and the upgrade header read config.accessToken when a connection
 * opens, so a new config or token applies to later connections. addInterceptor swaps in a rebuilt
 * client, so callers should read client again afterwards. Both connection-closing methods throw
 * IllegalArgumentException if the subscription transport is not a WebSocketNetworkTransport.
 */
package eu.melbelia.app.equateur.apollo_graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.exception.ApolloWebSocketForceCloseException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.network.NetworkMonitor
import com.apollographql.apollo.network.websocket.GraphQLWsProtocol
import com.apollographql.apollo.network.websocket.WebSocketEngine
import com.apollographql.apollo.network.websocket.WebSocketNetworkTransport
import com.apollographql.apollo.network.websocket.WsProtocol
import eu.melbelia.app.equateur.apollo_graphql.commons.EquateurGraphQLWsProtocol
import eu.melbelia.app.equateur.apollo_graphql.commons.EquateurRetryOnErrorInterceptor
import eu.melbelia.app.equateur.apollo_graphql.commons.LoggingWebSocketFactory
import eu.melbelia.app.equateur.apollo_graphql.commons.ExceptionsKt
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import kotlin.time.Duration.Companion.seconds

/**
 * Queries and mutations go over HTTP at httpServerUrl, while subscriptions go through the
 * subscriptionNetworkTransport, the websocket at wsServerUrl.
 */
class ApolloClientHelper(networkMonitor: NetworkMonitor, var config: GraphQLConfig) {
    private val dispatchers = Dispatchers.IO
    /**
     * This scope is never cancelled here, not even by close().
     */
    val coroutineScope = CoroutineScope(dispatchers)
    /**
     * This is a var because addInterceptor replaces it with a rebuilt client.
     */
    var client: ApolloClient

    init {
        val builder = ApolloClient.Builder()
            .run {
                dispatcher(dispatchers)
                serverUrl(config.httpServerUrl)
            }
            .run {
                // Building fails when no websocket server url is configured
                val transport = WebSocketNetworkTransport.Builder()
                    .serverUrl(config.wsServerUrl)
                    .wsProtocol(wsProtocol())
                    .webSocketEngine(WebSocketEngine(LoggingWebSocketFactory(OkHttpClient.Builder()
                        // The upgrade request carries the current token, read at connect time like
                        // wsProtocol's, and not the one AuthorizationInterceptor was built with.
                        .addInterceptor { chain ->
                            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${config.accessToken}").build())
                        }
                        .build())))
                    .connectionAcknowledgeTimeout(10.seconds)
                    .idleTimeout(10.seconds)
                    .build()
                subscriptionNetworkTransport(transport)
            }
            .retryOnError { retryOnError(it) }
            .retryOnErrorInterceptor(EquateurRetryOnErrorInterceptor(networkMonitor))
            .failFastIfOffline(true)
        client = builder.build()
    }

    /**
     * Only these three subscriptions are retried on error, matched by operation name; any other
     * operation returns false and fails without retry.
     */
    private fun retryOnError(request: ApolloRequest<*>): Boolean {
        return request.operation.name() in arrayOf("OnMissionDashboardSubscription", "OnMissionListSubscription", "OnMissionImportantSubscription")
    }

    private fun wsProtocol(): WsProtocol {
        // The lambda runs for each connection, so a token changed in config after startup is sent
        // on the next connection.
        val baseWsProtocol = GraphQLWsProtocol {
            mapOf("Authorization" to "Bearer ${config.accessToken}")
        }
        return EquateurGraphQLWsProtocol(baseWsProtocol)
    }

    /**
     * newBuilder keeps the existing settings and adds the interceptor. The old client is not
     * closed, and any code still holding it keeps the old interceptor chain.
     */
    fun addInterceptor(interceptor: ApolloInterceptor): ApolloClientHelper {
        client = client
            .newBuilder()
            .addInterceptor(interceptor)
            .build()
        return this
    }

    fun close() {
        client.close()
    }

    fun closeAllWebSocketConnections() {
        client.subscriptionNetworkTransport.let {
            require(it is WebSocketNetworkTransport) {
                "'$it' is not an instance of com.apollographql.apollo.websocket.WebSocketNetworkTransport"
            }
            // The exception given here is the failure that active subscriptions on the shared
            // connection receive.
            it.closeConnection(ApolloWebSocketForceCloseException)
        }
    }

    fun resetAllWebSocketConnections() = client.subscriptionNetworkTransport.run {
        require(this is WebSocketNetworkTransport) {
            "'$this' is not an instance of com.apollographql.apollo.websocket.WebSocketNetworkTransport"
        }
        // Closes the connection like closeAllWebSocketConnections, but with a different exception
        // for active subscriptions.
        closeConnection(
            ExceptionsKt.getWebSocketReconnectException()
        )
        // The result is always true, because a wrong transport type throws before this line.
        true
    }
}
