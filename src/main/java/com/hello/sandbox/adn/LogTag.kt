/*
 * Writes one debug line per ad bid outcome under a shared tag, flattening the optional extra map
 * into "key value" pairs.
 */
package com.hello.sandbox.adn

import com.hello.sandbox.util.Log

object LogTag {
    const val TAG_ADN = "_mihe_adn"

    @JvmStatic
    fun logBidResult(
        adnType: String,
        win: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: Map<String, Any?>?
    ) {
        // A null extra map prints as the text null.
        Log.d(
            TAG_ADN, "adnType $adnType " +
                    "win $win winnerPrice $winnerPrice loseReason $loseReason " +
                    "extra " + extra?.map { "${it.key} ${it.value}" }?.joinToString()
        )
    }
}
