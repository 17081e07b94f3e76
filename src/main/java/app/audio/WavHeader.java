/*
 * Builds the 44-byte header of a RIFF WAVE file from fields the caller fills in. toByteArray
 * writes the four chunk tags and numeric fields in WAV order, each number little-endian through
 * writeInt and writeShort: 4+4+4 + 4+4+2+2+4+4+2+2 + 4+4 = 44 bytes.
 */
package app.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class WavHeader {
    public final char[] riffTag = "RIFF".toCharArray();
    public final char[] waveTag = "WAVE".toCharArray();
    public final char[] fmtTag = "fmt ".toCharArray();
    public final char[] dataTag = "data".toCharArray();

    /**
     * None of these is computed here; WAV readers expect byteRate = sampleRate × numChannels ×
     * bitsPerSample / 8, e.g. 16000 Hz mono 16-bit gives 32000, and blockAlign = numChannels ×
     * bitsPerSample / 8.
     */
    public int riffSize ;
    public int fmtSize;
    public short audioFormat;
    public short numChannels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public int dataSize;

    public static void writeChars(ByteArrayOutputStream stream, char[] chars) {
        // Each char is written as its low byte only, which holds for these ASCII tags.
        for (char c : chars) {
            stream.write(c);
        }
    }

    public static void writeInt(ByteArrayOutputStream stream, int value) throws IOException {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value >> 24);
        // Shifting left drops the higher bytes and the arithmetic right shift brings the wanted
        // byte to the bottom; the byte cast keeps just those eight bits, so 0x12345678 is written
        // as 78 56 34 12.
        bytes[2] = (byte) (value << 8 >> 24);
        bytes[1] = (byte) (value << 16 >> 24);
        bytes[0] = (byte) (value << 24 >> 24);
        stream.write(bytes);
    }

    public static void writeShort(ByteArrayOutputStream stream, int value) throws IOException {
        byte[] bytes = new byte[2];
        // Only the low 16 bits are written, low byte first: 0x0201 becomes 01 02.
        bytes[1] = (byte) (value << 16 >> 24);
        bytes[0] = (byte) (value << 24 >> 24);
        stream.write(bytes);
    }

    public final byte[] toByteArray() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        writeChars(stream, riffTag);
        writeInt(stream, riffSize);
        writeChars(stream, waveTag);

        writeChars(stream, fmtTag);
        writeInt(stream, fmtSize);

        writeShort(stream, audioFormat);
        writeShort(stream, numChannels);

        writeInt(stream, sampleRate);
        writeInt(stream, byteRate);

        writeShort(stream, blockAlign);
        writeShort(stream, bitsPerSample);

        writeChars(stream, dataTag);
        writeInt(stream, dataSize);

        stream.flush();

        byte[] result = stream.toByteArray();
        stream.close();
        return result;
    }
}
