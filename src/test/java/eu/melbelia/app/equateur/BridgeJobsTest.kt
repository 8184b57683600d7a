/*
 * Drives every bridge job end to end through the Dart-side channel calls and checks both what
 * reaches MissionServer and what comes back as data, error and log events. Events accumulate
 * across a test, so after each new start the test waits for the count of matching responses to
 * grow by one and then reads the last one. The server's fixed data file sets the expected counts,
 * ids and messages. Network loss is simulated through Robolectric's ConnectivityManager shadow.
 */
package eu.melbelia.app.equateur

import android.net.ConnectivityManager
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLLogResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod.DASHBOARD
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod.MISSION_LIST
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod.MOST_IMPORTANT
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMissionListRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMostImportantRequest
import eu.melbelia.app.equateur.example.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Every bridge job end to end: MainActivity, the channels as the Dart side uses them, the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BridgeJobsTest : BridgeHarness() {
  /**
   * Defaults give the first page of ten with no filters; only the named filters are set.
   */
  private fun listRequest(
    nom: String? = null, clientIds: List<String>? = null, status: Long? = null, paging: Long = 0, pageSize: Long = 10,
  ) = SubscriptionMissionListRequest("", "list-1", "W1", "C1", nom = nom, clientIds = clientIds, status = status,
    paging = paging, pageSize = pageSize)

  /**
   * Collects ids of the form M- followed by digits, in the order they appear in the JSON text;
   * other ids are ignored.
   */
  private fun missionIds(json: String) = Regex("\"id\":\"(M-\\d+)\"").findAll(json).map { it.groupValues[1] }.toList()

  @Test
  fun dashboardGivesTheCountsOfTheDataFile() {
    // A void success replies listOf(null); isInitialized then flips to true.
    assertEquals(listOf(null), configure())
    assertEquals(listOf(true), dart.call("isInitialized"))
    assertEquals(listOf(true), start(DASHBOARD, DASHBOARD_REQUEST))
    await { dataFor(DASHBOARD).isNotEmpty() }
    // These five counts come from the server's data file; the test compares the whole JSON string,
    // so key order matters.
    assertEquals("{\"missionDashboard\":{\"un_assigned\":2,\"assigned\":1,\"in_progress\":1,\"completed\":2,\"pending\":1}}",
      dataFor(DASHBOARD).single().data)
  }

  @Test
  fun missionListSendsStatusOnlyWithoutOtherFilters() {
    configure()
    start(MISSION_LIST, listRequest(status = 0, paging = 0, pageSize = 1))
    await { dataFor(MISSION_LIST).isNotEmpty() }
    // status 0 is un_assigned: M-002 and M-003, paged one at a time.
    assertEquals(listOf("M-002"), missionIds(dataFor(MISSION_LIST).last().data))
    start(MISSION_LIST, listRequest(status = 0, paging = 1, pageSize = 1))
    // Waiting for size 2 rather than non-empty, because the first page's response is still in the
    // list.
    await { dataFor(MISSION_LIST).size == 2 }
    assertEquals(listOf("M-003"), missionIds(dataFor(MISSION_LIST).last().data))
    // The paged reply closes with refresh_type 1.
    assertTrue(dataFor(MISSION_LIST).last().data.endsWith("\"refresh_type\":1}}"))
    // With a client id the status is left out, so missions of every status come back.
    start(MISSION_LIST, listRequest(clientIds = listOf("CL1"), status = 0))
    await { dataFor(MISSION_LIST).size == 3 }
    // Status 0 alone gave only M-002 and M-003, so M-001 and M-006 here show the status was
    // dropped.
    assertEquals(listOf("M-001", "M-003", "M-006"), missionIds(dataFor(MISSION_LIST).last().data))
    // With a name the client ids are sent too.
    start(MISSION_LIST, listRequest(nom = "picking", clientIds = listOf("CL1")))
    await { dataFor(MISSION_LIST).size == 4 }
    assertEquals(listOf("M-001", "M-003", "M-006"), missionIds(dataFor(MISSION_LIST).last().data))
  }

  @Test
  fun mostImportantGivesTheMissionOrItsError() {
    configure()
    start(MOST_IMPORTANT, MOST_IMPORTANT_REQUEST)
    await { dataFor(MOST_IMPORTANT).isNotEmpty() }
    assertEquals("{\"missionImportant\":{\"id\":\"M-004\",\"error\":null}}", dataFor(MOST_IMPORTANT).single().data)
    // User U9 has no mission, so the reply is still a data event, with an empty id and a NOT_FOUND
    // error inside the data, not a GraphQL error event.
    start(MOST_IMPORTANT, SubscriptionMostImportantRequest("top-2", "U9", "W1", "C1"))
    await { dataFor(MOST_IMPORTANT).size == 2 }
    assertEquals("{\"missionImportant\":{\"id\":\"\",\"error\":{\"code\":\"NOT_FOUND\",\"message\":\"No mission for user U9\"}}}",
      dataFor(MOST_IMPORTANT).last().data)
  }

  @Test
  fun graphQLErrorsReachTheChannelJoined() {
    configure()
    // Empty warehouse and C ids make the server answer with a GraphQL error, not data.
    start(MOST_IMPORTANT, SubscriptionMostImportantRequest("top-1", "U1", "", ""))
    await { errorsFor(MOST_IMPORTANT).isNotEmpty() }
    val error = errorsFor(MOST_IMPORTANT).single()
    assertEquals("top-1", error.sessionId)
    // Each error message gets the three-space bullet prefix before it is joined.
    assertEquals("   • warehouse_id must not be empty", error.message)
  }

  @Test
  fun aWrongTokenIsRefusedAndGivesNoData() {
    configure("wrong-token")
    start(DASHBOARD, DASHBOARD_REQUEST)
    await { server.authorizations.isNotEmpty() }
    DartSide.awaitMain(1_000) { false }
    assertEquals("Bearer wrong-token", server.authorizations.first())
    // The rejected token means no subscription ever registers on the server.
    assertTrue(server.subscriptions.isEmpty())
    assertTrue(dataFor(DASHBOARD).isEmpty())
  }

  @Test
  fun theLoggingInterceptorsLinesArriveAsLogResponses() {
    configure()
    start(DASHBOARD, DASHBOARD_REQUEST)
    await { dataFor(DASHBOARD).isNotEmpty() }
    val logs = dart.events.filterIsInstance<GraphQLLogResponse>().map { it.message }
    // The request log line carries the operation name and its variables as JSON.
    assertTrue(logs.any { it.startsWith("------ Apollo Request: ") && "OnMissionDashboardSubscription" in it && "\"warehouse_id\":\"W1\"" in it })
    assertTrue(logs.any { it.startsWith("------ Apollo Response: OnMissionDashboardSubscription") })
  }

  @Test
  fun stoppingEndsSubscriptionsAndTheService() {
    configure()
    start(DASHBOARD, DASHBOARD_REQUEST)
    start(MOST_IMPORTANT, MOST_IMPORTANT_REQUEST)
    // server.active maps live subscriptions to their operation names; both must be registered
    // before stopping.
    await { server.active.size == 2 }
    assertEquals(listOf(true), dart.call("stopSubscription", DASHBOARD))
    // Stopping one method leaves exactly the other subscription running on the server.
    await { server.active.values.toList() == listOf("OnMissionImportantSubscription") }
    assertEquals(listOf(true), dart.call("stopSubscriptions"))
    // DartSide.END arrives on the event stream once all subscriptions are stopped.
    await { server.active.isEmpty() && DartSide.END in dart.events }
    assertEquals(listOf(true), dart.call("stopService"))
    assertEquals(listOf(false), dart.call("isInitialized"))
  }

  @Test
  fun updateAccessTokenReconnectsWithTheNewToken() {
    configure()
    start(DASHBOARD, DASHBOARD_REQUEST)
    await { dataFor(DASHBOARD).isNotEmpty() }
    // The server is switched to the new token first, so the reconnect that updateAccessToken
    // triggers is accepted.
    server.token = "renewed-token"
    assertEquals(listOf(true), dart.call("updateAccessToken", "renewed-token"))
    await { dataFor(DASHBOARD).size == 2 }
    assertEquals(listOf("Bearer $TOKEN", "Bearer renewed-token"), server.authorizations)
    // Both the HTTP header and the WebSocket upgrade carry the old token and then the new one, in
    // that order.
    assertEquals(listOf("Bearer $TOKEN", "Bearer renewed-token"), server.upgradeAuthorizations)
  }

  @Test
  fun theRetryInterceptorResubscribesWhenTheNetworkComesBack() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val connectivity = shadowOf(manager)
    configure()
    start(DASHBOARD, DASHBOARD_REQUEST)
    await { dataFor(DASHBOARD).isNotEmpty() }
    val network = manager.activeNetwork!!
    // Every registered network callback hears the loss, as the interceptor's monitor would on a
    // real device.
    connectivity.networkCallbacks.forEach { it.onLost(network) }
    DartSide.awaitMain(3_000) { false }
    // Offline, the subscription fails fast and waits: nothing reaches the server again.
    assertEquals(1, server.subscriptions.size)
    connectivity.networkCallbacks.forEach { it.onAvailable(network) }
    await { dataFor(DASHBOARD).size == 2 }
    assertEquals(2, server.subscriptions.size)
    // The recovery is silent: a second data event and a second subscription, with no error event.
    assertFalse(errorsFor(DASHBOARD).isNotEmpty())
  }
}
