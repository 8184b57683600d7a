/*
 * Describes the important-mission GraphQL subscription for Apollo: it carries the request input
 * and returns the operation text, name and id. Variable writing and response parsing are left to
 * generated adapters, and each event is modelled as an id plus an optional error.
 */
package eu.melbelia.app.equateur

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

import eu.melbelia.app.equateur.adapter.OnMissionImportantSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionImportantSubscription_VariablesAdapter
import eu.melbelia.app.equateur.selections.OnMissionImportantSubscriptionSelections
import eu.melbelia.app.equateur.type.MissionImportantRequest
import eu.melbelia.app.equateur.type.Subscription

import com.apollographql.apollo.api.json.JsonWriter

data class OnMissionImportantSubscription(
  val input: MissionImportantRequest,
) : com.apollographql.apollo.api.Subscription<OnMissionImportantSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds a root field called data, typed by a fresh Subscription object type.
   */
  override fun rootField(): CompiledField {
    // Type and selections are read but not passed on to the field
    Subscription.type
    OnMissionImportantSubscriptionSelections.__root
    return CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()
  }

  /**
   * obj() wraps the generated Data adapter so the response's data object is parsed into Data.
   */
  override fun adapter(): Adapter<Data> = OnMissionImportantSubscription_ResponseAdapter.Data.INSTANCE.obj()

  /**
   * Forwards this operation and its settings to the generated variables adapter, which writes
   * input.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: kotlin.Boolean,
  ): Unit = OnMissionImportantSubscription_VariablesAdapter.INSTANCE.serializeVariables(writer, this,
      customScalarAdapters, withDefaults)

  data class Data(
    val missionImportant: MissionImportant,
  ) : com.apollographql.apollo.api.Subscription.Data

  /**
   * error is null when the server sends none, while id is non-null.
   */
  data class MissionImportant(
    val id: String,
    val error: Error?,
  )

  /**
   * When an error is present, both code and message must be non-null strings.
   */
  data class Error(
    val code: String,
    val message: String,
  )

  companion object {
    const val OPERATION_ID: String = "c9bcf3776c54884ecf81541aa75391a9754b401a00bff6a8f9434811d4e2540b"

    /**
     * Rebuilt on each read; ${'$'} yields a literal dollar sign, so the document declares the
     * non-null variable $input.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription OnMissionImportantSubscription(${'$'}input: MissionImportantRequest!) { missionImportant(input: ${'$'}input) { id error { code message } } }"

    const val OPERATION_NAME: String = "OnMissionImportantSubscription"
  }
}
