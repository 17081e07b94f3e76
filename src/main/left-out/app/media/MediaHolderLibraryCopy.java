// Library-copy code of MediaHolder (ExoPlayer 2.14, Glide, Material Components, StarrySky, ZXing), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.media;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;
import android.view.View;

import buffer.ScratchBuffer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lzx.starrysky.SongInfo;

import accessibility.CommandArgs;
import accessibility.ViewCommand;

import app.interp.binding.ActionHandler;

import codec.CodecList;

import config.LoadOptions;

import core.AppHolder;

import encoding.CharMode;

import eq.EqInfoListener;

import input.ByteInput;

import layout.LayoutNode;
import layout.LayoutNodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import load.LoadedResource;

import model.Entry;

import playback.RepeatMode;

import resource.ByteArrayResource;

import settings.ParamSet;

import shape.Region;

import transcode.Transcoder;

import util.StringUtils;

public final class MediaHolderLibraryCopy {

    // The removed constructors and methods of MediaHolder for its library roles, kept under the
    // original class name so the constructors stand as written.
    public static final class MediaHolder implements Transcoder, CodecList, ViewCommand {
        /**
         * Set by each constructor, but no method reads it; each method instead casts data to the
         * type its own role needs.
         */
        public int mode;
        /**
         * Role payload: an int or long array, ScratchBuffer, list, Region array, ActionHandler,
         * layout snapshot, CompressFormat, CharMode or a lazily filled codec array.
         */
        public Object data;
        /**
         * Means a count, a read offset, a cursor, a queue index, a quality, the bytes read so far
         * or the MediaCodecList kind, depending on the role.
         */
        public int size;

        public MediaHolder(int size, Cloneable data, int mode) {
            this.mode = mode;
            this.size = size;
            this.data = data;
        }

        @Override
        public final boolean secureDecodersExplicit() {
            return true;
        }

        /**
         * Player role: size starts at 0 and serves as the current queue index.
         */
        public MediaHolder(ActionHandler actionHandler) {
            mode = 14;
            data = actionHandler;
        }

        /**
         * Hands size to the behavior held in data and always reports the command as handled.
         */
        @Override
        public final boolean perform(View view, CommandArgs args) {
            ((BottomSheetBehavior) data).E(size);
            return true;
        }

        public MediaHolder(int i, LayoutNode node) {
            this.mode = 6;
            this.size = i;
            this.data = LayoutNodes.snapshot(node);
        }

        /**
         * Grows by doubling when full, e.g. 32 used slots become 64 before the 33rd value goes to
         * index 32; it needs a non-empty array, since doubling zero stays zero.
         */
        public final void add(long j) {
            int i = this.size;
            Object obj = this.data;
            if (i == ((long[]) obj).length) {
                this.data = Arrays.copyOf((long[]) obj, i * 2);
            }
            long[] jArr = (long[]) this.data;
            int i2 = this.size;
            this.size = i2 + 1;
            jArr[i2] = j;
        }

        /**
         * Encodes with the format in data and size as the quality, then recycles the input, so the
         * caller must not use that resource afterwards.
         */
        @Override
        public final LoadedResource compressBitmap(LoadedResource resource, LoadOptions options) {
            Bitmap bitmap = (Bitmap) resource.get();
            Bitmap.CompressFormat compressFormat = (Bitmap.CompressFormat) this.data;
            int i = this.size;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, i, byteArrayOutputStream);
            resource.recycle();
            return new ByteArrayResource(byteArrayOutputStream.toByteArray());
        }

        /**
         * One-region form: the region goes into a one-element array and i into size, the same
         * state as the two-argument form below.
         */
        public MediaHolder(int i, Region region, int i2) {
            this.mode = 9;
            this.size = i;
            this.data = new Region[]{region};
        }

        /**
         * Both two-region forms store the regions in order and fix size at 62.
         */
        public MediaHolder(Region region, Region region2) {
            this.mode = 9;
            this.size = 62;
            this.data = new Region[]{region, region2};
        }

        public MediaHolder(int i, Region region) {
            this.mode = 9;
            this.size = i;
            this.data = new Region[]{region};
        }

        public MediaHolder(Region region, Region region2, int i) {
            this.mode = 9;
            this.size = 62;
            this.data = new Region[]{region, region2};
        }

        public MediaHolder(ArrayList arrayList) {
            this.mode = 17;
            this.data = arrayList;
        }

        /**
         * Indexes from base size, so a negative i down to minus size works: with new
         * MediaHolder(8, 0) size is 4, valueAt(1) reads slot 5 and valueAt(-4) slot 0.
         */
        public final int valueAt(int i) {
            return ((int[]) this.data)[this.size + i];
        }

        /**
         * Both codec methods fill data from MediaCodecList on their first call and reuse that
         * array afterwards; size picks the kind, 0 for REGULAR_CODECS or 1 for ALL_CODECS.
         */
        @Override
        public final MediaCodecInfo getCodecInfo(int i) {
            if (((MediaCodecInfo[]) data) == null) {
                data = new MediaCodecList(size).getCodecInfos();
            }
            return ((MediaCodecInfo[]) data)[i];
        }

        @Override
        public final int getCodecCount() {
            if (((MediaCodecInfo[]) data) == null) {
                data = new MediaCodecList(size).getCodecInfos();
            }
            return ((MediaCodecInfo[]) data).length;
        }

