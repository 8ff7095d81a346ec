/*
 * Each call builds a new MutableState seeded with PTABilling.isPRO() at that moment; the state
 * holds only that Boolean and doesn't follow later billing changes.
 */
package com.callevik.activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.callevik.billing.PTABilling

object IsProUserState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(PTABilling.isPRO())
}
