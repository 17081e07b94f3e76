// Library-copy code of DispatchTask (ExoPlayer 2.14, Material Components, androidx ProfileInstaller, JieLi Bluetooth SDK), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.worker;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import b7.i0_2;

import media2.b2_2;
import media2.e0_2;
import media2.g0_2;
import media2.h0_2;
import media2.l2_2;
import media2.n2_2;
import media2.q0_2;
import media2.w2_2;
import media2.y2_2;

import c6.p0_2;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.textfield.TextInputLayout;
import com.jieli.bluetooth.impl.BluetoothBle;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;
import com.dallavio.audio.R;

import d5.o_2;
import d5.t_2;

import app.worker.h_2;

import e5.s0_2;

import i5.w_2;

import j6.m_2;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import x6.z_2;

import z6.s_2;

public final class DispatchTaskLibraryCopy {
    /**
     * Each kindN method acts only when opcode equals its own number N and otherwise does nothing.
     */
    public int opcode;
    /**
     * The receiver of the action; each kindN casts it to the type that opcode needs.
     */
    public Object target;
    /**
     * The payload passed to the action, cast per opcode just like target.
     */
    public Object argument;

    public void kind0() {
        switch (opcode) {
            case 0: {
                Context context = (Context) argument;
                // From API 28 the main-looper handler comes from h_2.a; on older releases a plain
                // Handler on the main looper is used.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? h_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) gives 0 to 999, so the task runs 5000 to 5999 ms later.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new DelayedStartTask(context, 0), nextInt + 5000);
                break;
            }
        }
    }

    public void kind3() {
        switch (opcode) {
            case 3: {
                h0_2 player = (h0_2) target;
                c5.k0_2 update = (c5.k0_2) argument;
                // update.c is taken off player.G, and the timeline and position work below runs
                // only once the count reaches 0.
                player.G -= update.c;
                if (update.d) {
                    player.H = update.e;
                    player.I = true;
                }
                if (update.f) {
                    player.J = update.g;
                }
                if (player.G == 0) {
                    y2_2 timeline = update.b.a;
                    if (!player.h0.a.q() && timeline.q()) {
                        player.i0 = -1;
                        player.j0 = 0L;
                    }
                    if (!timeline.q()) {
                        // The copy pairs entries by index, so the size check before the loop must
                        // hold for every entry of player.o to get its timeline.
                        List timelines = Arrays.asList(((n2_2) timeline).h);
                        z_2.C(timelines.size() == player.o.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((g0_2) player.o.get(i)).b = (y2_2) timelines.get(i);
                        }
                    }
                    // positionUs keeps this value, Long.MIN_VALUE + 1, unless player.I was set and
                    // update.b differs from player.h0 in b or in d against r. In that case it
                    // takes update.b.d directly, or d plus period.e once timeline.h has filled
                    // period.
                    long positionUs = -9223372036854775807L;
                    boolean changed = false;
                    if (player.I) {
                        changed = true;
                        if (update.b.b.equals(player.h0.b) && update.b.d == player.h0.r) {
                            changed = false;
                        }
                        if (changed) {
                            if (timeline.q() || update.b.b.a()) {
                                positionUs = update.b.d;
                            } else {
                                b2_2 info = update.b;
                                w2_2 period = player.n;
                                timeline.h(info.b.a, period);
                                positionUs = info.d + period.e;
                            }
                        }
                    }
                    // player.I is cleared before r0 runs, so the next update starts without a
                    // pending flag.
                    player.I = false;
                    player.r0(update.b, 1, player.J, changed, player.H, positionUs, -1, false);
                }
                break;
            }
        }
    }

