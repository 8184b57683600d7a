/*
 * Checks DisplayUtils.getRecordingConfig against Robolectric screen qualifiers. The window size is
 * scaled and each side is snapped to a multiple of 16; remainders of 4, 7 and 8 round down and 9
 * rounds up. One test forces the SDK level to Q to reach the real-display path, and the SDK level
 * is reset after every test.
 */
package device

import android.content.Context
import android.os.Build
import io.sentry.e4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DisplayUtilsTest {
  private val context: Context get() = RuntimeEnvironment.getApplication()

  @After
  fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

  @Test
  @Config(qualifiers = "w400dp-h800dp-xhdpi")
  fun recordingConfigSnapsTheScaledWindowTo16() {
    // 800 x 1600 px at density 2: 400 x 800 dp, already multiples of 16.
    val config = DisplayUtils.getRecordingConfig(context, e4())
    assertEquals(400, config.recordingWidth)
    assertEquals(800, config.recordingHeight)
    // 400 recorded pixels out of an 800 px window width gives 0.5.
    assertEquals(0.5f, config.scaleFactorX, 0.0001f)
    assertEquals(1, config.frameRate)
    assertEquals(75_000, config.bitRate)
  }

  @Test
  @Config(qualifiers = "w404dp-h809dp-mdpi")
  fun eightRoundsDownAndNineUp() {
    // 404 = 400 + 4 and 809 = 800 + 9: the width goes down to 400, the height up to 816.
    val config = DisplayUtils.getRecordingConfig(context, e4())
    assertEquals(400, config.recordingWidth)
    assertEquals(816, config.recordingHeight)
    // Same screen, with e set to LOW.
    val low = DisplayUtils.getRecordingConfig(context, e4().apply { e = e4.Quality.LOW })
    // 404 * 0.8 = 323.2 -> 323 -> 320; 809 * 0.8 = 647.2 -> 647 -> 640 (647 % 16 = 7).
    assertEquals(320, low.recordingWidth)
    assertEquals(640, low.recordingHeight)
  }

  @Test
  @Config(qualifiers = "w400dp-h800dp-mdpi")
  fun beforeRTheRealDisplaySizeIsUsed() {
    // The real display, 480 x 1000 px, differs from the 400 x 800 dp window, so the result shows
    // which size was read.
    shadowOf(ShadowDisplay.getDefaultDisplay()).apply { setRealWidth(480); setRealHeight(1000) }
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
    val config = DisplayUtils.getRecordingConfig(context, e4())
    // 1000 = 992 + 8: eight rounds down.
    assertEquals(480, config.recordingWidth)
    // 480 is already a multiple of 16 and stays unchanged.
    assertEquals(992, config.recordingHeight)
  }
}
