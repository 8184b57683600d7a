/*
 * Gathers many small callbacks into one class: each instance keeps an integer selector and two
 * captured objects, and whichever interface method a caller invokes casts those objects to the
 * types it needs and runs one branch. Methods with a switch choose the branch by the selector and
 * send any unlisted value to their default branch, while single-purpose methods ignore it. The
 * branches cover camera session and GL renderer setup, component providers that trace creation or
 * report Android app facts, Sentry scope and baggage handling, and an event store that loads,
 * annotates, deletes and counts dropped events. Instances share no state with each other; each
 * branch touches only its two captured objects and the argument passed in. A caller must therefore
 * build the instance with objects that match the method it will call, or the casts throw
 * ClassCastException.
 */
package app.telemetry;

import actions.IndexedAction;

import adapters.Futures;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import camera.Callback;
import camera.CaptureBundle;
import camera.CaptureConfig;
import camera.CaptureSurface;
import camera.ImageEvent;
import camera.ManagedSurface;
import camera.SurfaceClosedException;

import camera2.CaptureHandler;
import camera2.FlashControl;
import camera2.FocusController;
import camera2.SessionController;
import camera2.SyncCaptureSession;
import camera2.ZoomController;

import cameracore.FocusAction;
import cameracore.InfoUpdateListener;
import cameracore.MainExecutors;
import cameracore.SurfaceInfo;
import cameracore.SurfaceRequestInfo;
import cameracore.SurfaceTarget;

import channel.ChannelResult;

import collections.CompactMap;

import com.google.firebase.FirebaseCommonRegistrar;

import completion.Producer;
import completion.ResultSink;
import completion.Supplier;

import components.ComponentLookup;
import components.ComponentProvider;
import components.ComponentSpec;

import concurrency.ResultFuture;

import effects.EffectProcessor;

import eventstore.DatabaseFunction;
import eventstore.EventDatabase;
import eventstore.EventStorage;
import eventstore.MetadataRow;
import eventstore.MetricsStorage;
import eventstore.StoreConfig;
import eventstore.StoredEvent;

import futures.AsyncTransform;
import futures.CaptureFutures;
import futures.Result;
import futures.ScheduledTask;

import gl.GlChecks;
import gl.InputFormat;

import guard.GuardedAction;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.b1_2;
import io.sentry.flutter.SentryFlutterPlugin;
import io.sentry.h1_2;
import io.sentry.i2_2;
import io.sentry.i3_2;
import io.sentry.j2_2;
import io.sentry.k2_2;
import io.sentry.n0_2;
import io.sentry.protocol.e0_2;
import io.sentry.protocol.t_2;
import io.sentry.r4_2;
import io.sentry.s0_2;
import io.sentry.vendor.gson.stream.JsonReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import logging.DebugLog;

import messaging.IntentHandler;
import messaging.PendingRequests;

import metrics.DropReason;

import observers.Change;
import observers.Observer;

import outcomes.Outcome;
import outcomes.OutcomeCallback;

import priority.DeliveryPriority;

import processing.CaptureProcessor;

import rendering.CaptureTask;
import rendering.RendererState;
import rendering.SurfaceProcessor;

import runtime.DeferredAction;
import runtime.EventBuilder;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TraceEntries;

import transport.EventContext;
import transport.Holder;
import transport.RecordedEvent;

import upload.EventUploader;

import versions.VersionEntry;

import zoom.ZoomValue;

/**
 * Shared callback object; {@code type} selects which behaviour each method runs,
 * {@code first} and {@code second} carry the captured values.
 */
