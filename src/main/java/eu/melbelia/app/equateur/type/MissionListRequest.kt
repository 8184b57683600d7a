/*
 * Bundles the paging and filter fields for a mission list request: session_id, company_id and
 * warehouse_id must always be supplied, while every other field defaults to Optional.Absent and
 * may be omitted.
 */
package eu.melbelia.app.equateur.type

import com.apollographql.apollo.api.Optional

/**
 * Each Optional wraps a nullable type, so a field can be Absent or Present holding null, and these
 * are distinct values.
 */
data class MissionListRequest (
    val last_session_id: Optional<String?> = Optional.Absent,
    val session_id: String,
    val page_index: Optional<Int?> = Optional.Absent,
    val page_size: Optional<Int?> = Optional.Absent,
    val company_id: String,
    val warehouse_id: String,
    val client_id: Optional<List<String>?> = Optional.Absent,
    val status: Optional<Int?> = Optional.Absent,
    val nom: Optional<String?> = Optional.Absent,
    val mission_type: Optional<List<Int>?> = Optional.Absent,
    val delivery_date: Optional<Int?> = Optional.Absent,
    val user_id: Optional<String?> = Optional.Absent,
    val is_recount: Optional<Boolean?> = Optional.Absent,
    val rec_origin: Optional<List<Int>?> = Optional.Absent,
    val sub_type: Optional<List<String>?> = Optional.Absent
)
