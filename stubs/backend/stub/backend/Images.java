// Stand-in for the app's server (backend): the pictures it hands out. Every image is made here
// and written as a PNG by a small encoder of its own, so nothing needs java.awt or fonts.
package stub.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {

    /** Size of the share background (Constants.shareBgImageUrl1 ...), large enough for NetUtiles.mergeBitmap. */
    static final int BG_WIDTH = 750;
    static final int BG_HEIGHT = 1334;
    /** Side of a QR picture; the Moments poster draws it at half size. */
    static final int QR_SIZE = 580;

    /** 5x7 digits, one string of 35 cells per digit. */
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110",
            "00100011000010000100001000010001110",
            "01110100010000100010001000100011111",
            "11111000100010000010000011000101110",
            "00010001100101010010111110001000010",
            "11111100001111000001000011000101110",
            "00110010001000011110100011000101110",
            "11111000010001000100010000100001000",
            "01110100011000101110100011000101110",
            "01110100011000101111000010001001100",
    };

    private Images() {
    }

    /** A PNG of 8-bit RGB pixels given as 0xRRGGBB. */
    static byte[] png(int width, int height, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(height * (width * 3 + 1));
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    int p = rgb[y * width + x];
                    raw.write((p >> 16) & 0xff);
                    raw.write((p >> 8) & 0xff);
                    raw.write(p & 0xff);
                }
            }
            Deflater deflater = new Deflater(Deflater.BEST_SPEED);
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                int n = deflater.deflate(buf);
                packed.write(buf, 0, n);
            }
            deflater.end();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }

    /** A QR code of the text, black on white. */
    static byte[] qr(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int w = m.getWidth();
            int h = m.getHeight();
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    px[y * w + x] = m.get(x, y) ? 0x000000 : 0xffffff;
                }
            }
            return png(w, h, px);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A captcha picture of the digits, slightly shifted and with noise. */
    static byte[] captcha(String digits, Random random) {
        int w = 120;
        int h = 44;
        int[] px = new int[w * h];
        fill(px, 0xf2f2ea);
        for (int i = 0; i < 160; i++) {
            px[random.nextInt(w * h)] = 0x999999;
        }
        int scale = 4;
        for (int i = 0; i < digits.length(); i++) {
            int color = new int[]{0x1f4e9c, 0xb03030, 0x2e7d32, 0x6a1b9a}[i % 4];
            int x0 = 10 + i * 27 + random.nextInt(4);
            int y0 = 4 + random.nextInt(8);
            drawDigits(px, w, h, String.valueOf(digits.charAt(i)), x0, y0, scale, color);
        }
        for (int i = 0; i < 3; i++) {
            int y = 6 + random.nextInt(h - 12);
            int slope = random.nextInt(5) - 2;
            for (int x = 0; x < w; x++) {
                int yy = y + slope * x / w * 4;
                if (yy >= 0 && yy < h) {
                    px[yy * w + x] = 0x777777;
                }
            }
        }
        return png(w, h, px);
    }

    /**
     * A plain picture for an address path: a colour taken from the path, stripes, a border and
     * the number found in the path (if any) written in the middle.
     */
    static byte[] picture(String key, int w, int h) {
        int hash = key.hashCode();
        int base = hsvToRgb(((hash & 0x7fffffff) % 360) / 360f, 0.45f, 0.85f);
        int light = mix(base, 0xffffff, 0.25f);
        int dark = mix(base, 0x000000, 0.35f);
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean stripe = ((x + y) / 24) % 2 == 0;
                boolean border = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                px[y * w + x] = border ? dark : (stripe ? base : light);
            }
        }
        String number = key.replaceAll("[^0-9]", "");
        if (number.length() > 8) {
            number = number.substring(number.length() - 8);
        }
        if (!number.isEmpty()) {
            int scale = Math.max(2, Math.min(w / (number.length() * 6 + 2), h / 10));
            int textW = (number.length() * 6 - 1) * scale;
            drawDigits(px, w, h, number, (w - textW) / 2, (h - 7 * scale) / 2, scale, 0xffffff);
        }
        return png(w, h, px);
    }

    private static void drawDigits(int[] px, int w, int h, String digits, int x0, int y0, int scale, int color) {
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            if (d < 0 || d > 9) {
                continue;
            }
            String cells = DIGITS[d];
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if (cells.charAt(r * 5 + c) != '1') {
                        continue;
                    }
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            int x = x0 + (i * 6 + c) * scale + dx;
                            int y = y0 + r * scale + dy;
                            if (x >= 0 && y >= 0 && x < w && y < h) {
                                px[y * w + x] = color;
                            }
                        }
                    }
                }
            }
        }
    }

    private static void fill(int[] px, int color) {
        for (int i = 0; i < px.length; i++) {
            px[i] = color;
        }
    }

    private static int mix(int a, int b, float t) {
        int r = (int) (((a >> 16) & 0xff) * (1 - t) + ((b >> 16) & 0xff) * t);
        int g = (int) (((a >> 8) & 0xff) * (1 - t) + ((b >> 8) & 0xff) * t);
        int bl = (int) ((a & 0xff) * (1 - t) + (b & 0xff) * t);
        return (r << 16) | (g << 8) | bl;
    }

    private static int hsvToRgb(float hue, float sat, float val) {
        int i = (int) (hue * 6);
        float f = hue * 6 - i;
        float p = val * (1 - sat);
        float q = val * (1 - f * sat);
        float t = val * (1 - (1 - f) * sat);
        float r;
        float g;
        float b;
        switch (i % 6) {
            case 0: r = val; g = t; b = p; break;
            case 1: r = q; g = val; b = p; break;
            case 2: r = p; g = val; b = t; break;
            case 3: r = p; g = q; b = val; break;
            case 4: r = t; g = p; b = val; break;
            default: r = val; g = p; b = q; break;
        }
        return ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
    }
}
