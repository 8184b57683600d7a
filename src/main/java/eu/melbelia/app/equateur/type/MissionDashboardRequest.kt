package eu.melbelia.app.equateur.type

import com.apollographql.apollo.api.Optional

/**
 * Every field defaults to Optional.Absent, so an instance can be built with no arguments.
 */
data class MissionDashboardRequest (
    val warehouse_id: Optional<String?> = Optional.Absent,
    val company_id: Optional<String?> = Optional.Absent,
    val client_id: Optional<String?> = Optional.Absent,
    val warehouse_code_nom: Optional<String?> = Optional.Absent,
    val company_code_nom: Optional<String?> = Optional.Absent,
    val user_id: Optional<String?> = Optional.Absent,
    val device_id: Optional<String?> = Optional.Absent
)
