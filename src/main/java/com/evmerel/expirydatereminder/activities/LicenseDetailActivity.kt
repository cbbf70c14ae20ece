/*
 * Shows the license HTML bundled in the app's assets inside a WebView, under a toolbar whose
 * ivSettings icon works as the back button. init sets the WebView's side margins and then loads
 * the page.
 */
package com.evmerel.expirydatereminder.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.CommanActivityWebviewAllBinding
import listeners.ToolbarConfig
import com.evmerel.expirydatereminder.R

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {

    override fun getActivityView(): ToolbarConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setUpToolbar()
         // setMargins takes pixels, so these 20s are not scaled for screen density.
         val params = getBinding().wvAll.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.setMargins(20, 0, 20, 0)
        getBinding().wvAll.setLayoutParams(params)
        loadUrl()
    }

    private fun loadUrl() {
        val webView = getBinding().wvAll

        webView.clearCache(true)
        webView.settings.setBuiltInZoomControls(true)
        // The initial scale is a percentage, so 2 starts the page almost fully zoomed out.
        // Overview mode and the wide viewport then fit the page to the screen width.
        webView.setInitialScale(2)
        webView.settings.setLoadWithOverviewMode(true)
        webView.settings.setUseWideViewPort(true)
        try {
            // Each .html file under assets/license is loaded in turn. Every loadUrl replaces the
            // previous page, so the last matching name in the listing is the one shown. A failed
            // listing is only logged, which leaves the view empty.
            val files = assets.list("license")
            if (files != null) {
                for (asset in files) {
                    if (!TextUtils.isEmpty(asset) && asset.endsWith(".html")) {
                        getBinding().wvAll.loadUrl("file:///android_asset/license/$asset")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        getBinding().tvToolbarTitle.text = getString(R.string.license)
        getBinding().ivSettings.visibility = View.VISIBLE
        // ivSettings is reused here as the back button.
        getBinding().ivSettings.setOnClickListener { onBackPressed() }
    }
}
