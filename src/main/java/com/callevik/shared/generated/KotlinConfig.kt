/*
 * Holds compile-time string constants for the PhotoBolt API client credentials.
 */
package com.callevik.shared.generated

object KotlinConfig {
    const val PHOTOBOLT_API_CLIENT_ID: String = "YOUR_CLIENT_ID"
    const val PHOTOBOLT_API_CLIENT_SECRET: String = "YOUR_CLIENT_SECRET"
}
