/*
 * One class plays several unrelated roles, picked by the int kind each constructor sets, and
 * reuses four untyped slots (payload, context, listener, extra) whose meaning depends on that
 * kind. As a permission request (kind 17), it is built with a Context, gathers names through
 * addPermission, and then requestPermissions checks the list in debug builds, widens it for older
 * Android releases, and either reports success at once or hands off to PermissionRequester. As a
 * player (kind 25), it wires a MediaPlayer, a main-thread Handler and a task; startPlayback starts
 * them and release frees the player. Other kinds hold inflated chat-item views, a Typeface with
 * its MetadataList, or a Random with three maps.
 */
package app.ai.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.emoji2.text.q_2;
import androidx.emoji2.text.w_2;

import app.audio.FeatureLog;
import app.audio.MediaErrorListener;
import app.audio.MediaSeekListener;
import app.audio.RecordSummaryPreparedListener;
import app.device.MediaCompletionListener;
import app.listeners.CallbackDispatcher;
import app.binding.BaseBinding;
import app.device.AppContext;
import databinding.ActivityBinding3;
import manifest.ApplicationManifestInfo;
import permission.ActivityManifestInfo;
import permission.ActivityUtils;
import ui.listener.PermissionCallback;
import permission.PermissionChecker;
import permission.PermissionInterceptor;
import permission.PermissionManifestInfo;
import permission.PermissionRequester;
import permission.PermissionUtils;
import permission.ServiceManifestInfo;
import subtitle.SubtitleDecoderFactory;
import tasks.TaskRunnable;
import app.util.StringUtils;

import com.dallavio.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements BaseBinding so a kind 23 holder can be passed wherever a binding with getRoot is
 * expected.
 */
public final class ComponentHolder implements BaseBinding {
    /**
     * Debug flag shared by all holders. requestPermissions fills it from the application flags the
     * first time it is needed and copies it into extra, so ApplicationInfo is read only while this
     * stays null.
     */
    public static Boolean sDebuggable;
    /**
     * Default interceptor for requestPermissions when a holder's listener is null. It is created
     * lazily on the first such call and reused by later holders.
     */
    public static SubtitleDecoderFactory sPolicy;
    public static ComponentHolder sInstance;
    public static ComponentHolder sSecondary;
    // Selects which of the roles below this holder plays
    public int kind;
    /**
     * Slot contents by kind: a permission list for 17, a MediaPlayer for 25, the root view for 22
     * and 23, the MetadataList for 8, and a HashMap for 14; context, listener and extra vary in
     * the same way.
     */
    public Object payload;
    public Object context;
    public Object listener;
    public Object extra;

    /**
     * The first argument goes into extra and the rest shift into payload, context and listener.
     * The six-argument form below keeps the slots in declaration order, so the two overloads take
     * their arguments in different orders.
     */
    public ComponentHolder(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.extra = obj;
        this.payload = obj2;
        this.context = obj3;
        this.listener = obj4;
    }

    /**
     * The trailing int is not stored and only selects this overload. inflateChatItem uses it with
     * kind 23, putting the root view in payload, where getRoot and getLayoutRoot read it back.
     */
    public ComponentHolder(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i;
        this.payload = obj;
        this.context = obj2;
        this.listener = obj3;
        this.extra = obj4;
    }

    // Kind 11 (Room DAO: delete statements) constructor, deleteAll and deleteByKey: moved to ComponentHolderLibraryCopy, out of the build

    // Kind 2 (CameraX crop-region ZoomControl) constructor and its ZoomControl methods: moved to ComponentHolderLibraryCopy, out of the build

    public ComponentHolder(Random random) {
        // Same layout as kind 14 from the int constructor, but with the caller's Random in extra
        // so the sequence can be seeded or shared; the three maps start empty.
        this.kind = 14;
        this.listener = new HashMap();
        this.extra = random;
        this.payload = new HashMap();
        this.context = new HashMap();
    }

    // Kind 0 (WorkManager constraint trackers) constructor and getInstance: moved to ComponentHolderLibraryCopy, out of the build

