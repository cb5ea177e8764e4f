/*
 * Shows an image, named by the "IMAGE_URI" string extra and loaded with Glide, and lets the user
 * pinch to zoom it. Touches that reach the activity go to a ScaleGestureDetector, whose listener
 * multiplies a running scale factor, clamps it and applies it to the image view's X and Y scale.
 * The back icon finishes the activity.
 */
package org.elremex.polotrip

import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import kotlin.math.max
import kotlin.math.min

class MapZoomAct : AppCompatActivity() {
    /**
     * Running zoom kept across gestures; 1.0 means unscaled.
     */
    private var mScaleFactor = 1.0f
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    private lateinit var ivImageZoom: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_map_zoom)
        ivImageZoom = findViewById<ImageView>(R.id.photoDrawView)
        // Detects zoom in and out
        mScaleGestureDetector = ScaleGestureDetector(this, ScaleListener())

        if (intent != null) {
            // If the extra is missing, nothing is loaded and the view keeps what the layout gives
            // it.
            val mapImage = intent.getStringExtra("IMAGE_URI")
            if (mapImage != null) {
                Glide.with(applicationContext)
                    .load(mapImage)
                    .into(ivImageZoom)
            }

        }


    }

    override fun onResume() {
        super.onResume()
        val backIcon = findViewById<AppCompatImageView>(R.id.backIcon)
        backIcon.setOnClickListener {
            finish()
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        mScaleGestureDetector?.onTouchEvent(motionEvent)
        // Always reports the event as consumed, whether or not a scale gesture is in progress.
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            mScaleFactor *= scaleGestureDetector.scaleFactor
            // Clamped to 0.1 to 10; for example 9.0 times a gesture factor of 1.2 gives 10.8,
            // stored as 10.0.
            mScaleFactor = max(0.1f, min(mScaleFactor, 10.0f))
            ivImageZoom.scaleX = mScaleFactor
            ivImageZoom.scaleY = mScaleFactor
            return true
        }
    }
}
