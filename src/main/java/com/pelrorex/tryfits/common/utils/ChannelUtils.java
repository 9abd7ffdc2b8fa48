/*
 * Reads a channel string stored at the end of the app's own APK file and caches it for the
 * process. The APK path comes from reflection on the context. readZipComment then checks for
 * ZIP_MAGIC in the file's last bytes, reads a 2-byte little-endian length just before it, and
 * decodes that many earlier bytes as UTF-8. Any failure yields the caller's default.
 */
package com.pelrorex.tryfits.common.utils;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChannelUtils {
    private static final String TAG = ChannelUtils.class.getSimpleName();

    public static String getChannel(Object context) {
        return getChannelOrDefault(context, "");
    }

    /**
     * Set by the first getChannelOrDefault call and never reset, so later calls get that first
     * value whatever default they pass.
     */
    private static String channelCache = null;

    public static synchronized String getChannelOrDefault(Object context, String defaultChannel) {
        if (channelCache == null) {
            // MarketInfo's error is dropped here; only the market string is cached.
            channelCache = readChannel(context, defaultChannel).market;
        }
        return channelCache;
    }

    private static MarketInfo readChannel(Object context, String defaultChannel) {
        String channel = null;
        Exception error = null;

        try {
            String path = ZipCommentReader.getApkPath(context);
            channel = ZipCommentReader.readZipCommentFile(new File(path));
        } catch (Exception e) {
            error = e;
        }
        // channel stays null whenever a step threw, so the default applies, and the exception goes
        // into MarketInfo.
        return new MarketInfo(channel != null ? channel : defaultChannel, error);
    }

    public static class MarketInfo {
        public final String market;
        public final Exception error;

        public MarketInfo(String market, Exception error) {
            this.market = market;
            this.error = error;
        }

        @Override
        public String toString() {
            return "MarketInfo{" +
                    "market='" + market + '\'' +
                    ", error=" + error +
                    '}';
        }
    }

    public static class ZipCommentReader
    {
        static final byte[] ZIP_MAGIC = {'!', 'Z', 'X', 'K', '!'};

        /**
         * Finds Context and ApplicationInfo by name, which is why context is an Object; an
         * argument that is not a Context makes invoke throw. Returns the first non-null path among
         * publicSourceDir, sourceDir and getPackageCodePath.
         */
        private static String getApkPath(Object context)
                throws ClassNotFoundException, InvocationTargetException, IllegalAccessException,
                NoSuchFieldException, NoSuchMethodException
        {
            Class<?> Context = Class.forName("android.content.Context");
            Class<?> ApplicationInfo = Class.forName("android.content.pm.ApplicationInfo");

            Method getAppInfo = Context.getMethod("getApplicationInfo");
            Object appInfo = getAppInfo.invoke(context);
            Field publicSourceDir = ApplicationInfo.getField("publicSourceDir");

            String path = (String) publicSourceDir.get(appInfo);
            if (path != null) {
                return path;
            }
            path = (String) ApplicationInfo.getField("sourceDir").get(appInfo);
            if (path != null) {
                return path;
            }
            return (String) Context.getMethod("getPackageCodePath").invoke(context);
        }

        public static String readZipCommentFile(File zipFile)
                throws IOException
        {
            return readZipComment(zipFile);
        }

        /**
         * True only when data has exactly ZIP_MAGIC.length bytes and every byte matches in order.
         */
        private static boolean hasZipMagic(byte[] data)
        {
            boolean result = false;
            if (data.length == ZIP_MAGIC.length) {
                result = true;
                for (int i = 0; i < ZIP_MAGIC.length; i++) {
                    if (data[i] != ZIP_MAGIC[i]) {
                        result = false;
                        break;
                    }
                }
            }
            return result;
        }

        private static short readLittleEndianShort(DataInput data)
                throws IOException
        {
            byte[] bytes = new byte[2];
            data.readFully(bytes);
            // Example: the bytes 0x10, 0x00 give 16.
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
        }

        public static String readZipComment(File zipFile)
                throws IOException
        {
            RandomAccessFile file = null;
            try {
                file = new RandomAccessFile(zipFile, "r");
                long contentLength = file.length();
                // Example: for a 1000-byte file, index is 995, so the magic occupies the last 5
                // bytes. The length is at 993–994, and a 16-byte comment occupies 977–992.
                long index = contentLength - ZIP_MAGIC.length;

                byte[] data = new byte[ZIP_MAGIC.length];
                file.seek(index);
                file.readFully(data);
                if (!hasZipMagic(data)) {
                    throw new IOException("zip comment magic bytes not found");
                }

                index -= 2L;
                file.seek(index);
                short length = readLittleEndianShort(file);
                // short is signed, so a stored length above 32767 reads as negative and is
                // rejected along with zero.
                if (length <= 0) {
                    throw new IOException("zip comment content not found");
                }

                index -= length;
                file.seek(index);
                byte[] bytes = new byte[length];

                file.readFully(bytes);
                return new String(bytes, "UTF-8");
            } finally {
                if (file != null) {
                    file.close();
                }
            }
        }
    }
}
