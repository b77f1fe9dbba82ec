// Stand-in for VasDolly's channel reader (com.tencent.vasdolly:helper), which no registry serves.
// A working replacement: reads the channel that a packager wrote into the APK Signing Block
// (v2 scheme, under the block id 0x881155ff) of the installed APK; null when there is none.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    /**
     * Only the v2 signing-block entry is read here, while VasDolly's reader falls back to a v1
     * channel written in the APK's ZIP comment when that entry is absent.
     */
    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) return null;
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            long cdOffset = centralDirectoryOffset(apk);
            if (cdOffset < 32) return null;
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) return null;
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static long centralDirectoryOffset(RandomAccessFile apk) throws Exception {
        long length = apk.length();
        int scan = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer tail = read(apk, length - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) return tail.getInt(i + 16) & 0xffffffffL;
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
