/*
 * Packs several small UI and Bluetooth jobs into one Runnable, with kind choosing the branch on
 * each run. The two secondary constructors fix the kind for dialog payloads: 19 for LoadingDialog
 * and 13 for DeviceConnectDialog. All other kinds are passed explicitly. run keeps no state of its
 * own and writes its results into the payload's fields, views, maps or handlers, so one instance
 * can be posted many times. Because kind is a var, changing it between posts changes which branch
 * the next run takes.
 */
package tasks

import android.media.MediaPlayer
import android.os.Handler
import android.view.View

import com.dallavio.audio.data.DeviceInfo
import com.dallavio.audio.ui.DeviceScanActivity
import com.dallavio.audio.ui.SplashActivity
import com.selviro.ai.ui.AIChatActivity
import com.selviro.ai.ui.AIDrawActivity
import com.selviro.lib.util.BluetoothUtil
import com.selviro.lib.util.LogUtil
import com.selviro.lib.util.StringUtil

import databinding.AIChatBinding
import databinding.AIDrawBinding
import app.device.binding.ScanBinding
import app.device.binding.SplashBinding
import app.listeners.CallbackDispatcher
import app.device.AppContext
import app.device.ScanState
import app.device2.DeviceScanModel
import app.dialog.DeviceConnectDialog
import app.dialog.LoadingDialogFragment
import app.ai.view.ComponentHolder
import app.assistant.LoadingDialog
import app.audio.FeatureLog
import home.DeviceListFragment
import product.BatteryReader

import java.util.Locale

/**
 * One Runnable type that dispatches on kind. The payload must be the type the matching branch
 * casts to, or run throws ClassCastException. Kinds 10, 17, 18 and the default branch post this
 * same instance again, so each keeps ticking until its own condition stops it.
 */
class TaskRunnable(@JvmField var kind: Int, @JvmField val payload: kotlin.Any?) : Runnable {

    constructor(dialog: LoadingDialog) : this(19, dialog)

    constructor(dialog: DeviceConnectDialog) : this(13, dialog)

