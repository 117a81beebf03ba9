/*
 * Turns a string into a fixed-size square Bitmap holding its QR code. zxing first encodes the text
 * into a bit matrix, and each bit is then copied into an ARGB pixel array that is wrapped in a
 * Bitmap.
 */
package com.alvetro.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片（zxing）。
 */
public class QrBitmapUtil {

    /**
     * Width and height in pixels of both the bit matrix and the bitmap, so the pixel loop maps
     * matrix cells to array slots one to one.
     */
    private static final int SIZE = 400;

    private QrBitmapUtil() {
    }

    /**
     * A black-on-white QR code of the text, or null for empty text or when it cannot be encoded.
     */
    public static Bitmap createQrBitmap(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Quiet zone of one module around the symbol.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major index: pixel (x, y) sits at y * SIZE + x, so (3, 1) lands at 403.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
