package com.evmerel.expirydatereminder.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.common.module.storage.AppPref
import com.evmerel.expirydatereminder.datalayers.serverad.OnAdLoaded
import listeners.ToolbarConfig
import utils.ActivityNavigator

/**
 * Every screen's base: inflates the screen's binding and sets it as the content, then calls
 * onComplete on the ToolbarConfig that getActivityView returns.
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : AppCompatActivity() {

    @get:JvmName("binding")
    val binding: VB by lazy { inflate(layoutInflater) }

    fun getBinding(): VB = binding

    /** The screen's toolbar callback, or null when it has none. */
    protected abstract fun getActivityView(): ToolbarConfig?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        getActivityView()?.onComplete()
    }

    override fun onResume() {
        super.onResume()
        setOpenedExternally(false)
        // Back from the background: the interstitial is shown, unless the exit screen is open.
        if (cameFromBackground) {
            cameFromBackground = false
            if (!exitFlag) {
                ActivityNavigator.showAdOnExit(this)
            }
        }
    }

    /**
     * Starts intent, with options when given. notInBackstack finishes this screen, withClearStack
     * clears the screens above the started one. tag names the start for the caller only.
     */
    fun startNewActivity(
        intent: Intent,
        options: Bundle? = null,
        tag: String = "",
        notInBackstack: Boolean = false,
        withClearStack: Boolean = false
    ) {
        if (withClearStack) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent, options)
        if (notInBackstack) finish()
    }

    /** Loads the interstitial; a screen that is OnAdLoaded hears whether it loaded. */
    fun loadInterstitialAd(activity: Activity) {
        ActivityNavigator.preloadAd(activity) { loaded -> (activity as? OnAdLoaded)?.adLoad(loaded) }
    }

    /** Buys the ad-free product; a bought one removes the ads, a pending one is remembered. */
    fun purchaseAdFree() {
        lateinit var client: BillingClient
        client = BillingClient.newBuilder(this)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    client.launchBillingFlow(this@BaseActivity, BillingFlowParams.newBuilder().setProductId(AD_FREE_PRODUCT).build())
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val editor = AppPref.getInstance().sharedPreferences.edit()
        purchases?.filter { it.products.contains(AD_FREE_PRODUCT) }?.forEach {
            when (it.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> editor.putBoolean("REMOVE_ADS_KEY", true).putBoolean("IS_PURCHASE_PENDING", false)
                Purchase.PurchaseState.PENDING -> editor.putBoolean("IS_PURCHASE_PENDING", true)
            }
        }
        editor.apply()
    }

    companion object {
        const val AD_FREE_PRODUCT = "remove_ads"

        /** Set by BaseApplication when the whole app went to the background. */
        @JvmStatic
        var cameFromBackground = false

        private var exitFlag = false
        private var openedExternally = false

        /** True while the exit screen is open. */
        @JvmStatic
        fun setExitFlag(flag: Boolean) {
            exitFlag = flag
        }

        /** True while another app opened from here is in front. */
        @JvmStatic
        fun setOpenedExternally(flag: Boolean) {
            openedExternally = flag
        }

        @JvmStatic
        fun isOpenedExternally(): Boolean = openedExternally
    }
}
