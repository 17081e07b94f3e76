/*
 * Decodes a Data Matrix symbol from a q9.BitMatrix in three stages that run in order inside
 * decodeMatrix. First it walks the mapping matrix in diagonal placement order, with four special
 * corner patterns, and packs modules into codewords. Then it deals those codewords round-robin
 * into blocks, corrects each block through the shared target object and interleaves the corrected
 * data bytes back into one array. Last, it reads that array as a bit stream, switching between
 * encodation modes, and returns the data bytes, the text, any byte segments, a symbology modifier
 * and the count of corrected errors. Apart from target, all state is local to each call.
 */
package codec.galois;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;

import app.callback.KindDispatcher;

/**
 * ZXing's Data Matrix decoder (codeword reading, Reed-Solomon correction, bit-stream decoding),
 * moved out of com.google.android.material.internal.b_2 (its kind 3). No caller in the app: the
 * scan screen decodes through zxing-lite. Left out of the build, see the README.
 */
public final class DataMatrixDecoder {
    /**
     * Built once per decoder with GaloisField.DATA_MATRIX and shared by every decodeMatrix call.
     * It is declared as Object, so the correction step casts it back to KindDispatcher before
     * calling correctErrors.
     */
    public final Object target = new KindDispatcher(7, GaloisField.DATA_MATRIX);

    /**
     * Reads the codewords of a Data Matrix symbol, corrects them block by block and decodes the text.
     */
    public final u2.DecodeResult decodeMatrix(q9.BitMatrix bits) throws m9.ChecksumError, m9.FormatError {
        // The parser supplies the symbol version, the mapping matrix and the readModule, readUtah
        // and readMatrix helpers that the placement walk below relies on.
        app.database.dao.MatrixParser parser = new app.database.dao.MatrixParser(bits);
        t9.SymbolVersion version = (t9.SymbolVersion) parser.version;
        int totalCodewords = version.totalCodewords;
        // Holds one slot per codeword of the version. offset counts how many are filled, and that
        // count is checked against totalCodewords once the walk ends.
        byte[] codewords = new byte[totalCodewords];
        q9.BitMatrix mapping = (q9.BitMatrix) parser.mappingMatrix;
        // The bounds come from the mapping matrix, so every row and column below is a position in
        // that matrix.
        int numRows = mapping.height;
        int numColumns = mapping.width;
        // Boxed once here and used with zero and one in the contains checks that pick the
        // symbology modifier. HashSet lookups compare by equals, so any Integer of the same value
        // would match.
        Integer four = 4;
        int column = 0;
        // Each corner flag is set right after its pattern is read, so each corner codeword is
        // taken at most once per call.
        int corner1Read = 0;
        int offset = 0;
        int corner2Read = 0;
        int corner3Read = 0;
        int corner4Read = 0;
        // The walk starts at row 4, column 0 and alternates upward and downward diagonal sweeps
        // until both row and column have passed the matrix edge.
        int row = 4;
        do {
            // First corner pattern, taken when the walk reaches row numRows at column 0: three
            // modules from the last row and five from the last column near the top. Bits are
            // packed most significant first, each read shifting the value left. For example, if
            // only the first and last modules are set, the codeword is binary 10000001, which is
            // 129.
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
                // Moves one step up the diagonal, as the normal sweep would, so the next upward
                // sweep carries on from here.
                row -= 2;
                column += 2;
                corner1Read = 1;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && corner2Read == 0) {
                // Second corner pattern, only when numColumns is not a multiple of 4 (e.g. 10
                // columns gives 10 & 3 = 2). It reads three modules at the bottom of column 0 and
                // five near the top right.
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
                // Third corner pattern, only when numColumns is a multiple of 8 (e.g. 16 & 7 = 0)
                // and the walk is at row numRows + 4, column 2, which lies below the matrix.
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
                // Fourth corner pattern, only when numColumns leaves 4 after division by 8 (e.g.
                // 12). It shares its row and column test with the second pattern, but a remainder
                // of 4 modulo 8 makes numColumns & 3 zero, so at most one of the two applies to a
                // symbol.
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
                    // A codeword is read only when its anchor lies inside the matrix and
                    // readMatrix does not already have that position set; get takes the column
                    // first, then the row. Positions outside the matrix still advance the
                    // diagonal.
                    if (row < numRows && column >= 0 && !((q9.BitMatrix) parser.readMatrix).get(column, row)) {
                        codewords[offset] = (byte) parser.readUtah(row, column, numRows, numColumns);
                        offset++;
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                // Shifts from the end of the upward diagonal to the start of the downward one: one
                // row down and three columns right.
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
                // Shifts from the end of the downward diagonal to the start of the next upward
                // one: three rows down and one column right.
                row += 3;
                column++;
            }
        } while (row < numRows || column < numColumns);
        // If the number of codewords read differs from the version's total, the placement did not
        // fit the version and the symbol is rejected.
        if (offset != ((t9.SymbolVersion) parser.version).totalCodewords) {
            throw m9.FormatError.instance();
        }

        // Split the interleaved codewords into their data blocks
        app.media.BlockSet ecBlocks = version.ecBlocks;
        k1.BlockSpec[] blockSpecs = (k1.BlockSpec[]) ecBlocks.blocks;
        int totalBlocks = 0;
        // Each spec contributes count() blocks, so totalBlocks is the number of blocks across all
        // specs.
        for (k1.BlockSpec spec : blockSpecs) {
            totalBlocks += spec.count();
        }
        t9.DataBlock[] dataBlocks = new t9.DataBlock[totalBlocks];
        int blockCount = 0;
        for (k1.BlockSpec spec : blockSpecs) {
            int j = 0;
            while (j < spec.count()) {
                int dataCount = spec.dataCodewords();
                // Every block holds the shared ecCodewords error-correction count plus its own
                // spec's data count.
                byte[] blockCodewords = new byte[ecBlocks.ecCodewords + dataCount];
                dataBlocks[blockCount] = new t9.DataBlock(dataCount, blockCodewords, 0);
                j++;
                blockCount++;
            }
        }
        // Taken from the first block's data length. The first loop below fills one data codeword
        // fewer than this per block, and the last data codeword is placed separately afterwards.
        int longerLength = dataBlocks[0].codewords.length - ecBlocks.ecCodewords;
        int shorterLength = longerLength - 1;
        int rawOffset = 0;
        // Codewords are dealt round-robin. With three blocks, codeword 0 goes to block 0, 1 to
        // block 1, 2 to block 2 and 3 to block 0 at index 1.
        for (int k = 0; k < shorterLength; k++) {
            int n = 0;
            while (n < blockCount) {
                dataBlocks[n].codewords[k] = codewords[rawOffset];
                n++;
                rawOffset++;
            }
        }
        int specialVersion;
        // Only for version 24 do just the first 8 blocks receive a data codeword at index
        // shorterLength. Every other version gives one to each block.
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
        // Error-correction codewords are dealt round-robin too. For version 24 the order starts at
        // block 8, and blocks above 7 store one index lower because they got no codeword at
        // shorterLength. For example, with 10 blocks, m 0 writes block 8 at longerLength - 1 and m
        // 2 writes block 0 at longerLength.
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
        // The three dealing loops must consume every codeword exactly once. Otherwise this throws
        // IllegalArgumentException rather than a format error.
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }

