package com.peltemex.protractor.compass.bubblelevel.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.bindings.BubbleBinding
import app.ui.activity.listeners.BrandAdRunnable
import app.ui.activity.listeners.ThemedActivity
import app.ui.dialog.ConsentDialog
import com.peltemex.protractor.compass.bubblelevel.R

/**
 * Launcher. Shows the brand screen and the consent dialog. Once the user allows, BrandAdRunnable runs
 * after a short delay and opens nextIntent; declining finishes the activity instead.
 */
class BrandActivity : ThemedActivity() {

    lateinit var binding: BubbleBinding

    @JvmField
    var nextIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand)
        nextIntent = Intent(this, MainActivity::class.java)

        val consentDialog = ConsentDialog(this, this)
        consentDialog.setOnDismissListener {
            if (!isFinishing) handler.postDelayed(BrandAdRunnable(this), BRAND_DELAY)
        }
        consentDialog.show()
    }

    companion object {
        const val BRAND_DELAY = 2000L
    }
}
