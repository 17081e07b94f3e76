// Library-copy code of ComponentHolder (CameraX, ExoPlayer, appcompat, androidx.transition, CoordinatorLayout, ConstraintLayout solver, Material, Room, WorkManager, fragment), out of the build: no app caller reaches it and it compiles only against those libraries' hidden internals.
package app.ai.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import actions.SimpleAction;
import actionview.ActionModeCallback;
import actionview.ActionModeWrapper;
import actionview.SupportActionMode;
import anim.AnimatorTuple;
import app.camera.CameraCharacteristicsCache;
import app.media.DefaultProcessor;
import app.media.EdgeSurface;
import app.media.OutputConfig;
import app.media.SettableSurfaceHolder;
import app.media.SurfaceOutputFunction;
import app.media.SurfaceProcessor;
import callbacks.OutputCallback;
import cameracore.CanceledOperationException;
import cameracore.DynamicRangeSpec;
import camerainternal.CameraUtils;
import camerainternal.KindComparator;
import camerainternal.ZoomControl;
import camerastream.ImplConfig;
import camerastream.LoadCallback;
import camerastream.StreamSpecValue;
import collection.HashArrayMap;
import collection.LongKeySparseArray;
import collection.SimpleMap;
import completer.ResultCompleter;
import concurrent.PendingFuture;
import config.LinearEfBinding;
import dao.InsertionAdapter;
import dao.UpdateStatement;
import dash.BaseUrlEntry;
import executors.FutureUtils;
import executors.TaskExecutor;
import futures.CallbackRunner;
import futures.ChainedFuture;
import futures.ResultCallback;
import handlers.HandlerCallback;
import immutable.ReadOnlyList;
import mediautil.MediaUtil;
import menu.MenuModel;
import menu.WrappedMenu;
import menu.WrappedMenuItem;
import menuitem.SupportItem;
import playback.DrmDispatcher;
import playback.DrmSessionListener;
import requestopts.CaptureOptionsBuilder;
import signal.CancelListener;
import solver.ObjectPool;
import solver.SolverVar;
import source.CompositeSource;
import source.LoadData;
import source.LoadInfo;
import source.MediaSourceListener;
import source.PeriodId;
import source.SourceEventDispatcher;
import sqlite.SqliteStatement;
import text.TextJoiner;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CancellationException;

/**
 * Roles of ComponentHolder that are copies of library internals: kinds 0, 1, 2, 4, 5, 6, 7, 10, 11, 13, 14 (its
 * DASH base URL selection), 15 and 16, and the fragment animation cancel listener. The app only builds kinds 17
 * to 25, so these members were moved here whole, unchanged.
 */
public final class ComponentHolderLibraryCopy implements ActionModeCallback, ZoomControl, ResultCallback, CancelListener, MediaSourceListener, DrmSessionListener {
    /**
     * Lazily created shared instance. getInstance fills it once under the class lock and
     * afterwards returns it unchanged, whatever arguments are passed.
     */
    public static ComponentHolder sInstance;
    /**
     * Role tag set by the constructors. The four Object fields below mean different things per
     * kind, so every cast in a method assumes the holder was built for that method's kind.
     */
    public int kind;
    /**
     * Generic slot. For example, it is the RoomDatabase for kind 11, the characteristics cache for
     * kind 2, the ActionMode.Callback for kind 1 and the child id for kind 13.
     */
    public Object payload;
    public Object context;
    public Object listener;
    public Object extra;

    /**
     * In the kind 11 layout, listener holds the statement deleteByKey runs and extra holds the one
     * deleteAll runs. Both are shared statements that are acquired and released around each use.
     */
    public ComponentHolder(RoomDatabase database) {
        this.kind = 11;
        this.payload = database;
        this.context = new InsertionAdapter(this, database, 4);
        UpdateStatement statement = new UpdateStatement(this, database, 0);
        this.listener = statement;
        this.extra = new UpdateStatement(this, database, 1);
    }

