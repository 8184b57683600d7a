/*
 * Sets up each bridge test: it starts a MissionServer that accepts TOKEN, launches MainActivity
 * under Robolectric, and attaches a DartSide to the activity's Flutter engine messenger so tests
 * can call the channels and collect the events sent back. Subclasses call configure first, then
 * start subscriptions. They wait with await and read dataFor and errorsFor, which filter the event
 * list that grows over the whole test.
 */
package eu.melbelia.app.equateur

import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLDataResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLErrorResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionDashboardRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMostImportantRequest
import eu.melbelia.app.equateur.example.DartSide
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import server.MissionServer

/** MainActivity with the Dart side on its channels, and the server stand-in on loopback. */
abstract class BridgeHarness {
  protected lateinit var server: MissionServer
  protected lateinit var activity: ActivityController<MainActivity>
  protected lateinit var dart: DartSide

  @Before
  fun launch() {
    server = MissionServer(TOKEN).start()
    // setup() runs the activity through its lifecycle, so the Flutter engine exists by the next
    // line.
    activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    dart = DartSide(activity.get().flutterEngine.dartExecutor.dartMessenger)
    // Events are only collected after listen(), so it must precede any call that triggers
    // responses.
    dart.listen()
  }

  @After
  fun tearDown() {
    activity.destroy()
    server.close()
  }

  /**
   * Returns the channel reply as a list; a successful void call gives listOf(null).
   */
  protected fun configure(token: String = TOKEN) =
    dart.call("configuration", GraphQLConfig(server.httpUrl, server.wsUrl, token))

  protected fun start(method: SubscriptionMethod, request: Any) = dart.call("startSubscription", method, request)

  protected fun dataFor(method: SubscriptionMethod) =
    dart.events.filterIsInstance<GraphQLDataResponse>().filter { it.method == method }

  protected fun errorsFor(method: SubscriptionMethod) =
    dart.events.filterIsInstance<GraphQLErrorResponse>().filter { it.method == method }

  /**
   * Polls for up to 15 seconds; on timeout, check throws IllegalStateException with every event
   * collected so far in the message.
   */
  protected fun await(condition: () -> Boolean) = check(DartSide.awaitMain(15_000, condition)) { "timed out; events: ${dart.events}" }

  companion object {
    /**
     * The only bearer token the server is built to accept, so configure() with the default
     * succeeds.
     */
    const val TOKEN = "secret-token"
    val DASHBOARD_REQUEST = SubscriptionDashboardRequest("dash-1", "U1", "W1", "C1")
    val MOST_IMPORTANT_REQUEST = SubscriptionMostImportantRequest("top-1", "U1", "W1", "C1")
  }
}
