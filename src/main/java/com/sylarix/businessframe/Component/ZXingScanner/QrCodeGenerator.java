/*
 * Encodes a text as a UTF-8 QR code with a one-module quiet zone, turns the resulting bit matrix
 * into a black-on-white bitmap and shows it in the given view. An encoding failure is logged and
 * leaves the view as it was.
 */
package com.sylarix.businessframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylarix.module.log.Logger;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code of a text into an ImageView (ZXing's QRCodeWriter, black on white).
 */
public class QrCodeGenerator {
    /** Side in pixels used when the view has not been laid out yet. */
    private static final int DEFAULT_SIZE = 400;

    public void generate(String text, ImageView imageView) {
        // A view not yet laid out reports width 0, so the 400-pixel fallback is used; the
        // requested code is always square.
        int size = imageView.getWidth() > 0 ? imageView.getWidth() : DEFAULT_SIZE;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            Logger.log(e);
            return;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: with width 400, module (x=3, y=2) lands at 2*400+3 = 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        imageView.setImageBitmap(bitmap);
    }
}