    /**
     * context and extra start null, so no crop is applied and getCropSensorRect reports the full
     * active array until setZoomRatio runs.
     */
    public ComponentHolder(CameraCharacteristicsCache characteristics) {
        this.kind = 2;
        this.context = null;
        this.extra = null;
        this.payload = characteristics;
    }

    /**
     * Only the application context is handed on. Because getInstance stores this holder in a
     * static field, it should keep nothing that lives shorter than the process.
     */
    public ComponentHolder(Context context, LinearEfBinding binding) {
        this.kind = 0;
        Context context2 = context.getApplicationContext();
        this.payload = new AppContextModule(context2, binding);
        this.context = new AppContextService(context2, binding);
        this.listener = new AppContextStore(context2, binding);
        this.extra = new AppContextHandler(context2, binding);
    }

    // Branch of ComponentHolder(int n), case 16 (Material SnackbarManager: lock object and timeout handler):
    private void initSnackbarManager() {
                                this.payload = new Object();
                                // Building the Handler on the main looper means messages handled
                                // by its HandlerCallback run on the UI thread, whichever thread
                                // posts them.
                                this.context = new Handler(Looper.getMainLooper(), new HandlerCallback(1, this));
    }

    // Branch of ComponentHolder(int n), case 15 (Material StateListAnimator: tuples and animation listener):
    private void initStateListAnimator() {
                                // payload collects the AnimatorTuple entries added by
                                // addColorAnimator. extra is the single listener attached to every
                                // one of those animators.
                                this.payload = new ArrayList();
                                this.context = null;
                                this.listener = null;
                                this.extra = (new androidx.appcompat.widget.d_2(5, this));
    }

    // Branch of ComponentHolder(int n), kind 10 (androidx.transition TransitionValuesMaps):
    private void initTransitionValuesMaps() {
                this.payload = new HashArrayMap();
                this.context = new SparseArray();
                this.listener = new LongKeySparseArray();
                this.extra = new HashArrayMap();
    }

    // Branch of ComponentHolder(int n), kind 7 (CoordinatorLayout DirectedAcyclicGraph):
    private void initDependencyGraph() {
                // context maps each node to its list of dependency nodes, and visitNode reads it.
                // The pool, list and set give the other roles their working storage.
                this.payload = new ObjectPool(10, 1);
                this.context = new SimpleMap();
                this.listener = new ArrayList();
                this.extra = new HashSet();
    }

    // Branch of ComponentHolder(int n), kind 6 (ConstraintLayout solver Cache):
    private void initSolverCache() {
            // There are three pools of capacity 256 and a 32-slot SolverVar array. The array
            // starts with every slot null.
            this.payload = new ObjectPool(256, 0);
            this.context = new ObjectPool(256, 0);
            this.listener = new ObjectPool(256, 0);
            this.extra = new SolverVar[32];
    }

    /**
     * Copies every property of an existing spec, so build() can produce an equal spec or one with
     * fields replaced in between.
     */
    public ComponentHolder(StreamSpecValue f) {
        this.kind = 4;
        this.payload = f.resolution;
        this.context = f.dynamicRange;
        this.listener = f.frameRateRange;
        this.extra = f.implementationOptions;
    }

    public ComponentHolder(StreamSpecValue f, int n) {
        this(f);
        this.kind = 4;
    }

    /**
     * The callback is used by linkOutput only when an input edge has a camera transform.
     */
    public ComponentHolder(LoadCallback callback, SurfaceProcessor processor) {
        this.kind = 5;
        this.context = callback;
        this.payload = processor;
    }

    /**
     * listener caches the ActionModeWrapper objects and extra caches the wrapped menus, so
     * repeated callbacks for the same mode or menu reuse one platform object.
     */
    public ComponentHolder(Context context, ActionMode.Callback callback) {
        this.kind = 1;
        this.context = context;
        this.payload = callback;
        this.listener = new ArrayList();
        this.extra = (new SimpleMap());
    }

    /**
     * The dispatchers start with a null period. maybeUpdateDispatchers later replaces them with
     * ones bound to the child's window and period.
     */
    public ComponentHolder(CompositeSource compositeSource, Object obj) {
        this.kind = 13;
        this.extra = compositeSource;
        this.context = compositeSource.createEventDispatcher(null);
        this.listener = compositeSource.createDrmEventDispatcher(null);
        this.payload = obj;
    }

