/*
 * Holds a login result whose property names are also its JSON keys; configuration may be null.
 */
package dk.dorviren.entities

import dk.dorviren.entities.config.Configuration

data class LoginResponse(
        val username: String,
        val access_token: String,
        val configuration: Configuration?
)
