/*
 * Gives every TextView in a view tree the serif typeface, and textViews is shared with
 * Colorchange.
 */
package org.elremex.polotrip.util

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object FontHelper {
    fun applyFont(context: Context, view: View) = textViews(view).forEach { it.typeface = Typeface.SERIF }
}

/**
 * Collects TextViews depth-first, in child index order; other leaf views add nothing.
 */
fun textViews(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}
