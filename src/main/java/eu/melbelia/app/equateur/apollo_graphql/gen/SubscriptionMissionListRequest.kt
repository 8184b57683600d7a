/*
 * Bundles the filters and paging values of a mission-list subscription and round-trips them
 * through a fifteen-element list. toList fixes each field's position and fromList reads the same
 * positions back, so adding or moving a field means editing both in the same order. equals and
 * hashCode both use that list, so two requests match only when every field matches position by
 * position.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

data class SubscriptionMissionListRequest(
  val lastSessionId: String,
  val sessionId: String,
  val warehouseId: String,
  val companyId: String,
  val userId: String? = null,
  val nom: String? = null,
  val missionTypes: List<Long>? = null,
  val clientIds: List<String>? = null,
  val deliveryDate: Long? = null,
  val status: Long? = null,
  val paging: Long,
  val pageSize: Long,
  val isRecount: Boolean? = null,
  val recOrigin: List<Long>? = null,
  val subType: List<String>? = null
) : SubscriptionRequest() {

  override fun equals(other: Any?): Boolean {
    if (other !is SubscriptionMissionListRequest) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * List.hashCode combines element hashes in order, and nested lists such as missionTypes hash by
   * their contents, so requests with equal lists get equal hashes.
   */
  override fun hashCode(): Int = toList().hashCode()

  fun toList(): List<Any?> {
    return listOf(
      lastSessionId,
      sessionId,
      warehouseId,
      companyId,
      userId,
      nom,
      missionTypes,
      clientIds,
      deliveryDate,
      status,
      paging,
      pageSize,
      isRecount,
      recOrigin,
      subType,
    )
  }

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): SubscriptionMissionListRequest {
      val lastSessionId = pigeonVar_list[0] as String
      val sessionId = pigeonVar_list[1] as String
      val warehouseId = pigeonVar_list[2] as String
      val companyId = pigeonVar_list[3] as String
      // Indexes 4 to 9 and 12 to 14 may hold null, matching the optional constructor parameters,
      // while 0 to 3, 10 and 11 must hold values or the cast throws.
      val userId = pigeonVar_list[4] as String?
      val nom = pigeonVar_list[5] as String?
      val missionTypes = pigeonVar_list[6] as List<Long>?
      val clientIds = pigeonVar_list[7] as List<String>?
      val deliveryDate = pigeonVar_list[8] as Long?
      val status = pigeonVar_list[9] as Long?
      val paging = pigeonVar_list[10] as Long
      val pageSize = pigeonVar_list[11] as Long
      val isRecount = pigeonVar_list[12] as Boolean?
      val recOrigin = pigeonVar_list[13] as List<Long>?
      val subType = pigeonVar_list[14] as List<String>?
      return SubscriptionMissionListRequest(lastSessionId, sessionId, warehouseId, companyId, userId, nom, missionTypes, clientIds, deliveryDate, status, paging, pageSize, isRecount, recOrigin, subType)
    }
  }
}
