/*
 * Turns each received Firebase push into a local notification that opens SplashActivity.
 * onMessageReceived stores a channel id and a per-message notification id in fields, then calls
 * sendOtherNotification, which reads them, so the fields must be set first. Nothing is posted when
 * the stored ad-free flag is true, or when the message has no notification payload, title or body.
 */
package com.evmerel.expirydatereminder.notification.push.service

import android.content.Intent
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evmerel.expirydatereminder.activities.SplashActivity
import utils.DateUtils
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {
    private var notificationId = 0

    private var channelId: String? = null


    private fun sendOtherNotification(message: RemoteMessage) {
        message.notification ?: return

        val title = message.notification?.title
        val body = message.notification?.body

        val intent = Intent(applicationContext, SplashActivity::class.java)
        val sharedPreferences = AppPref.getInstance().sharedPreferences
        val isAdFree: Boolean = sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!isAdFree && channelId != null && title != null && body != null) {
            DateUtils.showNotification(
                this,
                channelId!!,
                notificationId,
                title, body, intent
            )
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

    }


    override fun onMessageReceived(message: RemoteMessage) {

        channelId = packageName + "PUSH"

        try {
            // Epoch seconds modulo Integer.MAX_VALUE: 1,700,000,000,000 ms becomes 1,700,000,000,
            // which is below the modulus and stays unchanged, so two pushes within the same second
            // share an id.
            notificationId = (Date().time / 1000L
                    % Integer.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            notificationId = Random().nextInt(8999) + 10
        }
        sendOtherNotification(message)

    }

}
