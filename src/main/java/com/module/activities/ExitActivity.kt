/*
 * Shows the exit prompt with a banner ad. It marks itself open through BaseActivity.setExitFlag,
 * so coming back to the app does not show the interstitial over it. Exit closes the task's
 * activities, and Stay goes back.
 */
package com.module.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evmerel.expirydatereminder.R
import com.evmerel.expirydatereminder.activities.BaseActivity
import utils.getExitResultCode
import utils.insertNativeBanner

/**
 * Asks before leaving the app, with the exit ad. Staying returns getExitResultCode().
 */
class ExitActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        BaseActivity.setExitFlag(true)
        insertNativeBanner(this)
        findViewById<View>(R.id.btnExit)?.setOnClickListener { finishAffinity() }
        findViewById<View>(R.id.btnStay)?.setOnClickListener { onBackPressed() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Both Stay and the system back key pass through here, so the caller receives the stay
        // code either way.
        setResult(getExitResultCode())
        super.onBackPressed()
    }
}
