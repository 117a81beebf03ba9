/*
 * Holds two static helpers. viewToBitmap renders a view into a new ARGB_8888 bitmap. saveBitmap
 * writes a bitmap as a JPEG into the public Pictures folder, then broadcasts a media scan so
 * gallery apps list the file.
 */
package com.dtk.lib_base.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dtk.lib_base.log.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：把视图画成图片，把图片存进相册（公共的 Pictures 目录，再通知媒体库）。
 */
public class ImageUtil {

    /** 视图当前的样子（未布局的视图为 1x1）。 */
    public static Bitmap viewToBitmap(View view) {
        // Math.max(1, ...) keeps createBitmap from throwing on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 以 JPEG（quality 0-100）存为 Pictures/fileName；返回文件，失败为 null。 */
    public static File saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        try {
            // Creates the folder when it is missing; a failure becomes an IOException, so it
            // shares the single null-return path.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // try-with-resources closes the stream even if compress throws; an existing file with
            // the same name is overwritten.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
        } catch (IOException e) {
            AppLogger.logError("ImageUtil " + e);
            return null;
        }
        // Reached only after a successful write, so the scan never points at a file that failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
