/*
 * Turns subscription data back into JSON text with the same response adapter that parses it, so
 * the text carries the GraphQL field names; the JvmName annotation lets Java call it as
 * RawResponse.rawResponse.
 */
@file:JvmName("RawResponse")

package json

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.toJsonString
import eu.melbelia.app.equateur.OnMissionDashboardSubscription
import eu.melbelia.app.equateur.OnMissionImportantSubscription
import eu.melbelia.app.equateur.OnMissionListSubscription
import eu.melbelia.app.equateur.adapter.OnMissionDashboardSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionImportantSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionListSubscription_ResponseAdapter

/**
 * Renders an operation's data as the JSON text the server sent, under the GraphQL field names,
 * through the operation's own response adapter.
 */
fun Operation.Data.rawResponse(): String {
  // Only the three subscription Data types are matched; any other Data throws
  // IllegalArgumentException naming its class.
  val adapter: Adapter<*> = when (this) {
    is OnMissionDashboardSubscription.Data -> OnMissionDashboardSubscription_ResponseAdapter.Data.INSTANCE
    is OnMissionListSubscription.Data -> OnMissionListSubscription_ResponseAdapter.Data.INSTANCE
    is OnMissionImportantSubscription.Data -> OnMissionImportantSubscription_ResponseAdapter.Data.INSTANCE
    else -> throw IllegalArgumentException("No response adapter for ${this::class.qualifiedName}")
  }
  // The cast is needed because the when yields Adapter<*>; obj() opens and closes the top-level
  // JSON object, and toJsonString writes this value through it.
  @Suppress("UNCHECKED_CAST")
  return (adapter as Adapter<Operation.Data>).obj().toJsonString(this)
}
