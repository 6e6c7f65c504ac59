/*
 * An account's access: none, premium with an expiry string and lifetime flag, or lifetime.
 */
package com.dorrolio.android.dorrolio.data

sealed class AccessState {
    data object None : AccessState()

    data class PremiumPlan(
        val expiredAt: String,
        val isLifeTimeAccessExist: Boolean
    ) : AccessState()

    data object LifetimePlan : AccessState()
}