        /**
         * Uses the shuffled queue only when z is false and the repeat mode value is 300; an index
         * outside 0..last gives null, e.g. size 3 on a 3-entry queue.
         */
        public final SongInfo getCurrentSong(boolean z) {
            List list;
            RepeatMode repeatMode = ParamSet.getRepeatMode();
            if (!z && repeatMode.value == 300) {
                list = ((ActionHandler) data).getShuffledQueue();
            } else {
                list = ((ActionHandler) data).getQueue();
            }
            int index = size;
            StringUtils.checkParameterNotNull(list, "<this>");
            return (SongInfo) (index >= 0 && index <= StringUtils.getLastIndex(list) ? list.get(index) : null);
        }

        /**
         * An i2 of 7 gives a long array with size 0; any other value gives an int array with size
         * i/2 as the base for valueAt.
         */
        public MediaHolder(int i, int i2) {
            this.mode = i2;
            if (i2 != 7) {
                this.data = new int[i];
                this.size = i / 2;
                return;
            }
            this.data = new long[i];
        }

        /**
         * Size is 1 if either flag is true, else 0.
         */
        public MediaHolder(boolean z, boolean z2) {
            this.mode = 5;
            this.size = !z ? !z2 ? 0 : 1 : 1;
        }

        public final Entry next() {
            if (hasNext()) {
                List list = (List) data;
                int i = size;
                size = i + 1;
                return (Entry) list.get(i);
            }
            throw new NoSuchElementException();
        }

        public final boolean hasNext() {
            return this.size < ((List) this.data).size();
        }

        /**
         * Shifts the queue index by i; an empty queue gives false and leaves the index unchanged.
         */
        public final boolean skipTo(int i) {
            List queue = ((ActionHandler) data).getQueue();
            if (queue.size() == 0) {
                return false;
            }
            int target = this.size + i;
            int lastIndex;
            if (target < 0) {
                // Stepping back past the start depends on the repeat mode.
                RepeatMode repeatMode = ParamSet.getRepeatMode();
                // Loop mode and the values 200 or 300 all land on the last entry; any other mode
                // stops at index 0.
                if (repeatMode.loop) {
                    lastIndex = queue.size() - 1;
                } else if (repeatMode.value != 200 && repeatMode.value != 300) {
                    lastIndex = 0;
                } else {
                    lastIndex = StringUtils.getLastIndex(queue);
                }
            } else {
                // Non-negative targets wrap around: with 5 entries, index 3 and i=4 give 7 % 5 =
                // 2.
                lastIndex = target % queue.size();
            }
            boolean z = true;
            if (lastIndex < 0 || lastIndex >= queue.size()) {
                z = false;
            }
            if (!z) {
                return false;
            }
            this.size = lastIndex;
            String msg = "skipQueuePosition#mCurrentIndex=" + this.size;
            StringUtils.checkParameterNotNull(msg, "msg");
            Application application = AppHolder.application;
            Log.i("StarrySky", msg);
            return true;
        }

        /**
         * Checks against the count in size, not the array length, so spare capacity stays
         * unreadable.
         */
        public final long longAt(int i) {
            if (i < 0 || i >= this.size) {
                throw new IndexOutOfBoundsException(android.support.v4.media.c_2.p("Invalid index ", i, ", size is ").append(this.size).toString());
            }
            return ((long[]) this.data)[i];
        }

        @Override
        public final boolean supportsFeature(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
            return codecCapabilities.isFeatureSupported(str);
        }

        @Override
        public final boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
            return codecCapabilities.isFeatureRequired(str);
        }

        /**
         * The leading zero bits of the first byte count the bytes that follow; the marker bit is
         * cleared and the rest is appended big-endian. E.g. 0x41 then 0x02: one extra byte, 1
         * remains, the result is 1*256+2 = 258 and size rises by 2.
         */
        public final long readVarLong(ByteInput input) throws IOException {
            byte[] bytes = ((ScratchBuffer) this.data).data;
            int i = 0;
            input.peek(bytes, 0, 1, false);
            int firstByte = ((ScratchBuffer) this.data).data[0] & 255;
            // With no set bit the mask loop below would never stop, so a zero byte returns
            // Long.MIN_VALUE first.
            if (firstByte == 0) {
                return Long.MIN_VALUE;
            }
            // The highest set bit of the first byte tells how many bytes follow.
            int mask = 128;
            int extraBytes = 0;
            while ((firstByte & mask) == 0) {
                mask >>= 1;
                extraBytes++;
            }
            long value = firstByte & ~mask;
            // The 8-byte buffer from the mode-4 constructor holds the first byte plus up to 7
            // more.
            input.peek(((ScratchBuffer) this.data).data, 1, extraBytes, false);
            while (i < extraBytes) {
                byte[] buffer = ((ScratchBuffer) this.data).data;
                i++;
                value = (buffer[i] & 255) + (value << 8);
            }
            this.size = extraBytes + 1 + this.size;
            return value;
        }

        /**
         * Unlisted modes become mode 3 with JPEG at quality 100, e.g. new MediaHolder(5) ends as
         * mode 3.
         */
        public MediaHolder(int i) {
            this.mode = i;
            switch (i) {
                case 4:
                    this.data = new ScratchBuffer(8);
                    return;
                case 7:
                    this.mode = 7;
                    this.data = new long[32];
                    return;
                case 10:
                    size = 0;
                    data = CharMode.NUMERIC;
                    return;
                default:
                    this.mode = 3;
                    this.data = Bitmap.CompressFormat.JPEG;
                    this.size = 100;
                    return;
            }
        }
    }
}
