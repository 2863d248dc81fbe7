/*
 * Binds the privacy layout and wires its three click targets; each one leaves this screen in a
 * different way.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.bindings.PrivacyBinding
import app.ui.activity.listeners.ThemedActivity
import com.peltemex.protractor.compass.bubblelevel.R

/**
 * Shows the privacy policy. The link opens the policy's address, Agree returns to MainActivity and
 * Disagree closes the app.
 */
class PrivacyActivity : ThemedActivity() {

    lateinit var binding: PrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy)

        binding.privacyLink.setOnClickListener {
            // The link's displayed text is parsed as the address to open, so changing that text
            // changes where the link goes.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding.privacyLink.text.toString())))
        }
        binding.agreeButton.setOnClickListener {
            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainActivity in the
            // task instead of stacking a new one on top; finish then closes this screen as well.
            startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        binding.disagreeButton.setOnClickListener { finishAffinity() }
    }
}
