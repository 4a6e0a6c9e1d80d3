/*
 * Inflates a gzip byte array and decodes the result as UTF-8 text, giving null for null or empty
 * input.
 */
package com.dralelia.whatsvpn.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    private static String charset = "utf-8";

    public static String decompressGzip(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // 缓冲区大小
        int bufferLength = 256;
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[bufferLength];
            int n;
            // read returns -1 at end of stream, which ends the loop. On an IOException, the bytes
            // already inflated are still decoded and returned.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(out.toByteArray(), java.nio.charset.Charset.forName(charset));
    }
}
