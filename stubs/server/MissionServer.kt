// Stand-in for the app's GraphQL server, which is outside this project: it speaks the
// graphql-transport-ws protocol on loopback over OkHttp's MockWebServer, refuses a connection_init
// whose Authorization is not "Bearer <token>", and answers the three mission subscriptions from a
// missions data file (stubs/server/missions.json by default), filtered by the request's variables.
// Any plain HTTP request is answered 404: the bridge sends none.
@file:OptIn(ApolloInternal::class)

package server

import com.apollographql.apollo.annotations.ApolloInternal
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.json.readAny
import com.apollographql.apollo.api.json.writeAny
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("UNCHECKED_CAST")
class MissionServer(@Volatile var token: String, dataFile: File = File("stubs/server/missions.json")) : Closeable {
  private val missions = (parse(dataFile.readText())["missions"] as List<Map<String, Any?>>)
  private val server = MockWebServer()

  /** The Authorization of every connection_init, in the order received. */
  val authorizations = CopyOnWriteArrayList<String?>()

  /** The Authorization header of every websocket upgrade request, in the order received. */
  val upgradeAuthorizations = CopyOnWriteArrayList<String?>()

  /** The operation name of every subscribe, in the order received. */
  val subscriptions = CopyOnWriteArrayList<String>()

  /** The subscriptions not yet ended by a complete or a closed socket: id to operation name. */
  val active = ConcurrentHashMap<String, String>()

  val httpUrl: String get() = server.url("/graphql").toString()
  val wsUrl: String get() = httpUrl.replaceFirst("http", "ws")

  fun start(): MissionServer {
    server.dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest): MockResponse =
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
          upgradeAuthorizations.add(request.getHeader("Authorization"))
          MockResponse().withWebSocketUpgrade(Connection())
        } else {
          MockResponse().setResponseCode(404)
        }
    }
    server.start(InetAddress.getLoopbackAddress(), 0)
    return this
  }

  override fun close() = server.shutdown()

  private inner class Connection : WebSocketListener() {
    private var acknowledged = false
    private val ids = mutableSetOf<String>()

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
      ids.forEach { active.remove(it) }
      webSocket.close(1000, null)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
      ids.forEach { active.remove(it) }
    }


    override fun onMessage(webSocket: WebSocket, text: String) {
      val message = parse(text)
      when (message["type"]) {
        "connection_init" -> {
          val authorization = (message["payload"] as Map<String, Any?>?)?.get("Authorization") as String?
          authorizations.add(authorization)
          if (authorization != "Bearer $token") {
            webSocket.close(4403, "Forbidden")
          } else {
            acknowledged = true
            webSocket.send(json(mapOf("type" to "connection_ack")))
          }
        }
        "ping" -> webSocket.send(json(mapOf("type" to "pong")))
        "subscribe" -> {
          if (!acknowledged) {
            webSocket.close(4401, "Unauthorized")
            return
          }
          val payload = message["payload"] as Map<String, Any?>
          val name = payload["operationName"] as String? ?: ""
          subscriptions.add(name)
          val id = message["id"] as String
          ids.add(id)
          active[id] = name
          val input = (payload["variables"] as Map<String, Any?>?)?.get("input") as Map<String, Any?>? ?: emptyMap()
          webSocket.send(json(mapOf("id" to id, "type" to "next", "payload" to answer(name, input))))
        }
        // Each subscription is answered once, so a complete only ends it.
        "complete" -> active.remove(message["id"] as String)
      }
    }
  }

  /** The payload of a next message: data computed from the missions, or errors for invalid input. */
  internal fun answer(operationName: String, input: Map<String, Any?>): Map<String, Any?> {
    for (required in listOf("warehouse_id", "company_id")) {
      if ((input[required] as String?).isNullOrEmpty()) {
        return mapOf("errors" to listOf(mapOf("message" to "$required must not be empty")))
      }
    }
    val site = missions.filter { it["warehouse_id"] == input["warehouse_id"] && it["company_id"] == input["company_id"] }
    return when (operationName) {
      "OnMissionDashboardSubscription" -> data("missionDashboard", STATUSES.associateWith { status -> site.count { it["status"] == status } })
      "OnMissionListSubscription" -> data("missionList", missionList(site, input))
      "OnMissionImportantSubscription" -> data("missionImportant", mostImportant(site, input["user_id"] as String?))
      else -> mapOf("errors" to listOf(mapOf("message" to "Unknown subscription '$operationName'")))
    }
  }

  private fun data(field: String, value: Any?) = mapOf("data" to mapOf(field to value))

  private fun missionList(site: List<Map<String, Any?>>, input: Map<String, Any?>): Map<String, Any?> {
    fun ints(key: String) = (input[key] as List<Any?>?)?.map { (it as Number).toInt() }
    val status = (input["status"] as Number?)?.let { STATUSES.getOrNull(it.toInt()) }
    val clientIds = input["client_id"] as List<String>?
    val nom = input["nom"] as String?
    val missionTypes = ints("mission_type")
    val deliveryDate = (input["delivery_date"] as Number?)?.toInt()
    val userId = input["user_id"] as String?
    val recount = input["is_recount"] as Boolean?
    val recOrigins = ints("rec_origin")
    val subTypes = input["sub_type"] as List<String>?
    val matching = site.filter { mission ->
      (status == null || mission["status"] == status) &&
        (clientIds == null || mission["client_id"] in clientIds) &&
        (nom == null || (mission["mission_name"] as String).contains(nom, ignoreCase = true)) &&
        (missionTypes == null || (mission["mission_type"] as Number).toInt() in missionTypes) &&
        (deliveryDate == null || (mission["delivery_date"] as Number).toInt() == deliveryDate) &&
        (userId == null || userId in (mission["user_ids"] as List<String>)) &&
        (recount == null || mission["is_recount"] == recount) &&
        (recOrigins == null || (mission["rec_origin"] as Number?)?.toInt() in recOrigins) &&
        (subTypes == null || mission["sub_type"] in subTypes)
    }
    val pageIndex = (input["page_index"] as Number?)?.toInt() ?: 0
    val pageSize = (input["page_size"] as Number?)?.toInt() ?: matching.size.coerceAtLeast(1)
    val page = matching.drop(pageIndex * pageSize).take(pageSize)
    // The first page replaces the list on the screen (0); a later one is appended to it (1).
    return mapOf("missions" to page.map { it.filterKeys { key -> key in MISSION_FIELDS } }, "refresh_type" to if (pageIndex == 0) 0 else 1)
  }

  private fun mostImportant(site: List<Map<String, Any?>>, userId: String?): Map<String, Any?> {
    val mission = site.filter { userId in (it["user_ids"] as List<String>) && it["status"] != "completed" }
      .maxByOrNull { (it["priority"] as Number).toInt() }
      ?: return mapOf("id" to "", "error" to mapOf("code" to "NOT_FOUND", "message" to "No mission for user $userId"))
    return mapOf("id" to mission["id"], "error" to null)
  }

  companion object {
    /** The dashboard's counts, in the order of the status numbers that a list request filters on. */
    val STATUSES = listOf("un_assigned", "assigned", "in_progress", "completed", "pending")
    private val MISSION_FIELDS = setOf("id", "mission_type", "status", "mission_name", "client_code_name", "total_pieces",
      "piece_unit_name", "package_level", "assignees", "is_recount", "rec_origin", "sub_type")

    private fun parse(text: String) = Buffer().writeUtf8(text).jsonReader().readAny() as Map<String, Any?>

    private fun json(value: Any?) = buildJsonString { writeAny(value) }
  }
}