    public ComponentHolder(Typeface typeface, MetadataList item2) {
        // payload must be assigned before listLength() is read below, and the holder itself is
        // handed to each q_2 built in the loop.
        this.kind = 8;
        this.extra = typeface;
        this.payload = item2;
        this.listener = new w_2(1024);
        // Each entry gets two chars, because Character.toChars writes one char for a BMP code
        // point and a surrogate pair otherwise, so slot 2*i always has room. With listLength 3 the
        // array has 6 chars and entry 2 starts at index 4.
        this.context = new char[((MetadataList) this.payload).listLength() * 2];
        int n = ((MetadataList) this.payload).listLength();
        for (int i = 0; i < n; ++i) {
            q_2 metadata = new q_2(this, i);
            Character.toChars(metadata.c(), (char[]) this.context, i * 2);
            // b() must be positive because b() - 1 is passed on the next line; a zero would give
            // -1, so the check throws IllegalArgumentException first.
            androidx.core.util.Preconditions.checkArgument((metadata.b() > 0), "invalid metadata codepoint length");
            ((w_2) this.listener).a(metadata, 0, metadata.b() - 1);
        }
    }

    /**
     * Only kinds 14 and 25 set up state here. For 6, 7, 10, 15, 16 and any other value only kind
     * is set, leaving all four slots null.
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
                                // Kind 16 (Material SnackbarManager lock and handler): moved to ComponentHolderLibraryCopy, out of the build
                                return;
                            case 14:
                                this.listener = new HashMap();
                                this.extra = new Random();
                                this.payload = new HashMap();
                                this.context = new HashMap();
                                return;
                            case 15:
                                // Kind 15 (Material state list animator): moved to ComponentHolderLibraryCopy, out of the build
                                return;
                        }
                    }
                    // Reached only for kind 25. The nested ifs fall through to here when n is 25,
                    // since every other value either returns or ends in another branch.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    this.payload = mediaPlayer;
                    // Each media listener is given this holder, so the player's prepared,
                    // completion, error and seek events carry a reference to it.
                    mediaPlayer.setOnPreparedListener(new RecordSummaryPreparedListener(this));
                    ((MediaPlayer) this.payload).setOnCompletionListener(new MediaCompletionListener(2, this));
                    ((MediaPlayer) this.payload).setOnErrorListener(new MediaErrorListener(this));
                    ((MediaPlayer) this.payload).setOnSeekCompleteListener(new MediaSeekListener(this));
                    // The Handler is bound to the main looper, so the task in extra runs on the UI
                    // thread whenever startPlayback posts it.
                    this.listener = new Handler(Looper.getMainLooper());
                    this.extra = new TaskRunnable(20, this);
                    return;
                }
                // Kind 10 (androidx.transition value maps): moved to ComponentHolderLibraryCopy, out of the build
            } else {
                // Kind 7 (CoordinatorLayout dependency graph): moved to ComponentHolderLibraryCopy, out of the build
            }
        } else {
            // Kind 6 (ConstraintLayout solver pools): moved to ComponentHolderLibraryCopy, out of the build
        }
    }

    /**
     * Permission request holder. payload starts as an empty list that addPermission fills;
     * listener and extra stay null until requestPermissions replaces them with the shared
     * defaults.
     */
    public ComponentHolder(Context context) {
        this.kind = 17;
        this.payload = new ArrayList();
        this.context = context;
    }

    // Kind 4 (CameraX StreamSpec builder) constructors and build: moved to ComponentHolderLibraryCopy, out of the build

    // Kind 5 (CameraX SurfaceProcessorNode) constructor and linkOutput: moved to ComponentHolderLibraryCopy, out of the build

    // Kind 1 (appcompat action mode callback wrapper) constructor and its callback methods: moved to ComponentHolderLibraryCopy, out of the build

    // Kind 13 (ExoPlayer composite source event forwarder) constructor and its listener methods: moved to ComponentHolderLibraryCopy, out of the build

