package com.evmerel.expirydatereminder.datalayers.serverad

/**
 * Implemented by a screen that waits for BaseActivity.loadInterstitialAd to finish.
 */
interface OnAdLoaded {
    fun adLoad(isAdLoaded: Boolean)
}