    public void kind4() {
        switch (opcode) {
            case 4: {
                l2_2 message = (l2_2) argument;
                try {
                    // Acquires the message's monitor before delivering it.
                    synchronized (message) {
                    }
                    try {
                        message.a.b(message.d, message.e);
                    } finally {
                        // Runs even when delivery throws. A c5.q_2 failure is logged and then
                        // rethrown unchecked.
                        message.b(true);
                    }
                } catch (c5.q_2 e) {
                    b7.n_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            }
        }
    }

    public void kind5() {
        switch (opcode) {
            case 5: {
                z3.k_2 dispatcher = (z3.k_2) target;
                String str = (String) argument;
                int ignored = b7.i0_2.a;
                // Builds an event from U() and dispatches it with code 1012 and an o_2 carrying
                // the string; kind14 does the same with 1019 and a flag of 0.
                t_2 analytics = (t_2) ((e0_2) dispatcher.c).a.r;
                d5.b_2 event = analytics.U();
                analytics.V(event, 1012, new o_2(event, str, 1));
                break;
            }
        }
    }

    public void kind6() {
        switch (opcode) {
            case 6: {
                AudioTrack audioTrack = (AudioTrack) target;
                z3.k0_2 condition = (z3.k0_2) argument;
                try {
                    // The finally block runs d() on the condition and updates the counter even if
                    // flush or release throws.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    condition.d();
                    // The decrement and the shutdown happen together under s0_2.h0. With j0 at 2,
                    // it drops to 1 and nothing else happens; with j0 at 1, it drops to 0 and
                    // s0_2.i0 is shut down and cleared.
                    synchronized (s0_2.h0) {
                        int i = s0_2.j0 - 1;
                        s0_2.j0 = i;
                        if (i == 0) {
                            s0_2.i0.shutdown();
                            s0_2.i0 = null;
                        }
                    }
                }
                break;
            }
        }
    }

    public void kind7() {
        switch (opcode) {
            case 7: {
                h5.g_2 reference = (h5.g_2) target;
                q0_2 format = (q0_2) argument;
                // Acts only when reference.d.p is non-zero and reference.c is false; getClass on
                // looper throws at once if it is null.
                if (reference.d.p != 0 && !reference.c) {
                    Looper looper = reference.d.t;
                    looper.getClass();
                    reference.b = reference.d.f(looper, reference.a, format, false);
                    reference.d.n.add(reference);
                }
                break;
            }
        }
    }

    public void kind9() {
        switch (opcode) {
            case 9: {
                p0_2 period = (p0_2) target;
                w_2 seekMap = (w_2) argument;
                // period.y uses the seek map only when period.r is null. A becomes true when F is
                // false and the map's i() equals Long.MIN_VALUE + 1, and B is then 7 rather than
                // 1. Only when v is false does period.z() run after g is told.
                period.y = period.r == null ? seekMap : new i5.r_2(-9223372036854775807L);
                period.z = seekMap.i();
                boolean unbounded = !period.F && seekMap.i() == -9223372036854775807L;
                period.A = unbounded;
                period.B = unbounded ? 7 : 1;
                period.g.x(period.z, seekMap.d(), period.A);
                if (!period.v) {
                    period.z();
                    break;
                }
                break;
            }
        }
    }

    public void kind11() {
        switch (opcode) {
            case 11: {
                i6.b_2 source = (i6.b_2) target;
                Uri uri = (Uri) argument;
                // source.i is cleared before b(uri), so b sees it already false.
                source.i = false;
                source.b(uri);
                break;
            }
        }
    }

    public void kind12() {
        switch (opcode) {
            case 12:
                m_2.a((m_2) target, (List) argument);
                break;
        }
    }

    public void kind13() {
        switch (opcode) {
            case 13: {
                b7.x_2 observer = (b7.x_2) target;
                s_2 listener = (s_2) argument;
                int value;
                // The value is read under observer.c, and the listener runs after the lock is
                // released, so the callback never holds that lock.
                synchronized (observer.c) {
                    value = observer.b;
                }
                listener.a(value);
                break;
            }
        }
    }

    public void kind14() {
        switch (opcode) {
            case 14: {
                c7.h_2 dispatcher = (c7.h_2) target;
                String str2 = (String) argument;
                c7.w_2 listener = (c7.w_2) dispatcher.b;
                int ignored = i0_2.a;
                t_2 analytics = (t_2) ((e0_2) listener).a.r;
                d5.b_2 event = analytics.U();
                analytics.V(event, 1019, new o_2(event, str2, 0));
                break;
            }
        }
    }

    public void kind15() {
        switch (opcode) {
            case 15: {
                c7.h_2 dispatcher = (c7.h_2) target;
                c7.x_2 videoSize = (c7.x_2) argument;
                c7.w_2 listener = (c7.w_2) dispatcher.b;
                int ignored = i0_2.a;
                h0_2 player = ((e0_2) listener).a;
                player.f0 = videoSize;
                n.h_2 sizeEvent = new n.h_2(24, videoSize);
                player.l.l(25, sizeEvent);
                break;
            }
        }
    }

    public void kind16() {
        switch (opcode) {
            case 16: {
                c7.h_2 dispatcher = (c7.h_2) target;
                Exception exception = (Exception) argument;
                c7.w_2 listener = (c7.w_2) dispatcher.b;
                int ignored = i0_2.a;
                t_2 analytics = (t_2) ((e0_2) listener).a.r;
                d5.b_2 event = analytics.U();
                analytics.V(event, 1030, new d5.j_2(event, exception, 0));
                break;
            }
        }
    }

    public void kind17() {
        switch (opcode) {
            case 17: {
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The old texture and surface are kept so they can be released after each entry of
                // a has been given the new surface through o0.
                SurfaceTexture surfaceTexture2 = sphericalGLSurfaceView.g;
                Surface surface = sphericalGLSurfaceView.h;
                Surface surface2 = new Surface(surfaceTexture);
                sphericalGLSurfaceView.g = surfaceTexture;
                sphericalGLSurfaceView.h = surface2;
                Iterator it = sphericalGLSurfaceView.a.iterator();
                while (it.hasNext()) {
                    ((e0_2)it.next()).a.o0(surface2);
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    break;
                }
                break;
            }
        }
    }

    public void kind18() {
        switch (opcode) {
            case 18: {
                com.google.android.material.datepicker.g_2 picker = (com.google.android.material.datepicker.g_2) target;
                String text = (String) argument;
                TextInputLayout textInputLayout = picker.a;
                Context context = textInputLayout.getContext();
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                String string2 = context.getString(R.string.mtrl_picker_invalid_format_use);
                String string3 = context.getString(R.string.mtrl_picker_invalid_format_example);
                // Spaces in the user text, and later in the example date, become U+00A0 no-break
                // spaces so neither value wraps in the middle. The error has three lines: the
                // invalid-format notice, the usage line with the text, and an example built from
                // today's date formatted by picker.c.
                String format = String.format(string2, new Object[]{(text.replace(' ', '\u00a0'))});
                Date date = new Date(com.google.android.material.datepicker.g0_2.f().getTimeInMillis());
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(string3, new Object[]{(picker.c.format(date).replace(' ', '\u00a0'))}));
                picker.a();
                break;
            }
        }
    }

    public void kind19() {
        switch (opcode) {
            // Hands target and argument to the static BluetoothBle.a; kind20 through kind24
            // forward to their own helpers in the same way.
            case 19: BluetoothBle.a((BluetoothBle) target, (BluetoothGatt) argument); break;
        }
    }

    public void kind20() {
        switch (opcode) {
            case 20: BluetoothOperationImpl.b((BluetoothOperationImpl) target, (BluetoothDevice) argument); break;
        }
    }

    public void kind21() {
        switch (opcode) {
            case 21: JL_BluetoothManager.b((JL_BluetoothManager) target, (List) argument); break;
        }
    }

    public void kind22() {
        switch (opcode) {
            case 22: FileBrowseManager.e((FileBrowseManager) target, (String) argument); break;
        }
    }

    public void kind23() {
        switch (opcode) {
            case 23: ReadFileThread.b((ReadFileThread) target, (byte[]) argument); break;
        }
    }

    public void kind24() {
        switch (opcode) {
            case 24: ReadFileThread.a((ReadFileThread) target, (BaseError) argument); break;
        }
    }

}
