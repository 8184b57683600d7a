/*
 * Holds four string identifiers for a most-important subscription and maps them to and from a flat
 * list. toList and fromList share one index order, and equals and hashCode both work on that list,
 * so the three must change together.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

data class SubscriptionMostImportantRequest(
  val sessionId: String,
  val userId: String,
  val warehouseId: String,
  val companyId: String
) : SubscriptionRequest() {

  override fun equals(other: Any?): Boolean {
    if (other !is SubscriptionMostImportantRequest) {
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
    /**
     * Elements 0 to 3 must be non-null Strings; a shorter list or another type throws instead of
     * producing a request.
     */
    fun fromList(pigeonVar_list: List<Any?>): SubscriptionMostImportantRequest {
      val sessionId = pigeonVar_list[0] as String
      val userId = pigeonVar_list[1] as String
      val warehouseId = pigeonVar_list[2] as String
      val companyId = pigeonVar_list[3] as String
      return SubscriptionMostImportantRequest(sessionId, userId, warehouseId, companyId)
    }
  }
}
