/*
 * Checks the two PreferencesEditLambda modes on a b_2 built from a map and a flag.
 * TransformEagerly runs the block on the input itself and freezes it, so later writes throw.
 * TransformLazy runs the block on an unfrozen copy and returns that copy whatever the block
 * returns, leaving the input's map as it was.
 */
package datastore

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.concurrent.atomic.AtomicBoolean

class PreferencesEditLambdaTest {
  private fun frozen(preferences: b_2) = (preferences.b.j as AtomicBoolean).get()

  @Test
  fun eagerRunsTheBlockOnTheInputAndFreezesWhatItReturns(): Unit = runBlocking {
    val input = b_2(mutableMapOf<Any, Any>("a" to 1), false)
    val result = PreferencesEditLambda.TransformEagerly.invoke(input) { it.a()["b"] = 2; it }
    assertSame(input, result)
    assertEquals(mapOf("a" to 1, "b" to 2), result.a())
    assertEquals(true, frozen(result))
    assertThrows(UnsupportedOperationException::class.java) { result.a()["c"] = 3 }
  }

  @Test
  fun lazyRunsTheBlockOnACopyAndLeavesTheInputUnchanged(): Unit = runBlocking {
    val input = b_2(mutableMapOf<Any, Any>("a" to 1), true)
    // The block's return value is discarded; the edited copy is returned instead.
    val result = PreferencesEditLambda.TransformLazy.invoke(input) { it.a()["b"] = 2; "ignored" }
    assertNotSame(input, result)
    assertEquals(mapOf("a" to 1, "b" to 2), result.a())
    assertEquals(false, frozen(result))
    assertEquals(mapOf("a" to 1), input.a())
  }
}
