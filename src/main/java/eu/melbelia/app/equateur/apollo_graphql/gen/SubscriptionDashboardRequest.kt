/*
 * Holds four string identifiers for a dashboard subscription and converts them to and from a flat
 * list. toList fixes the field order, and fromList reads the same indexes back. Both equals and
 * hashCode compare through that list.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

data class SubscriptionDashboardRequest(
  val sessionId: String,
  val userId: String,
  val warehouseId: String,
  val companyId: String
) : SubscriptionRequest() {

  override fun equals(other: Any?): Boolean {
    if (other !is SubscriptionDashboardRequest) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      userId,
      warehouseId,
      companyId,
    )
  }

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): SubscriptionDashboardRequest {
      // A list with fewer than four elements throws IndexOutOfBoundsException, and a null or
      // non-String element fails its cast.
      val sessionId = pigeonVar_list[0] as String
      val userId = pigeonVar_list[1] as String
      val warehouseId = pigeonVar_list[2] as String
      val companyId = pigeonVar_list[3] as String
      return SubscriptionDashboardRequest(sessionId, userId, warehouseId, companyId)
    }
  }
}
