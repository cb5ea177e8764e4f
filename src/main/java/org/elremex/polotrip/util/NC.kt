/*
 * Holds one shared Context for string lookup, and getString throws until context is set.
 */
package org.elremex.polotrip.util

import android.content.Context

object NC {
    lateinit var context: Context

    fun getString(id: Int) = context.getString(id)
}
