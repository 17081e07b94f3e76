package app.database.dao

import adapter.Call
import adapter.CallAdapter
import adapter.ExecutorCallbackCall
import adapter.ExtrasKeys

import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.l_2
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.k_2
import android.support.v4.media.session.o_2
import android.support.v4.media.session.q_2
import android.support.v4.media.session.s_2
import android.support.v4.media.session.u_2
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.v_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.w0_2
import androidx.lifecycle.y0_2
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.SystemIdInfo

import audio.AudioProcessor
import audio.SilenceSkippingAudioProcessor
import audio.SonicAudioProcessor

import bitmap.BitmapResource
import bitmap.ImageReader

import bluetooth.BluetoothUtils

import bytes.ByteBufferStream
import bytes.ByteBufferUtil

import callback.MediaPathCallback
import callback.ResultCallback

import callbacks.ClientCallback

import camera.CaptureCanceledException
import camera.CaptureSession

import capture.CaptureRequest
import capture.RequestProcessor

import checks.Checks

import com.airbnb.lottie.i0_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.gson.internal.m_2
import com.luck.picture.lib.entity.LocalMedia
import com.selviro.ai.data.DeviceInfo

import common.CommonUtils

import concurrent.Completer
import concurrent.CompleterResolver

import config.SessionConfig

import dao.InsertAdapter
import dao.SharedStatement

import databinding.ActivityAiHomeBinding

import datamatrix.Version

import device.AppSettings
import device.DeviceClients
import app.manager.DaoHolder

import engine.Resource

import factories.DefaultFactories

import formats.FormatException

import frame.FrameInfo

import futures.CancellableFuture
import futures.FutureCallback

import gif.GifDrawable

import listener.HomeDeviceListener

import load.HeaderParser
import load.LoadOptions

import log.Logger

import matrix.BitMatrix

import app.media2.MediaExtraInfo

import pool.ArrayPool
import pool.BitmapPool

import savedstate.LegacyHandleController

import scheduling.HandlerScheduledFuture

import selector.PictureCommonFragment

import supplier.ValueProvider

import transcode.ResourceTranscoder

import util.AppGlobals

import viewmodel.CreationExtras
import viewmodel.EmptyCreationExtras
import viewmodel.InitializerFactory
import viewmodel.MutableCreationExtras

import java.io.BufferedReader
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Locale
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Shared holder whose behaviour is selected by [kind]; the meaning of
 * [primary], [secondary] and [tertiary] depends on that kind.
 */
