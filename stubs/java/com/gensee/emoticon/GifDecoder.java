/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.emoticon;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GIF's frames, each the whole picture as it shows after that frame (drawn over the one
 * before; interlaced frames are taken row by row as stored), and their delays (ms). A stream that
 * is not a GIF gives no frames.
 */
public class GifDecoder {
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int current;

    public void read(InputStream in) {
        try {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                all.write(buffer, 0, n);
            }
            parse(all.toByteArray());
        } catch (IOException | RuntimeException e) {
            frames.clear();
            delays.clear();
        }
    }

    private void parse(byte[] b) {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            return;
        }
        int width = u16(b, 6), height = u16(b, 8), flags = b[10] & 0xff, p = 13;
        int[] global = null;
        if ((flags & 0x80) != 0) {
            global = colors(b, p, 2 << (flags & 7));
            p += 3 * (2 << (flags & 7));
        }
        int[] canvas = new int[width * height];
        int delay = 100, transparent = -1;
        while (p < b.length) {
            int block = b[p++] & 0xff;
            if (block == 0x21) {
                if ((b[p] & 0xff) == 0xf9) {
                    delay = u16(b, p + 3) * 10;
                    transparent = (b[p + 2] & 1) != 0 ? b[p + 5] & 0xff : -1;
                }
                p = data(b, p + 1, null);
            } else if (block == 0x2c) {
                int x = u16(b, p), y = u16(b, p + 2), w = u16(b, p + 4), h = u16(b, p + 6), f = b[p + 8] & 0xff;
                p += 9;
                int[] table = global;
                if ((f & 0x80) != 0) {
                    table = colors(b, p, 2 << (f & 7));
                    p += 3 * (2 << (f & 7));
                }
                int minSize = b[p++] & 0xff;
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                p = data(b, p, data);
                byte[] pixels = lzw(data.toByteArray(), minSize, w * h);
                for (int i = 0; i < w * h; i++) {
                    int index = pixels[i] & 0xff, at = (y + i / w) * width + x + i % w;
                    if (index != transparent && at < canvas.length && i % w + x < width) {
                        canvas[at] = table[index];
                    }
                }
                frames.add(Bitmap.createBitmap(canvas.clone(), width, height, Bitmap.Config.ARGB_8888));
                delays.add(delay);
                transparent = -1;
            } else {
                break;
            }
        }
    }

    private static int u16(byte[] b, int p) {
        return (b[p] & 0xff) | (b[p + 1] & 0xff) << 8;
    }

    private static int[] colors(byte[] b, int p, int count) {
        int[] table = new int[256];
        for (int i = 0; i < count; i++) {
            table[i] = 0xff000000 | (b[p + 3 * i] & 0xff) << 16 | (b[p + 3 * i + 1] & 0xff) << 8 | (b[p + 3 * i + 2] & 0xff);
        }
        return table;
    }

    /** Reads the data sub-blocks from p (into out, if any); where they end. */
    private static int data(byte[] b, int p, ByteArrayOutputStream out) {
        for (int size; (size = b[p++] & 0xff) > 0; p += size) {
            if (out != null) {
                out.write(b, p, size);
            }
        }
        return p;
    }

    /** Decodes count colour indexes from the LZW data of a frame. */
    private static byte[] lzw(byte[] data, int minSize, int count) {
        byte[] out = new byte[count], suffix = new byte[4096], stack = new byte[4097];
        short[] prefix = new short[4096];
        int clear = 1 << minSize, size = minSize + 1, next = clear + 2, prev = -1, bits = 0, datum = 0, i = 0, n = 0;
        byte first = 0;
        for (int c = 0; c < clear; c++) {
            suffix[c] = (byte) c;
        }
        while (n < count) {
            while (bits < size) {
                if (i >= data.length) {
                    return out;
                }
                datum |= (data[i++] & 0xff) << bits;
                bits += 8;
            }
            int code = datum & ((1 << size) - 1), read = code, top = 0;
            datum >>= size;
            bits -= size;
            if (code == clear) {
                size = minSize + 1;
                next = clear + 2;
                prev = -1;
                continue;
            } else if (code == clear + 1) {
                break;
            } else if (prev == -1) {
                out[n++] = suffix[code];
                first = suffix[code];
                prev = code;
                continue;
            }
            if (code >= next) {
                stack[top++] = first;
                code = prev;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code];
            stack[top++] = first;
            while (top > 0 && n < count) {
                out[n++] = stack[--top];
            }
            if (next < 4096) {
                prefix[next] = (short) prev;
                suffix[next] = first;
                if (++next == 1 << size && size < 12) {
                    size++;
                }
            }
            prev = read;
        }
        return out;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** The first frame. */
    public Bitmap getImage() {
        current = 0;
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** The frame after the one given last. */
    public Bitmap nextFrame() {
        current = Math.min(current + 1, frames.size() - 1);
        return frames.get(current);
    }

    public int getDelay(int frame) {
        return delays.get(frame);
    }

    public static void closeStream(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            // nothing more to do with it
        }
    }
}
