/*
 * Groups three required identifier strings, with no defaults, into one data value.
 */
package eu.melbelia.app.equateur.type

data class MissionImportantRequest (
    val warehouse_id: String,
    val company_id: String,
    val user_id: String
)
