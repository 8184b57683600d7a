/*
 * Exercises MultiplexedTask, built from a kind number and one or two targets and invoked through
 * many callback interfaces. Events are loaded from and deleted in an SQLite-backed EventDatabase,
 * and the tests also cover component providers, version strings read from the Android context,
 * error-reporting scope callbacks, a JSON number read, camera capture and rendering steps, and
 * observer and intent plumbing. Rows are inserted straight into the events and event_metadata
 * tables, so the batch query sees exactly the rows given. Each assertion builds a new task, so
 * anything carried between calls lives in the store, scope, holder, controllers or processor.
 */
package app.telemetry

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import camera.CaptureBundle
import camera.CaptureConfig
import camera.ManagedSurface
import camera.SurfaceClosedException
import camera2.CaptureHandler
import camera2.FlashControl
import camera2.FocusController
import camera2.SessionController
import camera2.SyncCaptureSession
import camera2.ZoomController
import cameracore.FocusAction
import cameracore.SurfaceInfo
import cameracore.SurfaceRequestInfo
import cameracore.SurfaceTarget
import components.ComponentSpec
import eventstore.EventDatabase
import eventstore.StoreConfig
import eventstore.StoredEvent
import futures.Result
import gl.InputFormat
import io.sentry.SentryOptions
import io.sentry.j2_2
import io.sentry.protocol.e0_2
import io.sentry.protocol.t_2
import observers.Change
import priority.DeliveryPriority
import processing.CaptureProcessor
import rendering.SurfaceProcessor
import transport.EventContext
import transport.Holder
import upload.EventUploader
import versions.VersionEntry
import zoom.ZoomValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.StringReader
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class MultiplexedTaskTest {
  /**
   * Robolectric supplies the application, and its package manager is the one the version and
   * device-type tests change.
   */
  private val context: Context get() = RuntimeEnvironment.getApplication()
  private val scheduler = Executors.newSingleThreadScheduledExecutor()

  @After
  fun tearDown() {
    scheduler.shutdownNow()
  }

  // ---- event store ----

  private fun store(batchSize: Int) = EventDatabase(context, StoreConfig(batchSize))

  /**
   * Writes the event row with backend cct and the priority's ordinal, then one metadata row per
   * pair keyed by the new row id. Ids rise in call order, which fixes the order of events within a
   * priority and the ORDER BY _id results.
   */
  private fun EventDatabase.insert(priority: DeliveryPriority, payload: String, vararg metadata: Pair<String, String>): Long {
    val id = database.insert("events", null, ContentValues().apply {
      put("backend_name", "cct"); put("priority", priority.ordinal); put("payload", payload)
    })
    metadata.forEach { (name, value) ->
      database.insert("event_metadata", null, ContentValues().apply { put("event_id", id); put("name", name); put("value", value) })
    }
    return id
  }

  /**
   * Kind 0 queries the database for backend cct at the given priority and returns the StoredEvent
   * batch.
   */
  @Suppress("UNCHECKED_CAST")
  private fun load(store: EventDatabase, priority: DeliveryPriority) =
    MultiplexedTask(0, store, EventContext("cct", priority)).call(store.database) as List<StoredEvent>

  @Test
  fun aBatchTopsUpFromTheOtherPrioritiesUntilTheLimitWithItsMetadata() {
    val store = store(4)
    store.insert(DeliveryPriority.HIGHEST, "h1", "k" to "v", "k2" to "v2")
    store.insert(DeliveryPriority.DEFAULT, "d1")
    store.insert(DeliveryPriority.HIGHEST, "h2")
    store.insert(DeliveryPriority.VERY_LOW, "v1", "only" to "this")
    store.insert(DeliveryPriority.VERY_LOW, "v2")
    store.insert(DeliveryPriority.VERY_LOW, "v3")
    // Two HIGHEST rows and one DEFAULT row fill three of the four slots, so only v1 of the three
    // VERY_LOW rows fits.
    val batch = load(store, DeliveryPriority.HIGHEST)
    // HIGHEST first, then DEFAULT and VERY_LOW in enum order, stopping at four.
    assertEquals(listOf("h1", "h2", "d1", "v1"), batch.map { it.event.payload })
    assertEquals(mapOf("k" to "v", "k2" to "v2"), batch[0].event.metadata)
    // An event with no metadata rows gets an empty map, not null.
    assertEquals(emptyMap<String, String>(), batch[1].event.metadata)
    assertEquals(mapOf("only" to "this"), batch[3].event.metadata)
    // An event added from another priority keeps its own priority in its context.
    assertEquals(DeliveryPriority.VERY_LOW, batch[3].context.priority)
    // A full batch of its own priority asks no other.
    assertEquals(listOf("v1", "v2", "v3"), load(store(3).apply {
      insert(DeliveryPriority.VERY_LOW, "v1"); insert(DeliveryPriority.VERY_LOW, "v2"); insert(DeliveryPriority.VERY_LOW, "v3"); insert(DeliveryPriority.DEFAULT, "d1")
    }, DeliveryPriority.VERY_LOW).map { it.event.payload })
  }

  @Test
  fun sentEventsAreDeletedAndDroppedCountsRecorded() {
    val store = store(10)
    store.insert(DeliveryPriority.DEFAULT, "a", "tz" to "UTC")
    store.insert(DeliveryPriority.DEFAULT, "b", "k" to "v")
    store.insert(DeliveryPriority.DEFAULT, "c", "kept" to "yes")
    val uploader = EventUploader(store, store)
    // An empty batch returns null and deletes nothing.
    assertNull(MultiplexedTask(2, uploader, emptyList<StoredEvent>()).execute())
    val batch = load(store, DeliveryPriority.DEFAULT)
    // Kind 2 deletes the events passed, here a and b, leaving c.
    MultiplexedTask(2, uploader, batch.take(2)).execute()
    assertEquals(listOf("c"), load(store, DeliveryPriority.DEFAULT).map { it.event.payload })
    // The deleted events' metadata goes with them; the kept event's stays.
    store.database.rawQuery("SELECT event_id, name FROM event_metadata ORDER BY _id", null).use {
      // Reads the cursor row by row until moveToNext returns false.
      val rows = generateSequence { if (it.moveToNext()) it.getLong(0) to it.getString(1) else null }.toList()
      assertEquals(listOf(batch[2].id to "kept"), rows)
    }
    // Drop counts add up per log source: logA gets 2 + 1 = 3 and logB stays at 5.
    MultiplexedTask(3, uploader, hashMapOf("logA" to 2, "logB" to 5)).execute()
    MultiplexedTask(3, uploader, hashMapOf("logA" to 1)).execute()
    store.database.rawQuery("SELECT log_source, events_dropped_count FROM log_event_dropped ORDER BY log_source", null).use {
      val counts = generateSequence { if (it.moveToNext()) it.getString(0) to it.getLong(1) else null }.toList()
      assertEquals(listOf("logA" to 3L, "logB" to 5L), counts)
    }
  }

  // ---- component registration ----

  @Test
  fun aProviderRunsInsideItsTraceSection() {
    // The lookup answers null for every class.
    val lookup = components.ComponentLookup { null }
    // The provider's result is returned unchanged.
    assertEquals("made", MultiplexedTask(0, "section", ComponentSpec { "made" }).provide(lookup))
  }

  /**
   * Kind 1 builds a VersionEntry from a_2 with the given number, against a lookup that answers
   * only Context; the library name is checked before the version is returned.
   */
  private fun version(kind: Int): String {
    val lookup = components.ComponentLookup { if (it == Context::class.java) context else null }
    return (MultiplexedTask(1, "lib", io.sentry.android.core.a_2(kind)).provide(lookup) as VersionEntry).also {
      assertEquals("lib", it.libraryName)
    }.version
  }

  @Test
  fun versionEntriesReadTheContextByExtractor() {
    // 20 reads the target SDK and 21 the minimum SDK, both as decimal strings.
    assertEquals(context.applicationInfo.targetSdkVersion.toString(), version(20))
    assertEquals(context.applicationInfo.minSdkVersion.toString(), version(21))
    // With no installer recorded, 23 yields an empty string.
    assertEquals("", version(23))
    @Suppress("DEPRECATION")
    context.packageManager.setInstallerPackageName(context.packageName, "com.android vending/store")
    // The space and the slash in the installer name each become an underscore.
    assertEquals("com.android_vending_store", version(23))
  }

  @Test
  fun theDeviceTypeFollowsTheFeatureOrder() {
    val packages = shadowOf(context.packageManager)
    // Features are added cumulatively, and each newly added one wins over those added before it:
    // tv over watch, auto and embedded, and no feature gives an empty string.
    assertEquals("", version(22))
    packages.setSystemFeature(PackageManager.FEATURE_EMBEDDED, true)
    assertEquals("embedded", version(22))
    packages.setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true)
    assertEquals("auto", version(22))
    packages.setSystemFeature(PackageManager.FEATURE_WATCH, true)
    assertEquals("watch", version(22))
    packages.setSystemFeature(PackageManager.FEATURE_TELEVISION, true)
    assertEquals("tv", version(22))
  }

  // ---- error-reporting scope ----

  @Test
  fun traceEntriesAreFilledOnceThenFrozen() {
    // The first argument appears as sentry-public_key and the second as sentry-release in the
    // entries.
    val options = SentryOptions("public-key", "1.0.0", "production")
    val trace = t_2(UUID(1, 2))
    // The values set in b and r come back as the user segment and replay id entries.
    val scope = j2_2(trace).apply { b = e0_2("beta"); r = t_2(UUID(3, 4)) }
    val holder = Holder(null)
    // Kind 0 stores a TraceEntries in the holder that is no longer mutable.
    MultiplexedTask(0, options, scope).d(holder)
    val entries = holder.attachment as tasks.TraceEntries
    assertFalse(entries.mutable)
    assertEquals(trace.toString(), entries.entries["sentry-trace_id"])
    assertEquals("public-key", entries.entries["sentry-public_key"])
    assertEquals("beta", entries.entries["sentry-user_segment"])
    assertEquals(t_2(UUID(3, 4)).toString(), entries.entries["sentry-replay_id"])
    // The sampled key is present even though its value is null.
    assertTrue(entries.entries.containsKey("sentry-sampled") && entries.entries["sentry-sampled"] == null)
    // Options and trace from a second call do not replace the stored entries or change the
    // release, since the holder already has them.
    MultiplexedTask(0, SentryOptions("other", "2.0.0", "staging"), j2_2(t_2(UUID(9, 9)))).d(holder)
    assertSame(entries, holder.attachment)
    assertEquals("1.0.0", entries.entries["sentry-release"])
    // An empty replay id is left out.
    val fresh = Holder(null)
    MultiplexedTask(0, options, j2_2(trace)).d(fresh)
    assertFalse((fresh.attachment as tasks.TraceEntries).entries.containsKey("sentry-replay_id"))
  }

  @Test
  fun scopeCallbacksCopyBindOrHandOn() {
    val scope = j2_2(t_2(UUID(1, 1))).apply { b = e0_2("s"); r = t_2(UUID(5, 5)) }
    val user = AtomicReference<Any>()
    val replay = AtomicReference<Any>()
    // Kind 6 copies the scope's b into user and its r into replay.
    MultiplexedTask(6, user, replay).g(scope)
    assertSame(scope.b, user.get())
    assertSame(scope.r, replay.get())
    val options = SentryOptions("k", "r", "e")
    val listener = io.sentry.android.core.internal.gestures.f_2(options)
    val first = io.sentry.s0_2("tap")
    // Kind 9 binds the first transaction into the empty scope.
    MultiplexedTask(9, listener, first).g(scope)
    assertSame(first, scope.a_3)
    // A second transaction is not bound while one is already there; the listener logs a debug line
    // instead.
    MultiplexedTask(9, listener, io.sentry.s0_2("scroll")).g(scope)
    assertSame(first, scope.a_3)
    assertEquals(listOf("DEBUG Transaction 'scroll' won't be bound to the Scope since there's one already in there."), options.logger.lines)
    val answers = mutableListOf<Any?>()
    // Kind 5 calls the plugin with the method name and the scope, then answers the result with an
    // empty string.
    MultiplexedTask(5, "setUser", channel.ChannelResult { answers.add(it) }).g(scope)
    assertEquals("setUser", io.sentry.flutter.SentryFlutterPlugin.calls.last()[0])
    assertSame(scope, io.sentry.flutter.SentryFlutterPlugin.calls.last()[1])
    assertEquals(listOf<Any?>(""), answers)
  }

  @Test
  fun anOutcomeIsForwardedAfterItsFlagIsCleared() {
    val state = io.sentry.r4_2()
    var seen: Boolean? = null
    // The callback sees state.a already false, so the flag is cleared before the outcome is handed
    // on.
    MultiplexedTask(0, state, outcomes.OutcomeCallback { seen = state.a }).forward(outcomes.Outcome())
    assertEquals(false, seen)
  }

  // ---- JSON number read ----

  @Test
  fun aNumberReadsAsIntElseDouble() {
    // 42 fits in an Int; 3000000000 exceeds Int.MAX_VALUE (2147483647), so it comes back as the
    // Double 3.0E9, like 1.5.
    fun read(text: String) = MultiplexedTask(0, null, io.sentry.h1_2(io.sentry.vendor.gson.stream.JsonReader(StringReader(text)))).j()
    assertEquals(42, read("42"))
    assertEquals(1.5, read("1.5"))
    assertEquals(3.0E9, read("3000000000"))
  }

  // ---- capture and rendering ----

  @Test
  fun aSessionReopensAfterResetAndRelease() {
    val controller = SessionController()
    val surface = ManagedSurface()
    // Kind 18 resets the controller and releases the surface once each before the session is
    // reopened.
    val reopened = MultiplexedTask(18, controller, surface).apply(null)
    assertEquals(1, controller.resets)
    assertEquals(1, surface.releases)
    assertEquals("session-1", reopened.value)
  }

  @Test
  fun theFlashTaskIsScheduledForThreeSeconds() {
    val delays = mutableListOf<Long>()
    // Records each requested delay in milliseconds but schedules the task with no delay, so the
    // test does not wait three seconds.
    val recording = object : ScheduledThreadPoolExecutor(1) {
      override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        delays.add(unit.toMillis(delay))
        return super.schedule(command, 0, unit)
      }
    }
    val future = MultiplexedTask(20, FlashControl(recording), completion.Supplier { "flash" }).apply(null)
    // Tasks already scheduled still run after shutdown, so awaiting termination guarantees the
    // flash task has finished before the asserts.
    recording.shutdown()
    recording.awaitTermination(5, TimeUnit.SECONDS)
    assertEquals(listOf(3000L), delays)
    assertEquals("flash", future.value)
  }

  @Test
  fun aCaptureSessionOpensOnlyWhenEverySurfaceResolved() {
    val session = SyncCaptureSession()
    val surfaces = arrayListOf(ManagedSurface(), ManagedSurface())
    // When every surface resolves, the input list is the result.
    assertEquals(listOf("s1", "s2"), MultiplexedTask(22, session, surfaces).apply(listOf("s1", "s2")).value)
    val empty = MultiplexedTask(22, session, surfaces).apply(emptyList<Any>()).failure
    assertEquals("Unable to open capture session without surfaces", empty.message)
    // A null at index 1 fails with SurfaceClosedException naming the second surface.
    val closed = MultiplexedTask(22, session, surfaces).apply(listOf("s1", null)).failure as SurfaceClosedException
    assertSame(surfaces[1], closed.surface)
  }

  @Test
  fun aPictureUsesTheFirstConfigOrFailsWhenNotReady() {
    val processor = SurfaceProcessor()
    val first = CaptureConfig().apply { options.values[CaptureConfig.QUALITY] = 80 }
    val second = CaptureConfig().apply { options.values[CaptureConfig.QUALITY] = 10; options.values[CaptureConfig.ROTATION] = 90 }
    val ready = CaptureBundle(CaptureHandler(CaptureProcessor(Holder(processor))))
    // Only the first config is used: quality 80 and rotation 0 because none is set; the second
    // config's 10 and 90 are ignored.
    assertEquals("picture q=80 r=0", MultiplexedTask(23, ready, arrayListOf(first, second)).apply(null).value)
    val notReady = CaptureBundle(CaptureHandler(CaptureProcessor(null)))
    // Without a processor the call yields a failed Result rather than throwing.
    val failed = MultiplexedTask(23, notReady, arrayListOf(first)).apply(null)
    assertTrue(failed is Result)
    assertEquals("Failed to take picture: pipeline is not ready.", failed.failure.message)
  }

  @Test
  fun rendererFlashFocusAndZoomActionsArePostedWithTheirLabels() {
    // Each call gives a fresh ResultSink, so each action completes its own sink.
    val sink = { completion.ResultSink() }
    val processor = SurfaceProcessor()
    val target = SurfaceTarget()
    val init = sink()
    // The init action returns its label, completes the sink with the target and submits one job to
    // the processor.
    assertEquals("Init GlRenderer", MultiplexedTask(processor, target).produce(init))
    assertSame(target, init.value)
    assertEquals(1, processor.submitted.size)
    val effects = effects.EffectProcessor()
    // The effects processor goes through the same init path and also receives one submitted job.
    assertEquals("Init GlRenderer", MultiplexedTask(effects, target).produce(sink()))
    assertEquals(1, effects.submitted.size)
    val flash = FlashControl(scheduler)
    val reference = AtomicReference<Any>()
    val flashSink = sink()
    assertEquals("OnScreenFlashStart", MultiplexedTask(19, flash, reference).produce(flashSink))
    // The flash request and the sink completion are checked only after the main looper runs its
    // queued work.
    ShadowLooper.idleMainLooper()
    assertSame(reference, flash.requests.single())
    assertTrue(flashSink.isDone)
    val focus = FocusController()
    val action = FocusAction()
    assertEquals("startFocusAndMetering", MultiplexedTask(21, focus, action).produce(sink()))
    assertSame(action, focus.requests.single())
    val zoom = ZoomController()
    val ratio = ZoomValue(2f)
    assertEquals("setZoomRatio", MultiplexedTask(24, zoom, ratio).produce(sink()))
    assertSame(ratio, zoom.requests.single())
  }

  @Test
  fun theInputFormatSwitchesOnlyWhenItChanges() {
    val processor = SurfaceProcessor()
    (processor.state.initialized as java.util.concurrent.atomic.AtomicBoolean).set(true)
    // A true request switches the input format to YUV; repeating it leaves one rebuild, so no
    // switch happens when the format is unchanged.
    MultiplexedTask(0, processor, SurfaceRequestInfo(true)).onUpdate(SurfaceInfo(true))
    assertEquals(InputFormat.YUV, processor.state.inputFormat)
    MultiplexedTask(0, processor, SurfaceRequestInfo(true)).onUpdate(SurfaceInfo(true))
    assertEquals(1, processor.state.rebuilds.size)
    // A false request switches back to DEFAULT and adds the second rebuild.
    MultiplexedTask(0, processor, SurfaceRequestInfo(false)).onUpdate(SurfaceInfo(true))
    assertEquals(InputFormat.DEFAULT, processor.state.inputFormat)
    assertEquals(2, processor.state.rebuilds.size)
  }

  // ---- plumbing ----

  @Test
  fun plumbingPassesChangesIntentsAndPendingRequests() {
    val seen = mutableListOf<String>()
    val change = Change("c")
    // Both observers receive the change, in constructor order.
    MultiplexedTask(0, observers.Observer { seen.add("first ${it.value}") }, observers.Observer { seen.add("second ${it.value}") }).onChange(change)
    assertEquals(listOf("first c", "second c"), seen)
    val intents = mutableListOf<Intent>()
    val intent = Intent("open")
    MultiplexedTask(0, messaging.IntentHandler { intents.add(it) }, intent).onComplete(null)
    assertEquals(listOf(intent), intents)
    val requests = messaging.PendingRequests()
    (requests.requests as collections.CompactMap).putAll(mapOf("a" to 1, "b" to 2))
    val task = tasks.PendingTask("done", true)
    // Removes key "a" and returns the given task unchanged.
    assertSame(task, MultiplexedTask(requests, "a").then(task))
    assertEquals(mapOf<Any, Any>("b" to 2), requests.requests)
    val event = io.sentry.i3_2()
    var received: Any? = null
    // onResult hands the stored event to the callback, whatever its own argument is.
    MultiplexedTask(0, event, camera.Callback { received = it }).onResult(null)
    assertSame(event, received)
  }
}
