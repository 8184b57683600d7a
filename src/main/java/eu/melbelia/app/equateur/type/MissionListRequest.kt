package eu.melbelia.app.equateur.type

import c3.EmptyRequestValue
import c3.RequestValue

/**
 * Only session_id, company_id and warehouse_id are required. Since they follow the defaulted
 * last_session_id, omitting it forces named arguments.
 */
data class MissionListRequest (
    val last_session_id: RequestValue = EmptyRequestValue,
    val session_id: String,
    val page_index: RequestValue = EmptyRequestValue,
    val page_size: RequestValue = EmptyRequestValue,
    val company_id: String,
    val warehouse_id: String,
    val client_id: RequestValue = EmptyRequestValue,
    val status: RequestValue = EmptyRequestValue,
    val nom: RequestValue = EmptyRequestValue,
    val mission_type: RequestValue = EmptyRequestValue,
    val delivery_date: RequestValue = EmptyRequestValue,
    val user_id: RequestValue = EmptyRequestValue,
    val is_recount: RequestValue = EmptyRequestValue,
    val rec_origin: RequestValue = EmptyRequestValue,
    val sub_type: RequestValue = EmptyRequestValue
)
