package app.ai.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.emoji2.text.q_2;
import androidx.emoji2.text.w_2;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import actions.SimpleAction;
import actionview.ActionModeCallback;
import actionview.ActionModeWrapper;
import actionview.SupportActionMode;
import anim.AnimatorTuple;
import app.audio.FeatureLog;
import app.audio.MediaErrorListener;
import app.audio.MediaSeekListener;
import app.audio.RecordSummaryPreparedListener;
import app.camera.CameraCharacteristicsCache;
import app.device.MediaCompletionListener;
import app.listeners.CallbackDispatcher;
import app.media.DefaultProcessor;
import app.media.EdgeSurface;
import app.media.OutputConfig;
import app.media.SettableSurfaceHolder;
import app.media.SurfaceOutputFunction;
import app.media.SurfaceProcessor;
import app.binding.BaseBinding;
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
import app.device.AppContext;
import completer.ResultCompleter;
import concurrent.PendingFuture;
import config.LinearEfBinding;
import dao.InsertionAdapter;
import dao.UpdateStatement;
import dash.BaseUrlEntry;
import databinding.ActivityBinding3;
import executors.FutureUtils;
import executors.TaskExecutor;
import futures.CallbackRunner;
import futures.ChainedFuture;
import futures.ResultCallback;
import handlers.HandlerCallback;
import immutable.ReadOnlyList;
import manifest.ApplicationManifestInfo;
import mediautil.MediaUtil;
import menu.MenuModel;
import menu.WrappedMenu;
import menu.WrappedMenuItem;
import menuitem.SupportItem;
import permission.ActivityManifestInfo;
import permission.ActivityUtils;
import permission.PermissionCallback;
import permission.PermissionChecker;
import permission.PermissionInterceptor;
import permission.PermissionManifestInfo;
import permission.PermissionRequester;
import permission.PermissionUtils;
import permission.ServiceManifestInfo;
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
import subtitle.SubtitleDecoderFactory;
import tasks.TaskRunnable;
import text.TextJoiner;
import app.util.StringUtils;

import com.dallavio.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CancellationException;

/**
 * Holds up to four untyped slots whose meaning depends on kind, set by each constructor. Every
 * method casts the slots to the types of one role, so calling a method meant for another kind
 * fails with a ClassCastException.
 */
public final class ComponentHolder implements ActionModeCallback, ZoomControl, ResultCallback, CancelListener, MediaSourceListener, DrmSessionListener, BaseBinding {
    public static Boolean sDebuggable;
    public static SubtitleDecoderFactory sPolicy;
    public static ComponentHolder sInstance;
    public static ComponentHolder sSecondary;
    // Selects which of the roles below this holder plays
    public int kind;
    public Object payload;
    public Object context;
    public Object listener;
    public Object extra;


    /**
     * Note the argument order: the first argument goes to extra, not payload.
     */
    public ComponentHolder(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.extra = obj;
        this.payload = obj2;
        this.context = obj3;
        this.listener = obj4;
    }

    /**
     * Arguments fill payload, context, listener and extra in order. The last int only selects this
     * overload.
     */
    public ComponentHolder(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i;
        this.payload = obj;
        this.context = obj2;
        this.listener = obj3;
        this.extra = obj4;
    }

    /**
     * Database role. listener holds the statement used by deleteByKey and extra holds the one used
     * by deleteAll.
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
     * Zoom role. context holds the applied crop (null means the full sensor), extra holds the crop
     * awaiting a matching capture result, and listener holds that result's completer.
     */
    public ComponentHolder(CameraCharacteristicsCache characteristics) {
        this.kind = 2;
        this.context = null;
        this.extra = null;
        this.payload = characteristics;
    }

    public ComponentHolder(Random random) {
        this.kind = 14;
        this.listener = new HashMap();
        this.extra = random;
        this.payload = new HashMap();
        this.context = new HashMap();
    }

    /**
     * Keeps only the application context, so the process-wide instance from getInstance does not
     * hold on to an Activity.
     */
    public ComponentHolder(Context context, LinearEfBinding binding) {
        this.kind = 0;
        Context context2 = context.getApplicationContext();
        this.payload = new AppContextModule(context2, binding);
        this.context = new AppContextService(context2, binding);
        this.listener = new AppContextStore(context2, binding);
        this.extra = new AppContextHandler(context2, binding);
    }

    /**
     * Two chars are reserved per metadata entry because a code point takes one or two UTF-16
     * chars. Entry i starts at index i*2, so 3 entries need 6 chars, and a one-char code point
     * leaves its second slot as zero.
     */
    public ComponentHolder(Typeface typeface, MetadataList item2) {
        this.kind = 8;
        this.extra = typeface;
        this.payload = item2;
        this.listener = new w_2(1024);
        this.context = new char[((MetadataList) this.payload).listLength() * 2];
        int n = ((MetadataList) this.payload).listLength();
        for (int i = 0; i < n; ++i) {
            q_2 metadata = new q_2(this, i);
            Character.toChars(metadata.c(), (char[]) this.context, i * 2);
            // Checked before b() - 1 is passed on, so a value of zero or less is rejected instead
            // of producing a negative argument.
            androidx.core.util.Preconditions.checkArgument((metadata.b() > 0), "invalid metadata codepoint length");
            ((w_2) this.listener).a(metadata, 0, metadata.b() - 1);
        }
    }

