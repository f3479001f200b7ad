/*
 * Bare screen that only sets activity_simple_guess as its content, so all of its behaviour comes
 * from what that layout hosts. start() opens it with a plain explicit Intent that carries no
 * extras.
 */
package com.gartazo.android.simple.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gartazo.android.R

/** The guess flow (GuessFragment and its navigation graph) as a screen of its own. */
class GuessActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GuessActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_guess)
    }
}
