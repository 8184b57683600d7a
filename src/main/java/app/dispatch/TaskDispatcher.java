/*
 * Routes callbacks from several unrelated asynchronous interfaces through one class. Each instance
 * pairs an integer kind with a target object, and each switching method casts the target to the
 * type its branch expects and acts on it. Image arrival, future chaining after a boolean check,
 * task completion and continuation, deferred component delivery and completer setup all use this
 * routing, so the kind a caller passes must match the target's type or the cast throws when the
 * callback fires. The send method does not switch: it always treats the target as a report backend
 * and posts gzip-compressed JSON, returning a status, an optional redirect URL and a wait time.
 */
package app.dispatch;

import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// One callback object for several interfaces; kind selects the target type and the action taken.
public final class TaskDispatcher implements
        futures.CompleterResolver,
        futureutil.FutureFunction,
        impl.ImageAvailableListener,
        inject.DeferredHandler,
        tasks.TaskContinuation,
        tasks.CompletionListener {
    /**
     * Picks the branch in each switching method. The same number can mean different targets in
     * different methods, and a value without its own case falls to that method's default branch.
     */
    public final int kind;
    /**
     * Cast once per branch to the type that branch expects; a mismatch throws ClassCastException
     * at callback time, not at construction.
     */
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The second argument is not kept.
    public TaskDispatcher(int kind, Object ignored, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onImageAvailable(impl.ImageSupplier image) {
        switch (kind) {
            // Kind 6 takes only the newest image from the supplier and queues it; a null result
            // means nothing was ready and is skipped.
            case 6: {
                ZeroShutterLagController self = (ZeroShutterLagController) target;
                try {
                    final core.CameraImage m = image.acquireLatestImage();
                    if (m != null) {
                        self.imageBuffer.enqueue(m);
                    }
                } catch (IllegalStateException e2) {
                    // The frame is dropped with a log line, so the exception does not escape the
                    // listener.
                    log.CameraLog.log("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e2.getMessage());
                }
                return;
            }
            default: {
                core.CountingImageReader self = (core.CountingImageReader) target;
                // The count is raised under the reader's lock before the image is handled, so code
                // synchronizing on the same lock sees the increment.
                synchronized (self.lock) { self.imageCount++; }
                self.handleImage(image);
                return;
            }
        }
    }

    @Override
    public concurrent.ObservableFuture apply(Object input) {
        switch (kind) {
            case 3: {
                ConvergenceWaitStep self = (ConvergenceWaitStep) target;
                Boolean valueOf = (Boolean) input;
                // Only TRUE starts a wait; FALSE or null yields an already finished empty future,
                // so the chain moves on at once.
                if (Boolean.TRUE.equals(valueOf)) {
                    long timeoutNanos = self.timeoutNanos;
                    ScheduledExecutorService scheduledExecutorService = self.scheduler;
                    CaptureControl captureControl = self.control;
                    final capture.ResultCheck check = new capture.ResultCheck(21);
                    // The nanosecond timeout is truncated to whole milliseconds, e.g. 1,500,000 ns
                    // becomes 1 ms.
                    long millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                    ResultWaiter waiter = new ResultWaiter(check);
                    captureControl.addResultListener(waiter);
                    TaskRunnable removeListener = new TaskRunnable(4, captureControl, waiter);
                    util.CameraExecutor executor = captureControl.executor;
                    futures.CompleterFuture future = waiter.future;
                    // The task built from the control and the waiter is set to run on the
                    // control's executor once the waiter's future finishes.
                    future.delegate.addListener(removeListener, executor);
                    // Wraps the waiter's future together with the scheduler and the millisecond
                    // timeout.
                    return util.FutureAdapter.create(new futureutil.TimeoutResolver(future, scheduledExecutorService, millis, 1));
                } else {
                    return futureutil.ImmediateFuture.EMPTY;
                }
            }
            default: {
                // Any other kind treats the target as a Kotlin function and returns its result as
                // the next future; a result of another type fails the cast.
                Object fn = ((kotlin.jvm.functions.Function1) target).invoke(input);
                return (concurrent.ObservableFuture) fn;
            }
        }
    }

    /**
     * Failures to open the connection or write the body come back as responses (500 or 400)
     * instead of exceptions; errors while reading the status or response body still propagate as
     * IOException.
     */
    public impl.SendResponse send(http.UploadRequest request) throws IOException {
        backend.ReportBackend self = (backend.ReportBackend) target;
        URL url = (URL) request.url;
        String requestTag = diagnostics.TransportLog.tagFor("CctTransportBackend");
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(self.readTimeout);
        connection.setDoOutput(true);
        // Automatic redirects are off, so the status check below sees 301, 302 or 307 itself.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The request body is written as gzip-compressed JSON.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            encoders.JsonDataEncoder encoder = self.encoder;
            model.BatchRequest body = (model.BatchRequest) request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            json.EncoderConfig config = (json.EncoderConfig) encoder.config;
            json.JsonWriterContext context = new json.JsonWriterContext(writer, config.objectEncoders,
                    config.valueEncoders, config.defaultEncoder, config.skipNulls);
            // Encoding runs inside the try block so that encoder failures map to a 400 response.
            context.add(body);
            context.finish();
            // Flushing pushes buffered characters into the gzip stream before try-with-resources
            // closes it and the gzip trailer is written.
            context.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            // These IOException subclasses are caught ahead of the general clause, so a host that
            // cannot be reached or resolved gives 500 rather than 400.
            diagnostics.TransportLog.logFailure("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new impl.SendResponse(500, null, 0L);
        } catch (encoding.EncodeException | IOException e) {
            diagnostics.TransportLog.logFailure("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new impl.SendResponse(400, null, 0L);
        }
        // This call completes the request if needed and blocks until the status is known.
        int responseCode = connection.getResponseCode();
        String statusTag = diagnostics.TransportLog.tagFor("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        diagnostics.TransportLog.logFormat("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        diagnostics.TransportLog.logFormat("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        // Redirects are handed back to the caller instead of being followed.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            // The new location is returned with zero wait; a missing Location header makes new
            // URL(null) throw MalformedURLException.
            return new impl.SendResponse(responseCode, new URL(location), 0L);
        }
        if (responseCode != 200) {
            // Any other non-200 status, e.g. 404 or 503, returns with no URL and zero wait, and
            // the body is not read.
            return new impl.SendResponse(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // The body is gunzipped only when the response declares gzip, and the parsed
            // next-request wait in milliseconds goes into the result.
            long nextRequestWaitMillis = model.BatchResponse.parse(
                    new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
            return new impl.SendResponse(responseCode, null, nextRequestWaitMillis);
        }
    }

    @Override
    public void handle(inject.ComponentProvider provider) {
        crash.NativeComponent self = (crash.NativeComponent) target;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider is read only here, once the deferred component is delivered, and its value
        // replaces whatever the reference held.
        self.componentRef.set((crash.NativeComponent) provider.get());
    }

    @Override
    public void onComplete(tasks.PendingTask task) {
        switch (kind) {
            case 11: {
                // Kind 11 completes the intent's work when the task finishes; the task's outcome
                // is not inspected.
                messaging.IntentTasks.complete((Intent) target);
                return;
            }
            case 12: {
                ((messaging.PendingIntentJob) target).completion.complete(null);
                return;
            }
            default: {
                ((ScheduledFuture<?>) target).cancel(false);
                return;
            }
        }
    }

    @Override
    public Object then(tasks.PendingTask task) {
        switch (kind) {
            case 10: {
                ((CountDownLatch) target).countDown();
                return null;
            }
            case 16: {
                return ((callables.TaskCallable) target).call();
            }
            default: {
                ((Runnable) target).run();
                return io.sentry.config.a_2.u(null);
            }
        }
    }

    @Override
    public Object runTask(futures.FutureCompleter completer) {
        // Each case hands the completer to some work and returns a text label naming that work.
        switch (kind) {
            case 0: {
                AePreCaptureStep self = (AePreCaptureStep) target;
                self.control.meteringControl.startPrecapture(completer);
                // The flag is set only after precapture has been handed the completer.
                self.state.triggered = true;
                return "AePreCapture";
            }
            case 1: {
                PostCaptureStep self = (PostCaptureStep) target;
                self.owner.postCapture.invokePostCapture();
                // Post-capture runs synchronously here, so the completer is set right after it
                // returns.
                completer.set(null);
                return "invokePostCaptureFuture";
            }
            case 2: {
                impl.CaptureSubmitter self = (impl.CaptureSubmitter) target;
                self.submit(new CompletionCallback(0, completer));
                return "submitStillCapture";
            }
            case 4: {
                ResultWaiter self = (ResultWaiter) target;
                // Only stores the completer on the waiter; nothing here completes it.
                self.completer = completer;
                return "waitFor3AResult";
            }
            case 5: {
                availability.CameraAvailabilityFetcher self = (availability.CameraAvailabilityFetcher) target;
                TaskRunnable fetch = new TaskRunnable(5, self, completer);
                ((Executor) self.executor).execute(fetch);
                return "FetchData for CameraAvailability";
            }
            case 15: {
                impl.StreamUpdateTracker self = (impl.StreamUpdateTracker) target;
                // The completer's hash code tags this stream update in the session options and
                // appears in hex in the label, e.g. hash 255 gives the suffix [0xff].
                Integer num = completer.hashCode();
                impl.MutableOptions options = (impl.MutableOptions) self.sessionConfig.options;
                options.values.put("androidx.camera.video.VideoCapture.streamUpdate", num);
                // The flag starts false and is shared by the callback and the cancel listener
                // built from it.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                video.StreamUpdateCallback callback = new video.StreamUpdateCallback(atomicBoolean, completer, self);
                // The cancel listener runs on a direct executor and is attached before the
                // callback is registered.
                completer.addCancelListener(new runnables.CallbackRemover(atomicBoolean, self, callback, 24), core.ExecutorUtil.direct());
                self.sessionConfig.addCallback(callback);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode());
            }
            case 14: {
                RequestCompletion self = (RequestCompletion) target;
                self.completer = completer;
                return "RequestCompleteListener[" + self + "]";
            }
            case 18: {
                core.CameraRuntime self = (core.CameraRuntime) target;
                self.lifecycle.stop();
                impl.CameraRegistry registry = self.registry;
                concurrent.ObservableFuture closeFuture;
                Object lock = registry.lock;
                synchronized (lock) {
                    // With no open cameras, an earlier release future is reused, or an already
                    // finished future if none exists.
                    if (registry.cameras.isEmpty()) {
                        closeFuture = registry.releaseFuture;
                        if (closeFuture == null) {
                            closeFuture = futureutil.ImmediateFuture.EMPTY;
                        }
                    } else {
                        futures.CompleterFuture releaseFuture = registry.releaseFuture;
                        // Only the first shutdown with open cameras creates the release future;
                        // later calls reuse the stored one.
                        if (releaseFuture == null) {
                            releaseFuture = util.FutureAdapter.create(new runnables.ReleaseResolver(3, registry));
                            registry.releaseFuture = releaseFuture;
                        }
                        // Handles move to the releasing set, each release gets a per-handle
                        // listener, then the map is cleared, all under the registry lock so no
                        // camera is added midway.
                        registry.releasing.addAll(registry.cameras.values());
                        for (impl.CameraHandle handle : (Collection<impl.CameraHandle>) registry.cameras.values()) {
                            concurrent.ObservableFuture release = handle.release();
                            release.addListener(new runnables.ReleaseRunnable(20, registry, handle), core.ExecutorUtil.direct());
                        }
                        registry.cameras.clear();
                        closeFuture = releaseFuture;
                    }
                }
                TaskRunnable finish = new TaskRunnable(22, self, completer);
                // The finishing task, built with the completer, runs on the runtime's executor
                // once the close future finishes.
                closeFuture.addListener(finish, self.executor);
                return "CameraX shutdownInternal";
            }
            default: {
                audio.AudioInput self = (audio.AudioInput) target;
                // The default treats the target as an audio input and runs the completer-bearing
                // release task on that input's executor.
                TaskRunnable release = new TaskRunnable(28, self, completer);
                Executor executor = self.executor;
                executor.execute(release);
                return "AudioSource-release";
            }
        }
    }
}