        // Correct each block and interleave the data bytes back together
        int totalBytes = 0;
        for (int k = 0; k < totalBlocks; k++) {
            totalBytes += dataBlocks[k].dataCount;
        }
        // Holds only data codewords, so it is sized by the sum of dataCount over all blocks.
        byte[] resultBytes = new byte[totalBytes];
        int errorsCorrected = 0;
        for (int k = 0; k < totalBlocks; k++) {
            t9.DataBlock block = dataBlocks[k];
            byte[] blockBytes = block.codewords;
            int dataCount = block.dataCount;
            int length = blockBytes.length;
            // Codewords are widened to unsigned ints 0..255 before correction, e.g. byte -1
            // becomes 255.
            int[] ints = new int[length];
            for (int m = 0; m < length; m++) {
                ints[m] = blockBytes[m] & 0xff;
            }
            int corrected;
            int m;
            try {
                // The error-correction count is the block length minus its data count. The
                // returned value is added to errorsCorrected.
                corrected = ((KindDispatcher) target).correctErrors(ints, blockBytes.length - dataCount);
                m = 0;
            } catch (codec.galois.CorrectionException e) {
                // A CorrectionException from any block fails the whole decode with ChecksumError.
                throw m9.ChecksumError.instance();
            }
            // Only the corrected data codewords are copied back; the error-correction part of
            // blockBytes keeps its uncorrected values.
            for (; m < dataCount; m++) {
                blockBytes[m] = (byte) ints[m];
            }
            errorsCorrected += corrected;
            for (int p = 0; p < dataCount; p++) {
                // Data bytes are re-interleaved: with 3 blocks, data byte 2 of block 1 goes to
                // index 2 * 3 + 1 = 7.
                resultBytes[p * totalBlocks + k] = blockBytes[p];
            }
        }

