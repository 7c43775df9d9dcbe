/*
 * A Writer that forwards text to Android's debug log under a fixed tag, one log entry per line.
 * write buffers characters until a newline, which flushes the buffered line. flush and close emit
 * any trailing partial line.
 */
package com.cyvolor;

import android.util.Log;

import java.io.Writer;

public class LogWriter extends Writer {
    private final String tag;
    private StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        super();
        this.tag = tag;
    }

    @Override
    public void close() {
        flushLine();
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char ch = cbuf[off + i];
            // The newline itself is dropped, and an empty buffer is never logged, so two
            // consecutive newlines produce one entry, not an empty one.
            if (ch == '\n') {
                flushLine();
            } else {
                buffer.append(ch);
            }
        }
    }

    private void flushLine() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }
}
