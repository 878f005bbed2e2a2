/*
 * Maps the environment name in DataHelper.currentEnv to the backend, OLA, subscription and
 * referral addresses. Each getter recomputes on every read, so a change of env or isOversea shows
 * on the next read. Any unrecognised env falls back to the production addresses. Only baseUrl
 * depends on isOversea.
 */
package com.prisania.lpnativelib.network

import com.prisania.lpnativelib.data.DataHelper

object NetConfig {
    /**
     * Also selects which token ApiHelper.checkToken uses, and it changes baseUrl for known envs,
     * so toggling it triggers an ApiHelper rebuild.
     */
    var isOversea: Boolean = false
    val baseUrl: String
        get() {
            // Example: env "Staging" with isOversea true gives the -dev-sg host, and with false
            // the plain -dev host.
            return when (DataHelper.currentEnv) {
                "Preview" -> if (isOversea) "https://lp-api-pre-sg.app.example" else "https://lp-api-pre.app.example"
                "Staging" -> if (isOversea) "https://lp-api-dev-sg.app.example" else "https://lp-api-dev.app.example"
                "Production" -> if (isOversea) "https://lp-api-sg.app.example" else "https://lp-api.app.example"
                else -> "https://lp-api.app.example"
            }
        }

    val olaUrl: String
        get() {
            // The OLA address ignores isOversea, so overseas and domestic builds share one host
            // per env.
            return when (DataHelper.currentEnv) {
                "Preview" -> "https://ola-pre.app.example"
                "Staging" -> "https://ola-dev.app.example"
                "Production" -> "https://ola.app.example"
                else -> "https://ola.app.example"
            }
        }

    val pandaLoginUrl: String
        get() {
            return when (DataHelper.currentEnv) {
                "Preview" -> "https://subs-pre.app.example"
                "Staging" -> "https://staging-subs.app.example"
                "Production" -> "https://subs.app.example"
                else -> "https://subs.app.example"
            }
        }

    val referBaseUrl: String
        get() {
            return when (DataHelper.currentEnv) {
                "Preview" -> "https://business.app.example/referral-h5/pre/lp_index"
                "Staging" -> "https://business.app.example/referral-h5/dev/lp_index"
                "Production" -> "https://business.app.example/referral-h5/lp_index"
                else -> "https://business.app.example/referral-h5/lp_index"
            }
        }
}
