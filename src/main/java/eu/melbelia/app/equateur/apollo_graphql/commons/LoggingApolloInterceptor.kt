/*
 * Apollo interceptor that reports each request, every response it yields and any failure as text
 * to a LoggingApolloCallback, passing responses and exceptions on unchanged.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.variablesJson
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class LoggingApolloInterceptor(private val callback: LoggingApolloCallback) : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // Runs as soon as intercept is called, before the returned flow is collected, so the
        // request is logged even if the flow is never collected.
        callback.logging(
            "------ Apollo Request: " +
                    "${request.operation} ${request.operation.name()}\n" +
                    "document: ${request.operation.document()}\n" +
                    "variables: ${request.operation.variablesJson(CustomScalarAdapters.Empty)}"
        )
        return chain.proceed(request)
            .onEach {
                // Logged once per emitted response; data is printed as it is and shows null when
                // the response has none.
                callback.logging("------ Apollo Response: " +
                        "${request.operation.name()}\n" +
                        "data: ${it.data}"
                )
            }
            .catch {
                // Exceptions from the chain or from the logging stage above arrive here; Apollo
                // exceptions and other throwables differ only in their label.
                if (it is ApolloException) {
                    callback.logging(
                        "------ Apollo Error: " +
                                "${it.message}"
                    )
                } else {
                    callback.logging(
                        "------ Unknown Error: " +
                                "${it.message}"
                    )
                }
                // Rethrowing keeps the failure visible to the collector, so this logging never
                // swallows it.
                throw it
            }
    }
}
