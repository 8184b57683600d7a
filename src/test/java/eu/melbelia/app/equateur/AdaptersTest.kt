/*
 * Round-trips three generated subscription operations through their Apollo adapters. Responses
 * parse into data classes and render back to the same JSON through rawResponse, and a missing
 * non-null field makes parsing throw. Serializing the variables writes only the input fields that
 * are present. The parse and variables helpers wrap the adapter and serializeVariables calls with
 * empty custom scalar adapters, and the three operations are shared fixtures.
 */
package eu.melbelia.app.equateur

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import eu.melbelia.app.equateur.type.MissionDashboardRequest
import eu.melbelia.app.equateur.type.MissionImportantRequest
import eu.melbelia.app.equateur.type.MissionListRequest
import json.rawResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AdaptersTest {
  /**
   * Reads the JSON text from an okio Buffer with no custom scalar adapters.
   */
  private fun <D : com.apollographql.apollo.api.Operation.Data> com.apollographql.apollo.api.Operation<D>.parse(json: String): D =
    adapter().fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)

  /**
   * Wraps the serialized variables in an enclosing object so the output is one complete JSON
   * string.
   */
  private fun com.apollographql.apollo.api.Operation<*>.variables() =
    buildJsonString { beginObject(); serializeVariables(this, CustomScalarAdapters.Empty, false); endObject() }

  /**
   * Only the required fields are set, and every optional one is left absent.
   */
  private val list = OnMissionListSubscription(MissionListRequest(session_id = "s", company_id = "C1", warehouse_id = "W1"))
  /**
   * All fields use their defaults, which serialize as an empty input object.
   */
  private val dashboard = OnMissionDashboardSubscription(MissionDashboardRequest())
  private val important = OnMissionImportantSubscription(MissionImportantRequest("W1", "C1", "U1"))

  @Test
  fun responseAdaptersReadGoodJsonAndRenderItBack() {
    val dashboardJson = """{"missionDashboard":{"un_assigned":2,"assigned":1,"in_progress":0,"completed":4,"pending":1}}"""
    // The five counts map in field order: 2 unassigned, 1 assigned, 0 in progress, 4 completed, 1
    // pending.
    assertEquals(OnMissionDashboardSubscription.MissionDashboard(2, 1, 0, 4, 1), dashboard.parse(dashboardJson).missionDashboard)
    assertEquals(dashboardJson, dashboard.parse(dashboardJson).rawResponse())
    // An empty id is still present, so it parses; only a missing id fails.
    val importantJson = """{"missionImportant":{"id":"","error":{"code":"NOT_FOUND","message":"none"}}}"""
    assertEquals(OnMissionImportantSubscription.Error("NOT_FOUND", "none"), important.parse(importantJson).missionImportant.error)
    assertEquals(importantJson, important.parse(importantJson).rawResponse())
    // Explicit nulls in nullable fields are read and written back, so the rendered text matches
    // exactly.
    val listJson = """{"missionList":{"missions":[{"id":"M-1","mission_type":1,"status":"assigned","mission_name":"n","client_code_name":"c","total_pieces":3,"piece_unit_name":null,"package_level":["box"],"assignees":[{"name":"a","pre_name":null}],"is_recount":null,"rec_origin":2,"sub_type":null}],"refresh_type":0}}"""
    assertEquals(listOf(OnMissionListSubscription.Assignee("a", null)), list.parse(listJson).missionList.missions!!.single().assignees)
    assertEquals(listJson, list.parse(listJson).rawResponse())
  }

  @Test
  fun responseAdaptersFailOnAMissingNonNullField() {
    // pending is missing.
    assertThrows(Exception::class.java) { dashboard.parse("""{"missionDashboard":{"un_assigned":2,"assigned":1,"in_progress":0,"completed":4}}""") }
    // id is missing.
    assertThrows(Exception::class.java) { important.parse("""{"missionImportant":{"error":null}}""") }
    // The error has no message.
    assertThrows(Exception::class.java) { important.parse("""{"missionImportant":{"id":"M-1","error":{"code":"X"}}}""") }
    // refresh_type is missing.
    assertThrows(Exception::class.java) { list.parse("""{"missionList":{"missions":[]}}""") }
  }

  @Test
  fun inputAdaptersLeaveAbsentFieldsOut() {
    assertEquals("""{"input":{"session_id":"s","company_id":"C1","warehouse_id":"W1"}}""", list.variables())
    val filtered = OnMissionListSubscription(MissionListRequest(session_id = "s", company_id = "C1", warehouse_id = "W1",
      page_index = Optional.present(0), nom = Optional.present(null), mission_type = Optional.present(listOf(1, 2)), is_recount = Optional.present(true)))
    // Optional.present(null) writes "nom":null while absent fields are omitted; the key order
    // follows the adapter, not the constructor call.
    assertEquals("""{"input":{"session_id":"s","page_index":0,"company_id":"C1","warehouse_id":"W1","nom":null,"mission_type":[1,2],"is_recount":true}}""",
      filtered.variables())
    assertEquals("""{"input":{}}""", dashboard.variables())
    assertEquals("""{"input":{"user_id":"U1"}}""", OnMissionDashboardSubscription(MissionDashboardRequest(user_id = Optional.present("U1"))).variables())
    // The third constructor argument, U1, is serialized as user_id.
    assertTrue(important.variables().contains(""""user_id":"U1""""))
  }
}
