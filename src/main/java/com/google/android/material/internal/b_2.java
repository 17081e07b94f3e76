package com.google.android.material.internal;

import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.d0_2;

import app.listeners.HomeClickCallback;

import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.data.ResponseCode;
import com.dallavio.audio.data.response.CommonResponse;
import com.dallavio.audio.database.entity.EqInfoEntity;
import com.dallavio.audio.ui.EditPhoneActivity;
import com.dallavio.audio.ui.EqSettingSpecialActivity;
import com.dallavio.audio.ui.FirmwareUpgradeActivity;
import com.dallavio.audio.ui.UserInfoActivity;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.ToastUtil;

import app.assistant.DialogCallback;

import app.callback.KindDispatcher;

import ha.ActivityClickCallback;
import ha.ResultListener;

import hb.StatusListener;

import lb.ActionListener;

import t8.FailListener;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.device.DeviceManager;

import app.device2.UpgradeCallback;

import app.auth.UserInfoPresenter;

import viewmodel.EqCallback;

import x6.StringUtil;

import app.manager.AiConfig;

import ai.DrawTask;
import ai.VoiceRecorder;
import ai.VolumeListener;

public final class b_2 implements FailListener, ResultListener, ActivityClickCallback, ActionListener, StatusListener,
        d0_2, UpgradeCallback, EqCallback, app.dialog.RequestCallback, app.manager.DrawCallback, LLMCallbacks,
        app.audio.RecordCallback, DialogCallback, HomeClickCallback {
    public int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFail(int i, String s) {
        app.audio.LogUtil.debug("AuthManager", "setDeviceId Auth onFail");
    }

    public b_2() {
        this.kind = 3;
        target = new KindDispatcher(7, codec.galois.GaloisField.DATA_MATRIX);
    }

    @Override
    public final void onFail() {
        switch (kind) {
            case 12:
                ((android.support.v4.media.p_2) target).h(6, com.bumptech.glide.e_2.d, com.bumptech.glide.e_2.e);
                return;
            case 14:
                {
                    EditPhoneActivity activity = (EditPhoneActivity) target;
                    String string = activity.getString(R.string.modification_failed);
                    activity.showResult(string, false);
                    return;
                }
            default:
                {
                    UserInfoActivity activity = ((UserInfoPresenter) target).activity;
                    String string = activity.getString(R.string.delete_failed);
                    activity.showResult(false, string, null);
                    return;
                }
        }
    }

    public b_2(Field b1) {
        this.kind = 2;
        Objects.requireNonNull(b1);
        target = b1;
    }

    public b_2(Fragment fragment) {
        this(5, fragment);
    }

    public b_2(ContextWrapper b1) {
        this.kind = 10;
        target = b1;
    }

    @Override
    public final void onSuccess3(EqInfoEntity entity) {
        float[] gains = new float[10];
        for (int i = 0; i < 10; i++) {
            gains[i] = (Float) entity.getGain().get(i);
        }
        ((android.support.v4.media.p_2) target).h(6, com.bumptech.glide.e_2.d, gains);
    }

    @Override
    public final void onCancel() {}

    /**
     * Reads the codewords of a Data Matrix symbol, corrects them block by block and decodes the text.
     */
    public final u2.DecodeResult decodeMatrix(q9.BitMatrix bits) throws m9.ChecksumError, m9.FormatError {
        app.database.dao.MatrixParser parser = new app.database.dao.MatrixParser(bits);
        t9.SymbolVersion version = (t9.SymbolVersion) parser.version;
        int totalCodewords = version.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        q9.BitMatrix mapping = (q9.BitMatrix) parser.mappingMatrix;
        int numRows = mapping.height;
        int numColumns = mapping.width;
        Integer four = 4;
        int column = 0;
        int corner1Read = 0;
        int offset = 0;
        int corner2Read = 0;
        int corner3Read = 0;
        int corner4Read = 0;
        int row = 4;
        do {
            if (row == numRows && column == 0 && corner1Read == 0) {
                int lastRow = numRows - 1;
                int lastColumn = numColumns - 1;
                int value = (parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0) << 1;
                if (parser.readModule(lastRow, 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(lastRow, 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(2, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(3, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[offset++] = (byte) value;
                row -= 2;
                column += 2;
                corner1Read = 1;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && corner2Read == 0) {
                int value = (parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0) << 1;
                if (parser.readModule(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 4, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                int lastColumn = numColumns - 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[offset++] = (byte) value;
                row -= 2;
                column += 2;
                corner2Read = 1;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && corner3Read == 0) {
                int lastRow = numRows - 1;
                int value = (parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0) << 1;
                int lastColumn = numColumns - 1;
                if (parser.readModule(lastRow, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                int thirdLastColumn = numColumns - 3;
                if (parser.readModule(0, thirdLastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                int secondLastColumn = numColumns - 2;
                if (parser.readModule(0, secondLastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, thirdLastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, secondLastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[offset++] = (byte) value;
                row -= 2;
                column += 2;
                corner3Read = 1;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && corner4Read == 0) {
                int value = (parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0) << 1;
                if (parser.readModule(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                int lastColumn = numColumns - 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(2, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(3, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[offset++] = (byte) value;
                row -= 2;
                column += 2;
                corner4Read = 1;
            } else {
                // Sweep upward diagonally
                do {
                    if (row < numRows && column >= 0 && !((q9.BitMatrix) parser.readMatrix).get(column, row)) {
                        codewords[offset] = (byte) parser.readUtah(row, column, numRows, numColumns);
                        offset++;
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                row++;
                column += 3;
                // Sweep downward diagonally
                do {
                    if (row >= 0 && column < numColumns && !((q9.BitMatrix) parser.readMatrix).get(column, row)) {
                        codewords[offset] = (byte) parser.readUtah(row, column, numRows, numColumns);
                        offset++;
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                row += 3;
                column++;
            }
        } while (row < numRows || column < numColumns);
        if (offset != ((t9.SymbolVersion) parser.version).totalCodewords) {
            throw m9.FormatError.instance();
        }

        // Split the interleaved codewords into their data blocks
        app.media.BlockSet ecBlocks = version.ecBlocks;
        k1.BlockSpec[] blockSpecs = (k1.BlockSpec[]) ecBlocks.blocks;
        int totalBlocks = 0;
        for (k1.BlockSpec spec : blockSpecs) {
            totalBlocks += spec.count();
        }
        t9.DataBlock[] dataBlocks = new t9.DataBlock[totalBlocks];
        int blockCount = 0;
        for (k1.BlockSpec spec : blockSpecs) {
            int j = 0;
            while (j < spec.count()) {
                int dataCount = spec.dataCodewords();
                byte[] blockCodewords = new byte[ecBlocks.ecCodewords + dataCount];
                dataBlocks[blockCount] = new t9.DataBlock(dataCount, blockCodewords, 0);
                j++;
                blockCount++;
            }
        }
        int longerLength = dataBlocks[0].codewords.length - ecBlocks.ecCodewords;
        int shorterLength = longerLength - 1;
        int rawOffset = 0;
        for (int k = 0; k < shorterLength; k++) {
            int n = 0;
            while (n < blockCount) {
                dataBlocks[n].codewords[k] = codewords[rawOffset];
                n++;
                rawOffset++;
            }
        }
        int specialVersion;
        if (version.versionNumber == 24) {
            specialVersion = 1;
        } else {
            specialVersion = 0;
        }
        int longBlocks = specialVersion != 0 ? 8 : blockCount;
        int n = 0;
        while (n < longBlocks) {
            dataBlocks[n].codewords[shorterLength] = codewords[rawOffset];
            n++;
            rawOffset++;
        }
        int maxLength = dataBlocks[0].codewords.length;
        for (; longerLength < maxLength; longerLength++) {
            int m = 0;
            while (m < blockCount) {
                int blockIndex;
                if (specialVersion != 0) {
                    blockIndex = (m + 8) % blockCount;
                } else {
                    blockIndex = m;
                }
                int index = specialVersion != 0 && blockIndex > 7 ? longerLength - 1 : longerLength;
                dataBlocks[blockIndex].codewords[index] = codewords[rawOffset];
                m++;
                rawOffset++;
            }
        }
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }

        // Correct each block and interleave the data bytes back together
        int totalBytes = 0;
        for (int k = 0; k < totalBlocks; k++) {
            totalBytes += dataBlocks[k].dataCount;
        }
        byte[] resultBytes = new byte[totalBytes];
        int errorsCorrected = 0;
        for (int k = 0; k < totalBlocks; k++) {
            t9.DataBlock block = dataBlocks[k];
            byte[] blockBytes = block.codewords;
            int dataCount = block.dataCount;
            int length = blockBytes.length;
            int[] ints = new int[length];
            for (int m = 0; m < length; m++) {
                ints[m] = blockBytes[m] & 0xff;
            }
            int corrected;
            int m;
            try {
                corrected = ((KindDispatcher) target).correctErrors(ints, blockBytes.length - dataCount);
                m = 0;
            } catch (codec.galois.CorrectionException e) {
                throw m9.ChecksumError.instance();
            }
            for (; m < dataCount; m++) {
                blockBytes[m] = (byte) ints[m];
            }
            errorsCorrected += corrected;
            for (int p = 0; p < dataCount; p++) {
                resultBytes[p * totalBlocks + k] = blockBytes[p];
            }
        }

        // Decode the bit stream
        o5.BitReader reader = new o5.BitReader(resultBytes);
        app.database.dao.TextAssembler text = new app.database.dao.TextAssembler(100);
        Integer zero = 0;
        StringBuilder trailer = new StringBuilder(0);
        Integer one = 1;
        ArrayList<byte[]> byteSegments = new ArrayList<>(1);
        HashSet<Integer> fnc1Positions = new HashSet<>();
        int eciUsed = 0;
        int mode = 2;
        modeLoop:
        do {
            if (mode == 2) {
                int upperShift = 0;
                do {
                    int oneByte = reader.readBits(8);
                    if (oneByte == 0) {
                        throw m9.FormatError.instance();
                    }
                    if (oneByte <= 128) {
                        if (upperShift != 0) {
                            oneByte += 128;
                        }
                        text.append((char) (oneByte - 1));
                        break;
                    }
                    if (oneByte == 129) {
                        mode = 1;
                        continue modeLoop;
                    }
                    if (oneByte <= 229) {
                        oneByte -= 130;
                        if (oneByte < 10) {
                            text.append('0');
                        }
                        String digits = String.valueOf(oneByte);
                        ((StringBuilder) text.current).append(digits);
                    } else {
                        switch (oneByte) {
                            case 230:
                                mode = 3;
                                continue modeLoop;
                            case 231:
                                mode = 7;
                                continue modeLoop;
                            case 232:
                                {
                                    fnc1Positions.add(text.toString().length());
                                    text.append('\u001d');
                                    break;
                                }
                            case 233:
                            case 234:
                                break;
                            case 235:
                                upperShift = 1;
                                break;
                            case 236:
                                {
                                    ((StringBuilder) text.current).append("");
                                    trailer.insert(0, "");
                                    break;
                                }
                            case 237:
                                {
                                    ((StringBuilder) text.current).append("");
                                    trailer.insert(0, "");
                                    break;
                                }
                            case 238:
                                mode = 5;
                                continue modeLoop;
                            case 239:
                                mode = 4;
                                continue modeLoop;
                            case 240:
                                mode = 6;
                                continue modeLoop;
                            case 241:
                                mode = 8;
                                continue modeLoop;
                            default:
                                if (oneByte != 254 || reader.available() != 0) {
                                    throw m9.FormatError.instance();
                                }
                                break;
                        }
                    }
                } while (reader.available() > 0);
            } else {
                modeSwitch:
                switch (app.tasks.EnumOrdinal.of(mode)) {
                    case 2:
                        {
                            int[] cValues = new int[3];
                            int upperShift = 0;
                            int shift = 0;
                            do {
                                if (reader.available() == 8) {
                                    break;
                                }
                                int firstByte = reader.readBits(8);
                                if (firstByte == 254) {
                                    break;
                                }
                                w.CodewordTables.splitTwoBytes(firstByte, reader.readBits(8), cValues);
                                for (int k = 0; k < 3; k++) {
                                    int cValue = cValues[k];
                                    if (shift != 0) {
                                        if (shift != 1) {
                                            if (shift != 2) {
                                                if (shift != 3) {
                                                    throw m9.FormatError.instance();
                                                }
                                                if (upperShift == 0) {
                                                    cValue += 96;
                                                    text.append((char) cValue);
                                                } else {
                                                    cValue += 224;
                                                    text.append((char) cValue);
                                                    upperShift = 0;
                                                }
                                            } else if (cValue >= 27) {
                                                if (cValue != 27) {
                                                    if (cValue != 30) {
                                                        throw m9.FormatError.instance();
                                                    }
                                                    upperShift = 1;
                                                } else {
                                                    fnc1Positions.add(text.toString().length());
                                                    text.append('\u001d');
                                                }
                                            } else {
                                                int ch = w.CodewordTables.D[cValue];
                                                if (upperShift == 0) {
                                                    text.append((char) ch);
                                                } else {
                                                    ch += 128;
                                                    text.append((char) ch);
                                                    upperShift = 0;
                                                }
                                            }
                                        } else if (upperShift == 0) {
                                            text.append((char) cValue);
                                        } else {
                                            cValue += 128;
                                            text.append((char) cValue);
                                            upperShift = 0;
                                        }
                                        shift = 0;
                                    } else if (cValue < 3) {
                                        shift = cValue + 1;
                                    } else {
                                        if (cValue >= 40) {
                                            throw m9.FormatError.instance();
                                        }
                                        int ch = w.CodewordTables.C[cValue];
                                        if (upperShift != 0) {
                                            ch += 128;
                                            text.append((char) ch);
                                            upperShift = 0;
                                        } else {
                                            text.append((char) ch);
                                        }
                                    }
                                }
                            } while (reader.available() > 0);
                            break;
                        }
                    case 3:
                        {
                            int[] cValues = new int[3];
                            int upperShift = 0;
                            int shift = 0;
                            do {
                                if (reader.available() == 8) {
                                    break;
                                }
                                int firstByte = reader.readBits(8);
                                if (firstByte == 254) {
                                    break;
                                }
                                w.CodewordTables.splitTwoBytes(firstByte, reader.readBits(8), cValues);
                                for (int k = 0; k < 3; k++) {
                                    int cValue = cValues[k];
                                    if (shift != 0) {
                                        if (shift != 1) {
                                            if (shift != 2) {
                                                if (shift != 3) {
                                                    throw m9.FormatError.instance();
                                                }
                                                if (cValue >= 32) {
                                                    throw m9.FormatError.instance();
                                                }
                                                int ch = w.CodewordTables.G[cValue];
                                                if (upperShift == 0) {
                                                    text.append((char) ch);
                                                } else {
                                                    ch += 128;
                                                    text.append((char) ch);
                                                    upperShift = 0;
                                                }
                                            } else if (cValue >= 27) {
                                                if (cValue != 27) {
                                                    if (cValue != 30) {
                                                        throw m9.FormatError.instance();
                                                    }
                                                    upperShift = 1;
                                                } else {
                                                    fnc1Positions.add(text.toString().length());
                                                    text.append('\u001d');
                                                }
                                            } else {
                                                int ch = w.CodewordTables.F[cValue];
                                                if (upperShift == 0) {
                                                    text.append((char) ch);
                                                } else {
                                                    ch += 128;
                                                    text.append((char) ch);
                                                    upperShift = 0;
                                                }
                                            }
                                        } else if (upperShift == 0) {
                                            text.append((char) cValue);
                                        } else {
                                            cValue += 128;
                                            text.append((char) cValue);
                                            upperShift = 0;
                                        }
                                        shift = 0;
                                    } else if (cValue < 3) {
                                        cValue++;
                                        shift = cValue;
                                    } else {
                                        if (cValue >= 40) {
                                            throw m9.FormatError.instance();
                                        }
                                        int ch = w.CodewordTables.E[cValue];
                                        if (upperShift != 0) {
                                            ch += 128;
                                            text.append((char) ch);
                                            upperShift = 0;
                                        } else {
                                            text.append((char) ch);
                                        }
                                    }
                                }
                            } while (reader.available() > 0);
                            break;
                        }
                    case 4:
                        {
                            int[] cValues = new int[3];
                            do {
                                if (reader.available() == 8) {
                                    break;
                                }
                                int firstByte = reader.readBits(8);
                                if (firstByte == 254) {
                                    break;
                                }
                                w.CodewordTables.splitTwoBytes(firstByte, reader.readBits(8), cValues);
                                for (int k = 0; k < 3; k++) {
                                    int cValue = cValues[k];
                                    if (cValue != 0) {
                                        if (cValue != 1) {
                                            if (cValue != 2) {
                                                if (cValue != 3) {
                                                    if (cValue < 14) {
                                                        cValue += 44;
                                                        text.append((char) cValue);
                                                    } else {
                                                        if (cValue >= 40) {
                                                            throw m9.FormatError.instance();
                                                        }
                                                        cValue += 51;
                                                        text.append((char) cValue);
                                                    }
                                                } else {
                                                    text.append(' ');
                                                }
                                            } else {
                                                text.append('>');
                                            }
                                        } else {
                                            text.append('*');
                                        }
                                    } else {
                                        text.append('\r');
                                    }
                                }
                            } while (reader.available() > 0);
                            break;
                        }
                    case 5:
                        while (reader.available() > 16) {
                            for (int k = 0; k < 4; k++) {
                                int edifactValue = reader.readBits(6);
                                if (edifactValue == 31) {
                                    int bitsLeft = 8 - reader.bitOffset;
                                    if (bitsLeft != 8) {
                                        reader.readBits(bitsLeft);
                                    }
                                    break modeSwitch;
                                }
                                if ((edifactValue & 0x20) == 0) {
                                    edifactValue |= 0x40;
                                }
                                text.append((char) edifactValue);
                            }
                            if (reader.available() <= 0) {
                                break;
                            }
                        }
                        break;
                    case 6:
                        {
                            int codewordPosition = reader.byteOffset + 1;
                            int firstByte = reader.readBits(8);
                            int position = codewordPosition + 1;
                            int count = firstByte - (codewordPosition * 149 % 255 + 1);
                            if (count < 0) {
                                count += 256;
                            }
                            if (count == 0) {
                                count = reader.available() / 8;
                            } else if (count >= 250) {
                                count -= 249;
                                int high = count * 250;
                                int secondByte = reader.readBits(8);
                                int nextPosition = position + 1;
                                int low = secondByte - (position * 149 % 255 + 1);
                                if (low < 0) {
                                    low += 256;
                                }
                                count = high + low;
                                position = nextPosition;
                            }
                            if (count < 0) {
                                throw m9.FormatError.instance();
                            }
                            byte[] segment = new byte[count];
                            int k = 0;
                            while (k < count) {
                                if (reader.available() < 8) {
                                    throw m9.FormatError.instance();
                                }
                                int randomized = reader.readBits(8);
                                int nextPosition = position + 1;
                                int value = randomized - (position * 149 % 255 + 1);
                                if (value < 0) {
                                    value += 256;
                                }
                                segment[k] = (byte) value;
                                k++;
                                position = nextPosition;
                            }
                            byteSegments.add(segment);
                            Charset charset = StandardCharsets.ISO_8859_1;
                            String s = new String(segment, charset);
                            ((StringBuilder) text.current).append(s);
                            break;
                        }
                    case 7:
                        {
                            if (reader.available() < 8) {
                                throw m9.FormatError.instance();
                            }
                            int eciValue = reader.readBits(8);
                            if (eciValue <= 127) {
                                eciValue--;
                                text.appendEci(eciValue);
                            }
                            eciUsed = 1;
                            break;
                        }
                    default:
                        throw m9.FormatError.instance();
                }
            }
            mode = 2;
        } while (mode != 1 && reader.available() > 0);
        if (trailer.length() > 0) {
            text.flush();
            ((StringBuilder) text.result).append(trailer);
        }
        int symbologyModifier = eciUsed != 0
                ? !fnc1Positions.contains(zero) && !fnc1Positions.contains(four)
                ? !fnc1Positions.contains(one) && !fnc1Positions.contains(Integer.valueOf(5)) ? 4 : 6 : 5
                : !fnc1Positions.contains(zero) && !fnc1Positions.contains(four)
                ? !fnc1Positions.contains(one) && !fnc1Positions.contains(Integer.valueOf(5)) ? 1 : 3 : 2;
        String decoded = text.toString();
        ArrayList<byte[]> segments = byteSegments.isEmpty() ? null : byteSegments;
        u2.DecodeResult result = new u2.DecodeResult(resultBytes, decoded, segments, null, -1, -1, symbologyModifier);
        result.errorsCorrected = errorsCorrected;
        return result;
    }

    @Override
    public final void onDone() {}

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 15:
                {
                    EqSettingSpecialActivity activity = (EqSettingSpecialActivity) target;
                    CommonEqInfo info = (CommonEqInfo) activity.viewModel.getVersionLiveData().d();
                    if (info != null && info.getIndex() >= 32) {
                        viewmodel.EqSettingViewModel viewModel = activity.viewModel;
                        int index = info.getIndex();
                        float[] gains = com.bumptech.glide.e_2.e;
                        int[] bands = com.bumptech.glide.e_2.d;
                        viewModel.dataSource.e(index, bands, gains);
                        viewmodel.EqSettingViewModel viewModel2 = activity.viewModel;
                        int index2 = info.getIndex();
                        viewModel2.dataSource.h(index2, bands, gains);
                    }
                    return;
                }
            case 17:
                break;
            case 19:
                LocationUtil.jumpLocationSetting(((home.PermissionFragment) target).R());
                break;
            case 25:
                ((AIChatCallActivity) target).finish();
                return;
            default:
                ((AIDrawActivity) target).viewModel.drawModel.cancelDraw();
                return;
        }
    }

    @Override
    public final void onCancel2() {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    if (!activity.isDestroyed()) {
                        activity.downloader.Y(false, false);
                    }
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setText(activity.getString(R.string.upgrade_completed));
                    return;
                }
            case 27:
                com.bumptech.glide.d_2.T(((app.listeners.HomeItemHandler) target).activity, AIChatActivity.class);
                return;
            case 28:
                com.bumptech.glide.d_2.T(((app.listeners.HomeItemHandler) target).activity, FreeTalkActivity.class);
                return;
            default:
                {
                    AiConfig config = app.manager.AiConfigHolder.CONFIG;
                    if (!config.deepSeekHidden) {
                        AIHomeActivity activity = ((app.listeners.HomeItemHandler) target).activity;
                        Intent intent = new Intent(activity, WebActivity.class);
                        com.bumptech.glide.manager.r_2 userManager = com.bumptech.glide.c_2.j;
                        UserInfo info = userManager.u();
                        boolean loggedIn = userManager.z();
                        String tag = activity.tag;
                        if (loggedIn && info != null) {
                            String userName = info.getUserName();
                            String email = info.getEmail();
                            String openId = info.getOpenId();
                            String uuid = info.getUuid();
                            if (StringUtil.isBlank(userName)) {
                                if (!StringUtil.isBlank(email)) {
                                    userName = email;
                                } else if (!StringUtil.isBlank(openId)) {
                                    userName = openId;
                                } else if (!StringUtil.isBlank(uuid)) {
                                    userName = uuid;
                                } else {
                                    userName = "";
                                }
                            }
                            if (StringUtil.isBlank(userName)) {
                                app.audio.LogUtil.error(tag, "jumpDeepSeekPage userId is null");
                                t.ToastHelper.show(activity, activity.getString(R.string.please_log_in));
                            } else {
                                Object[] args = new Object[4];
                                args[0] = userName;
                                String language = app.remote.LanguageUtil.currentLanguage();
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                                String signSource = "" + timestamp;
                                args[1] = timestamp;
                                args[2] = com.bumptech.glide.e_2.p(signSource, "");
                                args[3] = language;
                                String url = String.format(config.deepSeekUrlFormat, args);
                                app.audio.LogUtil.debug(tag, "jumpDeepSeekPage URL built");
                                intent.putExtra("title", activity.getString(R.string.deepseek_title));
                                intent.putExtra("url", url);
                                activity.startActivity(intent);
                                com.bumptech.glide.manager.r_2 tracker = zd.AnalyticsHolder.tracker;
                                if (tracker.b) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("count", 1);
                                    MobclickAgent.onEventObject((Context) tracker.d, "deepseek_enter", map);
                                }
                                if (tracker.b) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("count", 1);
                                    MobclickAgent.onEventObject((Context) tracker.d, "deepseek_use", map);
                                }
                            }
                        } else {
                            app.audio.LogUtil.error(tag, "jumpDeepSeekPage userInfo is null");
                            t.ToastHelper.show(activity, activity.getString(R.string.please_log_in));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onVolumeChanged(double volume) {
        switch (kind) {
            case 23:
                {
                    VolumeListener listener = ((VoiceRecorder) target).volumeListener;
                    if (listener != null) {
                        listener.onVolume(volume);
                    }
                    return;
                }
            default:
                {
                    audio.RecordListener listener = ((AudioRecordService) target).recordListener;
                    if (listener != null) {
                        listener.onVolume(volume);
                    }
                    return;
                }
        }
    }

    public final void onUpgradeResult(int code) {
        FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
        if (!activity.isDestroyed()) {
            activity.downloader.Y(false, false);
        }
        if (code == 6) {
            ToastUtil.showToast(activity, activity.getString(R.string.close_music_tip));
        } else if (code == 5) {
            ToastUtil.showToast(activity, activity.getString(R.string.low_battery_tip));
        } else {
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setText(activity.getString(R.string.retry));
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvStatus.setVisibility(0);
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvStatus.setText(activity.getString(R.string.upgrade_failed));
        }
    }

    public final void onDrawFailure() {
        app.audio.LogUtil.error("AIDrawModelImplGpt", "ChatDraw onFailure result ");
        ((DrawTask) target).drawModel.drawing = false;
    }

    public final void onDrawFinish(File file) {
        if (file == null) {
            return;
        }
        app.audio.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onFinish result " + file.getAbsolutePath());
        DrawTask task = (DrawTask) target;
        task.drawModel.onDrawResult(0, task.requestType, task.prompt, file.getAbsolutePath());
        task.drawModel.drawing = false;
    }

    @Override
    public final void onStart3() {
        switch (kind) {
            case 23:
                ((VoiceRecorder) target).setRecording(true);
                return;
            default:
                {
                    AudioRecordService service = (AudioRecordService) target;
                    audio.RecordListener listener = service.recordListener;
                    if (listener != null) {
                        listener.onRecordState(true, service.recordMode);
                    }
                    return;
                }
        }
    }

    public final void onUpgradeProgress(int progress) {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setText(activity.getString(R.string.upgrading) + progress + "%");
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).progressBar.setProgress(progress);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).progressRing.setProgress(progress);
                    return;
                }
            default:
                app.audio.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onProgress result " + progress);
                return;
        }
    }

    @Override
    public final void onStatusChanged() {
        va.StatusCallback callback = ((tasks.PlayerController) target).statusCallback;
        if (callback != null) {
            callback.onStatusChanged();
        }
    }

    @Override
    public final void attachUploadUrl(String id, String url) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ob.MediaProcessor processor = (ob.MediaProcessor) target;
        LocalMedia media = (LocalMedia) ((ConcurrentHashMap) processor.pendingMedia).get(id);
        if (media != null) {
            if (TextUtils.isEmpty(media.i)) {
                media.i = url;
            }
            if (((media.SelectorConfig) processor.config).options.useResultPath) {
                media.d = url;
                media.A = !TextUtils.isEmpty(url);
            }
            ((ConcurrentHashMap) processor.pendingMedia).remove(id);
        }
    }

    public final void onDrawStart() {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    if (!activity.isDestroyed()) {
                        activity.downloader.Y(false, false);
                    }
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setEnabled(false);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setBackground(null);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setTextColor(activity.getColor(R.color.white));
                    return;
                }
            default:
                app.audio.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onStart result ");
                return;
        }
    }

    @Override
    public final void onLLMError(LLMError error, Object o) {
        app.audio.LogUtil.debug("AIChatCallModelImpl", "");
        app.audio.LogUtil.debug("AIChatCallModelImpl", "" + error.getSid());
        app.audio.LogUtil.error("AIChatCallModelImpl", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        ((ai.ChatCallModel) target).requesting = false;
    }

    @Override
    public final void onLLMEvent(LLMEvent event, Object o) {
        app.audio.LogUtil.debug("AIChatCallModelImpl", "");
        Log.w("AIChatCallModelImpl", "" + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public final void onLLMResult(LLMResult result, Object o) {
        result.getSid();
        String content = result.getContent();
        int status = result.getStatus();
        app.audio.LogUtil.debug("AIChatCallModelImpl", "" + status + " " + content);
        String userContext = (String) o;
        boolean blank = StringUtil.isBlank(content);
        ai.ChatCallModel model = (ai.ChatCallModel) target;
        if (!blank) {
            model.sentenceBuffer.append(content);
            model.replyBuffer.append(content);
            // Speak the buffered text once the reply ends or a sentence is complete
            if ((status == 2 || model.sentenceBuffer.length() > 8
                    && "".indexOf(content.charAt(content.length() - 1)) != -1)
                    && model.speakEnabled) {
                app.manager.TtsPlayer.INSTANCE.speak("AIChatCallModelImpl", model.sentenceBuffer.toString(), model.speakListener);
                model.sentenceBuffer.setLength(0);
            }
        }
        if (status == 2) {
            ai.ChatCallModel.notifyReply(model, 1, model.replyBuffer.toString());
            model.requesting = false;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 14:
                {
                    CommonResponse response = (CommonResponse) o;
                    if (response.getErrorCode() == 0) {
                        EditPhoneActivity activity = (EditPhoneActivity) target;
                        String string = activity.getString(R.string.modification_successful);
                        activity.showResult(string, true);
                    } else {
                        EditPhoneActivity activity = (EditPhoneActivity) target;
                        String codeString = ResponseCode.getCodeString(activity, response.getErrorCode());
                        activity.showResult(codeString, false);
                    }
                    return;
                }
            default:
                {
                    Boolean deleted = (Boolean) o;
                    UserInfoActivity activity = ((UserInfoPresenter) target).activity;
                    String string = activity.getString(R.string.delete_successfully);
                    KindDispatcher next = new KindDispatcher(21, this);
                    activity.showResult(true, string, next);
                    return;
                }
        }
    }

    @Override
    public final void onAudioData(int i, byte[] data) {
        switch (kind) {
            case 23:
                if (data.length != 0) {
                    VoiceRecorder recorder = (VoiceRecorder) target;
                    recorder.outputStream.write(data);
                }
                return;
            default:
                {
                    audio.RecordListener listener = ((AudioRecordService) target).recordListener;
                    if (listener != null) {
                        listener.onAudioData(data);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onSuccess2() {
        app.audio.LogUtil.debug("AuthManager", "setDeviceId Auth onPass");
    }

    @Override
    public final void startActivityForResult(Intent intent, int i) {
        ((Fragment) target).startActivityForResult(intent, i);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                return ((Field) target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onStop() {
        switch (kind) {
            case 23:
                ((VoiceRecorder) target).setRecording(false);
                return;
            default:
                {
                    AudioRecordService service = (AudioRecordService) target;
                    audio.RecordListener listener = service.recordListener;
                    if (listener != null) {
                        listener.onRecordState(false, service.recordMode);
                    }
                    return;
                }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        c_2 holder = (c_2) target;
        if (holder.k(typeface)) {
            holder.h(false);
        }
    }

    @Override
    public final void y(Object o) {
        VolumeLimitSetting setting = (VolumeLimitSetting) o;
        if (setting != null && DeviceManager.INSTANCE.getCurrentDevice() != null) {
            app.device2.VolumeLimitListener listener = (app.device2.VolumeLimitListener) ((androidx.appcompat.widget.u_2) target).g;
            if (listener != null) {
                listener.onVolumeLimit(setting);
            }
        }
    }
}
