/*
 * Groups many unrelated roles in one holder, and the integer kind, set by each constructor,
 * decides what the three untyped slots hold. The roles include a Bluetooth device manager that
 * also handles licences (kind 21), a ViewModel provider (7), a Data Matrix module reader (16), a
 * Lottie value callback (9 and other plain kinds), an audio processor chain (12), a media session
 * wrapper (1) and a line reader (14), plus Glide, Retrofit, picture-selector and CameraX callbacks
 * filled through the generic constructors. Methods cast the slots to the types their role expects,
 * so calling a method on a holder built for another role throws. The companion offers static
 * helpers: it lists connected Bluetooth devices, checks that a bundle can be unparcelled and
 * extrapolates playback position. The constructor comes first; then the role's methods read and
 * update the slots, for example hasNextLine before nextLine, or readModule through readUtah.
 */
package app.database.dao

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
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Preconditions
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import app.audio.FeatureLog
import app.binding.BaseBinding
import app.concurrent2.DelayedFuture
import app.dispatch.CallbackAdapter
import app.listeners.AIHomeContext
import app.manager.AppConfigHolder
import app.manager.AuthManagerHolder
import app.manager.DaoHolder
import app.sdk.errors.FeatureAiHolder
import app.util.StringUtils

import com.airbnb.lottie.value.LottieFrameInfo
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor
import com.google.android.exoplayer2.audio.SonicAudioProcessor
import com.google.common.util.concurrent.MoreExecutors
import com.google.zxing.FormatException
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.decoder.Version
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.selviro.ai.data.DeviceInfo

import databinding.ActivityBinding

import mapping.ExecutorConfig

