/*
 * Derives a recording size from the real display bounds: pixels become dp, are scaled by sizeScale
 * and snapped to a multiple of 16, and the ratios of that size to the raw bounds are kept per
 * axis.
 */
package device

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

import io.sentry.android.replay.a0_2
import io.sentry.e4
import kotlin.math.roundToInt

object DisplayUtils {

    fun getRecordingConfig(
        context: Context,
        options: e4
    ): a0_2 {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // API 30 and up read the current window bounds; older versions use the display's real
        // size.
        val bounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds
        } else {
            val size = Point()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(size)
            Rect(0, 0, size.x, size.y)
        }

        // Round to the nearest multiple of 16
        val snapTo16: (Int) -> Int = {
            if (it % 16 <= 8) it - it % 16 else it + (16 - it % 16)
        }

        // Example: 2400 px at density 3.0 and sizeScale 1.0 gives 800, already a multiple of 16; a
        // 1080 px width gives 360, remainder 8, so it snaps down to 352.
        val heightPixels = snapTo16((bounds.height() / context.resources.displayMetrics.density * options.e.sizeScale).roundToInt())
        val widthPixels = snapTo16((bounds.width() / context.resources.displayMetrics.density * options.e.sizeScale).roundToInt())

        // Multiplying a screen coordinate by this gives its position in the recording, e.g. 352 /
        // 1080 ≈ 0.326.
        val xScale = widthPixels.toFloat() / bounds.width()
        val yScale = heightPixels.toFloat() / bounds.height()

        return a0_2(
            widthPixels,
            heightPixels,
            xScale,
            yScale,
            options.f,
            options.e.bitRate
        )
    }
}

@TargetApi(Build.VERSION_CODES.R)
fun Context.attributionTag(): String? = attributionTag

/**
 * TargetApi only silences lint, so callers must check the SDK level before calling.
 */
@TargetApi(Build.VERSION_CODES.S)
fun Context.createAttributionContext(tag: String): Context {
    // Member functions win over extensions in Kotlin, so this calls the platform method rather
    // than itself.
    return createAttributionContext(tag)
}
