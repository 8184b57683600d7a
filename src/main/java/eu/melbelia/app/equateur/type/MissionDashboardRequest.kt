package eu.melbelia.app.equateur.type

import c3.EmptyRequestValue
import c3.RequestValue

/**
 * Every field defaults to EmptyRequestValue, so an instance can be built with no arguments.
 */
data class MissionDashboardRequest (
    val warehouse_id: RequestValue = EmptyRequestValue,
    val company_id: RequestValue = EmptyRequestValue,
    val client_id: RequestValue = EmptyRequestValue,
    val warehouse_code_nom: RequestValue = EmptyRequestValue,
    val company_code_nom: RequestValue = EmptyRequestValue,
    val user_id: RequestValue = EmptyRequestValue,
    val device_id: RequestValue = EmptyRequestValue
)
