/*
 * Recolors every TextView in a view tree with the alert_text color, resolved through the given
 * context.
 */
package org.elremex.polotrip.util

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.elremex.polotrip.R

object Colorchange {
    fun changeColor(rootView: ViewGroup, context: Context) {
        val color = ContextCompat.getColor(context, R.color.alert_text)
        textViews(rootView).forEach { it.setTextColor(color) }
    }
}