    public static ComponentHolder inflateChatItem(LayoutInflater inflater, ViewGroup parent) {
        int id;
        // attachToRoot is false, so the row gets the parent's layout params but is not added to
        // it; the caller attaches it.
        View root = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
        id = R.id.iv_role;
        // The three child views are resolved in order. The first one that comes back null leaves
        // its id in id and falls through to the exception below.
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
                    // The root must be a ConstraintLayout. It goes in payload and the three
                    // children go in context, listener and extra.
                    return new ComponentHolder((ConstraintLayout)root, ivRole, llContent, tvSrc,23,0);
                }
            }
        }
        // The message names the missing view by its full resource name, e.g. the tv_src entry when
        // only that child is absent.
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
        // Wraps the varargs in a list so the same grant check that requestPermissions uses at its
        // end is applied.
        return PermissionChecker.isGranted(context, PermissionUtils.asArrayList(permissions));
    }

    /**
     * Removes every entry whose timestamp is at or before expiryTimestamp; e.g. {a=5, b=10} with
     * expiry 5 leaves only b.
     */
    public static void removeExpiredEntries(long expiryTimestamp, Map<Object, Long> activeEntries) {
        // Keys are collected first and removed in a second pass, because removing from the map
        // while iterating its entrySet would throw ConcurrentModificationException for the
        // standard map types.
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
        // When an Activity is available, the settings screen is opened for result with request
        // code 1025, so that activity is told when the user comes back.
        Activity activity = PermissionUtils.findActivity(context);
        if (activity != null) {
            Intent intent = PermissionUtils.getSettingsIntent(activity, permissionArray);
            activity.startActivityForResult(intent, 1025);
            return;
        }
        // Fallback when no Activity is found: no result can be delivered, so a plain startActivity
        // is used.
        Intent intent = PermissionUtils.getSettingsIntent(context, permissionArray);
        if (!(context instanceof Activity)) {
            // 如果 Context 对象不是 Activity，需要加入新任务栈的标记位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps the later of the stored and new timestamps, so an older value never overwrites a newer
     * one. With 100 stored, a new 80 leaves 100 and a new 120 stores 120.
     */
    public static void putLatestTimestamp(Object key, long timestamp, Map<Object, Long> activeEntries) {
        if (activeEntries.containsKey(key)) {
            
            Long oldTimestamp = activeEntries.get(key);
            int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
            timestamp = Math.max(timestamp, oldTimestamp.longValue());
        }
        
        activeEntries.put(key, timestamp);
    }

    // Kind 7 (CoordinatorLayout dependency graph) visitNode: moved to ComponentHolderLibraryCopy, out of the build

    // Kind 15 (Material state list animator) addColorAnimator: moved to ComponentHolderLibraryCopy, out of the build

    /**
     * 向对象添加一个关联权限
     *
     * @param permission 权限组
     */
    public final void addPermission(final String permission) {
        // Null is ignored, and duplicates as judged by PermissionUtils.containsPermission are
        // skipped, so adding the same name twice leaves one entry. payload must be the list
        // created by the kind 17 constructor.
        if (permission == null) {
            return;
        }
        if (PermissionUtils.containsPermission((List) this.payload, permission)) {
            return;
        }
        ((List) this.payload).add(permission);
    }

    /**
     * Call this only when payload is a MediaPlayer or null, as for kind 25. Every kind except 5
     * goes to the default branch and casts payload to MediaPlayer.
     */
    public final void release() {
        switch (this.kind) {
            case 5: {
                // CameraX SurfaceProcessorNode release: moved to ComponentHolderLibraryCopy, out of the build
                return;
            }
            default: {
                MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    // Clearing payload makes a second release a no-op. It also makes a later
                    // startPlayback do nothing, since that method checks payload for null.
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
        // A null context ends the call silently in every mode, and the callback is never called.
        Context context = (Context) this.context;
        if (context == null) {
            return;
        }

        // When this holder has no interceptor, the shared default in sPolicy is used and stored in
        // listener for later calls.
        if ((PermissionInterceptor) this.listener == null) {
            if (sPolicy == null) {
                sPolicy = new SubtitleDecoderFactory(14, null);
            }
            this.listener = sPolicy;
        }

        PermissionInterceptor policy = (PermissionInterceptor) this.listener;
        
        // The method works on a copy of payload, so the compatibility additions further down never
        // change the holder's own list.
        ArrayList<String> permissions = new ArrayList<>((List<String>) this.payload);
        
        // extra holds the debug flag. When it is unset, the flag comes from mask 2 of the
        // application flags and is cached in sDebuggable for later holders.
        if (((Boolean) this.extra) == null) {
            
            if (sDebuggable == null) {
                Handler handler = PermissionUtils.MAIN_HANDLER;
                sDebuggable = (context.getApplicationInfo().flags & 2) != 0;
            }
            this.extra = sDebuggable;
        }

        // debugMode decides whether the Activity and empty-list checks below throw or return
        // quietly, and whether the long manifest check block runs at all.
        boolean debugMode = (Boolean) this.extra;
        
        // The request needs a live Activity
        Activity activity = PermissionUtils.findActivity(context);
        
        if (activity == null) {
            
            if (debugMode) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            return;
        }
        
        // Finishing and destroyed are checked separately, each with its own message, before any
        // permission logic runs.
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
        
        // The empty list is checked after the Activity checks, so an empty request made without a
        // usable Activity reports the Activity problem.
        if (permissions.isEmpty()) {
            
            if (debugMode) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
            return;
        }
        
        // Runs only in debug mode on devices up to Android 13. Every String constant of
        // ActivityUtils is collected by reflection, and each requested name must be one of them;
        // any other name throws with that name in the message.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && debugMode) {

            // 危险权限和特殊权限的集合
            List<String> dangerPermissions = new ArrayList<>();

            // 获取 ActivityUtils 类中的所有字符串常量
            Class<?> clazz = ActivityUtils.class;
            Field[] declaredFields = clazz.getDeclaredFields();

            // If ActivityUtils declares no fields, the whole check is skipped rather than
            // rejecting every permission.
            if (declaredFields.length != 0) {
                for (Field field : declaredFields) {

                    if (!String.class.equals(field.getType())) {
                        continue;
                    }

                    try {
                        // 获取这个权限的值并且添加到集合中
                        dangerPermissions.add((String) field.get(null));
                    } catch (IllegalAccessException e) {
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

        // Combination and manifest rules. Each one throws, so the first rule that is broken is the
        // one reported.
        if (debugMode) {
            // The result may be null; every rule below that reads its lists checks for null first
            // and is skipped otherwise.
            androidx.appcompat.widget.u_2 requestHandler = PermissionUtils.getManifestInfo(context);
            // ACCESS_MEDIA_LOCATION may only be requested alongside storage or image permissions
            // (adding CAMERA, for example, throws), and it also needs a read permission chosen by
            // targetSdkVersion.
            if (PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_MEDIA_LOCATION")) {
                
                for (String permission : permissions) {
                    
                    if (!PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_MEDIA_LOCATION") && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE") && !PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        
                        throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                    }
                }
                
                // A target of 33 or higher needs READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE;
                // lower targets need READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE.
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
            // Any storage or media-read permission in the request triggers the storage rules
            // below.
            if (PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO")
                    || PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                
                // From target 33, READ_EXTERNAL_STORAGE is refused and the three READ_MEDIA
                // permissions must be used instead.
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    
                    if (PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                        
                        throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE");
                    }
                }
                
                // The scoped-storage rules apply only when the request has no READ_MEDIA or
                // media-location permission, that is, when it uses only the plain storage
                // permissions.
                if (!PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO") && !PermissionUtils.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO") && !PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_MEDIA_LOCATION")){
                    
                    if (requestHandler != null) {
                        
                        ApplicationManifestInfo mediaStorageDelegate = (ApplicationManifestInfo) requestHandler.e;
                        
                        if (mediaStorageDelegate != null) {
                            boolean isScopedStorage = false;
                            
                            try {
                                // The ScopedStorage meta-data counts only when it is present and
                                // true; a failed lookup leaves it false.
                                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                                isScopedStorage = metaData != null && metaData.containsKey("ScopedStorage") && metaData.getBoolean("ScopedStorage");
                            } catch (PackageManager.NameNotFoundException ignored) {
                                ignored.printStackTrace();
                            }
                            
                            // With target 29 or higher and no requestLegacyExternalStorage, this
                            // throws if MANAGE_EXTERNAL_STORAGE is requested or ScopedStorage is
                            // not declared. For example, target 34 asking only for
                            // WRITE_EXTERNAL_STORAGE with no meta-data throws here.
                            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && !mediaStorageDelegate.requestLegacyExternalStorage) {
                                
                                if (PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || !isScopedStorage) {
                                    
                                    throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                }
                            }
                            
                            // Reached when legacy storage is declared or the previous rule passed.
                            // From target 30, a request without MANAGE_EXTERNAL_STORAGE must
                            // declare ScopedStorage.
                            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && !PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") && !isScopedStorage) {
                                
                                throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                            }
                        }
                    }
                }
            }
            // Background body sensors need BODY_SENSORS in the same request and cannot be combined
            // with background location or media location.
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
            // For background location, coarse without fine is refused, and every other entry must
            // be a location permission; adding CAMERA, for example, throws.
            if (PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                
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
            // Picture-in-picture needs at least one manifest activity whose attribute flag is
            // true. The loop throws once it passes the end of the list, so an empty list throws
            // too.
            if (PermissionUtils.containsPermission(permissions, "android.permission.PICTURE_IN_PICTURE") && requestHandler != null) {
                
                // Check that some activity registers the supportsPictureInPicture attribute
                List activityModels = (List) requestHandler.f;
                int index = 0;
                while (true) {
                    if (index >= activityModels.size()) {
                        // The suggested tag removes the package name from the current activity's
                        // class name, giving a relative name.
                        throw new IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"" + activity.getClass().getName().replace(activity.getPackageName(), "") + "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml");
                    }
                    if (((ActivityManifestInfo) activityModels.get(index)).attrValue) {
                        break;
                    }
                    index++;
                }
            }
            // Notification-listener access needs a manifest service that declares that permission,
            // using the same scan-to-the-end pattern as above.
            if (PermissionUtils.containsPermission(permissions, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && requestHandler != null) {
                
                // Check whether a service registers the permission attribute in "AndroidManifest.xml"
                List serviceModels = (List) requestHandler.g;
                int index = 0;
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
            // For Bluetooth scan or nearby Wi-Fi without fine location, each matching manifest
            // entry must carry the never-for-location flag; the first entry without it throws.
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
                    // Integer.MAX_VALUE is treated as no limit and leaves the attribute out of the
                    // suggested tag. A value of 30 yields android:maxSdkVersion="30" followed by a
                    // space.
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

            // targetSdkVersion must reach each permission's level. The level comes from
            // ActivityUtils.findAndroidVersion, except for READ_MEDIA_VISUAL_USER_SELECTED, which
            // is fixed at 33; a level of 33 with target 31, for example, throws.
            for (String permission : permissions) {

                int sdkVersion = PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") ? Build.VERSION_CODES.TIRAMISU : ActivityUtils.findAndroidVersion(permission);

                // Check Android version
                if (context.getApplicationInfo().targetSdkVersion < sdkVersion) {

                    throw new IllegalStateException("Request " + permission + " permission, The targetSdkVersion SDK must be " + sdkVersion + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                }
            }

            // Manifest registration check. An empty declared list throws before any single
            // permission is looked at.
            if (requestHandler != null) {
                
                // Check that the permissions are registered in the manifest
                List<PermissionManifestInfo> permissionModels = (List<PermissionManifestInfo>) requestHandler.d;

                if (permissionModels.isEmpty()) {

                    throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                }

                // minSdkVersion is used below to decide when the older companion permissions need
                // no check.
                int minSdkVersion = context.getApplicationInfo().minSdkVersion;
                
                for (String permission : permissions) {
                    boolean exemptForEveryVersion = PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE") || PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") || PermissionUtils.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE") || PermissionUtils.equalsPermission(permission, "android.permission.PICTURE_IN_PICTURE");
                    
                    if (exemptForEveryVersion) {// These permissions do not require registration in "AndroidManifest.xml"

                        continue;
                    }

                    // Each name that is not exempt is itself checked with Integer.MAX_VALUE as the
                    // version argument; the branches below also check the companion permissions it
                    // is paired with.
                    AppContext.checkManifestPermission(Integer.MAX_VALUE, permission, permissionModels);

                    if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                        AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.BODY_SENSORS", permissionModels);
                    } else if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        // From target 31, fine location is checked with version R and coarse
                        // location with no bound; lower targets check only fine location.
                        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
                            AppContext.checkManifestPermission(Build.VERSION_CODES.R, "android.permission.ACCESS_FINE_LOCATION", permissionModels);
                            AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.ACCESS_COARSE_LOCATION", permissionModels);
                        } else {
                            AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.ACCESS_FINE_LOCATION", permissionModels);
                        }
                    } else if (PermissionUtils.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                        // GET_INSTALLED_APPS is paired with QUERY_ALL_PACKAGES, with no version
                        // bound.
                        AppContext.checkManifestPermission(Integer.MAX_VALUE, "android.permission.QUERY_ALL_PACKAGES", permissionModels);
                    } else {
                        // Companion checks are skipped when minSdkVersion already reaches the
                        // permission's level, e.g. minSdk 33 against a level of 33.
                        if (minSdkVersion >= ActivityUtils.findAndroidVersion(permission)) {
                            continue;
                        }

                        // Each newer permission here is paired with an older one and a lower
                        // version constant, e.g. the three READ_MEDIA permissions with
                        // READ_EXTERNAL_STORAGE at S_V2.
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

        // Compatibility additions for devices below Android 13 run after validation, so the debug
        // rules only ever see the caller's own list.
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
                    && !PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")
                    && !PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                // Skipped when MANAGE_EXTERNAL_STORAGE is present, so an added
                // READ_EXTERNAL_STORAGE does not trip the exclusivity rule below.
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        }

        // Below Android 12, Bluetooth scanning also needs the fine location permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && PermissionUtils.containsPermission(permissions, "android.permission.BLUETOOTH_SCAN") && !PermissionUtils.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        }

        // Runs in every mode, not only debug: MANAGE_EXTERNAL_STORAGE together with
        // READ_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE always throws.
        if (PermissionUtils.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            
            if (PermissionUtils.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE") || PermissionUtils.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                
                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
            }

            // Below Android 11 the ordinary storage permissions are requested instead
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                // These are added after the exclusivity check, so the additions below Android 11
                // do not trip it.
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
            // Success is reported synchronously on the caller's thread, and the interceptor is not
            // involved on this path.
            callback.onPermissionResult(true);
            return;
        }
        
        // Otherwise the expanded list, the interceptor and the callback go to PermissionRequester,
        // together with the live Activity found above.
        PermissionRequester.request(activity, permissions, policy, callback);
    }

    // Kind 14 (ExoPlayer DASH base URL exclusion) filterNewItems and selectWeightedItem: moved to ComponentHolderLibraryCopy, out of the build

    public final void startPlayback() {
        // Does nothing when the player has been released or is already playing, so repeated calls
        // neither restart it nor post the task again.
        if ((MediaPlayer) this.payload != null && !((MediaPlayer) this.payload).isPlaying()) {
            ((MediaPlayer) this.payload).start();
            ((Handler) this.listener).removeCallbacks((Runnable) this.extra);
            ((Handler) this.listener).post((Runnable) this.extra);
            // The kind 25 constructor does not set context, so the screen update runs only once a
            // CallbackDispatcher has been stored there; its target must be a
            // RecordSummaryActivity.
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

    // Fragment animation CancelListener onCancel: moved to ComponentHolderLibraryCopy, out of the build

    // CameraX surface future ResultCallback (onFailure, onSuccess): moved to ComponentHolderLibraryCopy, out of the build

    public final ConstraintLayout getLayoutRoot() {
        // Every branch returns payload cast to ConstraintLayout, so the kind makes no difference
        // here. A kind 22 holder, whose payload is a LinearLayout, must use getView instead.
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

    // The same root view as getRoot, by binding kind.
    public final View getView() {
        // Kind 22 is the only kind whose root is returned as a LinearLayout; every other kind goes
        // through getLayoutRoot.
        switch (this.kind){

            case 18:
                return getLayoutRoot();
            case 19:
                return getLayoutRoot();
            case 20:
                return getLayoutRoot();
            case 21:
                return getLayoutRoot();

            case 22:
                return (LinearLayout)this.payload;
            case 23:
                return getLayoutRoot();
            default:
                return getLayoutRoot();
        }
    }

}
