/*
 * Shows a promotional screen from stored ad data: init parses the saved JSON with Gson into
 * adDataResponse and fills the logo, description and one or two button labels from its
 * changeStatus. onClick later reads the same field to open the store link or continue to
 * MainActivity, so init must run first, which onCreate ensures.
 */
package com.evmerel.expirydatereminder.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.evmerel.expirydatereminder.R
import app.ui.binding.ImageTextsBinding
import utils.AdDataStore
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson
import listeners.ToolbarConfig

class DemoActivity : BaseActivity<ImageTextsBinding>(ImageTextsBinding::inflate),
    View.OnClickListener {

    private lateinit var adDataResponse: AdDataResponse

    override fun getActivityView(): ToolbarConfig? {
        return null
    }

    private fun init() {
        val adDataString = AdDataStore.readAdData(this)
        adDataResponse = Gson().fromJson(adDataString, AdDataResponse::class.java)
        val changeStatus = adDataResponse.changeStatus

        try {
            // Glide failures are caught and printed so the texts below are still filled in.
            Glide.with(this)
                .load(changeStatus?.appLogo)
                .into(binding.iconImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.firstText.text = changeStatus?.description
        val buttonText = changeStatus?.buttonText
        // Button text may hold two labels separated by "##"
        val textList = buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // Example: "Update##Continue" splits into "Update" and "Continue" for the second and third
        // texts; "Update##" splits to ["Update", ""], the trailing empty part is dropped and one
        // item remains, so the third text shows the raw "Update##".
        if (textList?.size == 2) {
            binding.secondText.text = textList[0]
            binding.thirdText.text = textList[1]
        } else {
            binding.thirdText.text = buttonText
        }
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.thirdText.setOnClickListener(this)
        binding.fourthText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPlayStore -> {
                val playStoreUrl = adDataResponse.changeStatus?.playStoreUrl
                openUrl(playStoreUrl)
            }

            R.id.btnContinue -> {
                openMainActivity()
            }
        }
    }

    /**
     * Back closes every activity in this task instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    /**
     * The comeFromDemo extra tells MainActivity where it was launched from, and finish removes
     * this screen from the back stack.
     */
    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("comeFromDemo", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * A null URL does nothing.
     */
    private fun openUrl(url: String?) {
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }


}