public final class MultiplexedTask implements ComponentProvider, Callback, GuardedAction, DatabaseFunction, b1_2, k2_2, i2_2,
        InfoUpdateListener, Producer, Observer, AsyncTransform, CompletionListener, TaskContinuation {
    /**
     * Selector read by the switching methods; the case labels used are 0, 2, 6, 9, 14, 16 and 18
     * to 22, and any other value takes the default branch of whichever switch runs.
     */
    public final int type;
    /**
     * Meaning depends entirely on the method invoked; every use is an unchecked cast, so a wrong
     * pairing only fails when that method runs.
     */
    public final Object first;
    public final Object second;

    /**
     * General constructor; the caller picks type so that it matches the branch the later callback
     * should take.
     */
    public MultiplexedTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Ignores the incoming event and passes the captured first object to the captured callback
     * instead.
     */
    @Override
    public void onResult(ImageEvent event) {
        i3_2 source = (i3_2) first;
        Callback target = (Callback) second;
        target.onResult(source);
    }

    @Override
    public ResultFuture apply(Object input) {
        // Each branch adapts one step of an asynchronous chain and returns the next future; the
        // input type differs per branch.
        switch (type) {
            case 18:
                {
                    // Resets the controller and releases the surface before reopening, so reopen
                    // starts after both; the chain then continues with the future that reopen
                    // returns.
                    SessionController controller = (SessionController) first;
                    CaptureSurface surface = (ManagedSurface) second;
                    Void unused = (Void) input;
                    controller.reset();
                    surface.release();
                    return controller.reopen();
                }
            case 20:
                {
                    FlashControl flashControl = (FlashControl) first;
                    Supplier supplier = (Supplier) second;
                    // The timeout is 3 seconds, so 3000 ms is passed to the scheduled task
                    // together with the supplier and the flash control's scheduler.
                    long toMillis = TimeUnit.SECONDS.toMillis(3L);
                    ScheduledExecutorService scheduler = flashControl.scheduler;
                    return Futures.wrap(new ScheduledTask(supplier, scheduler, toMillis, 1));
                }
            case 22:
                {
                    // Validates the surfaces that getSurface resolved, comparing them by index
                    // with the captured surfaces list.
                    SyncCaptureSession session = (SyncCaptureSession) first;
                    ArrayList surfaces = (ArrayList) second;
                    List list = (List) input;
                    DebugLog.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list);
                    Result result;
                    // With no surfaces at all there is nothing to open a session on, so the chain
                    // fails straight away.
                    if (list.isEmpty()) {
                        IllegalArgumentException e = new IllegalArgumentException("Unable to open capture session without surfaces");
                        result = new Result(1, e);
                    } else if (list.contains(null)) {
                        SurfaceClosedException closed = new SurfaceClosedException("Surface closed", (CaptureSurface) surfaces.get(list.indexOf(null)));
                        result = new Result(1, closed);
                    } else {
                        // Success passes the resolved list on unchanged as an already completed
                        // future.
                        result = CaptureFutures.immediate(list);
                    }
                    return result;
                }
            default:
                {
                    // Takes a picture through the processor's renderer, reading its settings from
                    // the capture configs.
                    CaptureBundle bundle = (CaptureBundle) first;
                    ArrayList configs = (ArrayList) second;
                    Void unused = (Void) input;
                    CaptureHandler handler = (CaptureHandler) bundle.handler;
                    // Only the first config is read, so an empty list throws
                    // IndexOutOfBoundsException; quality falls back to 100 and rotation to 0 when
                    // the option is absent.
                    Integer quality = (Integer) ((CaptureConfig) configs.get(0)).options.retrieve(CaptureConfig.QUALITY, 100);
                    Objects.requireNonNull(quality);
                    int qualityValue = quality;
                    Integer rotation = (Integer) ((CaptureConfig) configs.get(0)).options.retrieve(CaptureConfig.ROTATION, 0);
                    Objects.requireNonNull(rotation);
                    int rotationValue = rotation;
                    Holder rendererHolder = ((CaptureProcessor) handler.processor).rendererHolder;
                    ResultFuture future;
                    // A missing renderer holder means the pipeline has not been set up, and the
                    // capture fails at once with a future built from the exception.
                    if (rendererHolder != null) {
                        SurfaceProcessor processor = (SurfaceProcessor) rendererHolder.value;
                        // The capture task receives the processor together with the unboxed
                        // quality and rotation values.
                        future = CaptureFutures.nonCancellable(Futures.wrap(new CaptureTask(processor, qualityValue, rotationValue)));
                    } else {
                        Exception e = new Exception("Failed to take picture: pipeline is not ready.");
                        future = new Result(1, e);
                    }
                    return future;
                }
        }
    }

    public void forward(Outcome outcome) {
        // Writes false into the captured state before calling back, so the callback already sees
        // the new value when it runs on this thread.
        r4_2 state = (r4_2) first;
        OutcomeCallback callback = (OutcomeCallback) second;
        state.a = false;
        callback.onOutcome(outcome);
    }

    @Override
    public Object provide(ComponentLookup lookup) {
        // Selector 0 traces how long a wrapped provider takes to build its component; any other
        // value builds a version entry from the app's context.
        switch (type) {
            case 0:
                {
                    String sectionName = (String) first;
                    ComponentSpec spec = (ComponentSpec) second;
                    // The finally block ends the trace section even when the wrapped provider
                    // throws, keeping begin and end paired on this thread as Android Trace
                    // requires.
                    try {
                        Trace.beginSection(sectionName);
                        return spec.provider.provide(lookup);
                    } finally {
                        Trace.endSection();
                    }
                }
            default:
                {
                    String libraryName = (String) first;
                    io.sentry.android.core.a_2 extractor = (io.sentry.android.core.a_2) second;
                    // The Context comes from the component lookup, so it must already be
                    // registered there.
                    Context context = (Context) lookup.get(Context.class);
                    String version;
                    // The extractor's i field picks which fact to report; for example a value of
                    // 20 with targetSdkVersion 34 yields the string "34".
                    switch (extractor.i) {
                        case 20:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                // An app with no ApplicationInfo reports an empty string rather
                                // than failing.
                                if (applicationInfo != null) {
                                    version = String.valueOf(applicationInfo.targetSdkVersion);
                                    break;
                                }
                                version = "";
                                break;
                            }
                        case 21:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    version = String.valueOf(applicationInfo.minSdkVersion);
                                    break;
                                }
                                version = "";
                                break;
                            }
                        case 22:
                            {
                                int sdkInt = Build.VERSION.SDK_INT;
                                // Features are tested in a fixed order and the first match wins,
                                // so a device that reports both television and watch yields "tv".
                                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                                    version = "tv";
                                    break;
                                }
                                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                    version = "watch";
                                    break;
                                }
                                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                    version = "auto";
                                    break;
                                }
                                // The embedded feature is checked only on API level 26 or newer.
                                if (sdkInt >= 26 && context.getPackageManager()
                                        .hasSystemFeature("android.hardware.type.embedded")) {
                                    version = "embedded";
                                    break;
                                }
                                version = "";
                                break;
                            }
                        default:
                            {
                                // When no installer is recorded for this package the result is
                                // null, and an empty string is reported instead.
                                String installerPackageName = context.getPackageManager()
                                        .getInstallerPackageName(context.getPackageName());
                                if (installerPackageName != null) {
                                    version = FirebaseCommonRegistrar.a(installerPackageName);
                                    break;
                                }
                                version = "";
                                break;
                            }
                    }
                    // The entry pairs the captured library name with the computed string, which
                    // may be empty.
                    return new VersionEntry(libraryName, version);
                }
        }
    }

    @Override
    public void d(Holder holder) {
        SentryOptions options = (SentryOptions) first;
        n0_2 scope = (n0_2) second;
        // The trace entries are created on first use and stored back on the holder, so later calls
        // reuse the same object.
        TraceEntries entries = (TraceEntries) holder.attachment;
        if (entries == null) {
            entries = new TraceEntries(options.getLogger());
            holder.attachment = entries;
        }
        // Entries are filled only while still mutable and are frozen at the end, so only the first
        // call on a given holder writes values.
        if (entries.mutable) {
            j2_2 scopeImpl = (j2_2) scope;
            Holder propagation = scopeImpl.q;
            e0_2 user = scopeImpl.b;
            t_2 replayId = scopeImpl.r;
            entries.put("sentry-trace_id", ((t_2) propagation.value).toString());
            entries.put("sentry-public_key", options.retrieveParsedDsn().b);
            entries.put("sentry-release", options.getRelease());
            entries.put("sentry-environment", options.getEnvironment());
            // A replay id equal to t_2.j is left out of the entries.
            if (!t_2.j.equals(replayId)) {
                entries.put("sentry-replay_id", replayId.toString());
            }
            // The user segment is derived only when a user is present; otherwise the key is
            // written as null.
            entries.put("sentry-user_segment", user != null ? TraceEntries.userSegmentOf(user) : null);
            // Transaction, sample rate and sampled are written as null here.
            entries.put("sentry-transaction", null);
            entries.put("sentry-sample_rate", null);
            entries.put("sentry-sampled", null);
            entries.mutable = false;
        }
    }

    @Override
    public void onChange(Change change) {
        Observer firstObserver = (Observer) first;
        Observer secondObserver = (Observer) second;
        // Notifies the observers in a fixed order; if the first one throws, the second is not
        // notified.
        firstObserver.onChange(change);
        secondObserver.onChange(change);
    }

    @Override
    public Object execute() {
        // Selector 2 deletes uploaded events; any other value records drop counts.
        switch (type) {
            case 2:
                {
                    EventUploader uploader = (EventUploader) first;
                    Iterable events = (Iterable) second;
                    EventDatabase database = (EventDatabase) (EventStorage) uploader.eventStore;
                    // An empty iterable skips the database entirely; otherwise the ids are inlined
                    // into one DELETE statement.
                    if (events.iterator().hasNext()) {
                        String statement = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(events);
                        database.getDatabase().compileStatement(statement).execute();
                    }
                    return null;
                }
            default:
                {
                    EventUploader uploader = (EventUploader) first;
                    // Each entry maps a key to an Integer count, and each pair becomes one
                    // dropped-event record.
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) second).entrySet()) {
                        MetricsStorage metricsStorage = (MetricsStorage) uploader.metricsStore;
                        // The Integer count is widened to long for recordDropped.
                        long count = ((Integer) entry.getValue()).intValue();
                        String key = (String) entry.getKey();
                        ((EventDatabase) metricsStorage).recordDropped(count, DropReason.INVALID_PAYLOD, key);
                    }
                    return null;
                }
        }
    }

    @Override
    public void g(n0_2 scope) {
        // Each branch reads from or writes to the scope it is handed; selector 6 copies values
        // out, 9 binds a transaction, and any other value hands off to the Flutter plugin.
        switch (type) {
            case 6:
                {
                    AtomicReference userReference = (AtomicReference) first;
                    AtomicReference replayReference = (AtomicReference) second;
                    j2_2 scopeImpl = (j2_2) scope;
                    // Copies two scope values into the caller's references, so the caller can read
                    // them after this callback returns.
                    userReference.set(scopeImpl.b);
                    replayReference.set(scopeImpl.r);
                    return;
                }
            case 9:
                {
                    io.sentry.android.core.internal.gestures.f_2 listener = (io.sentry.android.core.internal.gestures.f_2) first;
                    s0_2 transaction = (s0_2) second;
                    j2_2 scopeImpl = (j2_2) scope;
                    // The check and the bind both run while holding the scope's m monitor, so
                    // other code synchronized on that object cannot run between them.
                    synchronized (scopeImpl.m) {
                        if (scopeImpl.a_3 == null) {
                            ((j2_2) scope).d(transaction);
                        } else {
                            // When the slot is already taken the new transaction is not bound, and
                            // only a debug message naming it is logged.
                            listener.c.getLogger()
                                    .h(SentryLevel.DEBUG,
                                    "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                                    transaction.getName());
                        }
                        return;
                    }
                }
            default:
                // The first object must be a String and the second a ChannelResult.
                SentryFlutterPlugin.a((String) first, (ChannelResult) second, scope);
                return;
        }
    }

    @Override
    public void onComplete(PendingTask task) {
        ((IntentHandler) first).handle((Intent) second);
    }

    @Override
    public void onUpdate(SurfaceInfo info) {
        // Chooses the renderer's input format and rebuilds it only when the format actually
        // changes.
        SurfaceProcessor processor = (SurfaceProcessor) first;
        SurfaceRequestInfo request = (SurfaceRequestInfo) second;
        InputFormat format;
        // YUV is used only when the request source is available and the update asks for YUV;
        // otherwise the default format applies.
        if (request.source.isAvailable() && info.yuvRequested) {
            format = InputFormat.YUV;
        } else {
            format = InputFormat.DEFAULT;
        }
        RendererState state = processor.state;
        // Runs the GL initialisation and thread checks before touching renderer state.
        GlChecks.checkState((AtomicBoolean) state.initialized, true);
        GlChecks.checkThread((Thread) state.glThread);
        // The rebuild happens only when the format changes: switching from DEFAULT to YUV rebuilds
        // once, and a repeat update asking for YUV again does nothing.
        if ((InputFormat) state.inputFormat != format) {
            state.inputFormat = format;
            state.rebuild(state.outputSurface);
        }
    }

    @Override
    public Object j() {
        // Reads only from the second captured object; the value comes back boxed as Integer,
        // Double or Long, depending on which read succeeds.
        h1_2 objectReader = (h1_2) second;
        // Try the narrowest numeric type first, falling back to wider ones.
        try {
            // A plain value such as 3 is returned as an Integer.
            return ((JsonReader) objectReader.j).nextInt();
        } catch (Exception e) {
            Number number;
            // When the int read throws, a double read is tried next, and a long read is made only
            // if that fails as well.
            try {
                number = ((JsonReader) objectReader.j).nextDouble();
            } catch (Exception e2) {
                number = ((JsonReader) objectReader.j).nextLong();
            }
            return number;
        }
    }

    @Override
    public Object produce(ResultSink sink) {
        // Each branch queues a DeferredAction that holds the sink, so the result reaches the
        // caller later through the sink; the string returned here is only a fixed label for the
        // operation.
        switch (type) {
            case 14:
                {
                    SurfaceProcessor processor = (SurfaceProcessor) first;
                    SurfaceTarget target = (SurfaceTarget) second;
                    Map map = Collections.EMPTY_MAP;
                    // Work is submitted to the processor together with an IndexedAction(2).
                    processor.submit(new DeferredAction(processor, target, sink), new IndexedAction(2));
                    return "Init GlRenderer";
                }
            case 16:
                {
                    EffectProcessor processor = (EffectProcessor) first;
                    SurfaceTarget target = (SurfaceTarget) second;
                    Map map = Collections.EMPTY_MAP;
                    processor.submit(new DeferredAction(processor, target, sink), new IndexedAction(2));
                    return "Init GlRenderer";
                }
            case 19:
                {
                    FlashControl flashControl = (FlashControl) first;
                    AtomicReference reference = (AtomicReference) second;
                    // Flash start is posted to the main executor, while the focus and zoom
                    // branches below use their controller's own executor.
                    MainExecutors.main().execute(new DeferredAction(flashControl, reference, sink, 15));
                    return "OnScreenFlashStart";
                }
            case 21:
                {
                    FocusController focusController = (FocusController) first;
                    FocusAction action = (FocusAction) second;
                    focusController.executor.execute(new DeferredAction(focusController, sink, action, 16));
                    return "startFocusAndMetering";
                }
            default:
                {
                    ZoomController zoomController = (ZoomController) first;
                    ZoomValue zoomValue = (ZoomValue) second;
                    zoomController.executor.execute(new DeferredAction(zoomController, sink, zoomValue, 17));
                    return "setZoomRatio";
                }
        }
    }

    @Override
    public Object then(PendingTask task) {
        // Removes the finished request's key while holding the requests object's lock, so other
        // code synchronized on that object sees the removal atomically.
        PendingRequests requests = (PendingRequests) second;
        String key = (String) first;
        synchronized (requests) {
            ((CompactMap) requests.requests).remove(key);
            // Returns the task unchanged, so the chain continues with the same task.
            return task;
        }
    }

    /**
     * Builds a GL renderer init instance that produce handles under selector 14.
     */
    public MultiplexedTask(SurfaceProcessor processor, SurfaceTarget target) {
        type = 14;
        Map map = Collections.EMPTY_MAP;
        first = processor;
        second = target;
    }

    /**
     * Same as above for an effect processor, handled under selector 16.
     */
    public MultiplexedTask(EffectProcessor processor, SurfaceTarget target) {
        type = 16;
        Map map = Collections.EMPTY_MAP;
        first = processor;
        second = target;
    }

    /**
     * The arguments arrive in swapped order: the key goes into first and the requests into second,
     * matching what then reads.
     */
    public MultiplexedTask(PendingRequests requests, String key) {
        type = 27;
        second = requests;
        first = key;
    }

    @Override
    public Object call(Object input) {
        // Loads one batch of stored events and attaches each event's metadata rows before
        // returning the batch.
        EventDatabase store = (EventDatabase) first;
        EventContext context = (EventContext) second;
        SQLiteDatabase database = (SQLiteDatabase) input;
        StoreConfig config = store.config;
        // The context's own priority is loaded first and may fill the whole batch.
        ArrayList events = store.loadEvents(database, context, config.loadBatchSize);
        // Fill the remaining batch with events of the other priorities.
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            // With a batch size of 100, if the primary priority returns 70, the next priority is
            // asked for at most 30; once that fills the batch, remaining reaches 0 and the loop
            // stops.
            if (priority != context.priority) {
                int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
            }
        }
        HashMap metadata = new HashMap<>();
        // Builds a comma-separated id list, for example "event_id IN (4,7,9)" for three events.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            builder.append(((StoredEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped per event id in a set, created the first time each id appears.
                Set rows = (Set) metadata.get(eventId);
                if (rows == null) {
                    rows = new HashSet<>();
                    metadata.put(eventId, rows);
                }
                rows.add(new MetadataRow(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed in finally, so an error while reading rows still releases it.
            cursor.close();
        }
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            long eventId = event.id;
            // Events without metadata stay in the list exactly as they were loaded.
            if (!metadata.containsKey(eventId)) {
                continue;
            }
            EventBuilder eventBuilder = event.event.toBuilder();
            for (MetadataRow row : (Set<MetadataRow>) metadata.get(eventId)) {
                eventBuilder.addMetadata(row.name, row.value);
            }
            EventContext eventContext = event.context;
            RecordedEvent rebuilt = eventBuilder.build();
            // Replaces the event in place, keeping its id, context and position in the list while
            // swapping in the rebuilt event.
            iterator.set(new StoredEvent(eventId, eventContext, rebuilt));
        }
        return events;
    }
}
