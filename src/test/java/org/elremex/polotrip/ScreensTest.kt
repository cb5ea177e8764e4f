/*
 * Robolectric tests launch MapZoomAct and ShowAlertAct with chosen intent extras, then check image
 * loading, pinch-zoom scales and closing. They also check the alert message's font and color and
 * the store link opened on update.
 */
package org.elremex.polotrip

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.view.MotionEvent.*
import android.widget.*
import java.io.File
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * setup runs the activity through create, start and resume before returning it.
     */
    private inline fun <reified T : Activity> start(intent: Intent = Intent()) =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    @Test
    fun mapShowsImage() {
        val file = File.createTempFile("map", ".png")
        // Writes a real 8x8 PNG whose path becomes the IMAGE_URI extra.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        val image = start<MapZoomAct>(Intent().putExtra("IMAGE_URI", file.path)).findViewById<ImageView>(R.id.photoDrawView)
        // Polls up to 200 rounds, idling the main looper and sleeping 25 ms each (about 5 s),
        // until the drawable appears.
        for (i in 1..200) if (image.drawable == null) { shadowOf(image.context.mainLooper).idle(); Thread.sleep(25) }
        assertNotNull(image.drawable)
    }

    @Test
    fun mapPinchZoomsWithinBounds() = start<MapZoomAct>().run {
        val image = findViewById<ImageView>(R.id.photoDrawView)
        // Pointer 0 sits at x=0 and pointer 1 at x=span, so the distance between fingers equals
        // span.
        fun touch(action: Int, span: Float) = dispatchTouchEvent(obtain(0, 0, action, 2,
            intArrayOf(0, 1), Array(2) { PointerCoords().apply { x = it * span } }, 0, 1f, 1f, 0, 0, 0, 0))
        touch(ACTION_POINTER_2_DOWN, 1e4f)
        // Each pair is a new finger span and the scale both axes must then show; against the
        // starting 1e4, 1.2e5 is a ratio of 12, yet 10 is expected.
        for ((span, scale) in listOf(2e4f to 1f, 1e3f to .1f, 3e4f to 3f, 1.2e5f to 10f)) {
            touch(ACTION_MOVE, span)
            assertEquals(listOf(scale, scale), listOf(image.scaleX, image.scaleY))
        }
    }

    @Test
    fun mapBackIconCloses() = start<MapZoomAct>().run {
        findViewById<ImageView>(R.id.backIcon).performClick()
        assertTrue(isFinishing)
    }

    @Test
    fun alertShowsMessageAndClosesOnOk() {
        // The second run omits the extra and expects empty text.
        for (shown in listOf("Hi", null)) start<ShowAlertAct>(Intent().apply { if (shown != null) putExtra("message", shown) }).run {
            val message = findViewById<TextView>(R.id.message)
            assertEquals(listOf(shown ?: "", Typeface.SERIF, getColor(R.color.alert_text)),
                listOf(message.text.toString(), message.typeface, message.currentTextColor))
            findViewById<Button>(R.id.button1).run { assertEquals("OK", text.toString()); performClick() }
            assertTrue(isFinishing)
        }
    }

    @Test
    fun alertUpdateOpensStoreListing() = start<ShowAlertAct>(Intent().putExtra("move_to_playstore", true)).run {
        val ok = findViewById<Button>(R.id.button1).apply { performClick() }
        val started = shadowOf(this).nextStartedActivity
        // After this, Robolectric throws ActivityNotFoundException for unresolvable starts, so the
        // second click's start fails and the activity must stay open.
        shadowOf(application).checkActivities(true)
        ok.performClick()
        assertEquals(listOf(Intent.ACTION_VIEW, "market://details?id=$packageName", false),
            listOf(started.action, started.dataString, isFinishing))
    }
}
