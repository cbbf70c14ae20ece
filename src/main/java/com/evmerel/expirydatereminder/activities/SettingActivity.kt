/*
 * Shows the settings screen with its own toolbar: a back arrow and the title, with the remove-ads
 * and rate icons hidden. The switch reads and writes the NOTIFICATION_SOUND preference, and the
 * about row opens the licence screen.
 */
package com.evmerel.expirydatereminder.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.CardGridBinding
import com.common.module.storage.AppPref
import com.evmerel.expirydatereminder.R
import listeners.ToolbarConfig

/**
 * Settings: the notification sound switch and the licence page.
 */
class SettingActivity : BaseActivity<CardGridBinding>(CardGridBinding::inflate) {

    /**
     * Returning null means BaseActivity.onCreate calls no onComplete, so the toolbar is set up in
     * onCreate instead.
     */
    override fun getActivityView(): ToolbarConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.includedBottom) {
            root.setBackgroundColor(getColor(R.color.toolbar_background))
            ivRemoveAds.visibility = View.GONE
            ivRate.visibility = View.GONE
            ivBack.visibility = View.VISIBLE
            ivBack.setOnClickListener { onBackPressed() }
            tvTitle.text = getString(R.string.settings)
        }
        val preferences = AppPref.getInstance().sharedPreferences
        // The switch is set before its listener is attached, so loading the stored value writes
        // nothing back. With no stored value, it starts on.
        binding.switchNotify.isChecked = preferences.getBoolean("NOTIFICATION_SOUND", true)
        binding.switchNotify.setOnCheckedChangeListener { _, isChecked ->
            preferences.edit().putBoolean("NOTIFICATION_SOUND", isChecked).apply()
        }
        binding.rowAbout.setOnClickListener {
            startNewActivity(Intent(this, LicenseDetailActivity::class.java))
        }
    }
}
