// Library-copy code of CallbackDispatcher (ExoPlayer 2.14 DashMediaSource callbacks; Glide LruArrayPool key pool), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.listeners;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Queue;

import app.network2.CompositeHelper;

/**
 * Only a holder; all behaviour sits in the nested CallbackDispatcher.
 */
public final class CallbackDispatcherLibraryCopy {

    // The removed members of CallbackDispatcher (DASH manifest and time-sync load callbacks, the
    // pooled event key), kept under the original class name so the constructor stands as written.
    public static final class CallbackDispatcher implements z6.k0_2 {

        /**
         * Its type depends on the use. For kinds 0 and 1 it is cast to f6.g_2. The other-kind
         * branches of k and m cast it to b7.a0_2. obtainEvent instead polls it as a Queue.
         */
        public final Object target;
        /**
         * k, m and h treat 0 and 1 alike and any other value as the timing-callback branch.
         * handleManifestLoaded and handleLoadError instead switch only on 0, so kind 1 there runs
         * their default branch.
         */
        public int kind;

        public CallbackDispatcher(int type, Object target) {
            this.kind = type;
            this.target = target;
        }

        /**
         * A source of 1 maps to kind 1; every other source maps to kind 0. The time-sync loads
         * below use source 1, so their results reach the default branches.
         */
        public CallbackDispatcher(f6.g_2 target, int source) {
            this(source == 1 ? 1 : 0, target);
        }

