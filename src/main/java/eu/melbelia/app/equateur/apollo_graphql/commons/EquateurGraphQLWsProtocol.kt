package eu.melbelia.app.equateur.apollo_graphql.commons

import com.apollographql.apollo.network.websocket.ClientMessage
import com.apollographql.apollo.network.websocket.GraphQLWsProtocol
import com.apollographql.apollo.network.websocket.WsProtocol

/**
 * A [WsProtocol] that delegates to a [GraphQLWsProtocol].
 */
class EquateurGraphQLWsProtocol(private val baseWsProtocol: GraphQLWsProtocol) : WsProtocol by baseWsProtocol {



    /**
     * Returns the `ping` message of the base protocol
     */
    override fun ping(): ClientMessage? {
        // Public so callers can get the base protocol's ping message; other WsProtocol members are
        // delegated.
        return baseWsProtocol.ping()
    }
}
