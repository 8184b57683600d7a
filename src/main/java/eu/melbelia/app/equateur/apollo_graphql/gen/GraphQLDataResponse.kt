/*
 * Carries one data payload for a session, plus an optional method, as a list of sessionId, method
 * and data in that order.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

/** Subscription data for a session. */
data class GraphQLDataResponse (
  val sessionId: String,
  val method: SubscriptionMethod? = null,
  val data: String
) : SubscriptionResponse()
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GraphQLDataResponse {
      val sessionId = pigeonVar_list[0] as String
      // The nullable cast lets a null method through. A null sessionId or data throws.
      val method = pigeonVar_list[1] as SubscriptionMethod?
      val data = pigeonVar_list[2] as String
      return GraphQLDataResponse(sessionId, method, data)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      method,
      data,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLDataResponse) {
      return false
    }
    if (this === other) {
      return true
    }
    // The type test runs first, so another SubscriptionResponse subtype with the same field values
    // is never equal.
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
