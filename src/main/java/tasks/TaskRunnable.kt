package tasks

import android.media.MediaPlayer
import android.os.Handler
import android.support.v4.media.c_2
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.luck.picture.lib.magical.MagicalView
import com.lzx.starrysky.notification.CustomNotification
import com.lzx.starrysky.service.MusicService
import com.lzx.starrysky.utils.TimerTaskManager
import com.dallavio.audio.data.DeviceInfo
import com.dallavio.audio.ui.DeviceScanActivity
import com.dallavio.audio.ui.SplashActivity
import com.tencent.bugly.proguard.ak
import com.tencent.bugly.proguard.au
import com.tencent.bugly.proguard.r_2
import com.selviro.ai.ui.AIChatActivity
import com.selviro.ai.ui.AIDrawActivity
import com.selviro.lib.util.BluetoothUtil
import com.selviro.lib.util.LogUtil
import com.selviro.lib.util.StringUtil

import aibinding.AIChatBinding
import aibinding.AIDrawBinding
import app.device.binding.ScanBinding
import app.device.binding.SplashBinding
import app.listeners.CallbackDispatcher
import connect.ConnectHost
import db.PlaybackState
import device.DeviceManager
import app.device.ScanState
import app.dialog.DeviceConnectDialog
import app.dialog.LoadingDialogFragment
import format.TimeFormatter
import app.ai.view.ComponentHolder
import app.assistant.LoadingDialog
import app.audio.FeatureLog
import app.magical.ViewParamsRegistry
import prefs.MainHandler
import playback.BasePlayback
import player.PlayerProvider
import preview.PagerAdapter
import product.ProductType
import app.worker.ResourceHolder
import scan.DeviceScanModel
import utils.StringUtils
import worker.ThreadTask

import java.util.Locale

/**
 * One Runnable type that dispatches on kind. The payload must be the type the matching branch
 * casts to, or run throws ClassCastException. Kinds 0, 10, 17, 18 and the default branch post this
 * same instance again, so each keeps ticking until its own condition stops it.
 */
class TaskRunnable(@JvmField var kind: Int, @JvmField val payload: kotlin.Any?) : Runnable {

    /**
     * Fixes kind 19 so run takes the LoadingDialog branch.
     */
    constructor(dialog: LoadingDialog) : this(19, dialog)

    /**
     * Fixes kind 13 so run takes the DeviceConnectDialog branch.
     */
    constructor(dialog: DeviceConnectDialog) : this(13, dialog)

