package eu.melbelia.app.equateur

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import eu.melbelia.app.equateur.adapter.OnMissionListSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionListSubscription_VariablesAdapter
import eu.melbelia.app.equateur.selections.OnMissionListSubscriptionSelections
import eu.melbelia.app.equateur.type.MissionListRequest
import eu.melbelia.app.equateur.type.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * The single variable, input, fills the document's non-null MissionListRequest! parameter.
 */
data class OnMissionListSubscription(
  val input: MissionListRequest
) : com.apollographql.apollo.api.Subscription<OnMissionListSubscription.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing of input is delegated to the variables adapter, with withDefaultValues passed
    // through unchanged.
    OnMissionListSubscription_VariablesAdapter.INSTANCE.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = OnMissionListSubscription_ResponseAdapter.Data.INSTANCE.obj()

  public override fun rootField(): CompiledField {
    // The root type and selections are read, but the returned field is built empty
    Subscription.type
    OnMissionListSubscriptionSelections.__root
    return CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()
  }

  public data class Data(
    /**
     * Real time updates for the mission list
     */
    public val missionList: MissionList,
  ) : com.apollographql.apollo.api.Subscription.Data

  /**
   * A null missions list is distinct from an empty one, while refresh_type is always present.
   */
  public data class MissionList(
    /**
     * List of missions
     */
    public val missions: List<Mission>?,
    /**
     * Refresh type of the mission list
     */
    public val refresh_type: Int,
  )

  public data class Mission(
    /**
     * Mission ID
     */
    public val id: String,
    /**
     * Mission type
     */
    public val mission_type: Int,
    /**
     * Mission status
     */
    public val status: String,
    /**
     * Mission name
     */
    public val mission_name: String,
    /**
     * Mission client code and name
     */
    public val client_code_name: String,
    /**
     * Total number of pieces of the mission
     */
    public val total_pieces: Int,
    /**
     * Unit name of the pieces
     */
    public val piece_unit_name: String?,
    /**
     * The list of package levels of the mission
     */
    public val package_level: List<String>?,
    /**
     * Users assigned to the mission
     */
    public val assignees: List<Assignee>?,
    /**
     * Whether the mission is a recount
     */
    public val is_recount: Boolean?,
    /**
     * Recount origin
     */
    public val rec_origin: Int?,
    /**
     * Mission subtype
     */
    public val sub_type: String?,
  )

  public data class Assignee(
    public val name: String?,
    public val pre_name: String?,
  )

  public companion object {
    /**
     * Returned by id() and kept apart from the document text, so editing the document leaves this
     * value unchanged.
     */
    public const val OPERATION_ID: String =
        "9176bac574c1b4ad40e7202cd3f53abb28ca2008620c84a97743ed5595951858"

    /**
     * The ${'$'} form puts a literal dollar sign into the text, because a bare $input would be
     * read as a Kotlin string template. The fields selected here must stay in step with the
     * classes below.
     */
    public val OPERATION_DOCUMENT: String =
        "subscription OnMissionListSubscription(${'$'}input: MissionListRequest!) { missionList(input: ${'$'}input) { missions { id mission_type status mission_name client_code_name total_pieces piece_unit_name package_level assignees { name pre_name } is_recount rec_origin sub_type } refresh_type } }"

    public const val OPERATION_NAME: String = "OnMissionListSubscription"
  }
}