    /**
     * Only kinds 6, 7, 10, 14, 15, 16 and 25 get their slots filled. Any other kind leaves all
     * four slots null.
     */
    public ComponentHolder(int n) {
        this.kind = n;
        if (n != 6) {
            if (n != 7) {
                if (n != 10) {
                    if (n != 25) {
                        switch (n) {
                            default:
                                return;
                            case 16:
                                this.payload = new Object();
                                this.context = new Handler(Looper.getMainLooper(), new HandlerCallback(1, this));
                                return;
                            case 14:
                                this.listener = new HashMap();
                                this.extra = new Random();
                                this.payload = new HashMap();
                                this.context = new HashMap();
                                return;
                            case 15:
                                this.payload = new ArrayList();
                                this.context = null;
                                this.listener = null;
                                this.extra = (new androidx.appcompat.widget.d_2(5, this));
                                return;
                        }
                    }
                    // Kind 25 reaches here by skipping the switch. listener is a main-thread
                    // handler and extra is the runnable that startPlayback posts to it.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    this.payload = mediaPlayer;
                    mediaPlayer.setOnPreparedListener(new RecordSummaryPreparedListener(this));
                    ((MediaPlayer) this.payload).setOnCompletionListener(new MediaCompletionListener(2, this));
                    ((MediaPlayer) this.payload).setOnErrorListener(new MediaErrorListener(this));
                    ((MediaPlayer) this.payload).setOnSeekCompleteListener(new MediaSeekListener(this));
                    this.listener = new Handler(Looper.getMainLooper());
                    this.extra = new TaskRunnable(20, this);
                    return;
                }
                this.payload = new HashArrayMap();
                this.context = new SparseArray();
                this.listener = new LongKeySparseArray();
                this.extra = new HashArrayMap();
            } else {
                // Kind 7: the SimpleMap in context is the edge map read by visitNode.
                this.payload = new ObjectPool(10, 1);
                this.context = new SimpleMap();
                this.listener = new ArrayList();
                this.extra = new HashSet();
            }
        } else {
            // Kind 6: three pools of 256 and an array of 32 SolverVar slots.
            this.payload = new ObjectPool(256, 0);
            this.context = new ObjectPool(256, 0);
            this.listener = new ObjectPool(256, 0);
            this.extra = new SolverVar[32];
        }
    }

    /**
     * Permission-request role. payload is the ordered permission list and context the requesting
     * context. listener, the interceptor, and extra, the debug flag, are filled in on the first
     * request when left null.
     */
    public ComponentHolder(Context context) {
        this.kind = 17;
        this.payload = new ArrayList();
        this.context = context;
    }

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
     * Camera surface role. context is the camera passed to outputs that need a camera transform,
     * and payload is the processor released by release.
     */
    public ComponentHolder(LoadCallback callback, SurfaceProcessor processor) {
        this.kind = 5;
        this.context = callback;
        this.payload = processor;
    }

    /**
     * Action mode role. listener keeps one wrapper per support action mode and extra one wrapper
     * per menu, so the wrapped callback sees the same objects on every call.
     */
    public ComponentHolder(Context context, ActionMode.Callback callback) {
        this.kind = 1;
        this.context = context;
        this.payload = callback;
        this.listener = new ArrayList();
        this.extra = (new SimpleMap());
    }

    /**
     * Child event forwarding role. The dispatchers made here are replaced by
     * maybeUpdateDispatchers before any event is sent.
     */
    public ComponentHolder(CompositeSource compositeSource, Object obj) {
        this.kind = 13;
        this.extra = compositeSource;
        this.context = compositeSource.createEventDispatcher(null);
        this.listener = compositeSource.createDrmEventDispatcher(null);
        this.payload = obj;
    }

    /**
     * Created once per process. Later calls return the first instance and ignore their arguments.
     */
    public static synchronized ComponentHolder getInstance(Context context, LinearEfBinding binding) {
        if (sInstance == null) {
            sInstance = new ComponentHolder(context, binding);
        }
        
        return sInstance;
    }