        @Override
        public t5.f_2 k(z6.m0_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            switch (this.kind) {
                case 0:
                    return handleLoadError((z6.s0_2) loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
                case 1:
                    return handleLoadError((z6.s0_2) loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
                default:
                    b7.a0_2 callback = (b7.a0_2) target;
                    if (callback != null) {
                        f6.g_2 eventScheduler = (f6.g_2) ((CompositeHelper) callback).target;
                        // getClass() works as a null check, throwing NullPointerException before
                        // any logging or state change.
                        eventScheduler.getClass();
                        b7.n_2.d("DashMediaSource", "Failed to resolve time offset.", error);
                        eventScheduler.z(true);
                    }
                    return z6.p0_2.e;
            }
        }

        @Override
        public void m(z6.m0_2 source, long elapsedRealtimeMs, long loadDurationMs) {
            switch (this.kind) {
                case 0:
                    handleManifestLoaded((z6.s0_2) source, elapsedRealtimeMs, loadDurationMs);
                    return;
                case 1:
                    handleManifestLoaded((z6.s0_2) source, elapsedRealtimeMs, loadDurationMs);
                    return;
                default:
                    b7.a0_2 callback = (b7.a0_2) target;
                    if (callback != null) {
                        boolean syncState;
                        // The flag b7.b0_2.c is read while holding b7.b0_2.b; when it is false,
                        // the completion is turned into a logged failure instead of a
                        // syncPlaybackPosition call.
                        synchronized (b7.b0_2.b) {
                            syncState = b7.b0_2.c;
                        }
                        if (!syncState) {
                            IOException error = new IOException(new ConcurrentModificationException());
                            f6.g_2 eventScheduler = (f6.g_2) ((CompositeHelper) callback).target;
                            eventScheduler.getClass();
                            b7.n_2.d("DashMediaSource", "Failed to resolve time offset.", error);
                            eventScheduler.z(true);
                        } else {
                            ((CompositeHelper) callback).syncPlaybackPosition();
                        }
                    }
            }
        }

        /**
         * Both branches call y on the target in the same way; h reaches this only for kinds 0 and
         * 1.
         */
        public void forwardLoadCompleted(z6.s0_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
            switch (this.kind) {
                case 0:
                    ((f6.g_2) target).y(loadable, elapsedRealtimeMs, loadDurationMs);
                    return;
                default:
                    ((f6.g_2) target).y(loadable, elapsedRealtimeMs, loadDurationMs);
                    return;
            }
        }

        public void handleManifestLoaded(z6.s0_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
            switch (this.kind) {
                case 0: {
                    f6.g_2 eventScheduler = (f6.g_2) target;
                    eventScheduler.getClass();
                    Object infoObj = c6.p_2.a;
                    long loadId = loadable.a;
                    Uri uri = loadable.d.c;
                    c6.p_2 eventInfo = new c6.p_2();
                    eventScheduler.n.getClass();
                    // The load event is reported with loadable.c before the manifest is examined,
                    // so even stale manifests are reported.
                    eventScheduler.r.f(eventInfo, loadable.c);
                    g6.c_2 manifest = (g6.c_2) loadable.f;
                    int previousPeriodCount = 0;
                    g6.c_2 currentManifest = eventScheduler.I;
                    if (currentManifest != null) {
                        previousPeriodCount = currentManifest.c();
                    }
                    // Counts the leading old periods whose start b is earlier than the new first
                    // period's start. For example, old starts 0, 10 and 20 with a new first start
                    // of 20 give i = 2.
                    long firstPeriodStartMs = manifest.b(0).b;
                    int i = 0;
                    while (i < previousPeriodCount && eventScheduler.I.b(i).b < firstPeriodStartMs) {
                        i++;
                    }
                    boolean isManifestStale = false;
                    // This check runs only when d is set. The manifest is out of sync when more
                    // old periods remain than the new one holds (e.g. 3 − 0 > 2). It is stale when
                    // h × 1000 is at most O (h = 5 with O = 6000). The O check is skipped while O
                    // holds the sentinel Long.MIN_VALUE + 1.
                    if (manifest.d) {
                        boolean droppedPrefix = previousPeriodCount - i > manifest.c();
                        if (!droppedPrefix) {
                            long lastLoadedChunkEndTimeMs = eventScheduler.O;
                            if (lastLoadedChunkEndTimeMs != -9223372036854775807L && manifest.h * 1000 <= lastLoadedChunkEndTimeMs) {
                                b7.n_2.f("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.h + ", " + eventScheduler.O);
                                droppedPrefix = true;
                            }
                        } else {
                            b7.n_2.f("DashMediaSource", "Loaded out of sync manifest");
                        }
                        isManifestStale = droppedPrefix;
                    }
                    if (isManifestStale) {
                        // N is compared first, then incremented. Once it reaches the limit from
                        // n.w(c), D gets a new q3.a_2 and no retry is posted. Otherwise w is
                        // posted after min((N−1)×1000, 5000) ms: 0 ms after the first stale load,
                        // 1000 ms after the second, and never more than 5000.
                        if (eventScheduler.N++ >= eventScheduler.n.w(loadable.c)) {
                            eventScheduler.D = new q3.a_2();
                            return;
                        }
                        long retryDelayMs = Math.min((eventScheduler.N - 1) * 1000, 5000);
                        eventScheduler.E.postDelayed(eventScheduler.w, retryDelayMs);
                        return;
                    }
                    // An accepted manifest with d set resets the stale counter.
                    if (manifest.d) {
                        eventScheduler.N = 0;
                    }
                    eventScheduler.I = manifest;
                    // J can only go from true to false here; it stays true only while every
                    // accepted manifest has d set.
                    eventScheduler.J &= manifest.d;
                    // K is the load start and L the completion time; e.g. elapsed 10000 with a
                    // duration of 300 gives K = 9700.
                    eventScheduler.K = elapsedRealtimeMs - loadDurationMs;
                    eventScheduler.L = elapsedRealtimeMs;
                    Object lock = eventScheduler.u;
                    synchronized (lock) {
                        // This is a reference comparison under lock u: G is replaced only if this
                        // load used the current G, preferring the manifest's k and otherwise the
                        // loadable's d.c.
                        boolean isOriginalManifestUri = loadable.b.a == eventScheduler.G;
                        if (isOriginalManifestUri) {
                            Uri newUri = eventScheduler.I.k;
                            if (newUri == null) {
                                newUri = loadable.d.c;
                            }
                            eventScheduler.G = newUri;
                        }
                    }
                    // On a refresh, P advances by the i dropped periods and z(true) runs; the
                    // timing setup below happens only on the first load.
                    if (previousPeriodCount != 0) {
                        eventScheduler.P += i;
                        eventScheduler.z(true);
                        return;
                    }
                    g6.c_2 manifestToCheck = eventScheduler.I;
                    // On a first load with d set, the UTC timing element i decides how M is
                    // obtained; with no element x() runs. Without d, z(true) runs directly.
                    if (manifestToCheck.d) {
                        com.blankj.utilcode.util.j_2 utcTimingElement = manifestToCheck.i;
                        if (utcTimingElement != null) {
                            String scheme = utcTimingElement.b;
                            // Direct schemes carry the time in c: W parses it and M becomes that
                            // time minus L. A c5.x1_2 parse failure is logged and z(true) still
                            // runs.
                            if (b7.i0_2.a(scheme, "urn:mpeg:dash:utc:direct:2014") || b7.i0_2.a(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                                try {
                                    long startTimeStampMs = b7.i0_2.W(utcTimingElement.c);
                                    eventScheduler.M = startTimeStampMs - eventScheduler.L;
                                    eventScheduler.z(true);
                                    return;
                                } catch (c5.x1_2 error) {
                                    b7.n_2.d("DashMediaSource", "Failed to resolve time offset.", error);
                                    eventScheduler.z(true);
                                    return;
                                }
                            }
                            // HTTP ISO schemes start a type-5 loadable on B with a kind-1
                            // dispatcher. Its completion then lands in the default branch of
                            // handleManifestLoaded, and its error in the default branch of
                            // handleLoadError.
                            if (b7.i0_2.a(scheme, "urn:mpeg:dash:utc:http-iso:2014") || b7.i0_2.a(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                                Uri uri2 = Uri.parse(utcTimingElement.c);
                                f6.f_2 parser = new f6.f_2();
                                z6.m_2 dataSource = eventScheduler.A;
                                z6.s0_2 nextLoadable = new z6.s0_2(dataSource, uri2, 5, parser);
                                CallbackDispatcher dispatcher = new CallbackDispatcher(eventScheduler, 1);
                                eventScheduler.B.g(nextLoadable, dispatcher, 1);
                                z6.q_2 dataSpec = nextLoadable.b;
                                c6.p_2 eventInfo2 = new c6.p_2(dataSpec);
                                int retryIndex = nextLoadable.c;
                                eventScheduler.r.l(eventInfo2, retryIndex);
                                return;
                            }
                            // This branch matches the previous one but uses u2.t_2 as the parser.
                            if (b7.i0_2.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || b7.i0_2.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                                Uri uri3 = Uri.parse(utcTimingElement.c);
                                u2.t_2 parser2 = new u2.t_2();
                                z6.m_2 dataSource = eventScheduler.A;
                                z6.s0_2 nextLoadable = new z6.s0_2(dataSource, uri3, 5, parser2);
                                CallbackDispatcher dispatcher = new CallbackDispatcher(eventScheduler, 1);
                                eventScheduler.B.g(nextLoadable, dispatcher, 1);
                                z6.q_2 dataSpec = nextLoadable.b;
                                c6.p_2 eventInfo2 = new c6.p_2(dataSpec);
                                int retryIndex = nextLoadable.c;
                                eventScheduler.r.l(eventInfo2, retryIndex);
                                return;
                            }
                            // NTP schemes hand over to x(); any other scheme is logged as
                            // unsupported and z(true) runs.
                            if (b7.i0_2.a(scheme, "urn:mpeg:dash:utc:ntp:2014") || b7.i0_2.a(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                                eventScheduler.x();
                                return;
                            } else {
                                b7.n_2.d("DashMediaSource", "Failed to resolve time offset.", new IOException("Unsupported UTC timing scheme"));
                                eventScheduler.z(true);
                                return;
                            }
                        } else {
                            eventScheduler.x();
                        }
                    } else {
                        eventScheduler.z(true);
                    }
                    return;
                }
                default: {
                    // For a time-sync completion, loadable.f must hold a Long. M becomes that
                    // value minus elapsedRealtimeMs, e.g. 50000 at elapsed 20000 gives 30000.
                    f6.g_2 eventScheduler = (f6.g_2) target;
                    eventScheduler.getClass();
                    Object infoObj = c6.p_2.a;
                    long loadId = loadable.a;
                    Uri uri = loadable.d.c;
                    c6.p_2 eventInfo = new c6.p_2();
                    eventScheduler.n.getClass();
                    eventScheduler.r.f(eventInfo, loadable.c);
                    eventScheduler.M = ((Long) loadable.f).longValue() - elapsedRealtimeMs;
                    eventScheduler.z(true);
                }
            }
        }

        public t5.f_2 handleLoadError(z6.s0_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            switch (this.kind) {
                case 0: {
                    f6.g_2 eventScheduler = (f6.g_2) target;
                    eventScheduler.getClass();
                    Object infoObj = c6.p_2.a;
                    long loadId = loadable.a;
                    Uri uri = loadable.d.c;
                    c6.p_2 eventInfo = new c6.p_2();
                    eventScheduler.n.getClass();
                    // These four error types are never retried.
                    boolean isFatal = (error instanceof c5.x1_2) || (error instanceof FileNotFoundException) || (error instanceof z6.e0_2) || (error instanceof z6.o0_2);
                    long retryDelayMs;
                    if (isFatal) {
                        retryDelayMs = -9223372036854775807L;
                    } else {
                        // Errors caused by reason 2008 anywhere in the cause chain are not retried
                        boolean causedByReason2008 = false;
                        Throwable cause = error;
                        while (cause != null) {
                            if (cause instanceof z6.n_2 && ((z6.n_2) cause).a == 2008) {
                                causedByReason2008 = true;
                                break;
                            }
                            cause = cause.getCause();
                        }
                        // The delay grows by 1000 ms per earlier error and is capped at 5000:
                        // errorCount 1 gives 0 ms, 3 gives 2000 and 7 gives 5000.
                        retryDelayMs = causedByReason2008 ? -9223372036854775807L : Math.min((errorCount - 1) * 1000, 5000);
                    }
                    // The sentinel selects z6.p0_2.f and any other delay selects z6.p0_2.c(delay,
                    // false); the error is reported as fatal when a() on that action returns
                    // false.
                    t5.f_2 loadErrorAction = retryDelayMs == -9223372036854775807L ? z6.p0_2.f : z6.p0_2.c(retryDelayMs, false);
                    boolean isFatalError = !loadErrorAction.a();
                    eventScheduler.r.j(eventInfo, loadable.c, error, isFatalError);
                    return loadErrorAction;
                }
                default: {
                    // In this branch, time-sync failures are reported as fatal, logged and
                    // finished with z(true), and the method returns z6.p0_2.e, so the failed load
                    // is not retried through this action.
                    f6.g_2 eventScheduler = (f6.g_2) target;
                    eventScheduler.getClass();
                    Object infoObj = c6.p_2.a;
                    long loadId = loadable.a;
                    Uri uri = loadable.d.c;
                    c6.p_2 eventInfo = new c6.p_2();
                    eventScheduler.r.j(eventInfo, loadable.c, error, true);
                    eventScheduler.n.getClass();
                    b7.n_2.d("DashMediaSource", "Failed to resolve time offset.", error);
                    eventScheduler.z(true);
                    return z6.p0_2.e;
                }
            }
        }

        /**
         * A pooled event is reused from the Queue in target when one is available; otherwise a new
         * one is created for this dispatcher. b and c are overwritten on every call, so earlier
         * values do not carry over.
         */
        public ef.g_2 obtainEvent(Class eventType, int eventCode) {
            Object obj = this.target;
            ef.g_2 eventObj = (ef.g_2) ((Queue) obj).poll();
            if (eventObj == null) {
                eventObj = new ef.g_2(this);
            }
            eventObj.b = eventCode;
            eventObj.c = eventType;
            return eventObj;
        }

        @Override
        public void h(z6.m0_2 mediaSource, long loadableBufferStartMs, long loadableBufferEndMs, boolean hasTimedOut) {
            switch (this.kind) {
                case 0:
                    forwardLoadCompleted((z6.s0_2) mediaSource, loadableBufferStartMs, loadableBufferEndMs);
                    return;
                case 1:
                    forwardLoadCompleted((z6.s0_2) mediaSource, loadableBufferStartMs, loadableBufferEndMs);
                    return;
                default:
                    return;
            }
        }
    }
}
