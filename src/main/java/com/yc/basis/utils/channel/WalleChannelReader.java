/*
 * Walks the ZIP layout backwards from the end of the file. It finds the End of Central Directory
 * record, reads the central directory offset from it, and checks the 24-byte footer just before
 * that offset for the signing-block magic. It then scans the ID-value pairs that fill the rest of
 * the block. read() returns little-endian buffers, matching how ZIP and signing-block integers are
 * stored.
 */
package com.yc.basis.utils.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel written into the installed APK's signing block: the pair with id 0x71777777
 * holds JSON with "channel". Null where there is none.
 */
public class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            //从文件尾找 End of Central Directory（0x06054b50）
            long eocd = apk.length() - 22;
            while (eocd >= 0 && read(apk, eocd, 4).getInt() != 0x06054b50) eocd--;
            // Counting down from the smallest 22-byte record position to 0 without a match means
            // the file has no EOCD record.
            if (eocd < 0) return null;
            // Offset 16 in the EOCD record holds the central directory's start. The mask reads
            // those 4 bytes as unsigned, so an offset above 2 GB stays positive.
            long centralDir = read(apk, eocd + 16, 4).getInt() & 0xffffffffL;
            //签名块尾部：块大小（8 字节）+ "APK Sig Block 42"
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            // Bytes 8 to 23 of the footer must spell the magic. Bytes 0 to 7 hold the block size,
            // read next.
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
            long blockSize = footer.getLong();
            // The size field counts everything after the block's leading 8-byte copy of itself.
            // The pairs therefore start at centralDir - blockSize and fill blockSize - 24 bytes,
            // ending where the footer's size field and magic begin.
            ByteBuffer pairs = read(apk, centralDir - blockSize, (int) (blockSize - 24));
            // At least 12 bytes must remain for a full 8-byte length and 4-byte id.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                // Each pair's length covers its 4-byte id plus the value, so the value is length -
                // 4 bytes.
                byte[] value = new byte[(int) length - 4];
                // Reading the value also moves the buffer to the next pair, which skips pairs with
                // other ids.
                pairs.get(value);
                if (id == CHANNEL_ID) {
                    // optString with a null fallback returns null when the JSON has no channel
                    // key.
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
        } catch (Exception e) {
            // Any exception, from a short read to malformed JSON, gives the same null as a file
            // with no channel.
            return null;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long position, int length) throws Exception {
        byte[] bytes = new byte[length];
        file.seek(position);
        // readFully throws EOFException if fewer than length bytes remain, so a short file ends in
        // the catch above rather than returning a half-filled buffer.
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
