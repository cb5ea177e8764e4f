/*
 * Stores the application context in NC before any other component starts.
 */
package org.elremex.polotrip

import android.app.Application
import org.elremex.polotrip.util.NC

class PoloTripApp : Application() {
    override fun onCreate() {
        super.onCreate()
        NC.context = this
    }
}