        // Decode the bit stream
        o5.BitReader reader = new o5.BitReader(resultBytes);
        app.database.dao.TextAssembler text = new app.database.dao.TextAssembler(100);
        Integer zero = 0;
        StringBuilder trailer = new StringBuilder(0);
        Integer one = 1;
        // Collects every byte segment decoded by the unscrambling byte mode below. It becomes null
        // in the result when empty.
        ArrayList<byte[]> byteSegments = new ArrayList<>(1);
        // Records the text length at each FNC1. Only positions 0, 1, 4 and 5 affect the symbology
        // modifier.
        HashSet<Integer> fnc1Positions = new HashSet<>();
        int eciUsed = 0;
        // Decoding starts in mode 2, handled by the first branch. Other modes run one segment and
        // then return to it, and mode 1 ends the stream.
        int mode = 2;
        modeLoop:
        do {
            if (mode == 2) {
                int upperShift = 0;
                do {
                    // A zero codeword is invalid here and fails the decode.
                    int oneByte = reader.readBits(8);
                    if (oneByte == 0) {
                        throw m9.FormatError.instance();
                    }
                    // Values 1..128 give one character, value minus 1, so 66 gives 'A'; after 235
                    // the value is first raised by 128, so 66 gives 193. After one character the
                    // inner loop ends, and if bits remain the outer loop re-enters mode 2 with
                    // upperShift cleared.
                    if (oneByte <= 128) {
                        if (upperShift != 0) {
                            oneByte += 128;
                        }
                        text.append((char) (oneByte - 1));
                        break;
                    }
                    // 129 sets mode 1. continue modeLoop jumps to the loop test, which then fails,
                    // so decoding stops here.
                    if (oneByte == 129) {
                        mode = 1;
                        continue modeLoop;
                    }
                    // 130..229 give a two-digit number, value minus 130, padded with a leading
                    // zero: 135 gives "05" and 229 gives "99".
                    if (oneByte <= 229) {
                        oneByte -= 130;
                        if (oneByte < 10) {
                            text.append('0');
                        }
                        String digits = String.valueOf(oneByte);
                        ((StringBuilder) text.current).append(digits);
                    } else {
                        // Latch values set a new mode and continue modeLoop. This skips the reset
                        // to mode 2 at the bottom of the loop, so the next pass decodes in the new
                        // mode.
                        switch (oneByte) {
                            case 230:
                                mode = 3;
                                continue modeLoop;
                            case 231:
                                mode = 7;
                                continue modeLoop;
                            case 232:
                                {
                                    // The position recorded is the text length before the group
                                    // separator is appended.
                                    fnc1Positions.add(text.toString().length());
                                    text.append('\u001d');
                                    break;
                                }
                            // 233 and 234 are consumed with no output.
                            case 233:
                            case 234:
                                break;
                            case 235:
                                // Applies only to the next character taken from values 1..128;
                                // digit pairs leave it set.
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
                                // 254 is accepted only as the very last codeword. With bits left,
                                // or for any other unlisted value, the decode fails.
                                if (oneByte != 254 || reader.available() != 0) {
                                    throw m9.FormatError.instance();
                                }
                                break;
                        }
                    }
                } while (reader.available() > 0);
            } else {
                // Modes other than 2 are dispatched on the value EnumOrdinal.of returns, and a
                // value without a case fails with FormatError.
                modeSwitch:
                switch (app.tasks.EnumOrdinal.of(mode)) {
                    case 2:
                        {
                            // splitTwoBytes turns each pair of bytes into three values. shift
                            // lasts for one value, while upperShift lasts until a character uses
                            // it.
                            int[] cValues = new int[3];
                            int upperShift = 0;
                            int shift = 0;
                            do {
                                // Stops when exactly one byte remains, since a pair needs two, or
                                // when the first byte of a pair is 254.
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
                                    // A nonzero shift applies to this one value and is cleared
                                    // after it. Shift 1 uses the value as the character code
                                    // directly.
                                    if (shift != 0) {
                                        if (shift != 1) {
                                            if (shift != 2) {
                                                if (shift != 3) {
                                                    throw m9.FormatError.instance();
                                                }
                                                // In shift 3 this case adds 96 to the value, or 224
                                                // (96 plus 128) under upperShift, so 1 gives 97.
                                                if (upperShift == 0) {
                                                    cValue += 96;
                                                    text.append((char) cValue);
                                                } else {
                                                    cValue += 224;
                                                    text.append((char) cValue);
                                                    upperShift = 0;
                                                }
                                            } else if (cValue >= 27) {
                                                // In shift 2, 27 records an FNC1 and appends a group
                                                // separator, and 30 sets upperShift. 28, 29 and
                                                // anything above 30 fail.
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
                                                // With upperShift set, the table character is raised
                                                // by 128 (e.g. 65 becomes 193), and upperShift is
                                                // cleared.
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
                                        // Values 0, 1 and 2 set shift 1, 2 or 3 for the next value
                                        // instead of producing a character.
                                        shift = cValue + 1;
                                    } else {
                                        // Unshifted values run from 3 to 39; 40 and above fail.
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
                    // Same structure as the case above, but with tables E, F and G. Here shift 3
                    // indexes G and accepts only values below 32.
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
                            // Maps each value to a fixed character: 0 is a carriage return, 1 is
                            // '*', 2 is '>' and 3 is a space. Values 4..13 add 44 (4 gives '0'),
                            // 14..39 add 51 (14 gives 'A'), and 40 and above fail. There is no
                            // shift state.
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
                        // Reads four 6-bit values per round while more than 16 bits remain, so a
                        // round can end mid-byte.
                        while (reader.available() > 16) {
                            for (int k = 0; k < 4; k++) {
                                int edifactValue = reader.readBits(6);
                                // 31 ends the segment. The rest of the current byte is skipped so
                                // the next read is byte-aligned: with bitOffset 6 it reads 2 bits,
                                // and nothing is skipped when already at a boundary.
                                if (edifactValue == 31) {
                                    int bitsLeft = 8 - reader.bitOffset;
                                    if (bitsLeft != 8) {
                                        reader.readBits(bitsLeft);
                                    }
                                    break modeSwitch;
                                }
                                // Values with bit 0x20 clear get 0x40 added, so 1 becomes 65 'A',
                                // while 33 stays 33 '!'.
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
                            // Each byte in this segment is unscrambled by subtracting (149 *
                            // position mod 255) + 1, then adding 256 if the result is negative.
                            // position starts at one more than byteOffset and rises by one per
                            // byte. For example, at position 1 the offset is 150, so 160 gives 10
                            // and 100 gives 206.
                            int codewordPosition = reader.byteOffset + 1;
                            int firstByte = reader.readBits(8);
                            int position = codewordPosition + 1;
                            int count = firstByte - (codewordPosition * 149 % 255 + 1);
                            if (count < 0) {
                                count += 256;
                            }
                            // A length of 0 takes all remaining whole bytes. Lengths 250..255 use
                            // a second byte: 251 gives 2 * 250 = 500 plus the unscrambled second
                            // byte.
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
                                // Each segment byte needs 8 bits left, so a length beyond the
                                // stream fails instead of reading past it.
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
                            // ISO-8859-1 maps each byte to the character of the same value, so the
                            // text gets one character per segment byte.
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
                            // One byte is read. Values up to 127 go to appendEci as value minus 1,
                            // and larger ones are consumed without that call; either way the ECI
                            // flag changes the symbology modifier.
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
            // Reached after a full mode-2 pass or a segment in another mode. The loop then goes on
            // in mode 2 while bits remain.
            mode = 2;
        } while (mode != 1 && reader.available() > 0);
        if (trailer.length() > 0) {
            text.flush();
            ((StringBuilder) text.result).append(trailer);
        }
        // An FNC1 at text position 0 or 4 gives 2; otherwise one at 1 or 5 gives 3; otherwise the
        // value is 1. When an ECI was read, these become 5, 6 and 4, so an FNC1 only at 1 with an
        // ECI gives 6.
        int symbologyModifier = eciUsed != 0
                ? !fnc1Positions.contains(zero) && !fnc1Positions.contains(four)
                ? !fnc1Positions.contains(one) && !fnc1Positions.contains(Integer.valueOf(5)) ? 4 : 6 : 5
                : !fnc1Positions.contains(zero) && !fnc1Positions.contains(four)
                ? !fnc1Positions.contains(one) && !fnc1Positions.contains(Integer.valueOf(5)) ? 1 : 3 : 2;
        String decoded = text.toString();
        ArrayList<byte[]> segments = byteSegments.isEmpty() ? null : byteSegments;
        // The result carries the corrected data bytes rather than the placed codewords.
        // errorsCorrected, summed over all blocks, is set afterwards.
        u2.DecodeResult result = new u2.DecodeResult(resultBytes, decoded, segments, null, -1, -1, symbologyModifier);
        result.errorsCorrected = errorsCorrected;
        return result;
    }
}