    override fun run() {
            // Kinds 15 and 16 have no branch, so, like any other unlisted kind, they fall through
            // to else and need a ComponentHolder payload.
            when (kind) {
                9 -> {
                    // Runs once: it clears busy and does not post again.
                    val state = payload as ScanState
                    state.busy = false
                }

                10 -> {
                    // Add bonded classic Bluetooth devices that are connected but not yet listed
                    val model = payload as DeviceScanModel
                    // A bonded device counts as already found only if a listed entry has the same
                    // MAC and is also connected, so a listed but disconnected entry does not stop
                    // it from being added.
                    val list = AppContext.INSTANCE.getDeviceList()
                    for (device in BluetoothUtil.getBondedDeviceList()) {
                        val address = device.address
                        var found = false
                        for (item in list) {
                            val info = item as DeviceInfo
                            if (info.getMac().equals(address) && info.isConnected()) {
                                found = true
                                break
                            }
                        }
                        if (!found && BluetoothUtil.isConnectClassicBT(address)) {
                            val devices = model.devices
                            // The map is keyed by MAC, so a device already added on an earlier
                            // tick is neither rebuilt nor overwritten.
                            if (!devices.containsKey(address)) {
                                val name = device.name
                                // A nameless device gets no entry, so it is checked again on the
                                // next tick and added once it reports a name.
                                if (StringUtil.isNullOrEmpty(name)) {
                                    continue
                                }
                                // "DALLAVIO G71 Pro-APP" becomes "DALLAVIO G71 Pro".
                                val deviceName = name.replace("-APP", "").replace("-App", "")
                                val info = DeviceInfo()
                                val mac = device.address
                                // Defaults to T50_Pro unless the name contains "DALLAVIO G71 Pro",
                                // ignoring case.
                                var productType = BatteryReader.T50_Pro
                                if (deviceName.lowercase(Locale.getDefault())
                                        .contains("DALLAVIO G71 Pro".lowercase(Locale.getDefault()))
                                ) {
                                    productType = BatteryReader.T30
                                }
                                info.setMac(mac)
                                // The classic address also fills the BLE MAC, since no separate
                                // BLE address is known here.
                                info.setBleMac(mac)
                                info.setDeviceName(deviceName)
                                info.setProductId(productType.getProductId())
                                info.setIconResId(productType.getIconResId())
                                info.setImageResId(productType.getImageResId())
                                info.setProductName(productType.getProductName())
                                // This queries the connection again rather than storing true, so a
                                // link that dropped after the check above is saved as
                                // disconnected.
                                info.setConnected(BluetoothUtil.isConnectClassicBT(mac))
                                LogUtil.debug("DeviceScanModelImpl", "dealDiscoveryDevice " + info)
                                devices.put(info.getMac(), info)
                            }
                        }
                    }
                    // The list refreshes on every tick, even when nothing was added, and the next
                    // tick runs 5000 ms later on the model's own handler.
                    model.updateDeviceList()
                    model.handler.postDelayed(this, 5000L)
                }

                11 -> {
                    val activity = payload as DeviceScanActivity
                    val rippleView =
                        (activity.binding as ScanBinding).rippleView
                    // The animating flag stops repeated posts from restarting a running animation.
                    // A null animator leaves the flag false, so a later run can still start it.
                    if (!rippleView.animating && rippleView.rippleAnimator != null) {
                        rippleView.rippleAnimator!!.start()
                        rippleView.animating = true
                    }
                }
                12 -> {
                    val activity = payload as SplashActivity
                    // With ad data, the skip control appears and skipRunnable runs after 3000 ms.
                    // Without it, the home page opens at once.
                    if (activity.adData != null) {
                        (activity.binding as SplashBinding).tvSkip.visibility = View.VISIBLE
                        activity.handler.postDelayed(activity.skipRunnable, 3000L)
                    } else {
                        activity.jumpHomePage()
                    }
                }

                13 -> {
                    // An IllegalStateException from dismissing is swallowed, so blocking the
                    // device below still happens.
                    try {
                        (payload as DeviceConnectDialog).dismissAndCancelTimeout()
                    } catch (e: IllegalStateException) {
                    }
                    val connectDialog = payload as DeviceConnectDialog
                    val connectDialog1 = connectDialog.presenter
                    if (connectDialog1 != null) {
                        // Blocking needs both a presenter and device info. The presenter's target
                        // must be a DeviceListFragment, or the cast throws.
                        val device = connectDialog.popInfo.getDeviceInfo()
                        if (device != null) {
                            (connectDialog1.target as DeviceListFragment).connectViewModel.blockDevice(device.getMac())
                        }
                    }
                }

                14 -> {
                    val dialogFragment = payload as LoadingDialogFragment
                    dialogFragment.dismiss()
                }

                17 -> {
                    val activity = payload as AIChatActivity
                    if (activity.lastActionTime != 0L && activity.binding != null) {
                        // Example: 125000 ms elapsed is 125 s, which is 2 minutes and 5 seconds,
                        // shown as 02:05. Minutes are not capped at 59, so 6000 s shows as 100:00.
                        val elapsedTime = System.currentTimeMillis() - activity.lastActionTime
                        (activity.binding as AIChatBinding).tvTime.text =
                            String.format("%02d:%02d",
                                elapsedTime / 1000 / 60,
                                elapsedTime / 1000 % 60
                            )
                        // The next tick is posted only from inside the check above, so setting
                        // lastActionTime to 0 or clearing binding stops the timer after its
                        // current run.
                        activity.mainHandler.postDelayed(this, 1000)
                    }
                }

                18 -> {
                    val activity = payload as AIDrawActivity
                    if (activity.startTime != 0L && activity.binding != null) {
                        // This uses the same mm:ss arithmetic as kind 17, but measures from
                        // startTime and posts on the activity's handler field.
                        val elapsedTime = System.currentTimeMillis() - activity.startTime
                        (activity.binding as AIDrawBinding).timeText.text =
                            String.format("%02d:%02d",
                                elapsedTime / 1000 / 60,
                                elapsedTime / 1000 % 60
                            )
                        activity.handler.postDelayed(this, 1000)
                    }
                }

                19 -> {
                    // Runs once, doing for a LoadingDialog what kind 14 does for a
                    // LoadingDialogFragment.
                    val dialog = payload as LoadingDialog
                    dialog.dismiss()
                }

                else -> {
                    // Report playback progress once per second while the player is playing
                    val holder = payload as ComponentHolder
                    // The MediaPlayer is kept in holder.payload. If it is null or not playing, the
                    // branch neither logs nor posts again.
                    if (holder.payload != null && (holder.payload as MediaPlayer).isPlaying) {
                        FeatureLog.logInfo(
                            "MediaPlayerUtil",
                            " " + (holder.payload as MediaPlayer).currentPosition + " " + (holder.payload as MediaPlayer).duration
                        )
                        // Progress is a whole percent: a position of 30000 ms in a duration of
                        // 120000 ms gives 30000 * 100 / 120000 = 25. Integer division drops any
                        // fraction. The callback is skipped when context is null, but the repost
                        // below still needs holder.listener to be a Handler.
                        if (holder.context != null) {
                            (holder.context as CallbackDispatcher).updateProgress(
                                (holder.payload as MediaPlayer).currentPosition * 100 / (holder.payload as MediaPlayer).duration
                            )
                        }
                        (holder.listener as Handler).postDelayed(
                            this,
                            1000L
                        )
                    }
                }
            }
    }
}
