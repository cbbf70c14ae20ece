package com.evmerel.expirydatereminder.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.common.module.storage.AppPref

/**
 * The launcher: records whether the Play Store installed the app, then opens the home screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val installer = packageManager.getInstallerPackageName(packageName)
        AppPref.getInstance().sharedPreferences.edit()
            .putBoolean("IS_FROM_PLAY_STORE", installer == "com.android.vending").apply()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
