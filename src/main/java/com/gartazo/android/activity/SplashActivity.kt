/*
 * Reads one consent flag from private preferences and either goes straight to the main screen or
 * shows a dialog that cannot be cancelled. The user must then pick one of its two buttons to leave
 * the splash.
 */
package com.gartazo.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivitySplashBinding
import com.gartazo.android.utils.initIfAgreed
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.BaseViewModel

/**
 * The launcher. The first start asks for the user's consent once; agreeing stores it and starts
 * the SDKs, refusing closes the app.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding, BaseViewModel>(R.layout.activity_splash) {

    override fun initView(savedInstanceState: Bundle?) {
        val preferences = getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
        if (preferences.getBoolean("permission_agree", false)) {
            openMain()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.consent_message)
            .setCancelable(false)
            .setPositiveButton(R.string.agree) { _, _ ->
                preferences.edit().putBoolean("permission_agree", true).commit()
                // commit writes the flag synchronously, so it is already stored when the SDK setup
                // runs, and the next launch skips the dialog.
                initIfAgreed(application)
                openMain()
            }
            .setNegativeButton(R.string.disagree) { _, _ -> finish() }
            .show()
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }
}