    override fun run() {
            when (kind) {
                0 -> {
                    val info = payload as NavigationCallback
                    val position = info.player.currentPosition.toLong()
                    val timeText = TimeFormatter.formatTime(position)
                    val positionTextView = info.positionText
                    // Text and progress change only when the formatted time differs from what is
                    // shown, so several ticks inside the same second leave the views untouched.
                    if (!TextUtils.equals(timeText, positionTextView.text)) {
                        positionTextView.text = timeText
                        // Inside the last second the bar jumps to the full duration so it ends
                        // full. With duration 60000 and position 59400 the gap is 600, so progress
                        // becomes 60000.
                        if (info.player.duration - position > 1000) {
                            info.progressBar.progress = position.toInt()
                        } else {
                            info.progressBar.progress = info.player.duration
                        }
                    }
                    // Run again at the start of the next whole second
                    val delayForNextSecondStart = 1000 - position % 1000
                    // With position 3250 ms the delay is 750 ms, so the next tick lands near 4000
                    // ms. At an exact second it waits the full 1000 ms.
                    info.handler.postDelayed(this, delayForNextSecondStart)
                }

                1 -> {
                    val ioStream = payload as PlaybackState
                    PlaybackState.refresh(ioStream)
                    ioStream.pending = false
                }

                2 -> {
                    // Animate the preview back to the bounds of the original item
                    val magicalView = payload as MagicalView
                    // beginDelayedTransition has to come before the size, translation and margin
                    // changes below. It records the starting state and animates what changes
                    // afterwards over 250 ms.
                    TransitionManager.beginDelayedTransition(
                        magicalView.p.parent as ViewGroup,
                        TransitionSet()
                            .setDuration(250)
                            .addTransition(ChangeBounds())
                            .addTransition(ChangeTransform())
                            .addTransition(ChangeImageTransform())
                    )
                    val pagerAdapter = magicalView.w as PagerAdapter
                    // The registry index is one past the screen position when the screen has an
                    // offset.
                    val viewParams = ViewParamsRegistry.getViewParams(
                        if (pagerAdapter.screen.hasOffset) pagerAdapter.screen.position + 1 else pagerAdapter.screen.position
                    )
                    // The photo view is resized only when params exist for that index and a holder
                    // exists for the current page. The translation reset and the r updates below
                    // run either way.
                    if (viewParams != null) {
                        val viewHolder = pagerAdapter.screen.adapter.getHolder(pagerAdapter.screen.viewPager.currentItem)
                        if (viewHolder != null) {
                            val photoView = viewHolder.photoView
                            photoView.layoutParams.width = viewParams.c
                            photoView.layoutParams.height = viewParams.d
                            photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    }
                    magicalView.p.translationX = 0f
                    magicalView.p.translationY = 0f

                    magicalView.r.setWidth(magicalView.e)
                    magicalView.r.setHeight(magicalView.d)
                    magicalView.r.setMarginTop(magicalView.c)
                    magicalView.r.setMarginLeft(magicalView.b)
                    magicalView.b(true)
                }

                3 -> {
                    val task = payload as ThreadTask
                    Log.e("ThreadUtils", "onCancel: " + Thread.currentThread())
                    task.cancel()
                }

                4 -> {
                    c_2.u(payload)
                    throw NullPointerException()
                }

                5 -> {
                    val holder = payload as ResourceHolder
                    holder.updated = true
                    val updatedObserver = holder.playerProvider
                    val notifiedObserver = updatedObserver
                    StringUtils.consume((updatedObserver as PlayerProvider).getPlayback()?.let { (it as BasePlayback).currentPosition() })
                    StringUtils.consume((notifiedObserver as PlayerProvider).getPlayback()?.let { (it as BasePlayback).duration() })
                    val iterator = (holder.callbacks as HashMap<*, *>).entries.iterator()
                    if (iterator.hasNext()) {
                        c_2.u(iterator.next().value)
                        throw NullPointerException()
                    }
                }

                6 -> {
                    payload as CustomNotification
                    throw NullPointerException("null cannot be cast to non-null type com.lzx.starrysky.service.MusicService")
                }

                7 -> {
                    // Count down the sleep timer and stop playback once it runs out
                    val task = payload as MusicService
                    // Each run takes 1000 from d. Once d is at or below zero, c?.c() is called.
                    // Unless f is set, playback is paused or stopped and d is reset to -1. If f is
                    // set, d keeps falling on later runs.
                    task.d -= 1000L
                    if (task.d <= 0L) {
                        task.c?.c()
                        if (!task.f) {
                            // e selects pause over stop. Both are skipped when a or its play is
                            // null.
                            if (task.e) {
                                (task.a?.play as BasePlayback?)?.pause()
                            } else {
                                (task.a?.play as BasePlayback?)?.stop()
                            }
                            task.d = -1
                            task.f = false
                        }
                    }
                }

                8 -> {
                    val manager = payload as TimerTaskManager
                    val runnable = manager.c
                    if (runnable != null) {
                        // The runnable is posted to the main handler rather than run on the
                        // current thread. Nothing is posted when c is null.
                        MainHandler.handler.post(runnable)
                    }
                }

                9 -> {
                    val state = payload as ScanState
                    state.busy = false
                }

                10 -> {
                    // Add bonded classic Bluetooth devices that are connected but not yet listed
                    val model = payload as DeviceScanModel
                    val list = DeviceManager.instance.getDeviceList()
                    for (device in BluetoothUtil.getBondedDeviceList()) {
                        val address = device.address
                        var found = false
                        for (item in list) {
                            val info = item as DeviceInfo
                            // A bonded address counts as listed only if the manager has it and
                            // reports it connected. A listed but disconnected entry does not block
                            // adding it here.
                            if (info.getMac().equals(address) && info.isConnected()) {
                                found = true
                                break
                            }
                        }
                        if (!found && BluetoothUtil.isConnectClassicBT(address)) {
                            val devices = model.devices
                            // Each MAC is added to model.devices at most once. Bonded devices with
                            // a null or empty name are skipped.
                            if (!devices.containsKey(address)) {
                                val name = device.name
                                if (StringUtil.isNullOrEmpty(name)) {
                                    continue
                                }
                                // "DALLAVIO G71 Pro-APP" becomes "DALLAVIO G71 Pro".
                                val deviceName = name.replace("-APP", "").replace("-App", "")
                                val info = DeviceInfo()
                                val mac = device.address
                                // Defaults to T50_Pro unless the name contains "DALLAVIO G71 Pro",
                                // ignoring case.
                                var productType = ProductType.T50_Pro
                                if (deviceName.lowercase(Locale.getDefault())
                                        .contains("DALLAVIO G71 Pro".lowercase(Locale.getDefault()))
                                ) {
                                    productType = ProductType.G71_Pro
                                }
                                info.setMac(mac)
                                info.setBleMac(mac)
                                info.setDeviceName(deviceName)
                                info.setProductId(productType.getProductId())
                                info.setIconResId(productType.getIconResId())
                                info.setImageResId(productType.getImageResId())
                                info.setProductName(productType.getProductName())
                                info.setConnected(BluetoothUtil.isConnectClassicBT(mac))
                                LogUtil.debug("DeviceScanModelImpl", "dealDiscoveryDevice " + info)
                                devices.put(info.getMac(), info)
                            }
                        }
                    }
                    model.updateDeviceList()
                    // The check repeats every 5 s, and updateDeviceList runs even when nothing was
                    // added.
                    model.handler.postDelayed(this, 5000L)
                }

                11 -> {
                    val activity = payload as DeviceScanActivity
                    val rippleView =
                        (activity.binding as ScanBinding).rippleView
                    // A ripple that is already running is not restarted. isRunning is set here,
                    // not by the animator.
                    if (!rippleView.isRunning && rippleView.animator != null) {
                        rippleView.animator!!.start()
                        rippleView.isRunning = true
                    }
                }
                12 -> {
                    val activity = payload as SplashActivity
                    if (activity.adData != null) {
                        (activity.binding as SplashBinding).skipButton.visibility = View.VISIBLE
                        // With ad data the skip button shows and skipRunnable fires after 3 s.
                        // Without it the home page opens at once.
                        activity.handler.postDelayed(activity.skipRunnable, 3000L)
                    } else {
                        activity.jumpHomePage()
                    }
                }

                13 -> {
                    // An IllegalStateException from dismissing is ignored so the timeout still
                    // reaches the view model.
                    try {
                        (payload as DeviceConnectDialog).dismissAndCancelTimeout()
                    } catch (e: IllegalStateException) {
                    }
                    val connectDialog = payload as DeviceConnectDialog
                    val connectDialog1 = connectDialog.presenter
                    if (connectDialog1 != null) {
                        val device = connectDialog.popInfo.deviceInfo
                        if (device != null) {
                            (connectDialog1.target as ConnectHost).viewModel.onConnectTimeout(device.getMac())
                        }
                    }
                }

                14 -> {
                    val dialogFragment = payload as LoadingDialogFragment
                    dialogFragment.Y(false, false)
                }

                15 -> {
                    au.a(payload as au)
                }

                16 -> {
                    val currentTimeMillis = System.currentTimeMillis()
                    val task = payload as r_2
                    // Before the time from b(task), this reschedules itself for the remaining time
                    // plus 5000 ms. With 2000 ms left the delay is 7000 ms.
                    if (currentTimeMillis < r_2.b(task)) {
                        ak.a().a(
                            TaskRunnable(16, task),
                            r_2.b(task) - currentTimeMillis + 5000
                        )
                    } else {
                        task.a(3, false)
                        task.a()
                    }
                }

                17 -> {
                    val activity = payload as AIChatActivity
                    // Ticking stops once startTime is 0 or binding is null. Elapsed 125000 ms
                    // shows "02:05", and minutes are not wrapped at 60.
                    if (activity.startTime != 0L && activity.binding != null) {
                        val elapsedTime = System.currentTimeMillis() - activity.startTime
                        (activity.binding as AIChatBinding).timerText.text =
                            String.format("%02d:%02d",
                                elapsedTime / 1000 / 60,
                                elapsedTime / 1000 % 60
                            )
                        activity.handler.postDelayed(this, 1000)
                    }
                }

                18 -> {
                    val activity = payload as AIDrawActivity
                    // Same rule as kind 17. Elapsed 59000 ms shows "00:59".
                    if (activity.startTime != 0L && activity.binding != null) {
                        val elapsedTime = System.currentTimeMillis() - activity.startTime
                        (activity.binding as AIDrawBinding).timerText.text =
                            String.format("%02d:%02d",
                                elapsedTime / 1000 / 60,
                                elapsedTime / 1000 % 60
                            )
                        activity.handler.postDelayed(this, 1000)
                    }
                }

                19 -> {
                    val dialog = payload as LoadingDialog
                    dialog.Y(false, false)
                }

                else -> {
                    // Report playback progress once per second while the player is playing
                    val holder = payload as ComponentHolder
                    // Reposting happens only while playing. Once paused or finished, the loop ends
                    // until something posts it again.
                    if (holder.first != null && (holder.first as MediaPlayer).isPlaying) {
                        FeatureLog.log(
                            "MediaPlayerUtil",
                            " " + (holder.first as MediaPlayer).currentPosition + " " + (holder.first as MediaPlayer).duration
                        )
                        // Progress is a whole percent, multiplied before dividing. Position 30000
                        // of 120000 gives 25.
                        if (holder.second != null) {
                            (holder.second as CallbackDispatcher).onProgress(
                                (holder.first as MediaPlayer).currentPosition * 100 / (holder.first as MediaPlayer).duration
                            )
                        }
                        (holder.third as Handler).postDelayed(
                            this,
                            1000L
                        )
                    }
                }
            }
    }
}
