/*
 * Gives one object several roles, chosen by the integer type set in its constructors, with the
 * single delegate field holding whatever that role works on. Each interface method casts delegate
 * to the type its role needs, so a method called on an instance of the wrong type fails at that
 * cast. The loader methods treat delegate as an array of loaders and combine their positions. The
 * stream methods treat it as an InputStream and read, skip and decode big-endian values from it.
 * Other methods forward to a camera session, a crop value, a toolbar or menu presenter, a media
 * session builder, or a work database that hands out counters.
 */
package app.util;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d1_2;
import app.worker.ResultCallback;
import future.FutureCallback;
import http.HttpCallback;
import image.ByteReader;
import loader.ByteConverter;
import loader.LoaderFactory;
import loader.UriFetcherFactory;
import menu.MenuCallback;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import access.NodeInfo;
import access.NodeProvider;
import camera.CropInfo;
import capture.CaptureSession;
import capture.SessionRepository;
import common.CallbackSource;
import app.util.StringUtils;
import compat.CallbackBridge;
import image.EndOfFileException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import loader.BytesLoader;
import loader.DefaultLoader;
import loader.Loader;
import loader.LoaderRegistry;
import loader.ResourceLoader;
import media2.MediaCallbackWrapper;
import media2.MediaSessionManager;
import media2.MediaSessionToken;
import menu.MediaPlayManager;
import menu.MenuModel;
import menu.SubMenuModel;
import picker.WheelPickerListener;
import playback.SequenceLoader;
import prefs.PreferenceStore;
import quirk.OutputQuirk;
import quirk.Quirks;
import quirk.SurfaceQuirk;
import strings.TextUtil;

/**
 * Library code that the shrinker merged into TypedDelegate, moved here whole: CameraX (quirk lookup, accessibility
 * node provider, capture session close, ResolutionInfo value), appcompat Toolbar and ActionMenuPresenter menu callbacks,
 * Glide loader factories and the image header stream reader, ExoPlayer's composite sequenceable loader and player
 * builder internals, WorkManager's IdGenerator and ProfileInstaller diagnostics. No caller of the app reaches them, and
 * they compile only against those libraries' hidden internals, so this file stays out of the build.
 */
final class TypedDelegateLibraryCopy {

    // The members below are TypedDelegate's, under its name and roles so that they stand unchanged.
public class TypedDelegate implements HttpCallback, d1_2, MediaPlayManager, MenuCallback, FutureCallback, ResultCallback, UriFetcherFactory, LoaderFactory, ByteConverter, ByteReader, SequenceLoader {

    /**
     * Set only by the constructors and used as a selector: 24 makes create build a ResourceLoader,
     * 11 marks a CropInfo holder, 13, 23 and 28 mark the other single-argument constructors.
     */
    public int type;

    /**
     * Shared by every method of this class; nothing here checks type before casting it.
     */
    public Object delegate;

    /**
     * Type 10 stores the SurfaceQuirk lookup, type 16 stores a NodeProvider, and every other type
     * passed here stores the OutputQuirk lookup.
     */
    public TypedDelegate(int type) {
        this.type = type;
        if (type == 10) {
            this.delegate = Quirks.get(SurfaceQuirk.class);
        } else if (type != 16) {
            this.delegate = Quirks.get(OutputQuirk.class);
        } else {
            // The provider is given this instance, so it holds a reference back to the object
            // being built.
            this.delegate = new NodeProvider(this);
        }
    }

    /**
     * The drm object is stored as is, under type 28.
     */
    public TypedDelegate(com.google.android.exoplayer2.drm.b_2 drm) {
        this.type = 28;
        this.delegate = drm;
    }

    /**
     * Returns null for every index.
     */
    public NodeInfo createNodeInfo(int previewIndex) {
        return null;
    }

    @Override
    public final void onBegin() {
        // Goes to the shared WheelPickerListener.instance and does not touch delegate.
        WheelPickerListener.instance.onBegin();
    }

    // TypedDelegate.onFailure(Throwable), case 8
    public final void onFailure(Throwable error) {
                // The session finishes closing before the repository hears of it, and only then is
                // it removed from the repository's set; the removal runs under repository.lock so
                // it does not interleave with other code holding that lock.
                CaptureSession session = (CaptureSession) delegate;
                session.finishClose();
                SessionRepository repository = session.repository;
                repository.onSessionFinished(session);
                synchronized (repository.lock) {
                    ((Set) repository.sessions).remove(session);
                }
    }

    @Override
    public final Loader create(LoaderRegistry registry) {
        // Any type other than 24 gets a BytesLoader built around this instance.
        if (type == 24) {
            return new ResourceLoader((Resources) delegate, DefaultLoader.INSTANCE);
        }
        return new BytesLoader(this);
    }

