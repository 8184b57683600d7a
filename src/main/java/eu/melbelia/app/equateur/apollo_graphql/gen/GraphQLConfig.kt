/*
 * Holds the HTTP URL, WebSocket URL and access token, and converts them to and from a
 * three-element positional list, which handleConfiguration receives as its only argument.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

data class GraphQLConfig (
  val httpServerUrl: String,
  val wsServerUrl: String,
  val accessToken: String
)
{
  companion object {
    /**
     * Reads each value by its position in toList order. A list that is too short, or a null or
     * non-String element, throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): GraphQLConfig {
      val httpServerUrl = pigeonVar_list[0] as String
      val wsServerUrl = pigeonVar_list[1] as String
      val accessToken = pigeonVar_list[2] as String
      return GraphQLConfig(httpServerUrl, wsServerUrl, accessToken)
    }
  }
  fun toList(): List<Any> {
    return listOf(
      httpServerUrl,
      wsServerUrl,
      accessToken,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLConfig) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
