/*
 * Bundles many unrelated callbacks and helpers into one class: an integer kind picks the branch in
 * the methods that switch on it, and payload holds the object that the chosen behavior reads or
 * changes. The constructors set kind and fill payload either with a given object or with a fresh
 * collection, region, pool, map or quirk lookup. Every method casts payload to the one type it
 * needs, so an instance must only receive the calls that match how it was built. Otherwise the
 * cast throws ClassCastException. No other state is shared between methods, and no call order is
 * needed beyond building the instance first.
 */
package unnamed;

import android.graphics.Region;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.profileinstaller.ProfileInstallReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Dispatcher implements ResultListener, AsyncTransform, CallListener, ChildProvider,
        ProfileDiagnostics, OptionalFunction, ClassFinder, ArgumentVisitor {
    /**
     * Read by onError, onSuccess and toString to pick a branch; kinds not listed there fall to
     * each switch's default branch.
     */
    public final int kind;
    /**
     * Holds no fixed type; each method casts it to what it expects. It stays null for kind 13.
     */
    public Object payload;

    public Dispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Keeps the quirk found in the given set, which may be null if the set lacks it.
     */
    public Dispatcher(QuirkSet quirks) {
        this.kind = 6;
        this.payload = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
    }

    /**
     * Builds a long list from the array, or an empty list with capacity 16 when the array is null.
     * The input is copied first, so later changes to the caller's array do not reach the list.
     */
    public Dispatcher(long[] values) {
        this.kind = 29;
        LongArrayList list;
        if (values != null) {
            long[] copy = Arrays.copyOf(values, values.length);
            list = new LongArrayList(copy.length);
            int insertAt = list.size;
            // A negative insertion index cannot come from a valid list, so construction stops
            // here.
            if (insertAt < 0) {
                ErrorLog.raise("");
                throw null;
            }
            if (copy.length != 0) {
                int required = copy.length + insertAt;
                long[] content = list.content;
                // Grows by half again or to the exact need, whichever is larger: a backing array
                // of 4 with 10 required becomes max(10, 6) = 10.
                if (content.length < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                }
                long[] target = list.content;
                int size = list.size;
                // Only when inserting before the current end are existing elements moved up to
                // leave room for the new values.
                if (insertAt != size) {
                    ArrayCopy.copyInto(target, target, copy.length + insertAt, insertAt, size);
                }
                ArrayCopy.copyInto(copy, target, insertAt, 0, copy.length);
                list.size += copy.length;
            }
        } else {
            list = new LongArrayList(16);
        }
        this.payload = list;
    }

    public Dispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                break;
            case 14:
                // The true flag makes the map keep access order, so iteration starts at the least
                // recently accessed entry.
                this.payload = new LinkedHashMap<>(0, 0.75F, true);
                break;
            case 19:
                this.payload = new ObjectPool(24);
                break;
            case 20:
                this.payload = new LongSparseMap(null);
                break;
            case 26:
                QuirkSet defaults = CameraQuirks.defaultSet;
                this.payload = (ExtraCroppingQuirk) CameraQuirks.get().get(ExtraCroppingQuirk.class);
                break;
            case 27:
                this.payload = new Stack<>();
                break;
            case 28:
                this.payload = new Region();
                break;
            default:
                // Every kind not listed above, including 6 and 29 when called here, stores the
                // large-JPEG quirk, which findJpegEndOffset checks for null.
                this.payload = (LargeJpegImageQuirk) CoreQuirks.quirks.get(LargeJpegImageQuirk.class);
        }

    }

    /**
     * Reads the current layout with snapshot read tracking turned off, so this lookup does not
     * make the caller depend on layout changes. It then queues a prefetch of the item at index
     * under the layout's child constraints. It returns the request, or a shared empty handle when
     * the controller has no schedule target.
     */
    public static PrefetchHandle schedulePrefetch(Dispatcher dispatcher, int index) {
        LazyPrefetchOwner owner = (LazyPrefetchOwner) dispatcher.payload;
        StateSnapshot snapshot = SnapshotScope.current();
        ReadObserver observer;
        if (snapshot != null) {
            observer = snapshot.readObserver();
        } else {
            observer = null;
        }

        StateSnapshot unobserved = SnapshotScope.enterUnobserved(snapshot);
        LayoutSnapshot layout;
        try {
            layout = (LayoutSnapshot) owner.layoutResult.getValue();
        } finally {
            // Runs in finally so the previous snapshot and observer come back even if reading the
            // layout throws.
            SnapshotScope.restore(snapshot, unobserved, observer);
        }

        PrefetchController controller = owner.prefetch;
        long constraints = layout.childConstraints;
        boolean urgent = owner.urgent;
        ItemFactory factory = new ItemFactory(index, layout);
        PrefetchTarget target = controller.scheduleTarget;
        if (target != null) {
            SubcomposeState subcomposeState = controller.subcomposeState;
            PrefetchScheduler scheduler = (PrefetchScheduler) target.scheduler;
            boolean posting = scheduler instanceof PostingScheduler;
            PrefetchRequest request = new PrefetchRequest(target, index, subcomposeState, factory);
            request.constraints = new PackedConstraints(constraints);
            // Posting schedulers get a queued entry instead of a direct schedule call: priority 1
            // for urgent owners, 0 otherwise. Only the first enqueue while posted is false posts
            // the scheduler to its view, so repeated prefetches share one post.
            if (posting) {
                if (urgent) {
                    PostingScheduler postingScheduler = (PostingScheduler) scheduler;
                    postingScheduler.queue.add(new QueuedPrefetch(1, request));
                    if (!postingScheduler.posted) {
                        postingScheduler.posted = true;
                        postingScheduler.view.post(postingScheduler);
                    }
                } else {
                    PostingScheduler postingScheduler = (PostingScheduler) scheduler;
                    postingScheduler.queue.add(new QueuedPrefetch(0, request));
                    if (!postingScheduler.posted) {
                        postingScheduler.posted = true;
                        postingScheduler.view.post(postingScheduler);
                    }
                }
            } else {
                scheduler.schedule(request);
            }

            TraceCounters.set("compose:lazy:schedule_prefetch:index", index);
            return request;
        }
        return PrefetchHandles.NONE;
    }

    @Override
    public void onError(Throwable error) {
        // Kind 3 closes its resource, kind 12 shuts down the camera host, and any other kind ends
        // the active recording with the given error.
        switch (kind) {
            case 3:
                ((ClosableResource) payload).close();
                return;
            case 12: {
                CameraHost host = (CameraHost) payload;
                MergedRunnable releaseTask = new MergedRunnable(19, host);
                // The release task must run on the main thread. Off it, the task is posted and
                // this thread blocks on the latch for up to 30 seconds. It throws if the post
                // fails, the wait times out, or the thread is interrupted.
                if (Threads.isMainThread()) {
                    releaseTask.run();
                } else {
                    CountDownLatch latch = new CountDownLatch(1);
                    StateChecks.checkState("Unable to post to main thread",
                            new Handler(Looper.getMainLooper()).post(new MergedLatchRunnable(26, releaseTask, latch)));
                    try {
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw new IllegalStateException("Timeout to wait main thread execution");
                        }
                    } catch (InterruptedException interrupted) {
                        throw new InterruptedWaitException(interrupted);
                    }
                }

                CameraRuntime runtime = (CameraRuntime) host.runtime;
                PendingResult shutdown;
                if (runtime != null) {
                    RuntimeConfig config = runtime.config;
                    ExecutorCalls.execute(config.executor, new MergedTask(6, host));
                    CameraRuntime current = (CameraRuntime) host.runtime;
                    Object lock = current.lock;
                    synchronized (lock) {
                        current.handler.removeCallbacksAndMessages("retry_token");
                        // Ordinal 0 moves straight to state 5 with a null result, and ordinal 1
                        // refuses to shut down. Ordinals 2 and 3 cancel initialization and create
                        // a new shutdown result. Any other ordinal reuses the existing shutdown
                        // result.
                        int state = CompatUtil.stateOrdinal(current.state);
                        if (state != 0) {
                            if (state == 1) {
                                throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                            }
                            if (state == 2 || state == 3) {
                                current.state = 5;
                                CameraRuntime.cancel(current.initResult);
                                current.shutdownResult = FutureAdapters.create(new MergedResolver(6, current));
                            }
                            shutdown = current.shutdownResult;
                        } else {
                            current.state = 5;
                            shutdown = CompletedResult.NULL_RESULT;
                        }
                    }
                } else {
                    shutdown = CompletedResult.NULL_RESULT;
                }

                // Drops the host's pending config and the tracked cameras and lifecycles under the
                // host lock, so other users of that lock never see a half-cleared host.
                synchronized (host.lock) {
                    host.pendingConfig = null;
                    host.shutdownResult = shutdown;
                    ((HashMap) host.cameras).clear();
                    ((HashSet) host.lifecycles).clear();
                }
                host.reset(null, null);
                return;
            }
            default: {
                VideoRecorder recorder = (VideoRecorder) this.payload;
                StateChecks.checkState("In-progress recording shouldn't be null", recorder.activeRecording != null);
                CameraLog.debug("Recorder", "Encodings end with error: " + error);
                // The finish code depends only on whether the recorder has an audio source: 8
                // without one, 6 with one.
                recorder.finishRecording(recorder.audioSource == null ? 8 : 6, error);
                return;
            }
        }
    }

    /**
     * Adds a piece to the rope-balancing stack, where each entry stays longer than the one above
     * it by the minimum-length table. Balanced pieces are pushed and merged with smaller
     * neighbours. Unbalanced ropes are split and their halves pushed left then right, which keeps
     * the byte order. Any other unbalanced type is rejected.
     */
    public void pushByteString(ByteSequence sequence) {
        if (sequence.isBalanced()) {
            int size = sequence.size();
            int[] minLengths = RopeSequence.MIN_LENGTHS;
            int depth = Arrays.binarySearch(minLengths, size);
            if (depth < 0) {
                // insertion point minus one
                depth++;
                // For a miss, binarySearch returns -(insertion point) - 1. A result of -4
                // (insertion point 3) becomes -3 and then 2, the last table entry not above size.
                depth = -depth - 1;
            }

            int nextLength = minLengths[depth + 1];
            Stack stack = (Stack) this.payload;
            // If the top entry is shorter than the next depth's minimum, the smaller entries are
            // first joined in order into one prefix. The prefix is then joined with the new piece,
            // so the stack keeps its ordering rule.
            if (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < nextLength) {
                int depthLength = minLengths[depth];
                ByteSequence prefix = (ByteSequence) stack.pop();
                // Popped entries came before the prefix, so each goes on the left to keep the
                // original byte order.
                while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < depthLength) {
                    ByteSequence left = (ByteSequence) stack.pop();
                    prefix = new RopeSequence(left, prefix);
                }

                RopeSequence rope = new RopeSequence(prefix, sequence);
                while (!stack.isEmpty()) {
                    int[] lengths = RopeSequence.MIN_LENGTHS;
                    int ropeDepth = Arrays.binarySearch(lengths, rope.totalLength);
                    if (ropeDepth < 0) {
                        ropeDepth++;
                        ropeDepth = -ropeDepth - 1;
                    }

                    // The limit comes from the depth just above the rope's own, so merging stops
                    // once the entry beneath is long enough to stand apart.
                    ropeDepth++;
                    int limit = lengths[ropeDepth];
                    if (((ByteSequence) stack.peek()).size() >= limit) {
                        break;
                    }

                    ByteSequence left = (ByteSequence) stack.pop();
                    rope = new RopeSequence(left, rope);
                }

                stack.push(rope);
            } else {
                stack.push(sequence);
            }
        } else if (sequence instanceof RopeSequence) {
            RopeSequence rope = (RopeSequence) sequence;
            this.pushByteString(rope.left);
            this.pushByteString(rope.right);
        } else {
            String typeName = String.valueOf(sequence.getClass());
            ErrorLog.raiseArgument(CompatUtil.appendAll(new StringBuilder(typeName.length() + 49),
                    "Has a new type of ByteString been created? Found ", typeName));
        }

    }

    @Override
    public PendingResult apply(Object input) {
        // Runs the transform synchronously on the calling thread and wraps its value in an already
        // completed result.
        return ResultFutures.immediate(((ValueTransform) payload).transform(input));
    }

    @Override
    public void finish() {
    }

    /**
     * Class.forName needs binary names, so nested parts are joined with '$': relative name
     * Outer.Inner in package a.b becomes a.b.Outer$Inner. Classes in the root package get no
     * prefix.
     */
    public Dispatcher loadClassByName(ClassIdentifier classId, VersionSpec version) {
        String className = classId.relativeName().asString().replace('.', '$');
        if (!classId.packageName().isRoot()) {
            className = classId.packageName() + "." + className;
        }

        ClassLoader loader = (ClassLoader) this.payload;
        Dispatcher result = null;
        Class found = null;
        try {
            // The false flag loads the class without running its static initializers.
            found = Class.forName(className, false, loader);
        } catch (ClassNotFoundException notFound) {
            // the class is simply absent from this loader
        }

        if (found != null) {
            ReflectClass reflectClass = ReflectClasses.create(found);
            if (reflectClass != null) {
                result = new Dispatcher(8, reflectClass);
            }
        }

        // Null when the loader has no such class or when no reflective wrapper could be made for
        // it.
        return result;
    }

    @Override
    public void onSuccess(Object result) {
        // Kinds 3 and 12 ignore success. Other kinds finish the recording with whatever error code
        // and error the recorder has already stored.
        switch (kind) {
            case 3:
                result = (Void) result;
                break;
            case 12:
                result = (Void) result;
                break;
            default:
                List encodings = (List) result;
                CameraLog.debug("Recorder", "Encodings end successfully.");
                VideoRecorder recorder = (VideoRecorder) this.payload;
                recorder.finishRecording(recorder.pendingErrorCode, recorder.pendingError);
        }
    }

    @Override
    public void onResultReady(RemoteCall call, CallResponse response) {
        // A failed status still yields a response, so it is turned into an HttpStatusException
        // carrying that response and resumed as a failure rather than as a body.
        boolean successful = response.raw.isSuccessful();
        ResultContinuation continuation = (ResultContinuation) this.payload;
        if (successful) {
            continuation.resume(response.body);
            return;
        }
        HttpStatusException failure = new HttpStatusException(response);
        continuation.resume(new FailureResult(failure));
    }

    @Override
    public void acceptClassLiteral(QueryTarget name, ClassLiteral value) {
    }

    /**
     * Returns how many leading bytes make up the JPEG. Trimming is tried only when the quirk is
     * present and either the device check passes or the data exceeds 10,000,000 bytes. Otherwise,
     * or when no end marker is found, the whole length is returned.
     */
    public int findJpegEndOffset(byte[] data) {
        if ((LargeJpegImageQuirk) this.payload != null && ("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) || LargeJpegImageQuirk.e()
                || data.length > 10000000)) {
            // Starts after the two-byte start-of-image marker. A signed byte of -1 is 0xFF, the
            // marker prefix.
            int offset = 2;
            int end = -1;
            // walk the marker segments until the start-of-scan marker
            while (offset + 4 <= data.length && data[offset] == -1) {
                int segmentStart = offset + 2;
                // The big-endian length counts its own two bytes but not the marker. For length
                // bytes 0x00 0x10 at offset 2, the next marker is at 2 + 16 + 2 = 20.
                int segmentLength = (data[segmentStart] & 0xff) << 8 | data[offset + 3] & 0xff;
                if (data[offset + 1] == -38) {
                    // scan data follows: search for the end-of-image marker
                    int position = segmentStart;
                    while (position + 2 <= data.length) {
                        if (data[position] == -1 && data[position + 1] == -39) {
                            // The returned end includes the two marker bytes.
                            end = position + 2;
                            break;
                        }
                        position++;
                    }
                    break;
                }
                offset += segmentLength + 2;
            }

            if (end != -1) {
                return end;
            }
            return data.length;
        }

        return data.length;
    }

    @Override
    public ElementVisitor createSubscriber(QueryTarget name) {
        // Only the element named "b" gets an array visitor; every other name gets null.
        if ("b".equals(name.asString())) {
            return new ArrayVisitor(this, 2);
        }
        return null;
    }

    @Override
    public void onFailed(RemoteCall call, Throwable error) {
        ((ResultContinuation) this.payload).resume(new FailureResult(error));
    }

    @Override
    public void acceptReference(QueryTarget name, ClassIdentifier owner, QueryTarget entry) {
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void acceptValue(QueryTarget name, Object value) {
    }

    /**
     * Logs the install result by name, then stores the code on the receiver. Code 9 and unknown
     * codes log an empty message.
     */
    @Override
    public void reportResultCode(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }

        // Codes 6, 7 and 8 take the other logging path and cast data to Throwable, so for them
        // data must be a Throwable or null.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            io.sentry.android.core.m0.d("ProfileInstaller", message, (Throwable) data);
        }

        ((ProfileInstallReceiver) this.payload).setResultCode(code);
    }

    @Override
    public ArgumentVisitor findNone(ClassIdentifier classId, QueryTarget name) {
        return null;
    }

    /**
     * Entries already marked detached are skipped. Removal locks on the list itself, matching the
     * lock any other user of that list must hold.
     */
    public void removeListener(ListenerEntry entry) {
        if (!entry.detached) {
            ListenerRegistry registry = (ListenerRegistry) this.payload;
            synchronized ((ArrayList) registry.listeners) {
                ((ArrayList) registry.listeners).remove(entry);
            }
        }
    }

    @Override
    public Iterable collectChildren(Object node) {
        DescriptorMapper mapper = (DescriptorMapper) this.payload;
        Collection parents = ((QueryArgs) node).typeInfo().parents();
        Iterable iterable = (Iterable) parents;
        ArrayList children = new ArrayList<>();
        for (TypeNode type : (Iterable<TypeNode>) iterable) {
            DeclarationNode declaration = type.constructorInfo().declaration();
            MappedNode mapped = null;
            DeclarationNode original;
            if (declaration != null) {
                original = declaration.original();
            } else {
                original = null;
            }
            QueryArgs args;
            if (original instanceof QueryArgs) {
                args = (QueryArgs) original;
            } else {
                args = null;
            }
            if (args != null) {
                mapped = mapper.map(args);
            }
            if (mapped != null) {
                children.add(mapped);
            }
        }
        return children;
    }

    /**
     * Turns a batch of raw pointer samples into changes that pair each sample with that pointer's
     * previous state, keyed by pointer id. The payload map carries the previous states from one
     * batch to the next.
     */
    public PointerBatchResult buildSnapshot(PointerBatch batch, AndroidComposeView view) {
        LongSparseMap previous = (LongSparseMap) this.payload;
        List samples = (List) batch.events;
        LongSparseMap changes = new LongSparseMap(samples.size());
        int count = ((Collection) samples).size();

        for (int i = 0; i < count; i++) {
            PointerSample sample = (PointerSample) samples.get(i);
            long id = sample.id;
            PointerState state = (PointerState) previous.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // A pointer not seen before reports its own uptime and position as previous values and
            // counts as previously up.
            if (state == null) {
                previousUptime = sample.uptime;
                previousPosition = sample.position;
                previousDown = false;
            } else {
                previousUptime = state.uptime;
                previousDown = state.down;
                previousPosition = view.D(state.screenPosition);
            }

            long changeId = sample.id;
            changes.put(changeId, new PointerChange(changeId, sample.uptime, sample.position, sample.down,
                    sample.pressure, previousUptime, previousPosition, previousDown, sample.type, sample.history,
                    sample.scroll, sample.source));
            boolean down = sample.down;
            // Only pressed pointers stay in the map. A pointer down at uptime 10 and released in
            // the next batch at 20 yields previous uptime 10, previously down, now up, and is then
            // removed.
            if (down) {
                previous.put(id, new PointerState(sample.uptime, sample.screenPosition, down));
            } else {
                previous.remove(id);
            }
        }

        return new PointerBatchResult(changes, batch);
    }

    @Override
    public String toString() {
        // Only kind 10 has its own text: the holder followed by the key set of the map read from
        // its first property.
        switch (kind) {
            case 10:
                ScopeHolder holder = (ScopeHolder) this.payload;
                return holder + ": " + ((Map) PropertyAccess.getValue(holder.entries, ScopeHolder.PROPERTIES[0])).keySet();
            default:
                return super.toString();
        }
    }

    @Override
    public Object applyOptional(Object value) {
        MappingInput input = (MappingInput) value;
        // The wrapped function may return null, which becomes an empty Optional instead of null.
        return Optional.ofNullable(((OptionalFunction) this.payload).applyOptional(input));
    }
}