open class DeviceSessionHolder : FutureCallback, CompleterResolver, ImageReader, ResourceTranscoder, m_2,
    ResultCallback, MediaPathCallback, ValueProvider, CallAdapter {

    /**
     * Selects which branch each multi-purpose method takes. It is set by every constructor.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    companion object {

        /**
         * Computed once per process by the first Application constructor. Zero means not yet
         * computed.
         */
        @JvmField
        var defaultSizePx: Int = 0

        @JvmStatic
        fun getConnectedDevices(): ArrayList<DeviceInfo> {
            val list = ArrayList<DeviceInfo>()
            // On API levels above 30 an empty list is returned unless the check on
            // BLUETOOTH_CONNECT returns 0.
            if (Build.VERSION.SDK_INT > 30) {
                if (com.bumptech.glide.c_2.j(
                        AppGlobals.context,
                        "android.permission.BLUETOOTH_CONNECT"
                    ) != 0
                ) {
                    return list
                }
            }
            val emptyDevices: Set<BluetoothDevice> = HashSet()
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // A device with no Bluetooth adapter yields no bonded devices, so the result is empty.
            val bondedDevices: Set<BluetoothDevice> =
                if (defaultAdapter != null) defaultAdapter.bondedDevices else emptyDevices
            for (bluetoothDevice in bondedDevices) {
                val macAddress = bluetoothDevice.address
                val connected = isConnected(macAddress)
                if (connected) {
                    val deviceInfo = DeviceInfo()
                    deviceInfo.setMac(bluetoothDevice.address)
                    deviceInfo.setDeviceName(bluetoothDevice.name)
                    deviceInfo.setConnected(true)
                    list.add(deviceInfo)
                }
            }
            return list
        }

        private fun isConnected(mac: String?): Boolean {
            if (!BluetoothUtils.isValidAddress(mac)) {
                return false
            }
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            try {
                // Both connection checks go through reflection. Any failure, such as a missing
                // method, a wrong result type or a security error, is caught and treated as not
                // connected.
                val deviceConnectionState = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                deviceConnectionState.isAccessible = true
                // The adapter as a whole must report STATE_CONNECTED before any single device is
                // asked.
                if (deviceConnectionState.invoke(bluetoothAdapter) as Int != BluetoothProfile.STATE_CONNECTED) {
                    return false
                }
                val device = if (BluetoothUtils.isValidAddress(mac) && bluetoothAdapter != null) {
                    bluetoothAdapter.getRemoteDevice(mac)
                } else {
                    null
                }
                if (device != null) {
                    val isConnected = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    deviceConnectionState.isAccessible = true
                    val state = isConnected.invoke(device) as Boolean
                    return state
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun unparcel(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }

            // The class loader has to be set before the bundle is touched, so that unparcelling
            // resolves classes through this class's loader.
            applyClassLoader(bundle)
            try {
                bundle.isEmpty
                // 尝试最小反序列化以验证 bundle
                // 如果不可解析，将抛出异常
                return bundle
            } catch (e: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
        }

        @JvmStatic
        fun updatePlaybackPosition(
            oldState: PlaybackStateCompat?,
            metadata: MediaMetadataCompat?
        ): PlaybackStateCompat? {
            // The state is returned unchanged when there is no state, the position is unknown,
            // playback is not moving, or no update time was recorded.
            if (oldState == null
                || oldState.b == PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN
                || (oldState.a != PlaybackStateCompat.STATE_PLAYING
                        && oldState.a != PlaybackStateCompat.STATE_FAST_FORWARDING
                        && oldState.a != PlaybackStateCompat.STATE_REWINDING)
                || oldState.h <= 0
            ) {
                return oldState
            }
            val currentTime: Long = SystemClock.elapsedRealtime()
            // Position is extrapolated from the last update: b + d * (now - h). With b = 10000, d
            // = 1.0 and 2000 ms elapsed it becomes 12000.
            var position: Long =
                oldState.b + (oldState.d * (currentTime - oldState.h)).toLong()
            // -1 stands for no known duration, so without a duration key no upper clamp is
            // applied.
            var duration: Long = -1
            if (metadata != null && metadata.a.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                duration = metadata.a.getLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
            }
            // The extrapolated position is clamped to the duration when one is known, and never
            // drops below 0.
            if (duration in 0..<position) {
                position = duration
            } else if (position < 0) {
                position = 0
            }
            val customActions = ArrayList<Any?>()
            val oldActions = oldState.i
            if (oldActions != null) {
                customActions.addAll(oldActions)
            }
            // The new update time is set to now, so a later extrapolation starts from this
            // position rather than the old one.
            return PlaybackStateCompat(
                oldState.a, position, oldState.c, oldState.d, oldState.e, oldState.f,
                oldState.g, currentTime, customActions, oldState.j, oldState.k
            )
        }

        @JvmStatic
        fun applyClassLoader(bundle: Bundle?) {
            // A null bundle is ignored.
            bundle?.classLoader = DeviceSessionHolder::class.java.classLoader
        }
    }

    /**
     * Kind 19 holds a FrameLayout in primary. Every other kind is expected to hold a
     * ConstraintLayout there, and the cast fails otherwise.
     */
    override val view: View
        get() = when (kind) {
            19 -> {
                (primary as FrameLayout)
            }
            else -> {
                (primary as ConstraintLayout)
            }
        }

    /**
     * Kind 21: listener set in secondary, callback in tertiary, and primary starts null until a
     * current device is chosen.
     */
    constructor() : this(21)

    constructor(store: ViewModelStore, factory: w0_2) : this(store, factory, 0)

    constructor(store: ViewModelStore, factory: w0_2, defaultCreationExtras: CreationExtras) {
        this.kind = 7
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultCreationExtras
    }

    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else DefaultFactories.newInstanceFactory(),
        CommonUtils.defaultCreationExtras(owner)
    )

    constructor(owner: ViewModelStoreOwner, factory: InitializerFactory) : this(
        owner.viewModelStore,
        factory,
        CommonUtils.defaultCreationExtras(owner)
    )

    /**
     * Unlike the five-argument form, this stores first in tertiary, second in primary and third in
     * secondary.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.tertiary = first
        this.primary = second
        this.secondary = third
    }

    /**
     * variant is not used. The arguments are stored in their given order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, variant: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    constructor(database: RoomDatabase, kind: Int) {
        this.kind = kind
        // Kind 8 uses insert adapter variant 2 with SharedStatement. Every other kind uses variant
        // 10 with SessionStatement.
        if (kind != 8) {
            this.primary = database
            this.secondary = InsertAdapter(this, database, 10)
            this.tertiary = SessionStatement(this, database, 1)
            return
        }
        this.primary = database
        this.secondary = InsertAdapter(this, database, 2)
        this.tertiary = SharedStatement(this, database, 2)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds other than 21 get a FrameInfo that buildDrawParams fills in on each call.
        if (kind != 21) {
            this.primary = FrameInfo()
            this.tertiary = null
            return
        }
        this.secondary = HashSet<HomeDeviceListener>()
        this.tertiary = DaoHolder(this)
    }

    /**
     * Reads the version of a Data Matrix symbol and copies its data regions,
     * without the alignment patterns, into a new matrix.
     */
    @Throws(FormatException::class)
    constructor(bitMatrix: BitMatrix) {
        this.kind = 16
        val dimension = bitMatrix.height
        // Only even heights from 8 to 144 are accepted. Any other height, an odd width, or a size
        // matching no entry in Version.VERSIONS throws FormatException.
        if (dimension >= 8 && dimension <= 144) {
            val odd = dimension and 1
            if (odd == 0) {
                val width = bitMatrix.width
                if (odd != 0 || (width and 1) != 0) {
                    throw FormatException.getFormatInstance()
                }
                for (version in Version.VERSIONS) {
                    val symbolRows = version.symbolSizeRows
                    if (symbolRows == dimension) {
                        val symbolColumns = version.symbolSizeColumns
                        if (symbolColumns == width) {
                            this.tertiary = version
                            if (bitMatrix.height != symbolRows) {
                                throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
                            }
                            val dataRegionRows = version.dataRegionSizeRows
                            val numDataRegionsRow = symbolRows / dataRegionRows
                            val dataRegionColumns = version.dataRegionSizeColumns
                            val numDataRegionsColumn = symbolColumns / dataRegionColumns
                            // The stripped matrix keeps only the data modules. Its width and
                            // height are the region count times the region size in each direction.
                            val withoutAlignment = BitMatrix(
                                numDataRegionsColumn * dataRegionColumns,
                                numDataRegionsRow * dataRegionRows
                            )
                            for (dataRegionRow in 0 until numDataRegionsRow) {
                                val dataRegionRowOffset = dataRegionRow * dataRegionRows
                                for (dataRegionColumn in 0 until numDataRegionsColumn) {
                                    val dataRegionColumnOffset = dataRegionColumn * dataRegionColumns
                                    for (i in 0 until dataRegionRows) {
                                        // Each data region is framed by a one-module alignment
                                        // border on every side, so each region row skips 2 border
                                        // modules and the +1 skips the leading one. With
                                        // dataRegionRows = 8, region row 1 and i = 0 read row 10 *
                                        // 1 + 1 = 11.
                                        val readRowOffset = (dataRegionRows + 2) * dataRegionRow + 1 + i
                                        val writeRowOffset = dataRegionRowOffset + i
                                        for (j in 0 until dataRegionColumns) {
                                            // Columns use the same rule as rows:
                                            // (dataRegionColumns + 2) per region plus 1 for the
                                            // leading border, so only interior modules are copied.
                                            if (bitMatrix.get((dataRegionColumns + 2) * dataRegionColumn + 1 + j, readRowOffset)) {
                                                withoutAlignment.set(dataRegionColumnOffset + j, writeRowOffset)
                                            }
                                        }
                                    }
                                }
                            }
                            this.primary = withoutAlignment
                            // Same-sized matrix in which readModule marks every module it reads,
                            // so the two matrices stay aligned module for module.
                            this.secondary = BitMatrix(withoutAlignment.width, withoutAlignment.height)
                            return
                        }
                    }
                }
                throw FormatException.getFormatInstance()
            }
        }
        throw FormatException.getFormatInstance()
    }

    constructor(value: i0_2) {
        this.kind = 9
        this.primary = FrameInfo()
        this.tertiary = value
    }

    /**
     * flags is ignored, and the empty extras are used.
     */
    constructor(store: ViewModelStore, factory: w0_2, flags: Int) : this(store, factory, EmptyCreationExtras.INSTANCE)

    constructor(onInvalidate: Runnable) {
        this.kind = 6
        this.secondary = CopyOnWriteArrayList<Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.primary = onInvalidate
    }

    constructor(processors: Array<AudioProcessor>) : this(processors, SilenceSkippingAudioProcessor(), SonicAudioProcessor())

    constructor(
        processors: Array<AudioProcessor>,
        silenceSkipping: SilenceSkippingAudioProcessor,
        sonic: SonicAudioProcessor
    ) {
        this.kind = 12
        // The caller's processors come first, then silence skipping, then sonic. With 3 processors
        // the array has 5 slots, and sonic is at index 4.
        val allProcessors = arrayOfNulls<AudioProcessor>(processors.size + 2)
        this.primary = allProcessors
        System.arraycopy(processors, 0, allProcessors, 0, processors.size)
        this.secondary = silenceSkipping
        this.tertiary = sonic
        allProcessors[processors.size] = silenceSkipping
        allProcessors[processors.size + 1] = sonic
    }

    /**
     * config, extra and flags are all dropped along this chain.
     */
    constructor(application: Application, config: SessionConfig?) : this(application, null as Any?)

    constructor(application: Application, extra: Any?) : this(application, 0)

    constructor(application: Application, flags: Int) : this(application)

    constructor(application: Application) {
        this.kind = 1
        this.tertiary = ArrayList<Any?>()
        if (TextUtils.isEmpty("MediaSessionManager")) {
            throw IllegalArgumentException("tag must not be null or empty")
        }
        val btnReceive = Intent("android.intent.action.MEDIA_BUTTON")
        btnReceive.setPackage(application.packageName)
        //查询当前可用的广播接收者
        val resolveInfoList = application.packageManager.queryBroadcastReceivers(btnReceive, 0)

        var mbrIntent: PendingIntent? = null
        var mbrComponent: ComponentName? = null
        // A PendingIntent is built only when exactly one receiver matches. With none or several,
        // null is passed on as the media button intent.
        if (resolveInfoList.size == 1) {
            val resolveInfo = resolveInfoList[0]
            val ai = resolveInfo.activityInfo
            mbrComponent = ComponentName(
                ai.packageName, ai.name
            )
        } else if (resolveInfoList.size > 1) {

            Log.w(
                "MediaButtonReceiver",
                "More than one BroadcastReceiver that handles " + "android.intent.action.MEDIA_BUTTON was found, returning null."
            )
        }

        if (mbrComponent == null) {
            Log.w(
                "MediaSessionCompat",
                "Couldn't find a unique registered media button receiver in the given context."
            )
        }
        if (mbrComponent != null) {
            val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            mediaButtonIntent.setComponent(mbrComponent)
            // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is given
            // there.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
            mbrIntent = PendingIntent.getBroadcast(
                application,
                0,
                mediaButtonIntent, flags
            )
        }

        primary = if (Build.VERSION.SDK_INT >= 29) {
            u_2(application)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s_2(application)
        } else {
            q_2(application)
        }
        // Callbacks run on the calling thread's looper when it has one, otherwise on the main
        // looper.
        val looper: Looper = if (Looper.myLooper() != null) {
            Looper.myLooper()!!
        } else {
            Looper.getMainLooper()
        }

        this.setCallback(k_2(this), Handler(looper))
        (primary as o_2).i(mbrIntent)

        this.secondary = MediaSessionBridge(application, this)
        // Unit 1 is dip: 320 dp rounded to pixels. At density 2.0 this is 640.5, stored as 640.
        if (defaultSizePx == 0) {
            defaultSizePx = (TypedValue.applyDimension(1, 320.0f, application.resources.displayMetrics) + 0.5f).toInt()
        }
    }

    constructor(pendingLines: ArrayDeque<String>, reader: BufferedReader) {
        this.kind = 14
        this.secondary = pendingLines
        this.primary = reader
    }

    /**
     * Marks the module as read in secondary and returns its bit from primary. This is why both
     * must be the matrices set by the BitMatrix constructor.
     */
    fun readModule(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        var moduleRow = row
        var moduleColumn = column
        // Wrap coordinates that fall outside the symbol
        if (moduleRow < 0) {
            moduleRow += numRows
            moduleColumn += 4 - ((numRows + 4) and 7)
        }
        // A negative column wraps the same way, with the row shifted by 4 - ((numColumns + 4) and
        // 7).
        if (moduleColumn < 0) {
            moduleColumn += numColumns
            moduleRow += 4 - ((numColumns + 4) and 7)
        }
        if (moduleRow >= numRows) {
            moduleRow -= numRows
        }
        (secondary as BitMatrix).set(moduleColumn, moduleRow)
        return (primary as BitMatrix).get(moduleColumn, moduleRow)
    }

    /**
     * Reads eight modules in a fixed order and shifts left before each, so the first module read
     * ends up as bit 7. If all eight are set the result is 255.
     */
    fun readUtah(row: Int, column: Int, numRows: Int, numColumns: Int): Int {
        var currentByte = 0
        if (readModule(row - 2, column - 2, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        currentByte = currentByte shl 1
        if (readModule(row - 2, column - 1, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        currentByte = currentByte shl 1
        if (readModule(row - 1, column - 2, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        currentByte = currentByte shl 1
        if (readModule(row - 1, column - 1, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        currentByte = currentByte shl 1
        if (readModule(row - 1, column, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        currentByte = currentByte shl 1
        if (readModule(row, column - 2, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        currentByte = currentByte shl 1
        if (readModule(row, column - 1, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        currentByte = currentByte shl 1
        if (readModule(row, column, numRows, numColumns)) {
            currentByte = currentByte or 1
        }
        return currentByte
    }

    /**
     * A cancellation of the completer's future runs the cancel task. The returned string only
     * serves as a label.
     */
    override fun attachCompleter(completer: Completer): String {
        val cancelTask = androidx.activity.h_2(4, this)
        val executor = com.bumptech.glide.d_2.B()
        val cancellationFuture = completer.cancellationFuture
        if (cancellationFuture != null) {
            cancellationFuture.addListener(cancelTask, executor)
        }
        (tertiary as HandlerScheduledFuture).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    /**
     * The shared statement is released in finally, so it is returned to the pool even when the
     * delete fails.
     */
    fun removeSystemIdInfo(workSpecId: String?) {
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        val statement = (tertiary as SharedSQLiteStatement).acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        (primary as RoomDatabase).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (primary as RoomDatabase).endTransaction()
            (tertiary as SharedSQLiteStatement).release(statement)
        }
    }

    /**
     * A null handler is replaced by a Handler bound to the current thread's looper.
     */
    fun setCallback(callback: k_2, handler: Handler?) {
        (primary as o_2).e(
            callback,
            handler ?: Handler()
        )
    }

    override fun provide(): Any? {
        android.support.v4.media.c_2.u(primary)
        throw NullPointerException()
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        // Rewinding makes the decode start at position 0 regardless of earlier reads from the
        // buffer.
        val byteBuffer = ByteBufferUtil.rewind(primary as ByteBuffer)
        return BitmapFactory.decodeStream(ByteBufferStream(byteBuffer), null, options)
    }

    fun setCurrentDevice(b: DeviceInfo) {
        val client = DeviceClients.client
        client.setMac(b.getMac())
        val mac = b.getMac()

        // When reporting is on, the MAC is sent with colons removed and in lowercase, as 12 hex
        // digits.
        if (AppSettings.current.reportEnabled) {
            client.sendRequest(
                "39",
                "1",
                mac.replace(":", "").lowercase(Locale.ROOT),
                ClientCallback(
                    23,
                    client
                )
            )
        }

        // The current device is stored before the listeners run. While settings are disabled, no
        // listener is updated.
        this.primary = b
        Logger.log(
            "DeviceManager", "notifyCurrentDeviceChange = $b"
        )
        for (listener in secondary as Set<HomeDeviceListener>) {
            if (!AppSettings.current.enabled) {
                continue
            }
            (listener.activity.binding as ActivityAiHomeBinding).tvDeviceName.setText(b.getDeviceName())
        }
    }

    override fun adapt(call: Call): Any {
        // With no executor, the call is returned unwrapped.
        val executor = secondary as Executor?
        return if (executor != null) ExecutorCallbackCall(executor, call) else call
    }

    override fun transform(resource: Resource, options: LoadOptions): Resource? {
        val drawable = resource.get() as Drawable
        // A bitmap drawable is rewrapped as a pooled bitmap resource for secondary. A GIF goes to
        // tertiary unchanged, and any other drawable yields null.
        when (drawable) {
            is BitmapDrawable -> {
                return (secondary as ResourceTranscoder).transform(
                    BitmapResource.obtain(
                        drawable.bitmap, primary as BitmapPool
                    ), options
                )
            }

            is GifDrawable -> {
                return (tertiary as ResourceTranscoder).transform(resource, options)
            }
        }
        return null
    }

    fun refreshConnectionState() {
        val settings = AppSettings.current
        if (!settings.enabled) {
            return
        }
        if (Build.VERSION.SDK_INT > 30
            && com.bumptech.glide.c_2.j(AppGlobals.context, "android.permission.BLUETOOTH_CONNECT") != 0
        ) {
            return
        }
        // With nothing connected, the device area is hidden and the current device is cleared.
        if (getConnectedDevices().isEmpty()) {
            notifyConnected(false)
            primary = null
        } else {
            notifyConnected(true)
            if (settings.enabled) {
                val client = DeviceClients.client
                // The condition as a whole holds exactly when the client is not ready, and only
                // then is the first connected device adopted.
                if ((!client.currentId.equals(AppGlobals.getLocalId(AppGlobals.context)) || !client.isReady()) && !client.isReady()) {
                    // The list is read again and may have emptied since the first check, hence the
                    // guard.
                    val list = getConnectedDevices()
                    if (!list.isEmpty()) {
                        val info = list[0]
                        Logger.debug("DeviceManager", "updateDeviceInfo deviceInfo = $info")
                        setCurrentDevice(info)
                    }
                }
            }
        }
    }

    override fun stopGrowingBuffers() {}

    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val types = secondary as List<HeaderParser>
        val byteBuffer: ByteBuffer? = ByteBufferUtil.rewind(primary as ByteBuffer)
        val arrayPool = tertiary as ArrayPool

        // A null buffer gives -1. Otherwise the parsers are tried in order, the first result other
        // than -1 wins, and -1 is returned if none matches.
        if (byteBuffer == null) {
            return -1
        } else {
            val reader = l_2(byteBuffer, arrayPool, 28)
            var i = -1
            for (e in types) {
                i = reader.y(e)
                if (i != -1) {
                    break
                }
            }
            return i
        }
    }

    override fun onFailure(t: Throwable) {
        when (kind) {
            2 -> {
                throw IllegalStateException("Future should never fail. Did it get completed by GC?", t)
            }
            // A cancelled capture cancels the future in secondary. Any other failure completes the
            // completer with null.
            3 -> {
                if (t is CaptureCanceledException) {
                    Checks.checkState(null, (secondary as CancellableFuture).cancel(false))
                } else {
                    Checks.checkState(null, (primary as Completer).set(null))
                }
            }
            else -> {
                (tertiary as CaptureSession).pendingFuture = null
                // Every queued request is aborted before the list is cleared, so none is left
                // pending.
                if (!(primary as List<*>).isEmpty()) {
                    for (request in primary as List<CaptureRequest>) {
                        (secondary as RequestProcessor).abort(request)
                    }
                    (primary as MutableList<*>).clear()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        val parsers = secondary as List<*>
        val byteBuffer = ByteBufferUtil.rewind(primary as ByteBuffer)
        // A null buffer gives UNKNOWN without consulting the parsers.
        return if (byteBuffer == null) ImageType.UNKNOWN else CommonUtils.getImageType(parsers, v_2(1, byteBuffer))
    }

    override fun l(): Type {
        return primary as Type
    }

    fun get(modelClass: Class<*>): ViewModel {
        // Local and anonymous classes have no canonical name, so they cannot form a key.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
    }

    override fun updateMediaPath(originalPath: String?, cutPath: String?) {
        // An empty original path dispatches immediately. Otherwise results are dispatched once
        // every pending path has received its cut path.
        if (TextUtils.isEmpty(originalPath)) {
            (tertiary as PictureCommonFragment).dispatchResult(primary as ArrayList<*>)
        } else {
            val localMedia: LocalMedia? = (secondary as ConcurrentHashMap<String, LocalMedia>).get(originalPath)
            // An unknown or repeated path leaves the pending map unchanged.
            if (localMedia != null) {
                localMedia.g = cutPath
                (secondary as ConcurrentHashMap<String, LocalMedia>).remove(originalPath)
            }
            if ((secondary as ConcurrentHashMap<String, LocalMedia>).size == 0) {
                (tertiary as PictureCommonFragment).dispatchResult(primary as ArrayList<*>)
            }
        }
    }

    fun get(key: String, modelClass: Class<*>): ViewModel {
        val store = primary as ViewModelStore
        // An existing model is reused only when it has the requested class. Otherwise a new one
        // replaces it.
        val viewModel = store.a.get(key) as ViewModel?
        if (modelClass.isInstance(viewModel)) {
            val factory = secondary as w0_2
            val requeryFactory: y0_2? = if (factory is y0_2) factory else null
            if (requeryFactory != null) {
                val savedStateFactory = requeryFactory as SavedStateViewModelFactory
                val lifecycle = savedStateFactory.d
                if (lifecycle != null) {
                    LegacyHandleController.attachHandleIfNeeded(viewModel!!, savedStateFactory.e!!, lifecycle)
                }
            }
            return viewModel as ViewModel
        }
        // The key is added to the extras so the factory can see which entry it is creating.
        val extras = MutableCreationExtras(tertiary as CreationExtras)
        extras.map.put(ExtrasKeys.VIEW_MODEL_KEY, key)
        // If the factory lacks the two-argument creation (AbstractMethodError), the
        // single-argument one is used.
        val created: ViewModel = try {
            (secondary as w0_2).j(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (secondary as w0_2).g(modelClass)
        }
        // A model replaced under the same key is cleared.
        val previous = (primary as ViewModelStore).a.put(key, created) as ViewModel?
        if (previous != null) {
            previous.clear()
        }
        return created
    }

    /**
     * Every kind releases through release3, which branches on kind itself.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                release3()
            }
            3 -> {
                release3()
            }
            else -> {
                release3()
            }
        }
    }

    /**
     * Returns null when no row matches. The cursor and query are released in finally, even on
     * error.
     */
    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val query = RoomSQLiteQuery.o(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        val cursor = com.bumptech.glide.d_2.c0(primary as RoomDatabase, query)
        val info: SystemIdInfo? = try {
            val workSpecIdIndex = com.bumptech.glide.c_2.z(cursor, "work_spec_id")
            val systemIdIndex = com.bumptech.glide.c_2.z(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val id = cursor.getString(workSpecIdIndex)
                val systemId = cursor.getInt(systemIdIndex)
                SystemIdInfo(id, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return info
    }

    override fun onResult(result: Any?) {
        val extraInfo = result as MediaExtraInfo
        val width = extraInfo.width
        // Only positive sizes overwrite the stored ones. The callback receives [width, height]
        // from the media.
        if (width > 0) {
            (primary as LocalMedia).s = width
        }
        val height = extraInfo.height
        if (height > 0) {
            (primary as LocalMedia).t = height
        }
        val callback = secondary as ResultCallback?
        if (callback != null) {
            val size = IntArray(2)
            val media = primary as LocalMedia
            size[0] = media.s
            size[1] = media.t
            callback.onResult(size)
        }
    }

    open fun getValue(frameInfo: FrameInfo): Any? {
        return tertiary
    }

    /**
     * The same FrameInfo is overwritten on each call, so a value kept from an earlier call sees
     * later writes. The base getValue ignores it and returns tertiary.
     */
    fun buildDrawParams(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearKeyframeProgress: Float,
        interpolatedKeyframeProgress: Float,
        overallProgress: Float
    ): Any? {
        (primary as FrameInfo).startFrame = startFrame
        (primary as FrameInfo).endFrame = endFrame
        (primary as FrameInfo).startValue = startValue
        (primary as FrameInfo).endValue = endValue
        (primary as FrameInfo).linearKeyframeProgress = linearKeyframeProgress
        (primary as FrameInfo).interpolatedKeyframeProgress = interpolatedKeyframeProgress
        (primary as FrameInfo).overallProgress = overallProgress
        return this.getValue(primary as FrameInfo)
    }

    /** Buffers the next non-blank line, taking queued lines before reading new ones. */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        // tertiary buffers one line until nextLine takes it.
        if (tertiary as String? != null) {
            return true
        }
        // Queued lines are returned as they are, without trimming or skipping blank ones.
        if (!(secondary as Queue<*>).isEmpty()) {
            val queued = (secondary as Queue<*>).poll() as String
            tertiary = queued
            return true
        }
        var line: String
        do {
            val read = (primary as BufferedReader).readLine()
            tertiary = read
            if (read == null) {
                return false
            }
            // Characters up to and including space are trimmed, and blank lines are skipped. A
            // null from the reader means end of input.
            line = read.trim { it <= ' ' }
            tertiary = line
        } while (line.isEmpty())
        return true
    }

    fun insertSystemIdInfo(info: SystemIdInfo) {
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        (primary as RoomDatabase).beginTransaction()
        try {
            (secondary as EntityInsertionAdapter).insert(info)
            (primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (primary as RoomDatabase).endTransaction()
        }
    }

    @Throws(IOException::class)
    fun nextLine(): String? {
        // At end of input this throws NoSuchElementException rather than returning null.
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        // Clearing the buffer makes the next call read a new line.
        val line = tertiary as String?
        tertiary = null
        return line
    }

    fun notifyConnected(connected: Boolean) {
        Logger.log(
            "DeviceManager",
            "notifyHaveDeviceConnected = $connected"
        )
        for (listener in secondary as Set<HomeDeviceListener>) {
            if (!AppSettings.current.enabled) {
                continue
            }
            val client = DeviceClients.client
            val sameDevice = client.currentId.equals(AppGlobals.getLocalId(AppGlobals.context))
            // 0 is VISIBLE and 8 is GONE.
            var visibility = 0
            // The layout is left alone when the client is ready and on the same id.
            if (sameDevice && client.isReady()) {
                continue
            }
            val layout = (listener.activity.binding as ActivityAiHomeBinding).layoutDevice
            if (!connected) {
                visibility = 8
            }
            layout.visibility = visibility
        }
    }

    /**
     * Kind 2 releases its Surface and SurfaceTexture, kind 3 completes with null, and other kinds
     * clear the session's pending future.
     */
    fun release3() {
        when (kind) {
            2 -> {
                (primary as Surface).release()
                (secondary as SurfaceTexture).release()
            }
            3 -> {
                Checks.checkState(null, (primary as Completer).set(null))
            }
            else -> {
                (tertiary as CaptureSession).pendingFuture = null
            }
        }
    }
}
