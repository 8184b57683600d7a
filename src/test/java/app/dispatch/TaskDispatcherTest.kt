/*
 * Exercises TaskDispatcher, built from an integer and a target object, through whichever callback
 * it is handed to. The tests cover an HTTP upload against a MockWebServer, task completion,
 * capture-step futures, camera shutdown, convergence waits and image handling. Every call builds a
 * fresh dispatcher, so state carried between assertions lives only in the targets, the server
 * queue and the single-thread scheduler. Responses are enqueued before the sends and served first
 * in, first out, so the order of enqueue, send and takeRequest calls decides which response each
 * send sees.
 */
package app.dispatch

import android.content.Intent
import core.CameraImage
import core.CameraRuntime
import core.CountingImageReader
import impl.CameraHandle
import impl.ImageSupplier
import impl.MutableOptions
import impl.StreamUpdateTracker
import json.EncoderConfig
import json.ObjectEncoder
import model.BatchRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.GzipSource
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
  /**
   * Queued responses are served in enqueue order, and each request received is recorded for
   * takeRequest in the same order.
   */
  private val server = MockWebServer()
  /**
   * One thread carries the delayed work: the one-hour task that onComplete cancels and the
   * convergence-wait timeouts.
   */
  private val scheduler = Executors.newSingleThreadScheduledExecutor()

  @After
  fun tearDown() {
    server.shutdown()
    // shutdownNow drops delayed tasks that are still pending, so a timeout scheduled by one test
    // never runs after it ends.
    scheduler.shutdownNow()
  }

  /** A log event of the batch, written by its own object encoder. */
  private data class Event(val id: Int, val note: String?)

  /**
   * With failing true the map has no Event encoder, so encoding an event reaches the fallback,
   * which throws EncodeException; the batch encoder is present in both cases.
   */
  private fun backend(failing: Boolean = false): backend.ReportBackend {
    /**
     * The expected body in the first test has no note for event 2, whose note is null, so a null
     * note is not written.
     */
    val events = ObjectEncoder { value, context -> (value as Event).let { context.add("id", it.id).add("note", it.note) } }
    val batch = ObjectEncoder { value, context -> context.add("events", (value as BatchRequest).events) }
    val fallback = ObjectEncoder { value, _ -> throw encoding.EncodeException("No encoder for ${value.javaClass}") }
    val objects = if (failing) mapOf<Class<*>, ObjectEncoder>(BatchRequest::class.java to batch) else
      mapOf(BatchRequest::class.java to batch, Event::class.java to events)
    return backend.ReportBackend(5_000, encoders.JsonDataEncoder(EncoderConfig(objects, emptyMap(), fallback, true)))
  }

  /**
   * Always sends the same two-event batch through a kind-0 dispatcher; passing apiKey = null
   * exercises the request without the key header.
   */
  private fun send(backend: backend.ReportBackend, url: URL = server.url("/upload").toUrl(), apiKey: String? = "key-1") =
    TaskDispatcher(0, backend).send(http.UploadRequest(url, apiKey, BatchRequest(listOf(Event(1, "a"), Event(2, null)))))

  /**
   * use closes the gzip sink, which writes the gzip trailer into the buffer; without the close the
   * body could not be fully decompressed.
   */
  private fun gzip(text: String) = Buffer().also { sink -> okio.GzipSink(sink).buffer().use { it.writeUtf8(text) } }

  @Test
  fun sendPostsTheBatchAsGzippedJsonAndReadsTheWait() {
    // The wait arrives as the JSON string "1500" inside a gzip-encoded body and must come back as
    // the Long 1500.
    server.enqueue(MockResponse().setHeader("Content-Encoding", "gzip").setBody(gzip("""{"nextRequestWaitMillis":"1500"}""")))
    val response = send(backend())
    assertEquals(200, response.code)
    assertEquals(1500L, response.nextRequestWaitMillis)
    val request = server.takeRequest()
    assertEquals("POST", request.method)
    assertEquals("gzip", request.getHeader("Content-Encoding"))
    assertEquals("application/json", request.getHeader("Content-Type"))
    assertEquals("key-1", request.getHeader("X-Goog-Api-Key"))
    assertTrue(request.getHeader("User-Agent")!!.startsWith("datatransport/"))
    // The request body is decompressed before comparing, which also proves the upload was gzipped
    // as its header claims.
    assertEquals("""{"events":[{"id":1,"note":"a"},{"id":2}]}""", GzipSource(request.body).buffer().readUtf8())
  }

  @Test
  fun sendStatusBranches() {
    // Three responses for the next three sends, in order: the 302 yields its Location as the
    // redirect, the 503 passes its code through, and the 200 has a plain, uncompressed body.
    server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://elsewhere.test/upload"))
    server.enqueue(MockResponse().setResponseCode(503))
    server.enqueue(MockResponse().setBody("""{"nextRequestWaitMillis":"20"}"""))
    assertEquals(URL("https://elsewhere.test/upload"), send(backend()).redirect)
    assertEquals(503, send(backend()).code)
    val plain = send(backend(), apiKey = null)
    assertEquals(20L, plain.nextRequestWaitMillis)
    // The first two recorded requests are discarded so that the third, sent with a null key, is
    // the one inspected.
    server.takeRequest(); server.takeRequest()
    assertNull(server.takeRequest().getHeader("X-Goog-Api-Key"))
    // An event with no encoder fails the encoding: 400. A closed port fails the connection: 500.
    server.enqueue(MockResponse())
    assertEquals(400, send(backend(failing = true)).code)
    // Port 0 binds a free port and use closes it at once, so nothing listens there and the
    // connection fails.
    val closedPort = ServerSocket(0).use { it.localPort }
    assertEquals(500, send(backend(), URL("http://127.0.0.1:$closedPort/upload")).code)
  }

  @Test
  fun theNativeComponentIsStoredOnceAvailable() {
    val reporter = crash.NativeComponent()
    val available = crash.NativeComponent()
    // handle is given a provider returning available, and the reporter keeps that object in
    // componentRef.
    TaskDispatcher(0, reporter).handle { available }
    assertSame(available, reporter.componentRef.get())
  }

  @Test
  fun taskCallbacksCompleteCountCallAndRun() {
    val intent = Intent("open")
    // Kind 11 appends the intent to IntentTasks.completed; kind 12 marks the job's completion
    // done; kind 13 cancels the scheduled future.
    TaskDispatcher(11, intent).onComplete(null)
    assertSame(intent, messaging.IntentTasks.completed.last())
    val job = messaging.PendingIntentJob()
    TaskDispatcher(12, job).onComplete(null)
    assertTrue(job.completion.done)
    // The one-hour delay keeps the future pending, so isCancelled can only come from onComplete.
    val scheduled = scheduler.schedule({}, 1, TimeUnit.HOURS)
    TaskDispatcher(13, scheduled).onComplete(null)
    assertTrue(scheduled.isCancelled)
    val latch = CountDownLatch(1)
    // Kind 10 counts the latch down from 1 to 0 and returns null.
    assertNull(TaskDispatcher(10, latch).then(null))
    assertEquals(0L, latch.count)
    assertEquals("called", TaskDispatcher(16, callables.TaskCallable { "called" }).then(null))
    val ran = AtomicBoolean()
    // The Runnable runs synchronously inside then, and the PendingTask returned is already
    // complete.
    val task = TaskDispatcher(17, Runnable { ran.set(true) }).then(null) as tasks.PendingTask
    assertTrue(ran.get() && task.complete)
  }

  @Test
  fun captureStepsResolveTheirCompleters() {
    val control = CaptureControl()
    val ae = AePreCaptureStep(control)
    // Creating the future triggers the AE state and registers one precapture whose future is the
    // very object returned here.
    val aeFuture = util.FutureAdapter.create(TaskDispatcher(0, ae))
    assertTrue(ae.state.triggered)
    assertSame(aeFuture, control.meteringControl.precaptures.single().future)
    val post = PostCaptureStep()
    // The post-capture step completes at once and calls its owner exactly once.
    assertTrue(util.FutureAdapter.create(TaskDispatcher(1, post)).isDone)
    assertEquals(1, post.owner.postCapture.invocations)
    val submitter = impl.CaptureSubmitter()
    val still = util.FutureAdapter.create(TaskDispatcher(2, submitter))
    (submitter.submitted.single() as CompletionCallback).onCaptureCompleted("jpeg")
    assertEquals("jpeg", still.value)
    val fetcher = availability.CameraAvailabilityFetcher(util.CameraExecutor(), listOf("0", "1"))
    assertEquals(listOf("0", "1"), util.FutureAdapter.create(TaskDispatcher(5, fetcher)).value)
    // The camera list is fetched through the executor in exactly one call.
    assertEquals(1, (fetcher.executor as util.CameraExecutor).executed)
    val request = RequestCompletion()
    val requestFuture = util.FutureAdapter.create(TaskDispatcher(14, request))
    assertSame(requestFuture, request.completer.future)
    val source = audio.AudioInput(core.ExecutorUtil.direct())
    // With a direct executor the release happens during create, so the future is already done and
    // releaseCalls is 1.
    assertTrue(util.FutureAdapter.create(TaskDispatcher(30, source)).isDone)
    assertEquals(1, source.releaseCalls)
  }

  @Test
  fun aStreamUpdateIsTaggedWithTheCompletersHash() {
    val tracker = StreamUpdateTracker()
    val completer = futures.FutureCompleter(futures.CompleterFuture())
    // The name embeds the completer's hash in lowercase hex; a hash of 31 would give
    // streamUpdate[0x1f]. The same hash is stored as the option value.
    val name = TaskDispatcher(15, tracker).runTask(completer)
    assertEquals(String.format("androidx.camera.video.VideoCapture.streamUpdate[0x%x]", completer.hashCode()), name)
    assertEquals(completer.hashCode(), (tracker.sessionConfig.options as MutableOptions).values["androidx.camera.video.VideoCapture.streamUpdate"])
    val callback = tracker.sessionConfig.callbacks.single() as video.StreamUpdateCallback
    // Cancelling the completer cancels the registered callback and removes it from the session
    // config's callbacks.
    completer.cancel()
    assertTrue(callback.cancelled.get())
    assertTrue(tracker.sessionConfig.callbacks.isEmpty())
  }

  @Test
  fun shutdownReleasesEveryCameraOnceAndReusesItsReleaseFuture() {
    val runtime = CameraRuntime()
    val cameras = listOf(CameraHandle(), CameraHandle())
    cameras.forEachIndexed { index, camera -> runtime.registry.cameras["$index"] = camera }
    // Kind 18 stops the lifecycle, releases both cameras and empties the cameras and releasing
    // maps before the future completes.
    val first = util.FutureAdapter.create(TaskDispatcher(18, runtime))
    assertTrue(runtime.lifecycle.stopped)
    assertTrue(first.isDone)
    assertTrue(runtime.registry.cameras.isEmpty() && runtime.registry.releasing.isEmpty())
    val release = runtime.registry.releaseFuture
    assertTrue(release.isDone)
    // A second shutdown of the same runtime completes at once and reuses the stored release
    // future, so each camera is still released only once.
    assertTrue(util.FutureAdapter.create(TaskDispatcher(18, runtime)).isDone)
    assertSame(release, runtime.registry.releaseFuture)
    assertEquals(listOf(1, 1), cameras.map { it.releaseCalls })
    // With no camera ever opened, the empty future is used.
    val idle = CameraRuntime()
    // The idle runtime never stores a release future, yet the shutdown future still completes.
    assertTrue(util.FutureAdapter.create(TaskDispatcher(18, idle)).isDone)
    assertNull(idle.registry.releaseFuture)
  }

  @Test
  fun theConvergenceWaitRunsOnlyForTrue() {
    val control = CaptureControl()
    val step = ConvergenceWaitStep(control, scheduler, 1_500_000_000L)
    // Both false and null return the shared EMPTY future without registering a listener.
    assertSame(futureutil.ImmediateFuture.EMPTY, TaskDispatcher(3, step).apply(false))
    assertSame(futureutil.ImmediateFuture.EMPTY, TaskDispatcher(3, step).apply(null))
    assertTrue(control.listeners.isEmpty())
    // Only true registers a listener on the control and returns a pending future.
    val wait = TaskDispatcher(3, step).apply(true)
    assertEquals(1, control.listeners.size)
    assertFalse(wait.isDone)
    // A result of 3 leaves the wait pending and 21 completes it with 21, after which the listener
    // is removed.
    control.onCaptureResult(3)
    control.onCaptureResult(21)
    assertEquals(21, wait.value)
    assertTrue(control.listeners.isEmpty())
    // Other kinds hand the input to the captured function.
    val doubled = futureutil.ImmediateFuture(4)
    // Kind 7 passes the input to the captured function and returns its future unchanged.
    assertSame(doubled, TaskDispatcher(7, { _: Any? -> doubled }).apply(2))
  }

  @Test
  fun theWaitTimesOutAfterItsMilliseconds() {
    val control = CaptureControl()
    // Nothing calls onCaptureResult here, so the wait can only finish by timing out, and then its
    // value is null.
    val wait = TaskDispatcher(3, ConvergenceWaitStep(control, scheduler, 50_999_999L)).apply(true)
    val deadline = System.currentTimeMillis() + 5_000
    // Polls for at most five seconds, so a wait that never times out fails the assertion below
    // rather than hanging the test.
    while (!wait.isDone && System.currentTimeMillis() < deadline) Thread.sleep(10)
    assertTrue(wait.isDone)
    assertNull(wait.value)
  }

  @Test
  fun imagesAreCountedOrBufferedAndAFailedAcquireIsDropped() {
    val reader = CountingImageReader()
    val supplier = ImageSupplier { CameraImage() }
    // Kind 0 counts one image and records the supplier itself.
    TaskDispatcher(0, reader).onImageAvailable(supplier)
    assertEquals(1, reader.imageCount)
    assertSame(supplier, reader.handled.single())
    val zsl = ZeroShutterLagController()
    // Four successful acquisitions leave three images in the buffer.
    repeat(4) { TaskDispatcher(6, zsl).onImageAvailable(supplier) }
    TaskDispatcher(6, zsl).onImageAvailable { null }
    // A supplier returning null adds nothing, and a throwing supplier is not rethrown; its class
    // name and message are logged.
    TaskDispatcher(6, zsl).onImageAvailable { throw IllegalStateException("closed") }
    assertEquals(3, zsl.imageBuffer.images.size)
    assertEquals("ZslControlImpl: Failed to acquire latest image IllegalStateException = closed", log.CameraLog.lines.last())
  }
}
