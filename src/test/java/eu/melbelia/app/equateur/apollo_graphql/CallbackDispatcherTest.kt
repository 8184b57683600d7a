/*
 * Calls CallbackDispatcher by case number with chosen inputs and checks what each case returns or
 * records. Case 0 formats an Error, cases 1 to 5 record into the static list e1_2.reports, and
 * cases 6 to 8 hand back a given or fixed object.
 */
package eu.melbelia.app.equateur.apollo_graphql

import com.apollographql.apollo.api.Error
import n8.e1_2
import n8.j1_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
  @Test
  fun caseZeroFormatsAGraphQLErrorAsTheServiceDoes() {
    assertEquals("   • boom", CallbackDispatcher(0).invoke(Error.Builder("boom").build()))
  }

  @Test
  fun casesOneToFiveReportOnlyFlaggedErrorsUnderTheirLabel() {
    // reports is static and outlives a single test, so it is emptied before counting.
    e1_2.reports.clear()
    val error = IllegalStateException("camera")
    for (id in 1..5) {
      assertNull(CallbackDispatcher(id).invoke(j1_2(error, true)))
      assertNull(CallbackDispatcher(id).invoke(j1_2(error, false)))
    }
    // Ten calls give five reports, one per id in id order, so only one call of each true/false
    // pair records anything.
    assertEquals(
      listOf("Analyzer.analyze", "DeviceOrientationManager.onDeviceOrientationChanged", "Observer.onChanged",
        "SystemServicesManager.onCameraError", "VideoRecordEventListener.onEvent"),
      e1_2.reports.map { it[0] })
    assertSame(error, e1_2.reports.first()[1])
  }

  @Test
  fun theOtherCasesNarrowHandBackOrRecover() {
    val narrow = r9.r_2()
    // Case 6 returns the same r9.r_2 instance; any other a9.g_2 gives null.
    assertSame(narrow, CallbackDispatcher(6).invoke(narrow))
    assertNull(CallbackDispatcher(6).invoke(object : a9.g_2 {}))
    assertSame(s0.f_2.b, CallbackDispatcher(7).invoke(null))
    assertSame(z6.h_2.b, CallbackDispatcher(8).invoke(z1.b_2("corrupted")))
  }
}
