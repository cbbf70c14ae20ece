/*
 * Builds the two platform alert dialogs for buying ad removal and for rating the app. Each dialog
 * runs its callback only from the positive button.
 */
package com.module.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.evmerel.expirydatereminder.R

/** Offers the ad-free purchase; Buy runs onBuy. */
fun showDialogBuyAdFree(context: Context, onBuy: () -> Unit) {
    // The negative button has no listener, so it only dismisses the dialog without calling onBuy.
    AlertDialog.Builder(context)
        .setTitle(R.string.remove_ads)
        .setMessage(R.string.remove_ads_message)
        .setPositiveButton(R.string.buy) { _, _ -> onBuy() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/** Asks for a rating; Rate runs onRate. */
fun showRateAppDialog(context: Context, onRate: () -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(R.string.rate_app)
        .setMessage(R.string.rate_app_message)
        .setPositiveButton(R.string.rate) { _, _ -> onRate() }
        .setNegativeButton(R.string.later, null)
        .show()
}