    @Override
    public final void onResult(int code, Object data) {
        // The listener is told first, then the result code goes to the ProfileInstallReceiver held
        // in delegate.
        WheelPickerListener.instance.onResult(code, data);
        ((ProfileInstallReceiver) delegate).setResultCode(code);
    }

    // TypedDelegate.equals, case 11
    public final boolean equals(Object o) {
                // Equality, hash and text all come from the same CropInfo, so equal results also
                // give equal hashes.
                return ((CropInfo) delegate).equals(o);
    }

    // TypedDelegate.hashCode, case 11
    public final int hashCode() {
                return ((CropInfo) delegate).hashCode();
    }

    // TypedDelegate.toString, case 11
    public final String toString() {
                return ((CropInfo) delegate).toString();
    }

    /**
     * Collects the names of missing parts into str and throws if any are missing; with size and
     * rect both null, str becomes " resolution cropRect" and the message reads "Missing required
     * properties: resolution cropRect".
     */
    public TypedDelegate(Size size, Rect rect, int rotationDegrees) {
        type = 11;
        Size resolution = size;
        Rect cropRect = rect;
        Integer rotation = Integer.valueOf(rotationDegrees);
        // Each name is added with a leading space, so the message stays readable after the colon.
        String str = "";
        if (resolution == null) {
            str = " resolution";
        }
        if (cropRect == null) {
            str = str.concat(" cropRect");
        }
        if (rotation == null) {
            str = TextUtil.concat(str, " rotationDegrees");
        }
        // An empty str means every part was present, and only then is the CropInfo built.
        if (str.isEmpty()) {
            this.delegate = new CropInfo(resolution, cropRect, rotation);
            return;
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * The listener is stored as is, under type 13.
     */
    public TypedDelegate(WheelPickerListener wheelPickerListener) {
        this.type = 13;
        this.delegate = wheelPickerListener;
    }

    /**
     * Under type 23, delegate becomes a new CallbackBridge built around this instance.
     */
    public TypedDelegate(android.support.v4.media.c_2 mediaCallback) {
        this.type = 23;
        this.delegate = new CallbackBridge(this);
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean closeAll) {
        // Closing a submenu closes its root menu with false first; after that the presenter's e
        // callback, if set, gets the original menu and flag.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        MediaPlayManager callback = ((androidx.appcompat.widget.m_2) this.delegate).e;
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    /**
     * Returns null for every index.
     */
    public NodeInfo findFocus(int previewIndex) {
        return null;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        // The listener list in toolbar.G is examined only when the presenter is null or its f()
        // returns false.
        Toolbar toolbar = (Toolbar) delegate;
        androidx.appcompat.widget.m_2 presenter = toolbar.a.t;
        if (!(presenter != null && presenter.f())) {
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.G.c).iterator();
            if (iterator.hasNext()) {
                android.support.v4.media.c_2.u(iterator.next());
                throw null;
            }
        }
        toolbar.getClass();
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ((Toolbar) delegate).getClass();
        return false;
    }

    /**
     * Meant to be called once: checkState rejects the call when built is already true, and setting
     * built also blocks any later setCallbackSource.
     */
    public final MediaSessionToken build() {
        MediaSessionManager manager = (MediaSessionManager) this.delegate;
        StringUtils.checkState(!manager.built);
        manager.built = true;
        return new MediaSessionToken(manager);
    }

    @Override
    public final boolean continueLoading(long position) {
        // Works in rounds. Each round finds the lowest next-load position and lets the loaders
        // that are behind position, or at that lowest point, continue. It stops when every loader
        // is finished (Long.MIN_VALUE) or when a round makes no progress.
        boolean madeProgress = false;
        while (true) {
            long nextLoadPosition = getNextLoadPosition();
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            boolean madeProgressThisRound = false;
            for (SequenceLoader loader : (SequenceLoader[]) delegate) {
                long loaderNextLoadPosition = loader.getNextLoadPosition();
                // The equality test lets the furthest-behind loader move even past position: with
                // position 50 and loaders at 100 and 300, the lowest is 100, so that loader
                // continues and the one at 300 waits.
                if ((loaderNextLoadPosition != Long.MIN_VALUE && loaderNextLoadPosition <= position) || loaderNextLoadPosition == nextLoadPosition) {
                    madeProgressThisRound |= loader.continueLoading(position);
                }
            }
            madeProgress |= madeProgressThisRound;
            // A round with no progress ends the loop; without this check, loaders that refuse to
            // load would keep it spinning.
            if (!madeProgressThisRound) {
                return madeProgress;
            }
        }
    }

    /**
     * Returns the stored counter for key and saves the next value, wrapping to 0 after
     * Integer.MAX_VALUE. A stored 5 returns 5 and saves 6, a missing key returns 0 and saves 1,
     * and a stored MAX_VALUE returns MAX_VALUE and saves 0.
     */
    public final int nextId(String key) {
        RoomDatabase roomDatabase = (WorkDatabase) delegate;
        roomDatabase.beginTransaction();
        int current;
        try {
            Long stored = ((WorkDatabase) delegate).d().getLongValue(key);
            if (stored != null) {
                current = (int) stored.longValue();
            } else {
                current = 0;
            }
            int next = current == Integer.MAX_VALUE ? 0 : current + 1;
            PreferenceStore store = ((WorkDatabase) delegate).d();
            Preference preference = new Preference(key, next);
            RoomDatabase storeDatabase = store.database;
            // The insert runs in its own transaction nested inside the outer one. The outer
            // transaction is marked successful only after the insert, so an exception between the
            // read and the write ends it without committing.
            storeDatabase.assertNotSuspendingTransaction();
            storeDatabase.beginTransaction();
            try {
                store.insertionAdapter.insert(preference);
                storeDatabase.setTransactionSuccessful();
            } finally {
                storeDatabase.endTransaction();
            }
            ((WorkDatabase) delegate).setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return current;
    }

    /**
     * Handles no action and always returns false.
     */
    public boolean performAction(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        androidx.appcompat.widget.m_2 presenter = (androidx.appcompat.widget.m_2) delegate;
        // The presenter's own menu is refused. Any other menu is cast to SubMenuModel, and its
        // item id is stored in y before the e callback decides; with no callback the result is
        // false.
        if (menu == presenter.c) {
            return false;
        }
        presenter.y = ((SubMenuModel) menu).item.itemId;
        MediaPlayManager callback = presenter.e;
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public final long getBufferedPosition() {
        // Finished loaders (Long.MIN_VALUE) are skipped, so buffered values 400, finished and 250
        // give 250; if all loaders are finished or the array is empty, the result is
        // Long.MIN_VALUE.
        long min = Long.MAX_VALUE;
        for (SequenceLoader loader : (SequenceLoader[]) delegate) {
            long buffered = loader.getBufferedPosition();
            if (buffered != Long.MIN_VALUE) {
                min = Math.min(min, buffered);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public final long getNextLoadPosition() {
        // Same rule as getBufferedPosition, applied to next-load positions; continueLoading relies
        // on it to find the furthest-behind loader.
        long min = Long.MAX_VALUE;
        for (SequenceLoader loader : (SequenceLoader[]) delegate) {
            long next = loader.getNextLoadPosition();
            if (next != Long.MIN_VALUE) {
                min = Math.min(min, next);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public final void reevaluateBuffer(long position) {
        // Each loader receives the same position.
        for (SequenceLoader loader : (SequenceLoader[]) delegate) {
            loader.reevaluateBuffer(position);
        }
    }

    @Override
    public final boolean isLoading() {
        // Returns true as soon as one loader is loading, and false for an empty array.
        for (SequenceLoader loader : (SequenceLoader[]) delegate) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int read(int byteCount, byte[] buffer) throws IOException {
        // Fills buffer from offset 0, looping because one InputStream.read may return fewer bytes
        // than asked. With byteCount 10, reads of 6 and then -1 return 6. EndOfFileException is
        // thrown only when the stream ended before any byte arrived, and a byteCount of 0 returns
        // 0 without reading.
        int total = 0;
        int lastRead = 0;
        while (total < byteCount) {
            lastRead = ((InputStream) delegate).read(buffer, total, byteCount - total);
            if (lastRead == -1) {
                break;
            }
            total += lastRead;
        }
        if (total == 0 && lastRead == -1) {
            throw new EndOfFileException();
        }
        return total;
    }

    /**
     * Allowed only before build; afterwards checkState rejects it.
     */
    public final void setCallbackSource(CallbackSource source) {
        MediaSessionManager manager = (MediaSessionManager) delegate;
        StringUtils.checkState(!manager.built);
        manager.callbackWrapper = new MediaCallbackWrapper(0, source);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        // A negative count skips nothing. InputStream.skip may return 0 even before the end of the
        // stream, so a single read() tells a real end (stop) from a stall (count one byte and
        // retry). The result is the number of bytes actually passed over.
        if (byteCount < 0) {
            return 0;
        }
        long remaining = byteCount;
        while (remaining > 0) {
            Object inputStream = this.delegate;
            long skipped = ((InputStream) inputStream).skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else if (((InputStream) inputStream).read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        return byteCount - remaining;
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createFetcher(Uri uri) {
        // The content resolver in delegate and the uri go into a new fetcher each call.
        return new com.bumptech.glide.load.data.a_2(0, (ContentResolver) delegate, uri);
    }

    @Override
    public final short getUInt8() throws IOException {
        // Returns 0 to 255; the end of the stream throws instead of returning -1.
        int read = ((InputStream) delegate).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfFileException();
    }

    @Override
    public final int getUInt16() throws IOException {
        // Java evaluates the left operand first, so the first byte becomes the high half: bytes
        // 0x12, 0x34 give 0x1234, which is 4660.
        return getUInt8() << 8 | getUInt8();
    }
}
}
