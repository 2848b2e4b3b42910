/*
 * Reads a whole stream into a String.
 */
package com.alsavo.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class DDIOUtils {

    /**
     * The stream's UTF-8 text, closing it; "" for no stream.
     */
    public static String readText(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        // try-with-resources closes the caller's stream even when reading fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop. The bytes are decoded
            // once at the end, so multi-byte characters split across buffers stay intact.
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
