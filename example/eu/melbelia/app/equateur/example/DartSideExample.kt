/*
 * Runs the whole bridge in one JVM: request fixtures are read into the generated request types, a
 * local server and the activity start, and each call reaches the bridge through DartSide on the
 * engine's messenger. Progress is measured by counting answers in DartSide.events rather than by
 * fixed waits.
 */
package eu.melbelia.app.equateur.example

import eu.melbelia.app.equateur.MainActivity
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLDataResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLErrorResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionDashboardRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMissionListRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMostImportantRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.MissionServer
import java.io.File

/**
 * The start: launches MainActivity, starts the GraphQL server stand-in on loopback and plays the
 * Dart side through the engine's messenger, printing every reply and every response in order.
 * Input: -Dexample.requests (default example/requests.json), -Dexample.token (default its
 * "token") and -Dexample.data (default stubs/server/missions.json).
 */
@RunWith(RobolectricTestRunner::class)
class DartSideExample {
  @Test
  fun run() {
    // A missing file or malformed JSON fails here, before the server starts.
    val requests = JSONObject(File(System.getProperty("example.requests", "example/requests.json")).readText())
    // The system property wins over the fixture; with neither, getString throws JSONException.
    val token = System.getProperty("example.token") ?: requests.getString("token")
    val data = File(System.getProperty("example.data", "stubs/server/missions.json"))
    // use closes the server when the block ends, also when a call throws.
    MissionServer(token, data).start().use { server ->
      val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
      val dart = DartSide(activity.get().flutterEngine.dartExecutor.dartMessenger) { println("response: $it") }
      fun call(method: String, vararg args: Any?) = println("reply $method: ${dart.call(method, *args)}")
      // Counts only data and error responses, so END and FlutterException events never add to the
      // total; the Boolean from awaitMain is not checked, so after its ten-second default the run
      // goes on.
      fun awaitAnswers(count: Int) = DartSide.awaitMain {
        dart.events.count { it is GraphQLDataResponse || it is GraphQLErrorResponse } >= count
      }

      // Registered before any subscription starts, so their events find a handler.
      dart.listen()
      call("configuration", GraphQLConfig(server.httpUrl, server.wsUrl, token))
      call("isInitialized")
      call("startSubscription", SubscriptionMethod.DASHBOARD, dashboard(requests.getJSONObject("dashboard")))
      call("startSubscription", SubscriptionMethod.MISSION_LIST, missionList(requests.getJSONObject("missionList")))
      call("startSubscription", SubscriptionMethod.MOST_IMPORTANT, mostImportant(requests.getJSONObject("mostImportant")))
      // One answer per started subscription; the count is cumulative, so the later wait for 6
      // means three more.
      awaitAnswers(3)
      val newToken = requests.getString("newToken")
      server.token = newToken
      call("updateAccessToken", newToken)
      awaitAnswers(6)
      println("server saw: ${server.authorizations}")
      call("stopSubscription", SubscriptionMethod.MOST_IMPORTANT)
      call("stopSubscriptions")
      call("stopService")
      call("isInitialized")
      // The condition never holds, so this runs the main looper for about half a second, letting
      // late replies and events print before destroy.
      DartSide.awaitMain(500) { false }
      activity.destroy()
    }
  }

  /**
   * isNull is true both for a missing key and for JSON null, so either gives null.
   */
  private fun JSONObject.str(key: String): String? = if (isNull(key)) null else getString(key)

  private fun JSONObject.long(key: String): Long? = if (isNull(key)) null else getLong(key)

  /**
   * Reads each index of the array with read; for [3, 5] and getLong the result is listOf(3L, 5L),
   * and an empty array gives an empty list.
   */
  private fun <T> JSONObject.list(key: String, read: JSONArray.(Int) -> T): List<T>? =
    if (isNull(key)) null else getJSONArray(key).let { array -> List(array.length()) { array.read(it) } }

  private fun dashboard(json: JSONObject) =
    SubscriptionDashboardRequest(json.getString("sessionId"), json.getString("userId"), json.getString("warehouseId"), json.getString("companyId"))

  private fun mostImportant(json: JSONObject) =
    SubscriptionMostImportantRequest(json.getString("sessionId"), json.getString("userId"), json.getString("warehouseId"), json.getString("companyId"))

  /**
   * Keys read with get* are required and throw JSONException when missing; the str, long, list and
   * isNull reads turn an absent or null key into null.
   */
  private fun missionList(json: JSONObject) = SubscriptionMissionListRequest(
    lastSessionId = json.getString("lastSessionId"),
    sessionId = json.getString("sessionId"),
    warehouseId = json.getString("warehouseId"),
    companyId = json.getString("companyId"),
    userId = json.str("userId"),
    nom = json.str("nom"),
    missionTypes = json.list("missionTypes") { getLong(it) },
    clientIds = json.list("clientIds") { getString(it) },
    deliveryDate = json.long("deliveryDate"),
    status = json.long("status"),
    paging = json.getLong("paging"),
    pageSize = json.getLong("pageSize"),
    isRecount = if (json.isNull("isRecount")) null else json.getBoolean("isRecount"),
    recOrigin = json.list("recOrigin") { getLong(it) },
    subType = json.list("subType") { getString(it) },
  )
}