    /**
     * Each required view is looked up in turn, and the first missing one is named in the
     * exception. The ConstraintLayout root becomes payload of a kind 23 holder.
     */
    public static ComponentHolder inflateChatItem(LayoutInflater inflater, ViewGroup parent) {
        int id;
        View root = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
        id = R.id.iv_role;
        ImageView ivRole = (ImageView) com.bumptech.glide.c_2.t(root, id);
        
        if(ivRole == null) {
            id = R.id.iv_role;
        } else {
            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) com.bumptech.glide.c_2.t(root, id);

            if(llContent == null) {
                id = R.id.ll_content;
            } else {
                id = R.id.tv_src;
                TextView tvSrc = (TextView) com.bumptech.glide.c_2.t(root, id);

                if(tvSrc == null) {
                    id = R.id.tv_src;
                } else {
                    return new ComponentHolder((ConstraintLayout)root, ivRole, llContent, tvSrc,23,0);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.binding.BaseBinding
    public View getRoot() {
        // Only the kind 23 chat-item binding holds views; its root is in payload.
        return (View) this.payload;
    }

    /**
     * 判断一个或多个权限是否全部授予了
     *
     * @param context         上下文
     * @param permissions     权限组
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean hasAllPermissions(final Context context, final String... permissions) {
        return PermissionChecker.isGranted(context, PermissionUtils.asArrayList(permissions));
    }

    /**
     * Entries expire when their time is less than or equal to the given timestamp. For example,
     * with {a: 5, b: 10} and timestamp 5 only a is removed. Keys are gathered first because
     * removing while iterating the entry set would throw ConcurrentModificationException.
     */
    public static void removeExpiredEntries(long expiryTimestamp, Map<Object, Long> activeEntries) {
        List<Object> toRemove = new ArrayList<>();
        for (Map.Entry<Object, Long> entry : activeEntries.entrySet()) {
            if (entry.getValue() <= expiryTimestamp) {
                toRemove.add(entry.getKey());
            }
        }
        for (int i = 0; i < toRemove.size(); i++) {
            activeEntries.remove(toRemove.get(i));
        }
    }

    /**
     * 打开权限设置界面
     *
     * @param context         上下文
     * @param permissionArray 多个权限
     */
    public static void openPermissionSettings(final Context context, final ArrayList permissionArray) {
        // With an Activity the settings screen is started for result under request code 1025.
        // Without one it is started as a plain intent.
        Activity activity = PermissionUtils.findActivity(context);
        if (activity != null) {
            Intent intent = PermissionUtils.getSettingsIntent(activity, permissionArray);
            activity.startActivityForResult(intent, 1025);
            return;
        }
        Intent intent = PermissionUtils.getSettingsIntent(context, permissionArray);
        if (!(context instanceof Activity)) {
            // 如果 Context 对象不是 Activity，需要加入新任务栈的标记位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps the later of the stored and the new timestamp, so a shorter exclusion never cuts an
     * existing one short. A stored 200 stays 200 when 150 arrives.
     */
    public static void putLatestTimestamp(Object key, long timestamp, Map<Object, Long> activeEntries) {
        if (activeEntries.containsKey(key)) {
            
            Long oldTimestamp = activeEntries.get(key);
            int sdkInt = MediaUtil.SDK_INT;
            timestamp = Math.max(timestamp, oldTimestamp.longValue());
        }
        
        activeEntries.put(key, timestamp);
    }

    /**
     * The statement is acquired before the transaction and released after it ends, even when the
     * delete throws. setTransactionSuccessful is reached only when the delete succeeds, so a
     * failure rolls back.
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
        // A null key is bound as SQL NULL at the first placeholder instead of being passed to
        // bindString.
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
        // result doubles as the set of finished nodes, so shared dependencies are added once.
        // visiting holds only the current path, which is why finding a node on it means a cycle.
        if (result.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no entry in the edge map has no dependencies.
        ArrayList edges = (ArrayList) ((SimpleMap) this.context).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visitNode(edges.get(i), result, visiting);
            }
        }
        // Leaving the path before adding lets the node be reached again through another branch
        // without being reported as a cycle.
        visiting.remove(node);
        result.add(node);
    }

    public final ActionModeWrapper getActionModeWrapper(SupportActionMode mode) {
        int size = ((ArrayList) this.listener).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.listener).get(i);
            // Reuses the existing wrapper for this mode. A new one is created only on the first
            // call.
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.context, mode);
        ((ArrayList) this.listener).add(wrapper);
        return wrapper;
    }

    public final Menu getMenuWrapper(MenuModel menuBuilder) {
        Menu wrapped = (Menu) ((SimpleMap) this.extra).getOrDefault(menuBuilder, null);
        if (wrapped == null) {
            wrapped = new WrappedMenu((Context) this.context, menuBuilder);
            ((SimpleMap) this.extra).put(menuBuilder, wrapped);
        }
        return wrapped;
    }

    public void addColorAnimator(int[] array, ValueAnimator valueAnimator) {
        
        AnimatorTuple tuple = new AnimatorTuple(array, valueAnimator);
        // The same listener in extra is attached to every animator that is added.
        Animator.AnimatorListener listener = (Animator.AnimatorListener) this.extra;
        valueAnimator.addListener(listener);
        ((ArrayList) this.payload).add(tuple);
    }

    /**
     * 向对象添加一个关联权限
     *
     * @param permission 权限组
     */
    public final void addPermission(final String permission) {
        if (permission == null) {
            return;
        }
        if (PermissionUtils.containsPermission((List) this.payload, permission)) {
            return;
        }
        ((List) this.payload).add(permission);
    }

    public final void release() {
        switch (this.kind) {
            case 5: {
                DefaultProcessor processor = (DefaultProcessor) (SurfaceProcessor) this.payload;
                // getAndSet makes sure the processor release is submitted only once, even when
                // release is called repeatedly.
                if (!processor.releaseRequested.getAndSet(true)) {
                    processor.executeSafely(new androidx.activity.d_2(16, processor), new SimpleAction(3));
                }
                com.bumptech.glide.d_2.W().execute(new androidx.activity.d_2(19, this));
                return;
            }
            default: {
                MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    // Clearing the slot makes a second release a no-op and stops startPlayback
                    // from using a released player.
                    this.payload = null;
                }
                return;
            }
        }
    }

    /**
     * 申请权限
     *
     * @param callback        申请结果回调对象
     */
    public final void requestPermissions(PermissionCallback callback) {
        Context context = (Context) this.context;
        // Without a context nothing happens and the callback is never called.
        if (context == null) {
            return;
        }

        if ((PermissionInterceptor) this.listener == null) {
            // A single default interceptor is created lazily and shared by all holders that did
            // not set their own.
            if (sPolicy == null) {
                sPolicy = new SubtitleDecoderFactory(14, null);
            }
            this.listener = sPolicy;
        }

        PermissionInterceptor policy = (PermissionInterceptor) this.listener;
        
        // Works on a copy so the compatibility additions below never change the holder's own list.
        // Each request therefore starts again from the permissions that were added.
        ArrayList<String> permissions = new ArrayList<>((List<String>) this.payload);
        
        if (((Boolean) this.extra) == null) {
            
            if (sDebuggable == null) {
                Handler handler = PermissionUtils.MAIN_HANDLER;
                // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE. The value is cached in a
                // static field for the whole process, and a Boolean already stored in extra takes
                // precedence over it.
                sDebuggable = (context.getApplicationInfo().flags & 2) != 0;
            }
            this.extra = sDebuggable;
        }

        // In debuggable builds misuse throws. Otherwise the same cases return quietly and the
        // callback is never invoked.
        boolean debugMode = (Boolean) this.extra;
        
        // The request needs a live Activity
        Activity activity = PermissionUtils.findActivity(context);
        
        if (activity == null) {
            
            if (debugMode) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            return;
        }
        
        if (activity.isFinishing()) {
            
            if (debugMode) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            return;
        }
        
        if (activity.isDestroyed()) {
            
            if (debugMode) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            return;
        }
        
        if (permissions.isEmpty()) {
            
            if (debugMode) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
            return;
        }
        
        // This check runs only on debuggable builds on API 33 or lower. Every String constant
        // declared in ActivityUtils counts as a permission that may be requested at runtime, and
        // the check is skipped when the class declares no fields.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && debugMode) {

            // 危险权限和特殊权限的集合
            List<String> dangerPermissions = new ArrayList<>();

            // 获取 ActivityUtils 类中的所有字符串常量
            Class<?> clazz = ActivityUtils.class;
            Field[] declaredFields = clazz.getDeclaredFields();

            if (declaredFields.length != 0) {
                for (Field field : declaredFields) {

                    if (!String.class.equals(field.getType())) {
                        continue;
                    }

                    try {
                        // 获取这个权限的值并且添加到集合中
                        dangerPermissions.add((String) field.get(null));
                    } catch (IllegalAccessException e) {
                        // A constant that cannot be read is left out of the allowed set instead of
                        // aborting the request.
                        e.printStackTrace();
                    }
                }

                for (String permission : permissions) {

                    if (!PermissionUtils.containsPermission(dangerPermissions, permission)) {

                        throw new IllegalArgumentException("The " + permission + " is not a dangerous permission or special permission, please do not request dynamically");
                    }
                }
            }
        }

        // All manifest checks need the parsed manifest info. When it is null, the checks that
        // depend on it are skipped.
        if (debugMode) {
            androidx.appcompat.widget.u_2 requestHandler = PermissionUtils.getManifestInfo(context);
            // Media location may only be combined with storage or image permissions. It also needs
            // the read permission that matches the target: READ_MEDIA_IMAGES from target 33,
            // READ_EXTERNAL_STORAGE below that, and MANAGE_EXTERNAL_STORAGE in either case.
            if (PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_MEDIA_LOCATION")) {
                
                for (String permission : permissions) {
                    
                    if (!PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_MEDIA_LOCATION") && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE") && !PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        
                        throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                    }
                }
                
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    
                    if (!PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        
                        throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                    }
                } else {
                    
                    if (!PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE") && !PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        
                        throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                    }
                }
            }
            if (PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO")
                    || PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    
                    if (PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                        
                        throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE");
                    }
                }
                
                // The scoped-storage checks apply only to requests that use the legacy storage
                // permissions without any of the new media permissions.
                if (!PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO") && !PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO") && !PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_MEDIA_LOCATION")){
                    
                    if (requestHandler != null) {
                        
                        ApplicationManifestInfo mediaStorageDelegate = (ApplicationManifestInfo) requestHandler.e;
                        
                        if (mediaStorageDelegate != null) {
                            boolean isScopedStorage = false;
                            
                            try {
                                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                                // A missing meta-data bundle, a missing key or a failed lookup all
                                // count as not adapted to scoped storage.
                                isScopedStorage = metaData != null && metaData.containsKey("ScopedStorage") && metaData.getBoolean("ScopedStorage");
                            } catch (PackageManager.NameNotFoundException ignored) {
                                ignored.printStackTrace();
                            }
                            
                            // From target 29 without requestLegacyExternalStorage, the request
                            // throws when MANAGE_EXTERNAL_STORAGE is asked for or scoped storage
                            // is not declared.
                            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && !mediaStorageDelegate.requestLegacyExternalStorage) {
                                
                                if (PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || !isScopedStorage) {
                                    
                                    throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                }
                            }
                            
                            // From target 30, legacy storage permissions without
                            // MANAGE_EXTERNAL_STORAGE are accepted only when scoped storage is
                            // declared.
                            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && !PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") && !isScopedStorage) {
                                
                                throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                            }
                        }
                    }
                }
            }
            // Background body sensors needs the foreground sensor permission and cannot share a
            // request with background or media location.
            if (PermissionUtils.containsPermission(permissions, "android.permission.BODY_SENSORS_BACKGROUND")) {
                
                if (PermissionUtils.containsPermission(permissions, "android.permission.BODY_SENSORS_BACKGROUND") && !PermissionUtils.containsPermission(permissions, "android.permission.BODY_SENSORS")) {
                    throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                }
                
                for (String permission : permissions) {
                    
                    if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                    }
                    
                    if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                    }
                }
            }
            if (PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                
                // Coarse location without fine location is rejected. Background location requested
                // on its own passes this check.
                if (PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_COARSE_LOCATION") && !PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                    
                    throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                }
                
                // Background location may only be requested together with other location permissions
                for (String permission : permissions) {
                    
                    if (!PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_FINE_LOCATION") && !PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_COARSE_LOCATION") && !PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        
                        throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                    }
                }
            }
            if (PermissionUtils.containsPermission(permissions, "android.permission.PICTURE_IN_PICTURE") && requestHandler != null) {
                
                // Check that some activity registers the supportsPictureInPicture attribute
                List activityModels = (List) requestHandler.f;
                int index = 0;
                // Throws once every activity has been checked without finding the attribute, and
                // at once when the list is empty. The message strips the package from the current
                // activity's class name.
                while (true) {
                    if (index >= activityModels.size()) {
                        throw new IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"" + activity.getClass().getName().replace(activity.getPackageName(), "") + "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml");
                    }
                    if (((ActivityManifestInfo) activityModels.get(index)).attrValue) {
                        break;
                    }
                    index++;
                }
            }
            if (PermissionUtils.containsPermission(permissions, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && requestHandler != null) {
                
                // Check whether a service registers the permission attribute in "AndroidManifest.xml"
                List serviceModels = (List) requestHandler.g;
                int index = 0;
                // Same scan for services: at least one service must declare the notification
                // listener permission.
                while (true) {
                    if (index >= serviceModels.size()) {
                        throw new IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml");
                    }
                    if (TextUtils.equals(((ServiceManifestInfo) serviceModels.get(index)).permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                        break;
                    }
                    index++;
                }
            }
            // Scanning for Bluetooth or Wi-Fi devices without fine location is allowed only when
            // every manifest entry for those permissions is flagged neverForLocation.
            if ((PermissionUtils.containsPermission(permissions, "android.permission.BLUETOOTH_SCAN")
                    || PermissionUtils.containsPermission(permissions, "android.permission.NEARBY_WIFI_DEVICES"))
                    && !PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION") && requestHandler != null) {

                for (PermissionManifestInfo permissionModel : (List<PermissionManifestInfo>) requestHandler.d) {

                    if ((!PermissionUtils.equalsPermission(permissionModel.permission, "android.permission.BLUETOOTH_SCAN")
                            && !PermissionUtils.equalsPermission(permissionModel.permission, "android.permission.NEARBY_WIFI_DEVICES"))
                            || (permissionModel.flags & PermissionManifestInfo.FLAG_NEVER_FOR_LOCATION) != 0) {
                        continue;
                    }

                    String maxSdkVersion;
                    // Integer.MAX_VALUE means no maxSdkVersion was declared, so the attribute is
                    // left out of the message. A value of 30 gives android:maxSdkVersion="30"
                    // followed by a space.
                    if (permissionModel.maxSdkVersion != Integer.MAX_VALUE) {
                        maxSdkVersion = "android:maxSdkVersion=\"" + permissionModel.maxSdkVersion + "\" ";
                    } else {
                        maxSdkVersion = "";
                    }

                    StringBuilder errorMessage = new StringBuilder("If your app doesn't use ");
                    errorMessage.append(permissionModel.permission)
                            .append(" to get physical location, please change the <uses-permission android:name=\"")
                            .append(permissionModel.permission).append("\" ").append(maxSdkVersion)
                            .append("/> node in the manifest file to <uses-permission android:name=\"")
                            .append(permissionModel.permission)
                            .append("\" android:usesPermissionFlags=\"neverForLocation\" ").append(maxSdkVersion)
                            .append("/> node, if your app need use ").append(permissionModel.permission)
                            .append(" to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions");

                    throw new IllegalArgumentException(errorMessage.toString());
                }
            }

            if (PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") && !PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO")) {

                // 申请 READ_MEDIA_VISUAL_USER_SELECTED 权限前必须申请 READ_MEDIA_IMAGES 或者 READ_MEDIA_VIDEO 权限
                throw new IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both");
            }

            for (String permission : permissions) {

                // Each permission needs a target SDK at least as high as the version it belongs
                // to. User-selected visual media is fixed at 33 rather than looked up. A target of
                // 31 requesting a version-33 permission throws.
                int sdkVersion = PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") ? Build.VERSION_CODES.TIRAMISU : ActivityUtils.findAndroidVersion(permission);

                // Check Android version
                if (context.getApplicationInfo().targetSdkVersion < sdkVersion) {

                    throw new IllegalStateException("Request " + permission + " permission, The targetSdkVersion SDK must be " + sdkVersion + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                }
            }

            if (requestHandler != null) {
                
                // Check that the permissions are registered in the manifest
                List<PermissionManifestInfo> permissionModels = (List<PermissionManifestInfo>) requestHandler.d;

                if (permissionModels.isEmpty()) {

                    throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                }

                int minSdkVersion = context.getApplicationInfo().minSdkVersion;
                
                for (String permission : permissions) {
                    // These entries are not declared through uses-permission, so they skip the
                    // registration check.
                    boolean exemptForEveryVersion = PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE") || PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") || PermissionUtils.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE") || PermissionUtils.equalsPermission(permission, "android.permission.PICTURE_IN_PICTURE");
                    
                    if (exemptForEveryVersion) {// These permissions do not require registration in "AndroidManifest.xml"

                        continue;
                    }

                    AppContext.checkManifestPermission(Integer.MAX_VALUE, permission, permissionModels);

                    // Some permissions also need a companion permission in the manifest:
                    // background sensors needs BODY_SENSORS, background location needs the
                    // foreground location permissions, and GET_INSTALLED_APPS needs
                    // QUERY_ALL_PACKAGES.
                    if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                        AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.BODY_SENSORS", permissionModels);
                    } else if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
                            AppContext.checkManifestPermission(Build.VERSION_CODES.R, "android.permission.ACCESS_FINE_LOCATION", permissionModels);
                            AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.ACCESS_COARSE_LOCATION", permissionModels);
                        } else {
                            AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.ACCESS_FINE_LOCATION", permissionModels);
                        }
                    } else if (PermissionUtils.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                        AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.QUERY_ALL_PACKAGES", permissionModels);
                    } else {
                        // Legacy counterparts are checked only when minSdkVersion is below the
                        // version the permission belongs to.
                        if (minSdkVersion >= ActivityUtils.findAndroidVersion(permission)) {
                            break;
                        }

                        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES")
                                || PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO")
                                || PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {

                            AppContext.checkManifestPermission(Build.VERSION_CODES.S_V2, "android.permission.READ_EXTERNAL_STORAGE", permissionModels);
                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")) {

                            AppContext.checkManifestPermission(Build.VERSION_CODES.S_V2, "android.permission.ACCESS_FINE_LOCATION", permissionModels);
                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_SCAN")) {

                            AppContext.checkManifestPermission(Build.VERSION_CODES.R, "android.permission.BLUETOOTH_ADMIN", permissionModels);
                            AppContext.checkManifestPermission(Build.VERSION_CODES.R, "android.permission.ACCESS_FINE_LOCATION", permissionModels);
                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_CONNECT")) {

                            AppContext.checkManifestPermission(Build.VERSION_CODES.R, "android.permission.BLUETOOTH", permissionModels);
                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_ADVERTISE")) {

                            AppContext.checkManifestPermission(Build.VERSION_CODES.R, "android.permission.BLUETOOTH_ADMIN", permissionModels);
                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {

                            AppContext.checkManifestPermission(Build.VERSION_CODES.Q, "android.permission.READ_EXTERNAL_STORAGE", permissionModels);
                            AppContext.checkManifestPermission(Build.VERSION_CODES.Q, "android.permission.WRITE_EXTERNAL_STORAGE", permissionModels);
                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.READ_PHONE_NUMBERS")) {

                            AppContext.checkManifestPermission(Build.VERSION_CODES.N_MR1, "android.permission.READ_PHONE_STATE", permissionModels);
                        }
                    }
                }
            }
        }

        // These additions run after the debug checks, so the permissions they add are never
        // validated or rejected by them.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            
            // Compatible with the old version of notification authority
            if (PermissionUtils.containsPermission(permissions, "android.permission.POST_NOTIFICATIONS") && !PermissionUtils.containsPermission(permissions, "android.permission.NOTIFICATION_SERVICE")) {
                permissions.add("android.permission.NOTIFICATION_SERVICE");
            }

            // Compatible with acquisition of WIFI permissions on low versions of Android systems
            if (PermissionUtils.containsPermission(permissions, "android.permission.NEARBY_WIFI_DEVICES") && !PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
            }

            // Compatible with the new version of media permissions
            if ((PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO"))
                    && !PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        }

        // Below Android 12, Bluetooth scanning also needs the fine location permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && PermissionUtils.containsPermission(permissions, "android.permission.BLUETOOTH_SCAN") && !PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        }

        // Unlike the checks above, this one throws in release builds too.
        if (PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            
            if (PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE") || PermissionUtils.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                
                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
            }

            // Below Android 11 the ordinary storage permissions are requested instead
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                // These are added after the check above, so they do not trip it.
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }

        // Below Android 10, activity recognition also needs the body sensors permission
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && PermissionUtils.containsPermission(permissions, "android.permission.ACTIVITY_RECOGNITION") && !PermissionUtils.containsPermission(permissions, "android.permission.BODY_SENSORS")) {
            permissions.add("android.permission.BODY_SENSORS");
        }
        
        // If the permission is authorized, call back the permission application success
        if (PermissionChecker.isGranted(context, permissions)) {
            callback.onGranted(true);
            return;
        }
        
        // Only reached when a live, non-finishing Activity exists and at least one permission is
        // still missing.
        PermissionRequester.request(activity, permissions, policy, callback);
    }

    public final ArrayList filterNewItems(ReadOnlyList baseUrls) {
        // Uses elapsed realtime rather than wall-clock time, so expiry times are not affected when
        // the user changes the clock. Expired exclusions are pruned before filtering.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        removeExpiredEntries(elapsedRealtime, (Map) this.payload);
        removeExpiredEntries(elapsedRealtime, (Map) this.context);
        ArrayList list = new ArrayList();
        for (int i = 0; i < baseUrls.size(); i++) {
            BaseUrlEntry entry = (BaseUrlEntry) baseUrls.get(i);
            // An entry is left out when either its service location or its priority still has an
            // exclusion that has not expired.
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
        // With no candidates this returns null and with one it returns that entry; neither case
        // touches the cache.
        if (items.size() < 2) {
            return (BaseUrlEntry) kotlin.collections.CollectionsKt.firstOrNull(items);
        }
        Collections.sort(items, new KindComparator(4));
        ArrayList chosenWeights = new ArrayList();
        int totalVolume = ((BaseUrlEntry) items.get(0)).priority;
        int idx = 0;

        // Collects the leading run of candidates that share the first entry's priority. The run
        // ends at the first different priority, or at the end of the list when all are tied.
        while (idx < items.size()) {
            BaseUrlEntry bandwidth = (BaseUrlEntry) items.get(idx);
            if (totalVolume == bandwidth.priority) {
                Pair info = new Pair((Object)bandwidth.serviceLocation, (Object)bandwidth.weight);
                chosenWeights.add(info);
                ++idx;
                continue;
            }
            // A run of exactly one needs no random draw and is returned without being cached.
            if (chosenWeights.size() == 1) {
                return (BaseUrlEntry) items.get(0);
            }
            break;
        }

        BaseUrlEntry preselectedItem = (BaseUrlEntry) ((Map) this.listener).get(chosenWeights);
        if (preselectedItem != null) {
            return preselectedItem;
        }
        List itemsWithEqualWeight = items.subList(0, chosenWeights.size());
        int n = 0;
        for (idx = 0; idx < itemsWithEqualWeight.size(); ++idx) {
            n += ((BaseUrlEntry) itemsWithEqualWeight.get(idx)).weight;
        }
        // The total weight must be positive, since nextInt throws for zero or negative bounds.
        // With weights 1 and 3 the bound is 4: a draw of 0 picks the first entry and draws 1 to 3
        // pick the second.
        int random = ((Random) this.extra).nextInt(n);
        int totalWeight = 0;
        idx = 0;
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

    public final void startPlayback() {
        // Does nothing when the player is already playing or has been released.
        if ((MediaPlayer) this.payload != null && !((MediaPlayer) this.payload).isPlaying()) {
            ((MediaPlayer) this.payload).start();
            ((Handler) this.listener).removeCallbacks((Runnable) this.extra);
            ((Handler) this.listener).post((Runnable) this.extra);
            if ((CallbackDispatcher) this.context != null) {
                BaseActivity activity = (RecordSummaryActivity) ((CallbackDispatcher) this.context).target;
                int TOUCH_CALLBACK_RESULT_CANCEL = RecordSummaryActivity.DEFAULT_TAB;
                FeatureLog.logDebug(activity.tag, "onStart");
                ((ActivityBinding3) activity.binding).ivPlayOrPause.setSelected(true);
                String playtimeString = StringUtils.formatDuration(0L);
                ((ActivityBinding3) activity.binding).tvNowDuration.setText(playtimeString);
            }
        }
        
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
        if ((ResultCompleter) this.listener != null) {
            CaptureRequest request = result.getRequest();
            Rect rect = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect pendingRect = (Rect) this.extra;
            // Completes the pending zoom only when a result carries exactly the requested crop
            // region. A result without a request yields null, which never matches. Both slots are
            // cleared afterwards so later results do not complete it again.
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
        Rect rect = (Rect) ((CameraCharacteristicsCache) this.payload).getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Throws NullPointerException when the characteristic is missing, before any arithmetic.
        rect.getClass();
        float cropWidth = rect.width() / zoomRatio;
        float cropHeight = rect.height() / zoomRatio;
        float left = (rect.width() - cropWidth) / 2.0F;
        float top = (rect.height() - cropHeight) / 2.0F;
        // Centres a crop of 1/zoomRatio of the active array. An array of 4000x3000 at ratio 2
        // gives a 2000x1500 crop at left 1000 and top 750, which is Rect(1000, 750, 3000, 2250). A
        // ratio of 1 gives the whole array.
        this.context = new Rect((int) left, (int) top, (int) (left + cropWidth), (int) (top + cropHeight));
        // A zoom still waiting for confirmation is cancelled before it is replaced, so each
        // completer is finished exactly once.
        ResultCompleter pending = (ResultCompleter) this.listener;
        if (pending != null) {
            CameraUtils.cancelCompleter("There is a new zoomRatio being set", pending);
        }
        // Remembers the requested crop so that onCaptureResult can tell when a capture result has
        // applied it.
        this.extra = (Rect) this.context;
        this.listener = completer;
    }

    @Override
    public final void resetZoom() {
        this.extra = null;
        this.context = null;
        ResultCompleter pending = (ResultCompleter) this.listener;
        if (pending != null) {
            // The completer is cancelled before the slot is cleared. With nothing pending, the
            // crop state is still reset.
            CameraUtils.cancelCompleter("Camera is not active.", pending);
            this.listener = null;
        }
    }

    @Override
    public final Rect getCropSensorRect() {
        Rect rect = (Rect) this.context;
        // With no zoom set, the crop region is the whole active array.
        if (rect == null) {
            rect = (Rect) ((CameraCharacteristicsCache) this.payload).getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            rect.getClass();
        }
        return rect;
    }

    @Override
    public final float getMaxDigitalZoom() {
        Float v = (Float) ((CameraCharacteristicsCache) this.payload).getCharacteristic(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing value, or one below 1, is reported as 1, meaning no digital zoom.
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
        Rect rect = (Rect) this.context;
        // Without a zoom set the builder is left untouched, so the camera's default crop applies.
        if (rect != null) {
            builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        if (e instanceof CancellationException) {
            // Cancellation is reported as a CanceledOperationException whose message ends in "
            // cancelled.". Any other failure completes the completer with null instead of an
            // error.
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
        FutureUtils.propagate(true, (PendingFuture) this.payload, (ResultCompleter) this.context, com.bumptech.glide.d_2.B());
    }

    @Override
    public final boolean onCreateActionMode(SupportActionMode mode, MenuModel menu) {
        return ((ActionMode.Callback) this.payload).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final boolean onPrepareActionMode(SupportActionMode mode, MenuModel menu) {
        return ((ActionMode.Callback) this.payload).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final boolean onActionItemClicked(SupportActionMode mode, MenuItem item) {
        return ((ActionMode.Callback) this.payload).onActionItemClicked(getActionModeWrapper(mode), new WrappedMenuItem((Context) this.context, (SupportItem) item));
    }

    @Override
    public final void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) this.payload).onDestroyActionMode(getActionModeWrapper(mode));
    }

    public final ConstraintLayout getLayoutRoot() {
        switch (this.kind){
            case 18:
                return (ConstraintLayout)this.payload;
            case 19:
                return (ConstraintLayout)this.payload;
            case 20:
                return (ConstraintLayout)this.payload;
            case 21:
                return (ConstraintLayout)this.payload;
            case 23:
                return (ConstraintLayout)this.payload;
            default:
                return (ConstraintLayout)this.payload;
        }
    }

    @Override
    public final View getView() {
        switch (this.kind){

            case 18:
                return getLayoutRoot();
            case 19:
                return getLayoutRoot();
            case 20:
                return getLayoutRoot();
            case 21:
                return getLayoutRoot();

            // Kind 22 has a LinearLayout root, which getLayoutRoot would fail to cast.
            case 22:
                return (LinearLayout)this.payload;
            case 23:
                return getLayoutRoot();
            default:
                return getLayoutRoot();
        }
    }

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
        // Names every missing property at once, for example "Missing required properties:
        // resolution expectedFrameRateRange". Implementation options in extra are optional.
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
        // The camera is passed on only when the input stream carries a camera transform.
        LoadCallback camera = input.hasCameraTransform ? (LoadCallback) this.context : null;
        com.bumptech.glide.c_2.i();
        value.checkNotClosed();
        // The flag is set right after the check, so a second link attempt fails even before the
        // surface future completes.
        androidx.core.util.Preconditions.checkState(!value.hasConsumer, "Consumer can only be linked once.");
        value.hasConsumer = true;
        SettableSurfaceHolder surfaceHolder = value.settableSurface;
        PendingFuture surfaceFuture = surfaceHolder.getSurfaceFuture();
        SurfaceOutputFunction function = new SurfaceOutputFunction(value, surfaceHolder, format, resolution, cropRect, rotationDegrees, mirroring, camera);
        TaskExecutor executor = com.bumptech.glide.d_2.W();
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
            // A period that has no child mapping drops the event. A null period passes through as
            // null.
            childPeriodId = ((CompositeSource) this.extra).getMediaPeriodIdForChild(this.payload, periodId);
            if (childPeriodId == null) {
                return false;
            }
        } else {
            childPeriodId = null;
        }
        int childWindowIndex = ((CompositeSource) this.extra).getWindowIndexForChild(windowIndex, this.payload);
        SourceEventDispatcher eventDispatcher = (SourceEventDispatcher) this.context;
        // Dispatchers are rebuilt only when the child window or period changes. Repeated events
        // for the same child reuse them, and rebuilt ones share the parent's listeners.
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
        long startTimeMs = source.getMediaTimeForChild(loadData.mediaStartTimeMs, id);
        CompositeSource source2 = (CompositeSource) this.extra;
        Object id2 = this.payload;
        long endTime = loadData.mediaEndTimeMs;
        long endTimeMs = source2.getMediaTimeForChild(endTime, id2);
        // Returns the same object when neither time changes, so no copy is allocated.
        if (startTimeMs == loadData.mediaStartTimeMs && endTimeMs == endTime) {
            return loadData;
        }
        return new LoadData(loadData.dataType, loadData.trackType, loadData.trackFormat, loadData.trackSelectionReason, loadData.trackSelectionData, startTimeMs, endTimeMs);
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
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
        if (maybeUpdateDispatchers(windowIndex, periodId)) {
            ((DrmDispatcher) this.listener).drmSessionReleased();
        }
    }
}
