/*
 * Shows a message from the intent extras with one OK button. When the "move_to_playstore" extra is
 * true, the button opens this app's store listing through a market URI instead of closing the
 * screen; otherwise it finishes the activity. Fonts and colours are applied through helper classes
 * before the text is set.
 */
package org.elremex.polotrip

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.elremex.polotrip.util.Colorchange
import org.elremex.polotrip.util.FontHelper
import org.elremex.polotrip.util.NC

class ShowAlertAct : AppCompatActivity() {

    var message: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_alert)
        initialize()
    }

    fun initialize() {
        // Captured by the click listener, so its value is fixed when initialize runs.
        var isUpdate = false
        val extras = this.intent.extras
        if (extras != null) {
            // Falls back to an empty message when the key is absent.
            message = extras.getString("message", "")
            isUpdate = extras.getBoolean("move_to_playstore")
        }

        val buSubmit = findViewById<View>(R.id.canceltrip)
        FontHelper.applyFont(this, buSubmit)
        val content = findViewById<ViewGroup>(android.R.id.content)
        // The first child of the content frame is the root of the inflated layout; the cast fails
        // if that root is not a ViewGroup.
        val rootView: ViewGroup = content.getChildAt(0) as ViewGroup
        Colorchange.changeColor(rootView, this)
        val btnCancel = findViewById<Button>(R.id.button1)
        val alertMessage = findViewById<TextView>(R.id.message)
        alertMessage.text = message
        btnCancel.text = NC.getString(R.string.ok)
        btnCancel.setOnClickListener {
            if (isUpdate) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)
                )
                // When no app handles the market URI, the exception is swallowed and the alert
                // stays open.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            } else {
                finish()
            }

        }

    }
}
