/*
 * Describes the mission dashboard GraphQL subscription for Apollo: it carries the request input
 * and hands out the operation text, name and id. Variable writing and response parsing go to
 * generated adapters, and each result is modelled as Data holding five counts.
 */
package eu.melbelia.app.equateur

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

import eu.melbelia.app.equateur.adapter.OnMissionDashboardSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionDashboardSubscription_VariablesAdapter
import eu.melbelia.app.equateur.selections.OnMissionDashboardSubscriptionSelections
import eu.melbelia.app.equateur.type.MissionDashboardRequest
import eu.melbelia.app.equateur.type.Subscription

import com.apollographql.apollo.api.json.JsonWriter

data class OnMissionDashboardSubscription(
  val input: MissionDashboardRequest,
) : com.apollographql.apollo.api.Subscription<OnMissionDashboardSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds a root field called data whose type is a freshly built Subscription object type.
   */
  override fun rootField(): CompiledField {
    // Type and selections are read but not passed on to the field
    Subscription.type
    OnMissionDashboardSubscriptionSelections.__root
    return CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()
  }

  /**
   * obj() wraps the generated Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = OnMissionDashboardSubscription_ResponseAdapter.Data.INSTANCE.obj()

  /**
   * Passes this operation to the generated adapter so that input is written out; withDefaults is
   * forwarded unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: kotlin.Boolean,
  ): Unit = OnMissionDashboardSubscription_VariablesAdapter.INSTANCE.serializeVariables(writer, this,
      customScalarAdapters, withDefaults)

  data class Data(
    val missionDashboard: MissionDashboard,
  ) : com.apollographql.apollo.api.Subscription.Data

  /**
   * Property names match the snake_case fields selected in OPERATION_DOCUMENT, and all five counts
   * are non-null.
   */
  data class MissionDashboard(
    val un_assigned: Int,
    val assigned: Int,
    val in_progress: Int,
    val completed: Int,
    val pending: Int,
  )

  companion object {
    const val OPERATION_ID: String = "63f9bfff6f4f9124374fa1ee074fefd6eb6102887caa46cd8bdfa9df5585035b"

    /**
     * This is a getter, so the string is rebuilt on each read; ${'$'} yields a literal dollar sign
     * for the GraphQL variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription OnMissionDashboardSubscription(${'$'}input: MissionDashboardRequest!) { missionDashboard(input: ${'$'}input) { un_assigned assigned in_progress completed pending } }"

    const val OPERATION_NAME: String = "OnMissionDashboardSubscription"
  }
}