    /**
     * synchronized makes concurrent first calls build exactly one instance. Later calls return it
     * and ignore their arguments.
     */
    public static synchronized ComponentHolder getInstance(Context context, LinearEfBinding binding) {
        if (sInstance == null) {
            sInstance = new ComponentHolder(context, binding);
        }
        
        return sInstance;
    }

    /**
     * The shared statement from extra runs inside a transaction. The finally block always ends the
     * transaction, which rolls back unless setTransactionSuccessful was reached, and it returns
     * the statement even when the delete throws.
     */
    public final void deleteAll() {
        ((RoomDatabase) this.payload).assertNotSuspendingTransaction();
        SqliteStatement statement = ((SharedSQLiteStatement) this.extra).acquire();
        ((RoomDatabase) this.payload).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.payload).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.payload).endTransaction();
            ((SharedSQLiteStatement) this.extra).release(statement);
        }
    }

    public final void deleteByKey(String key) {
        ((RoomDatabase) this.payload).assertNotSuspendingTransaction();
        SqliteStatement statement = ((SharedSQLiteStatement) this.listener).acquire();
        // Placeholder 1 is the statement's first parameter. A null key is bound as SQL NULL
        // instead of a string.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        ((RoomDatabase) this.payload).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.payload).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.payload).endTransaction();
            ((SharedSQLiteStatement) this.listener).release(statement);
        }
    }

    /**
     * Depth-first visit that appends the node after all of its dependencies.
     */
    public final void visitNode(Object node, ArrayList result, HashSet visiting) {
        // A node already emitted is skipped, so a dependency shared by several nodes appears only
        // once in the result.
        if (result.contains(node)) {
            return;
        }
        // A node that is still in visiting lies on the current recursion path, so reaching it
        // again means the graph has a cycle.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no entry has no dependencies. For example, with A→B and B→C, visiting A
        // recurses to B and then C, and result ends as [C, B, A].
        ArrayList edges = (ArrayList) ((SimpleMap) this.context).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visitNode(edges.get(i), result, visiting);
            }
        }
        // Removing the node before appending it lets a node reached later along a second,
        // non-cyclic path be recognized as done, not as a cycle.
        visiting.remove(node);
        result.add(node);
    }

    public final ActionModeWrapper getActionModeWrapper(SupportActionMode mode) {
        // This is a linear scan by identity of the wrapped mode, so the same SupportActionMode
        // always maps to the same wrapper. Null entries are skipped.
        int size = ((ArrayList) this.listener).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.listener).get(i);
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.context, mode);
        ((ArrayList) this.listener).add(wrapper);
        return wrapper;
    }

    public final Menu getMenuWrapper(MenuModel menuBuilder) {
        // The wrapped menu is built only on the first request for a given menu model and then
        // served from the map.
        Menu wrapped = (Menu) ((SimpleMap) this.extra).getOrDefault(menuBuilder, null);
        if (wrapped == null) {
            wrapped = new WrappedMenu((Context) this.context, menuBuilder);
            ((SimpleMap) this.extra).put(menuBuilder, wrapped);
        }
        return wrapped;
    }

    /**
     * Each animator gets the shared listener from extra, and its tuple is kept in payload for
     * later lookup.
     */
    public void addColorAnimator(int[] array, ValueAnimator valueAnimator) {
        
        AnimatorTuple tuple = new AnimatorTuple(array, valueAnimator);
        Animator.AnimatorListener listener = (Animator.AnimatorListener) this.extra;
        valueAnimator.addListener(listener);
        ((ArrayList) this.payload).add(tuple);
    }

    // Branch of release(), case 5 (CameraX SurfaceProcessorNode):
    private void releaseSurfaceProcessorNode() {
                DefaultProcessor processor = (DefaultProcessor) (SurfaceProcessor) this.payload;
                // getAndSet(true) lets only the first caller schedule the release, even if release
                // is requested repeatedly or from several threads.
                if (!processor.releaseRequested.getAndSet(true)) {
                    processor.executeSafely(new androidx.activity.d_2(16, processor), new SimpleAction(3));
                }
                com.bumptech.glide.d_2.W().execute(new androidx.activity.d_2(19, this));
    }

    /**
     * Exclusions older than now are purged first. Using elapsedRealtime keeps this immune to
     * wall-clock changes. An entry survives only if neither its serviceLocation nor its priority
     * is still excluded, and an empty input yields an empty list.
     */
    public final ArrayList filterNewItems(ReadOnlyList baseUrls) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        removeExpiredEntries(elapsedRealtime, (Map) this.payload);
        removeExpiredEntries(elapsedRealtime, (Map) this.context);
        ArrayList list = new ArrayList();
        for (int i = 0; i < baseUrls.size(); i++) {
            BaseUrlEntry entry = (BaseUrlEntry) baseUrls.get(i);
            if (!((Map) this.payload).containsKey(entry.serviceLocation) && !((Map) this.context).containsKey(entry.priority)) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Picks an entry of the best priority, weighted randomly, and remembers the choice.
     */
    public final BaseUrlEntry selectWeightedItem(ReadOnlyList weightedItems)
    {
        ArrayList items = this.filterNewItems(weightedItems);
        // With zero or one usable entry there is nothing to weigh, so firstOrNull returns null or
        // that entry.
        if (items.size() < 2) {
            return (BaseUrlEntry) kotlin.collections.CollectionsKt.firstOrNull(items);
        }
        Collections.sort(items, new KindComparator(4));
        ArrayList chosenWeights = new ArrayList();
        // The first entry after sorting sets the target priority. The loop collects the leading
        // run of entries that share it as (serviceLocation, weight) pairs.
        int totalVolume = ((BaseUrlEntry) items.get(0)).priority;
        int idx = 0;

        // Example: sorted priorities 1, 1, 2 collect two pairs and stop at the third entry. If
        // only the first entry matched, it is returned directly with no random draw.
        while (idx < items.size()) {
            BaseUrlEntry bandwidth = (BaseUrlEntry) items.get(idx);
            if (totalVolume == bandwidth.priority) {
                Pair info = new Pair((Object)bandwidth.serviceLocation, (Object)bandwidth.weight);
                chosenWeights.add(info);
                ++idx;
                continue;
            }
            if (chosenWeights.size() == 1) {
                return (BaseUrlEntry) items.get(0);
            }
            break;
        }

        // listener remembers earlier picks, keyed by the pair list. Lists compare element by
        // element, so an identical group returns the same entry and the choice stays stable across
        // calls.
        BaseUrlEntry preselectedItem = (BaseUrlEntry) ((Map) this.listener).get(chosenWeights);
        if (preselectedItem != null) {
            return preselectedItem;
        }
        // These are exactly the leading entries whose pairs were collected, because they were
        // taken from the front in order.
        List itemsWithEqualWeight = items.subList(0, chosenWeights.size());
        int n = 0;
        for (idx = 0; idx < itemsWithEqualWeight.size(); ++idx) {
            n += ((BaseUrlEntry) itemsWithEqualWeight.get(idx)).weight;
        }
        // nextInt needs a positive bound, so the group's weights must sum above zero, or it throws
        // IllegalArgumentException.
        int random = ((Random) this.extra).nextInt(n);
        int totalWeight = 0;
        idx = 0;
        // This is a cumulative walk. For example, weights 3 and 1 give n=4, so draws 0 to 2 pick
        // the first entry and draw 3 picks the second. Falling off the end picks the last entry.
        while (true) {
            if (idx >= itemsWithEqualWeight.size()) {
                preselectedItem = (BaseUrlEntry) kotlin.collections.CollectionsKt.last(itemsWithEqualWeight);
                break;
            }
            preselectedItem = (BaseUrlEntry) itemsWithEqualWeight.get(idx);
            totalWeight += preselectedItem.weight;
            if (random < totalWeight) {
                break;
            }
            idx++;
        }
        ((Map) this.listener).put(chosenWeights, preselectedItem);
        return preselectedItem;
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
        // listener is the completer waiting for a zoom. It is completed only when a capture result
        // reports the exact crop region stored in extra, meaning the camera has applied it, and
        // then both fields are cleared.
        if ((ResultCompleter) this.listener != null) {
            CaptureRequest request = result.getRequest();
            Rect rect = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect pendingRect = (Rect) this.extra;
            if (pendingRect != null && pendingRect.equals(rect)) {
                ((ResultCompleter) this.listener).set(null);
                this.listener = null;
                this.extra = null;
            }
        }
    }

    @Override
    public final void onCancel() {
        ((View) this.payload).clearAnimation();
        ((ViewGroup) this.context).endViewTransition((View) this.payload);
        ((androidx.fragment.app.g_2) this.listener).c();
    }

    @Override
    public final void setZoomRatio(float zoomRatio, ResultCompleter completer) {
        // This builds a centered crop whose size is the active array divided by the ratio.
        // Example: 4000x3000 at ratio 2 gives 2000x1500 with left 1000 and top 750, which is
        // Rect(1000, 750, 3000, 2250). getClass throws if the characteristic is missing.
        Rect rect = (Rect) ((CameraCharacteristicsCache) this.payload).getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect.getClass();
        float cropWidth = rect.width() / zoomRatio;
        float cropHeight = rect.height() / zoomRatio;
        float left = (rect.width() - cropWidth) / 2.0F;
        float top = (rect.height() - cropHeight) / 2.0F;
        this.context = new Rect((int) left, (int) top, (int) (left + cropWidth), (int) (top + cropHeight));
        // A still-pending earlier request is cancelled before being replaced, so its caller does
        // not wait forever.
        ResultCompleter pending = (ResultCompleter) this.listener;
        if (pending != null) {
            CameraUtils.cancelCompleter("There is a new zoomRatio being set", pending);
        }
        // Stored for onCaptureResult to compare against the crop region that results actually
        // report.
        this.extra = (Rect) this.context;
        this.listener = completer;
    }

    @Override
    public final void resetZoom() {
        // With context cleared, addRequestOption adds no crop region. Any waiting completer is
        // failed instead of left pending.
        this.extra = null;
        this.context = null;
        ResultCompleter pending = (ResultCompleter) this.listener;
        if (pending != null) {
            CameraUtils.cancelCompleter("Camera is not active.", pending);
            this.listener = null;
        }
    }

    @Override
    public final Rect getCropSensorRect() {
        Rect rect = (Rect) this.context;
        if (rect == null) {
            // Without a zoom crop, the full sensor active array is the effective crop.
            rect = (Rect) ((CameraCharacteristicsCache) this.payload).getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            rect.getClass();
        }
        return rect;
    }

    @Override
    public final float getMaxDigitalZoom() {
        // A missing value, or one below 1, is reported as 1, matching getMinZoom, so the range is
        // never empty.
        Float v = (Float) ((CameraCharacteristicsCache) this.payload).getCharacteristic(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (v==null) {
            return 1.0f;
        }
        return v < 1.0f ? 1.0f : v.floatValue();
    }

    @Override
    public final float getMinZoom() {
        return 1.0f;
    }

    @Override
    public final void addRequestOption(CaptureOptionsBuilder builder) {
        // A crop region is added to the request only after setZoomRatio has set one.
        Rect rect = (Rect) this.context;
        if (rect != null) {
            builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        // Here context is the completer and listener a name string. A cancellation becomes
        // CanceledOperationException with the message "<name> cancelled.", and checkState fails if
        // the completer was already completed. Any other failure completes it with null.
        if (e instanceof CancellationException) {
            androidx.core.util.Preconditions.checkState(
                    ((ResultCompleter) this.context)
                            .setException(new CanceledOperationException(((String) this.listener) + " cancelled.", e)), null);
        } else {
            ((ResultCompleter) this.context).set(null);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Surface surface = (Surface) result;
        // Once the surface is available, the payload future's outcome is forwarded into the
        // context completer.
        FutureUtils.propagate(true, (PendingFuture) this.payload, (ResultCompleter) this.context, com.bumptech.glide.d_2.B());
    }

    @Override
    public final boolean onCreateActionMode(SupportActionMode mode, MenuModel menu) {
        // The mode and menu pass through the caches, so the platform callback sees the same
        // wrapper objects on every call for the same mode or menu.
        return ((ActionMode.Callback) this.payload).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final boolean onPrepareActionMode(SupportActionMode mode, MenuModel menu) {
        return ((ActionMode.Callback) this.payload).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final boolean onActionItemClicked(SupportActionMode mode, MenuItem item) {
        // Unlike menus, the item is wrapped anew on each click.
        return ((ActionMode.Callback) this.payload).onActionItemClicked(getActionModeWrapper(mode), new WrappedMenuItem((Context) this.context, (SupportItem) item));
    }

    @Override
    public final void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) this.payload).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Each missing required property adds its name to the message. For example, a null resolution
     * and frame range give "Missing required properties: resolution expectedFrameRateRange". extra
     * may stay null.
     */
    public final StreamSpecValue build() {
        String missing;
        if ((Size) this.payload == null) {
            missing = " resolution";
        } else {
            missing = "";
        }
        if ((DynamicRangeSpec) this.context == null) {
            missing = missing.concat(" dynamicRange");
        }
        if ((Range) this.listener == null) {
            missing = TextJoiner.join(missing, " expectedFrameRateRange");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new StreamSpecValue((Size) this.payload, (DynamicRangeSpec) this.context, (Range) this.listener, (ImplConfig) this.extra);
    }

    public final void linkOutput(EdgeSurface input, Map.Entry entry) {
        EdgeSurface value = (EdgeSurface) entry.getValue();
        Size resolution = input.streamSpec.resolution;
        int format = ((OutputConfig) entry.getKey()).format;
        Rect cropRect = ((OutputConfig) entry.getKey()).cropRect;
        int rotationDegrees = ((OutputConfig) entry.getKey()).rotationDegrees;
        boolean mirroring = ((OutputConfig) entry.getKey()).mirroring;
        // The camera callback is passed only for inputs that carry a camera transform. Otherwise
        // the output function gets null.
        LoadCallback camera = input.hasCameraTransform ? (LoadCallback) this.context : null;
        com.bumptech.glide.c_2.i();
        value.checkNotClosed();
        // The check runs before hasConsumer is set, so a second link of the same edge throws and
        // leaves the first link intact.
        androidx.core.util.Preconditions.checkState(!value.hasConsumer, "Consumer can only be linked once.");
        value.hasConsumer = true;
        SettableSurfaceHolder surfaceHolder = value.settableSurface;
        PendingFuture surfaceFuture = surfaceHolder.getSurfaceFuture();
        SurfaceOutputFunction function = new SurfaceOutputFunction(value, surfaceHolder, format, resolution, cropRect, rotationDegrees, mirroring, camera);
        TaskExecutor executor = com.bumptech.glide.d_2.W();
        // The output function runs when the surface future completes. The callback is attached to
        // the chained result on the same executor.
        ChainedFuture chained = new ChainedFuture(function, surfaceFuture);
        surfaceFuture.addListener(chained, executor);
        OutputCallback callback = new OutputCallback(12, this);
        TaskExecutor callbackExecutor = com.bumptech.glide.d_2.W();
        chained.addListener(new CallbackRunner(chained, callback), callbackExecutor);
    }

    /**
     * Rebinds the dispatchers to the child window and period; false when the period has no child.
     */
    public final boolean maybeUpdateDispatchers(int windowIndex, PeriodId periodId) {
        PeriodId childPeriodId;
        if (periodId != null) {
            // A null periodId marks a window-level event. A period the composite cannot map to
            // this child means the event is not this child's, so it is dropped.
            childPeriodId = ((CompositeSource) this.extra).getMediaPeriodIdForChild(this.payload, periodId);
            if (childPeriodId == null) {
                return false;
            }
        } else {
            childPeriodId = null;
        }
        int childWindowIndex = ((CompositeSource) this.extra).getWindowIndexForChild(windowIndex, this.payload);
        SourceEventDispatcher eventDispatcher = (SourceEventDispatcher) this.context;
        // A dispatcher is rebuilt only when the window or period changed. It reuses the parent's
        // listener list, so events still reach the same listeners.
        if (eventDispatcher.windowIndex != childWindowIndex || !MediaUtil.areEqual(eventDispatcher.periodId, childPeriodId)) {
            SourceEventDispatcher parentDispatcher = ((CompositeSource) this.extra).eventDispatcher;
            this.context = new SourceEventDispatcher(parentDispatcher.listeners, childWindowIndex, childPeriodId);
        }
        DrmDispatcher drmDispatcher = (DrmDispatcher) this.listener;
        if (drmDispatcher.windowIndex != childWindowIndex || !MediaUtil.areEqual(drmDispatcher.periodId, childPeriodId)) {
            DrmDispatcher parentDrmDispatcher = ((CompositeSource) this.extra).drmEventDispatcher;
            this.listener = new DrmDispatcher(parentDrmDispatcher.listeners, childWindowIndex, childPeriodId);
        }
        return true;
    }

    public final LoadData maybeUpdateLoadData(LoadData loadData) {
        CompositeSource source = (CompositeSource) this.extra;
        Object id = this.payload;
        // Both times are mapped into the child's timeline. When neither changes, the original
        // object is returned and no copy is made.
        long startTimeMs = source.getMediaTimeForChild(loadData.mediaStartTimeMs, id);
        CompositeSource source2 = (CompositeSource) this.extra;
        Object id2 = this.payload;
        long endTime = loadData.mediaEndTimeMs;
        long endTimeMs = source2.getMediaTimeForChild(endTime, id2);
        if (startTimeMs == loadData.mediaStartTimeMs && endTimeMs == endTime) {
            return loadData;
        }
        return new LoadData(loadData.dataType, loadData.trackType, loadData.trackFormat, loadData.trackSelectionReason, loadData.trackSelectionData, startTimeMs, endTimeMs);
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        // Every load and format event below follows this pattern: it is forwarded only when the
        // dispatchers could be bound to this child, and with its times remapped.
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((SourceEventDispatcher) this.context).loadStarted(loadInfo, maybeUpdateLoadData(loadData));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((SourceEventDispatcher) this.context).loadCompleted(loadInfo, maybeUpdateLoadData(loadData));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((SourceEventDispatcher) this.context).loadCanceled(loadInfo, maybeUpdateLoadData(loadData));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((SourceEventDispatcher) this.context).loadError(loadInfo, maybeUpdateLoadData(loadData), error, wasCanceled);
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((SourceEventDispatcher) this.context).downstreamFormatChanged(maybeUpdateLoadData(loadData));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, PeriodId periodId, LoadData loadData) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((SourceEventDispatcher) this.context).upstreamDiscarded(maybeUpdateLoadData(loadData));
        }
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, PeriodId periodId, int state) {
        // DRM events are filtered the same way but go through the DRM dispatcher and carry no load
        // data.
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((DrmDispatcher) this.listener).drmSessionAcquired(state);
        }
    }

    @Override
    public final void onDrmKeysLoaded(int windowIndex, PeriodId periodId) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((DrmDispatcher) this.listener).drmKeysLoaded();
        }
    }

    @Override
    public final void onDrmKeysRestored(int windowIndex, PeriodId periodId) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((DrmDispatcher) this.listener).drmKeysRestored();
        }
    }

    @Override
    public final void onDrmKeysRemoved(int windowIndex, PeriodId periodId) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((DrmDispatcher) this.listener).drmKeysRemoved();
        }
    }

    @Override
    public final void onDrmSessionManagerError(int windowIndex, PeriodId periodId, Exception error) {
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((DrmDispatcher) this.listener).drmSessionManagerError(error);
        }
    }

    @Override
    public final void onDrmSessionReleased(int windowIndex, PeriodId periodId) {
        // A release for a period this child cannot map is dropped silently, like every other event
        // here.
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((DrmDispatcher) this.listener).drmSessionReleased();
        }
    }
}
