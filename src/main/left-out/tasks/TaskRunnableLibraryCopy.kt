// Library-copy code of TaskRunnable (PictureSelector, StarrySky, UtilCodeX ThreadUtils, Bugly), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package tasks

import android.support.v4.media.c_2
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import com.luck.picture.lib.magical.MagicalView
import com.lzx.starrysky.notification.CustomNotification
import com.lzx.starrysky.service.MusicService
import com.lzx.starrysky.utils.TimerTaskManager
import com.tencent.bugly.proguard.ak
import com.tencent.bugly.proguard.au
import com.tencent.bugly.proguard.r_2
import db.PlaybackState
import format.TimeFormatter
import app.magical.ViewParamsRegistry
import prefs.MainHandler
import playback.BasePlayback
import player.PlayerProvider
import preview.PagerAdapter
import app.worker.ResourceHolder
import utils.StringUtils
import worker.ThreadTask

/**
 * A Runnable whose `kind`, fixed at construction, selects which kindN body does anything: each
 * kindN method checks `kind` itself and returns at once for any other value, so calling the wrong
 * one is a no-op. Each body casts `payload` to the type it needs, so a mismatched payload fails
 * with ClassCastException. Kinds 0 and 16 keep themselves going. Kind 0 re-posts this same
 * instance on the payload's handler. Kind 16 schedules a new TaskRunnable carrying the same
 * payload until its time is reached.
 */
abstract class TaskRunnableLibraryCopy(@JvmField var kind: Int, @JvmField val payload: kotlin.Any?) : Runnable {

    fun kind0() {
        when (kind) {
            0 -> {
                val info = payload as NavigationCallback
                val position = info.player.currentPosition.toLong()
                val timeText = TimeFormatter.formatTime(position)
                val positionTextView = info.positionText
                // TextUtils.equals accepts nulls, and the views are only written when the
                // formatted text changes, so repeated ticks within one displayed second cost
                // nothing.
                if (!TextUtils.equals(timeText, positionTextView.text)) {
                    positionTextView.text = timeText
                    // Near the end the bar is snapped to the full duration. For example, duration
                    // 60500 and position 59600 leave 900 ms, so progress becomes 60500 rather than
                    // 59600.
                    if (info.player.duration - position > 1000) {
                        info.progressBar.progress = position.toInt()
                    } else {
                        info.progressBar.progress = info.player.duration
                    }
                }
                // Run again at the start of the next whole second
                val delayForNextSecondStart = 1000 - position % 1000
                // Worked example: position 12345 gives 1000 - 345 = 655 ms, so the next tick lands
                // at 13000. This posts the same instance, so the loop runs until the handler's
                // callbacks are removed.
                info.handler.postDelayed(this, delayForNextSecondStart)
            }
        }
    }

    fun kind1() {
        when (kind) {
            1 -> {
                val ioStream = payload as PlaybackState
                // pending is cleared only after refresh returns; if refresh throws, it stays true.
                PlaybackState.refresh(ioStream)
                ioStream.pending = false
            }
        }
    }

    fun kind2() {
        when (kind) {
            2 -> {
                // Animate the preview back to the bounds of the original item
                val magicalView = payload as MagicalView
                // Every layout and transform change made after this call in the same frame is
                // animated together as one 250 ms transition.
                TransitionManager.beginDelayedTransition(
                    magicalView.p.parent as ViewGroup,
                    TransitionSet()
                        .setDuration(250)
                        .addTransition(ChangeBounds())
                        .addTransition(ChangeTransform())
                        .addTransition(ChangeImageTransform())
                )
                val pagerAdapter = magicalView.w as PagerAdapter
                // The registry index is shifted by one when the screen has an offset; position 2
                // with an offset reads entry 3.
                val viewParams = ViewParamsRegistry.getViewParams(
                    if (pagerAdapter.screen.hasOffset) pagerAdapter.screen.position + 1 else pagerAdapter.screen.position
                )
                // When no params or no holder exist, the photo view keeps its size, but the
                // translation reset and the steps after it still run.
                if (viewParams != null) {
                    val viewHolder = pagerAdapter.screen.adapter.getHolder(pagerAdapter.screen.viewPager.currentItem)
                    if (viewHolder != null) {
                        val photoView = viewHolder.photoView
                        photoView.layoutParams.width = viewParams.c
                        photoView.layoutParams.height = viewParams.d
                        // CENTER_CROP lets the image fill the new fixed size during the shrink.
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
        }
    }

    fun kind3() {
        when (kind) {
            3 -> {
                val task = payload as ThreadTask
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread())
                task.cancel()
            }
        }
    }

    fun kind4() {
        when (kind) {
            4 -> {
                c_2.u(payload)
                throw NullPointerException()
            }
        }
    }

    fun kind5() {
        when (kind) {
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
        }
    }

    fun kind6() {
        when (kind) {
            6 -> {
                payload as CustomNotification
                throw NullPointerException("null cannot be cast to non-null type com.lzx.starrysky.service.MusicService")
            }
        }
    }

    fun kind7() {
        when (kind) {
            7 -> {
                // Count down the sleep timer and stop playback once it runs out
                val task = payload as MusicService
                // Each run subtracts exactly 1000 ms, so the count is right only if this runs once
                // per second; a value of 3000 reaches 0 on the third run.
                task.d -= 1000L
                if (task.d <= 0L) {
                    task.c?.c()
                    if (!task.f) {
                        // The flag chooses pause over stop when the timer runs out.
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
        }
    }

    fun kind8() {
        when (kind) {
            8 -> {
                val manager = payload as TimerTaskManager
                // Nothing is posted when the manager holds no runnable.
                val runnable = manager.c
                if (runnable != null) {
                    MainHandler.handler.post(runnable)
                }
            }
        }
    }

    fun kind15() {
        when (kind) {
            15 -> {
                au.a(payload as au)
            }
        }
    }

    fun kind16() {
        when (kind) {
            16 -> {
                val currentTimeMillis = System.currentTimeMillis()
                val task = payload as r_2
                // Before the deadline, a fresh kind-16 task is scheduled for the time remaining
                // plus 5000 ms; a deadline 10 s away gives 15 s.
                if (currentTimeMillis < r_2.b(task)) {
                    ak.a().a(
                        TaskRunnable(16, task),
                        r_2.b(task) - currentTimeMillis + 5000
                    )
                } else {
                    // Once the deadline has passed, a(3, false) runs before a(), in that order.
                    task.a(3, false)
                    task.a()
                }
            }
        }
    }

}
