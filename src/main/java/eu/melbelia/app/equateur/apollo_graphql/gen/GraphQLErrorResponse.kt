/*
 * Carries a failed subscription's session and method, with an optional message and stack trace,
 * converted to and from a four-element list in that order.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

/** Subscription error with an optional message and stack trace. */
data class GraphQLErrorResponse (
  val sessionId: String,
  val method: SubscriptionMethod,
  val message: String? = null,
  val stackTrace: String? = null
) : SubscriptionResponse()
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GraphQLErrorResponse {
      val sessionId = pigeonVar_list[0] as String
      // Here method is required, unlike in GraphQLDataResponse, so a null at index 1 throws.
      val method = pigeonVar_list[1] as SubscriptionMethod
      // message and stackTrace may each be null, but index 3 must still exist or the read throws.
      val message = pigeonVar_list[2] as String?
      val stackTrace = pigeonVar_list[3] as String?
      return GraphQLErrorResponse(sessionId, method, message, stackTrace)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      method,
      message,
      stackTrace,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLErrorResponse) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
