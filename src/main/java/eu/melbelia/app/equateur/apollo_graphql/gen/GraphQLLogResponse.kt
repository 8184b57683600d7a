/*
 * Wraps a single log message as a SubscriptionResponse and maps it to and from a one-element list.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

/** Subscription log message. */
data class GraphQLLogResponse (
  val message: String
) : SubscriptionResponse()
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GraphQLLogResponse {
      // Only index 0 is read, so extra elements are ignored. An empty list throws.
      val message = pigeonVar_list[0] as String
      return GraphQLLogResponse(message)
    }
  }
  fun toList(): List<Any> {
    return listOf(
      message,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLLogResponse) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
