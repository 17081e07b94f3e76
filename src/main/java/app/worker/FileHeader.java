/*
 * A fixed 24-byte binary header holding width, height, timestamp and length, stored through Data
 * streams as two big-endian ints followed by two longs. read and write use that same field order,
 * while the constructor takes timestamp, length, width, height. equals and hashCode both cover all
 * four fields, so a header read back from a file equals the one that was written.
 */
package app.worker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final long timestamp;
    public final long length;
    public final int width;
    public final int height;

    public FileHeader(long timestamp, long length, int width, int height){
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.length = length;
    }

    /**
     * Only the first 24 bytes are read. A shorter file throws EOFException, and any bytes after
     * the header are ignored.
     */
    public static FileHeader read(File file) throws IOException{
        try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
            int width = input.readInt();
            int height = input.readInt();
            long timestamp = input.readLong();
            long length = input.readLong();
            return new FileHeader(timestamp, length, width, height);
        }
    }

    public final void write(File file) throws IOException{
        // The old file is deleted and the result ignored, then a new stream writes exactly 24
        // bytes.
        file.delete();
        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(file))) {
            output.writeInt(width);
            output.writeInt(height);
            output.writeLong(timestamp);
            output.writeLong(length);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof FileHeader)) return false;
        FileHeader head = (FileHeader) o;
        if (height != head.height) return false;
        if (timestamp != head.timestamp) return false;
        if (width != head.width) return false;
        if (length != head.length) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The argument order differs from the field order, but the hash covers the same four
        // fields that equals compares, so the two stay consistent.
        return Objects.hash(height, timestamp, width, length);
    }
}
