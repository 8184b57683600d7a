/*
 * Tests the Apollo interceptors on their own, feeding each one a request and a recording chain
 * instead of a network. RecordingChain keeps every request it is given and answers each with one
 * empty response, so a test can check both what was forwarded and what came out. FixedMonitor pins
 * the online state for the retry interceptor. isRecoverable and the shared exceptions are reached
 * through their Kotlin file-level classes.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.network.NetworkMonitor
import eu.melbelia.app.equateur.OnMissionImportantSubscription
import eu.melbelia.app.equateur.type.MissionImportantRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
  private val operation = OnMissionImportantSubscription(MissionImportantRequest("W1", "C1", "U1"))

  /** A chain that records the requests it is given and answers each with an empty response. */
  private class RecordingChain : ApolloInterceptorChain {
    val requests = mutableListOf<ApolloRequest<*>>()

    override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
      requests.add(request)
      // The response keeps the request's operation and uuid and has no data or exception.
      return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid).build())
    }
  }

  private class FixedMonitor(online: Boolean) : NetworkMonitor {
    /**
     * A state flow that never changes, so the interceptor sees one fixed online state.
     */
    override val isOnline = MutableStateFlow<Boolean?>(online)
    override fun close() {}
  }

  @Test
  fun offlineFailsFastWithTheOfflineException() = runBlocking {
    val chain = RecordingChain()
    // failFastIfOffline makes the offline case end at once instead of waiting for the network.
    val request = ApolloRequest.Builder(operation).failFastIfOffline(true).build()
    val responses = EquateurRetryOnErrorInterceptor(FixedMonitor(false)).intercept(request, chain).toList()
    // assertSame shows the offline error is one shared instance, not a new exception each time.
    assertSame(ExceptionsKt.getOfflineApolloException(), responses.single().exception)
    val online = EquateurRetryOnErrorInterceptor(FixedMonitor(true)).intercept(request, chain).toList()
    assertEquals(null, online.single().exception)
    // Over the two runs the chain has been given two requests.
    assertEquals(2, chain.requests.size)
  }

  @Test
  fun onlyOfflineReconnectAndShutDownErrorsAreRecoverable() {
    assertTrue(EquateurRetryOnErrorInterceptorKt.isRecoverable(ExceptionsKt.getOfflineApolloException()))
    assertTrue(EquateurRetryOnErrorInterceptorKt.isRecoverable(ExceptionsKt.getWebSocketReconnectException()))
    // Only this network message counts as recoverable; a different message or a cause without one
    // does not.
    assertTrue(EquateurRetryOnErrorInterceptorKt.isRecoverable(ApolloNetworkException("Failed: the WebSocket is shut down")))
    assertFalse(EquateurRetryOnErrorInterceptorKt.isRecoverable(ApolloNetworkException("connection reset")))
    assertFalse(EquateurRetryOnErrorInterceptorKt.isRecoverable(ApolloNetworkException(null, RuntimeException())))
    assertFalse(EquateurRetryOnErrorInterceptorKt.isRecoverable(ApolloHttpException(500, emptyList(), null, "boom")))
    assertTrue(ExceptionsKt.getWebSocketReconnectException().cause is WebSocketReconnectException)
    assertTrue(ExceptionsKt.getOfflineApolloException() is DefaultApolloException)
  }

  @Test
  fun theAuthorizationHeaderIsAddedToTheRequest() = runBlocking {
    val chain = RecordingChain()
    val request = ApolloRequest.Builder(operation).addHttpHeader("X-Trace", "1").build()
    AuthorizationInterceptor("abc").intercept(request, chain).toList()
    val headers = chain.requests.single().httpHeaders!!.map { it.name to it.value }
    // The existing header is kept first and Authorization is appended with the Bearer prefix.
    assertEquals(listOf("X-Trace" to "1", "Authorization" to "Bearer abc"), headers)
  }
}