import retrofit2.Call
import retrofit2.CallAdapter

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
open class DeviceSessionHolder : FutureCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    ResourceTranscoder<Drawable, ByteArray>, OnCallbackListener<MediaExtraInfo>, OnKeyValueResultCallbackListener,
    BaseBinding, CallAdapter<Any?, Any?> {

    /**
     * Set once by each constructor and checked by getRoot, onFailure, onSuccess and release3 to
     * pick a branch; the other methods do not check it and only cast the slots.
     */
    @JvmField
    var kind: Int = 0

    /**
     * In kind 21 this is the current DeviceInfo: setCurrentDevice sets it, and
     * refreshConnectionState sets it to null when no device is connected. Kind 1 keeps the
     * MediaSessionCompat here, and kind 16 keeps the matrix with the alignment patterns removed.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Kind 21 keeps its AIHomeContext listener set here, kind 14 its queue of pending lines, and
     * kind 16 a same-sized matrix in which readModule marks every module it has visited.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 14 buffers the next line here, and null means nothing is buffered. Kind 16 keeps the
     * Data Matrix Version here, and kind 9 the value that getValue returns for every frame.
     */
    @JvmField
    var tertiary: Any? = null

    companion object {

        /**
         * Shared by all instances and computed only by the first Application constructor that
         * finds it zero. The value is 320 dp in pixels rounded to the nearest integer, so at
         * density 2.0 it is 320 * 2 + 0.5, truncated to 640.
         */
        @JvmField
        var defaultSizePx: Int = 0

        /**
         * Builds one DeviceInfo for each bonded device that isConnected accepts, with MAC, name
         * and connected set to true. The list is empty when the connect permission is missing,
         * when there is no adapter or when no bonded device reports a connection.
         */
        @JvmStatic
        fun getConnectedDevices(): ArrayList<DeviceInfo> {
            val list = ArrayList<DeviceInfo>()
            // The BLUETOOTH_CONNECT runtime permission exists only from API 31, so the check is
            // made only above 30; a result other than 0 (granted) returns the empty list.
            if (Build.VERSION.SDK_INT > 30) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        StringUtils.appContext,
                        "android.permission.BLUETOOTH_CONNECT"
                    ) != 0
                ) {
                    return list
                }
            }
            // Used as the device set when the device has no Bluetooth adapter, so the loop runs
            // zero times.
            val emptyDevices: Set<BluetoothDevice> = HashSet()
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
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

        /**
         * Calls the hidden adapter method getConnectionState and the hidden device method
         * isConnected through reflection. It returns true only when the adapter as a whole reports
         * STATE_CONNECTED and the device itself reports connected; any exception is printed and
         * gives false.
         */
        private fun isConnected(mac: String?): Boolean {
            // An invalid MAC returns false before any reflection is tried.
            if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
                return false
            }
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            try {
                val deviceConnectionState = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                deviceConnectionState.isAccessible = true
                // The adapter-wide state is checked first, so no per-device lookup happens while
                // nothing is connected; with a null adapter the invoke throws and the catch
                // returns false.
                if (deviceConnectionState.invoke(bluetoothAdapter) as Int != BluetoothProfile.STATE_CONNECTED) {
                    return false
                }
                val device = if (BluetoothAdapter.checkBluetoothAddress(mac) && bluetoothAdapter != null) {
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

        /**
         * Returns the same bundle once it has been read successfully, and null both for null input
         * and for contents that cannot be unparcelled.
         */
        @JvmStatic
        fun unparcel(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }

            // The loader is set before the first read, because that read is what unparcels any
            // custom Parcelables inside the bundle.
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

        /**
         * Returns a copy of the state with its position advanced to the present moment. The old
         * state comes back unchanged when it is null, has an unknown position, is not playing,
         * fast-forwarding or rewinding, or has no positive last update time.
         */
        @JvmStatic
        fun updatePlaybackPosition(
            oldState: PlaybackStateCompat?,
            metadata: MediaMetadataCompat?
        ): PlaybackStateCompat? {
            if (oldState == null
                || oldState.position == PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN
                || (oldState.state != PlaybackStateCompat.STATE_PLAYING
                        && oldState.state != PlaybackStateCompat.STATE_FAST_FORWARDING
                        && oldState.state != PlaybackStateCompat.STATE_REWINDING)
                || oldState.lastPositionUpdateTime <= 0
            ) {
                return oldState
            }
            val currentTime: Long = SystemClock.elapsedRealtime()
            // Position is extrapolated from the last update: position + speed * (now - update
            // time). With 10000, speed 1.0 and 2000 ms elapsed it becomes 12000.
            var position: Long =
                oldState.position + (oldState.playbackSpeed * (currentTime - oldState.lastPositionUpdateTime)).toLong()
            // When the metadata has no duration this stays -1, and then only the lower bound of
            // zero is enforced.
            var duration: Long = -1
            if (metadata != null && metadata.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            }
            // Means 0 <= duration < position. With a duration of 11000 and an extrapolated 12000
            // the result is 11000, and a rewind past the start, say to -500, becomes 0.
            if (duration in 0..<position) {
                position = duration
            } else if (position < 0) {
                position = 0
            }
            // The new update time is now, so a later call extrapolates from this corrected
            // position and does not add the same elapsed time twice.
            return PlaybackStateCompat.Builder(oldState)
                .setState(oldState.state, position, oldState.playbackSpeed, currentTime)
                .build()
        }

        /**
         * Moves the buffer back to its start, so a read begins at position 0.
         */
        @JvmStatic
        fun rewindBuffer(buffer: ByteBuffer?): ByteBuffer? {
            buffer?.position(0)
            return buffer
        }

        /**
         * Does nothing for a null bundle; unparcel calls it before its first read.
         */
        @JvmStatic
        fun applyClassLoader(bundle: Bundle?) {
            bundle?.classLoader = DeviceSessionHolder::class.java.classLoader
        }
    }

    /**
     * Only kind 19 is read as a FrameLayout root, and every other kind is cast to
     * ConstraintLayout, so a primary of any other type throws here.
     */
    override fun getRoot(): View =
        when (kind) {
            19 -> {
                (primary as FrameLayout)
            }
            else -> {
                (primary as ConstraintLayout)
            }
        }

    /**
     * Builds the kind 21 device manager through the kind constructor.
     */
    constructor() : this(21)

    /**
     * Builds the kind 7 ViewModel provider, whose store and factory are read by get and
     * getViewModel.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) {
        this.kind = 7
        this.primary = store
        this.secondary = factory
    }

    /**
     * Uses the owner's default factory when it offers one, and otherwise NewInstanceFactory, which
     * creates models through their no-argument constructor.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else ViewModelProvider.NewInstanceFactory()
    )

    /**
     * The slots are filled out of order: first goes to tertiary, second to primary and third to
     * secondary. The five-argument form below fills them in order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.tertiary = first
        this.primary = second
        this.secondary = third
    }

    /**
     * Variant is never read; it only selects this overload, which assigns the arguments in order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, variant: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    /**
     * Kind 21 gets an empty listener set and a DaoHolder bound to this holder, and primary, the
     * current device, stays null. Any other kind gets a fresh LottieFrameInfo for buildDrawParams,
     * and its tertiary is null, so getValue returns null.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 21) {
            this.primary = LottieFrameInfo<Any?>()
            this.tertiary = null
            return
        }
        this.secondary = HashSet<AIHomeContext>()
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
        // Only heights from 8 to 144 that are even get past here; every other height ends at the
        // throw at the end of the constructor.
        if (dimension >= 8 && dimension <= 144) {
            val odd = dimension and 1
            if (odd == 0) {
                val width = bitMatrix.width
                // Odd is already 0 on this path, so only an odd width throws here.
                if (odd != 0 || (width and 1) != 0) {
                    throw FormatException.getFormatInstance()
                }
                run {
                    // Throws FormatException when no version has these dimensions; a version whose
                    // sizes differ from the matrix falls through to the throw after this block.
                    val version = Version.getVersionForDimensions(dimension, width)
                    val symbolRows = version.symbolSizeRows
                    if (symbolRows == dimension) {
                        val symbolColumns = version.symbolSizeColumns
                        if (symbolColumns == width) {
                            this.tertiary = version
                            if (bitMatrix.height != symbolRows) {
                                throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
                            }
                            val dataRegionRows = version.dataRegionSizeRows
                            // The division is exact because a symbol is made of regions that each
                            // carry a one-module border. A 32-row symbol with 14-row data regions
                            // has 2 region rows, so the result has 28 rows.
                            val numDataRegionsRow = symbolRows / dataRegionRows
                            val dataRegionColumns = version.dataRegionSizeColumns
                            val numDataRegionsColumn = symbolColumns / dataRegionColumns
                            val withoutAlignment = BitMatrix(
                                numDataRegionsColumn * dataRegionColumns,
                                numDataRegionsRow * dataRegionRows
                            )
                            for (dataRegionRow in 0 until numDataRegionsRow) {
                                val dataRegionRowOffset = dataRegionRow * dataRegionRows
                                for (dataRegionColumn in 0 until numDataRegionsColumn) {
                                    val dataRegionColumnOffset = dataRegionColumn * dataRegionColumns
                                    for (i in 0 until dataRegionRows) {
                                        // Skips the border before each region and the two border
                                        // modules of every earlier region. For region row 1 and i
                                        // = 0 with 14-row regions the source row is 16 * 1 + 1 =
                                        // 17.
                                        val readRowOffset = (dataRegionRows + 2) * dataRegionRow + 1 + i
                                        val writeRowOffset = dataRegionRowOffset + i
                                        for (j in 0 until dataRegionColumns) {
                                            if (bitMatrix.get((dataRegionColumns + 2) * dataRegionColumn + 1 + j, readRowOffset)) {
                                                withoutAlignment.set(dataRegionColumnOffset + j, writeRowOffset)
                                            }
                                        }
                                    }
                                }
                            }
                            this.primary = withoutAlignment
                            // Starts empty; readModule sets each module it reads, so afterwards
                            // the unset modules are the ones no read has visited.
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

    /**
     * Kind 9 returns this fixed value from getValue whatever the frame, while buildDrawParams
     * still fills the frame info in primary.
     */
    constructor(value: Any?) {
        this.kind = 9
        this.primary = LottieFrameInfo<Any?>()
        this.tertiary = value
    }

    /**
     * Kind 6 keeps the runnable in primary, with an empty copy-on-write list and an empty map in
     * the other slots.
     */
    constructor(onInvalidate: Runnable) {
        this.kind = 6
        this.secondary = CopyOnWriteArrayList<Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.primary = onInvalidate
    }

    /**
     * Puts a new silence-skipping processor and a new Sonic processor after the given processors.
     */
    constructor(processors: Array<AudioProcessor>) : this(processors, SilenceSkippingAudioProcessor(), SonicAudioProcessor())

    /**
     * The chain holds the given processors, then silence skipping, then Sonic. With two given
     * processors the array has four entries, with these two at indices 2 and 3. They are also kept
     * in secondary and tertiary so each can be reached without searching the array.
     */
    constructor(
        processors: Array<AudioProcessor>,
        silenceSkipping: SilenceSkippingAudioProcessor,
        sonic: SonicAudioProcessor
    ) {
        this.kind = 12
        val allProcessors = arrayOfNulls<AudioProcessor>(processors.size + 2)
        this.primary = allProcessors
        System.arraycopy(processors, 0, allProcessors, 0, processors.size)
        this.secondary = silenceSkipping
        this.tertiary = sonic
        allProcessors[processors.size] = silenceSkipping
        allProcessors[processors.size + 1] = sonic
    }

    /**
     * Both of these constructors end in the Application constructor, and the extra and flags
     * arguments are not used.
     */
    constructor(application: Application, extra: Any?) : this(application, 0)

    constructor(application: Application, flags: Int) : this(application)

    /**
     * Kind 1 opens a media session with a media button receiver, keeps its controller in secondary
     * and starts tertiary as an empty list.
     */
    constructor(application: Application) {
        this.kind = 1
        this.tertiary = ArrayList<Any?>()
        if (TextUtils.isEmpty("MediaSessionManager")) {
            throw IllegalArgumentException("tag must not be null or empty")
        }
        // The query is limited to this app's package, so only its own MEDIA_BUTTON receivers are
        // counted.
        val btnReceive = Intent("android.intent.action.MEDIA_BUTTON")
        btnReceive.setPackage(application.packageName)
        //查询当前可用的广播接收者
        val resolveInfoList = application.packageManager.queryBroadcastReceivers(btnReceive, 0)

        var mbrIntent: PendingIntent? = null
        var mbrComponent: ComponentName? = null
        // Only a single match is used; with zero or several receivers the component stays null,
        // and the session gets no receiver intent.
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
            // From API 31 a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is
            // passed; older versions get no flag.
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

        primary = MediaSessionCompat(application, "MediaSessionManager", mbrComponent, mbrIntent)
        // Callbacks run on the looper of the constructing thread when it has one, and otherwise on
        // the main looper.
        val looper: Looper = if (Looper.myLooper() != null) {
            Looper.myLooper()!!
        } else {
            Looper.getMainLooper()
        }

        // Must come after primary is assigned, because setCallback casts primary to the session.
        this.setCallback(MediaSessionCallback(this), Handler(looper))
        (primary as MediaSessionCompat).setMediaButtonReceiver(mbrIntent)

        this.secondary = (primary as MediaSessionCompat).controller
        if (defaultSizePx == 0) {
            defaultSizePx = (TypedValue.applyDimension(1, 320.0f, application.resources.displayMetrics) + 0.5f).toInt()
        }
    }

    /**
     * Kind 14 serves queued lines before it reads from the reader, and tertiary starts null, so
     * nothing is buffered yet.
     */
    constructor(pendingLines: ArrayDeque<String>, reader: BufferedReader) {
        this.kind = 14
        this.secondary = pendingLines
        this.primary = reader
    }

    /**
     * Marks the module as visited in secondary and returns its bit from primary, after moving
     * coordinates that fall outside the symbol.
     */
    fun readModule(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        var moduleRow = row
        var moduleColumn = column
        // Wrap coordinates that fall outside the symbol
        if (moduleRow < 0) {
            moduleRow += numRows
            // A row above the top wraps to the bottom and shifts the column. With 12 rows, (12 +
            // 4) and 7 is 0, so the column moves 4 to the right.
            moduleColumn += 4 - ((numRows + 4) and 7)
        }
        // A column left of the edge wraps to the right and shifts the row by the same rule applied
        // to the column count.
        if (moduleColumn < 0) {
            moduleColumn += numColumns
            moduleRow += 4 - ((numColumns + 4) and 7)
        }
        // Rows past the bottom wrap back to the top; columns past the right edge are not wrapped.
        if (moduleRow >= numRows) {
            moduleRow -= numRows
        }
        (secondary as BitMatrix).set(moduleColumn, moduleRow)
        return (primary as BitMatrix).get(moduleColumn, moduleRow)
    }

    /**
     * Packs the eight modules of the L-shaped pattern ending at (row, column) into one value from
     * 0 to 255, reading the first module as the most significant bit. If only the last module, at
     * (row, column), is set the result is 1; if only the first is set it is 128.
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
     * Adds a listener built from this holder that runs on the cancelling thread, stores the
     * completer in the DelayedFuture so the completer can be set later, and returns a tag naming
     * the callable, which the adapter uses to describe the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val cancelTask = androidx.activity.h_2(4, this)
        val executor = MoreExecutors.directExecutor()
        completer.addCancellationListener(cancelTask, executor)
        (tertiary as DelayedFuture).pending.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    /**
     * A null handler becomes a Handler on the calling thread's looper, which throws on a thread
     * that has no looper.
     */
    fun setCallback(callback: MediaSessionCompat.Callback, handler: Handler?) {
        (primary as MediaSessionCompat).setCallback(
            callback,
            handler ?: Handler()
        )
    }

    fun provide(): Any? {
        checkNotNull(primary)
        throw NullPointerException()
    }

    /**
     * Rewinding first means every decode starts at byte 0, even after getOrientation or
     * getImageType have read the buffer; a null primary throws.
     */
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val byteBuffer = rewindBuffer(primary as ByteBuffer?)
        return BitmapFactory.decodeStream(ByteBufferUtil.toStream(byteBuffer!!), null, options)
    }

    /**
     * Stores the device id for the auth client, starts licence authorisation when the MAC is bound
     * to the licence, then makes the device current and shows its name to the listeners.
     */
    fun setCurrentDevice(b: DeviceInfo) {
        val client = AuthManagerHolder.instance
        client.setDeviceId(b.getMac())
        val mac = b.getMac()

        // When the MAC is bound to the licence, it is sent with colons removed and in lowercase,
        // as 12 hex digits.
        if (AppConfigHolder.config.enableMacToLicense) {
            // For example, AA:BB:CC:DD:EE:FF is sent as aabbccddeeff.
            client.startAuth(
                "39",
                "1",
                mac.replace(":", "").lowercase(Locale.ROOT),
                CallbackAdapter(
                    23,
                    client
                )
            )
        }

        // The device becomes current right after authorisation is started, without waiting for its
        // result.
        this.primary = b
        FeatureLog.logDebug(
            "DeviceManager", "notifyCurrentDeviceChange = $b"
        )
        // The config flag is read for every listener; while it is off, no label is updated, though
        // the device is still stored.
        for (listener in secondary as Set<AIHomeContext>) {
            if (!AppConfigHolder.config.autoUpdateDeviceInfo) {
                continue
            }
            (listener.activity.binding as ActivityBinding).tvDeviceName.setText(b.getDeviceName())
        }
    }

    /**
     * With an executor in secondary the call is wrapped in ExecutorConfig; with none, the original
     * call is returned as it is.
     */
    override fun adapt(call: Call<Any?>): Any {
        val executor = secondary as Executor?
        return if (executor != null) ExecutorConfig(executor, call) else call
    }

    /**
     * Bitmap drawables are wrapped in a pooled BitmapResource and passed to the bitmap transcoder
     * in secondary. GIFs go to the GIF transcoder in tertiary, and any other drawable yields null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        val drawable = resource.get()
        when (drawable) {
            is BitmapDrawable -> {
                return (secondary as ResourceTranscoder<Bitmap, ByteArray>).transcode(
                    BitmapResource.obtain(
                        drawable.bitmap, primary as BitmapPool
                    )!!, options
                )
            }

            is GifDrawable -> {
                return (tertiary as ResourceTranscoder<GifDrawable, ByteArray>).transcode(resource as Resource<GifDrawable>, options)
            }
        }
        return null
    }

    /**
     * Does nothing unless autoUpdateDeviceInfo is on and, above API 30, the connect permission is
     * held. With no connected device the listeners are told false and the current device is
     * cleared; otherwise they are told true, and the device check below runs.
     */
    fun refreshConnectionState() {
        val settings = AppConfigHolder.config
        if (!settings.autoUpdateDeviceInfo) {
            return
        }
        if (Build.VERSION.SDK_INT > 30
            && androidx.core.content.ContextCompat.checkSelfPermission(StringUtils.appContext, "android.permission.BLUETOOTH_CONNECT") != 0
        ) {
            return
        }
        if (getConnectedDevices().isEmpty()) {
            notifyConnected(false)
            primary = null
        } else {
            notifyConnected(true)
            if (settings.autoUpdateDeviceInfo) {
                val client = AuthManagerHolder.instance
                // The condition as a whole holds exactly when no licence is cached for the current
                // device, and only then is the first connected device adopted.
                if ((!client.deviceId.equals(FeatureAiHolder.INSTANCE.getDeviceId()) || !client.loadCachedLicense()) && !client.loadCachedLicense()) {
                    val list = getConnectedDevices()
                    if (!list.isEmpty()) {
                        val info = list[0]
                        FeatureLog.logDebug("DeviceManager", "updateDeviceInfo deviceInfo = $info")
                        setCurrentDevice(info)
                    }
                }
            }
        }
    }

    fun stopGrowingBuffers() {}

    /**
     * Rewinds the buffer and asks the parsers in order, reusing arrays from the pool; a null
     * buffer gives -1, Glide's unknown orientation.
     */
    @Throws(IOException::class)
    fun getOrientation(): Int {
        val types = secondary as List<ImageHeaderParser>
        val byteBuffer: ByteBuffer? = rewindBuffer(primary as ByteBuffer?)
        val arrayPool = tertiary as ArrayPool

        if (byteBuffer == null) {
            return -1
        } else {
            return ImageHeaderParserUtils.getOrientation(types, ByteBufferUtil.toStream(byteBuffer), arrayPool)
        }
    }

    /**
     * Kind 2 treats any failure as an error and rethrows it wrapped. Kind 3 cancels the future in
     * secondary when the camera control cancelled the operation, and otherwise completes the
     * completer with null. Every other kind clears the atomic reference and aborts the queued
     * requests.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            2 -> {
                throw IllegalStateException("Future should never fail. Did it get completed by GC?", t)
            }
            3 -> {
                if (t is androidx.camera.core.CameraControl.OperationCanceledException) {
                    // checkState throws when the cancel or set does not take effect, for example
                    // when the future is already done.
                    Preconditions.checkState((secondary as java.util.concurrent.Future<*>).cancel(false))
                } else {
                    Preconditions.checkState((primary as CallbackToFutureAdapter.Completer<Any?>).set(null))
                }
            }
            else -> {
                (tertiary as java.util.concurrent.atomic.AtomicReference<Any?>).set(null)
                // The queued requests are aborted before the list is cleared, so none is left
                // pending.
                if (!(primary as List<*>).isEmpty()) {
                    (secondary as androidx.camera.core.impl.RequestProcessor).abortCaptures()
                    (primary as MutableList<*>).clear()
                }
            }
        }
    }

    /**
     * Returns UNKNOWN for a null buffer and otherwise the first type a parser recognises, read
     * from the start of the buffer.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageType {
        val parsers = secondary as List<ImageHeaderParser>
        val byteBuffer = rewindBuffer(primary as ByteBuffer?)
        return if (byteBuffer == null) ImageType.UNKNOWN else ImageHeaderParserUtils.getType(parsers, byteBuffer)
    }

    override fun responseType(): Type {
        return primary as Type
    }

    /**
     * The key has a fixed prefix plus the canonical name, so for a.b.MyModel it is
     * androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.MyModel. Local and anonymous classes
     * have no canonical name and are rejected.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCallback(originalPath: String?, cutPath: String?) {
        if (TextUtils.isEmpty(originalPath)) {
            (tertiary as PictureCommonFragment).onResultEvent(primary as ArrayList<LocalMedia>)
        } else {
            val localMedia: LocalMedia? = (secondary as ConcurrentHashMap<String, LocalMedia>).get(originalPath)
            if (localMedia != null) {
                localMedia.sandboxPath = cutPath
                (secondary as ConcurrentHashMap<String, LocalMedia>).remove(originalPath)
            }
            if ((secondary as ConcurrentHashMap<String, LocalMedia>).size == 0) {
                (tertiary as PictureCommonFragment).onResultEvent(primary as ArrayList<LocalMedia>)
            }
        }
    }

    /**
     * Needs kind 7 slots; a new provider is built on every call, but models live in the store in
     * primary, so they outlast the provider.
     */
    fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        // The real provider reuses the model kept under the key when it has the requested class
        // and otherwise creates one with the factory, clearing the one it replaces.
        return ViewModelProvider(primary as ViewModelStore, secondary as ViewModelProvider.Factory).get(key, modelClass)
    }

    /**
     * Every kind ends in release3, which makes its own branch on kind.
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
     * Only positive dimensions overwrite the ones stored on the media. The callback, if any, then
     * receives width and height as stored, so width 0 and height 720 keep the old width and report
     * the new height.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCall(result: MediaExtraInfo) {
        val extraInfo = result
        val width = extraInfo.width
        if (width > 0) {
            (primary as LocalMedia).width = width
        }
        val height = extraInfo.height
        if (height > 0) {
            (primary as LocalMedia).height = height
        }
        val callback = secondary as OnCallbackListener<IntArray>?
        if (callback != null) {
            val size = IntArray(2)
            val media = primary as LocalMedia
            size[0] = media.width
            size[1] = media.height
            callback.onCall(size)
        }
    }

    /**
     * Ignores the frame and returns tertiary; because the method is open, a subclass can compute
     * the value from the frame information.
     */
    open fun getValue(frameInfo: LottieFrameInfo<Any?>): Any? {
        return tertiary
    }

    /**
     * Fills the single LottieFrameInfo in primary and hands it to getValue. The same object is
     * overwritten on every call, so a caller must not keep it; primary must hold a
     * LottieFrameInfo, which both the kind and the value constructors provide.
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
        @Suppress("UNCHECKED_CAST")
        val frameInfo = primary as LottieFrameInfo<Any?>
        frameInfo.set(
            startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
            interpolatedKeyframeProgress, overallProgress
        )
        return this.getValue(frameInfo)
    }

    /** Buffers the next non-blank line, taking queued lines before reading new ones. */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        // A line buffered by an earlier call stays until nextLine takes it, so repeated calls do
        // not consume lines.
        if (tertiary as String? != null) {
            return true
        }
        // Queued lines are returned as they are, without trimming, and blank queued lines are not
        // skipped.
        if (!(secondary as Queue<*>).isEmpty()) {
            val queued = (secondary as Queue<*>).poll() as String
            tertiary = queued
            return true
        }
        var line: String
        do {
            val read = (primary as BufferedReader).readLine()
            tertiary = read
            // At end of stream tertiary is left null and false is returned, so nextLine then
            // throws.
            if (read == null) {
                return false
            }
            // Characters up to a space are trimmed from both ends, so a line of spaces and a tab
            // becomes empty and the loop reads on.
            line = read.trim { it <= ' ' }
            tertiary = line
        } while (line.isEmpty())
        return true
    }

    /**
     * Clears the buffer after taking the line, so the next call reads a new one; it throws
     * NoSuchElementException when no line is left.
     */
    @Throws(IOException::class)
    fun nextLine(): String? {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val line = tertiary as String?
        tertiary = null
        return line
    }

    /**
     * Shows each listener's device row (0, VISIBLE) when connected and hides it (8, GONE) when
     * not, while autoUpdateDeviceInfo is on.
     */
    fun notifyConnected(connected: Boolean) {
        FeatureLog.logDebug(
            "DeviceManager",
            "notifyHaveDeviceConnected = $connected"
        )
        for (listener in secondary as Set<AIHomeContext>) {
            if (!AppConfigHolder.config.autoUpdateDeviceInfo) {
                continue
            }
            val client = AuthManagerHolder.instance
            val sameDevice = client.deviceId.equals(FeatureAiHolder.INSTANCE.getDeviceId())
            var visibility = 0
            // The layout is left alone when a licence is cached for the same device.
            if (sameDevice && client.loadCachedLicense()) {
                continue
            }
            val layout = (listener.activity.binding as ActivityBinding).llDevice
            if (!connected) {
                visibility = 8
            }
            layout.visibility = visibility
        }
    }

    /**
     * Kind 2 releases the surface before its texture. Kind 3 completes the completer with null and
     * throws if it was already done. Every other kind sets the atomic reference to null.
     */
    fun release3() {
        when (kind) {
            2 -> {
                (primary as Surface).release()
                (secondary as SurfaceTexture).release()
            }
            3 -> {
                Preconditions.checkState((primary as CallbackToFutureAdapter.Completer<Any?>).set(null))
            }
            else -> {
                (tertiary as java.util.concurrent.atomic.AtomicReference<Any?>).set(null)
            }
        }
    }
}

/**
 * Media button events of the session that the Application constructor opens; each one is logged
 * and then handled as MediaSessionCompat does by default.
 */
class MediaSessionCallback(@JvmField val holder: DeviceSessionHolder) : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        FeatureLog.logDebug("MediaSessionManager", "onMediaButtonEvent $mediaButtonEvent")
        return super.onMediaButtonEvent(mediaButtonEvent)
    }
}
