/*
 * Renders a View into an ARGB bitmap and writes it as a PNG under an image folder in external
 * storage, then asks the media scanner to index the file and shows a toast. saveViewAsPng drives
 * this: convertViewToBitmap draws the view at its current size, and saveBitmap writes under a
 * timestamped screenshot name. convertViewToBitmapSized instead lays the view out at a size the
 * caller chooses and draws it at that size. Failures are logged and shown as toasts rather than
 * thrown.
 */
package com.alvetro.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.alvetro.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.log.AppLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewToPngUtil {

    // 将 View 绘制为图片并保存
    public static void saveViewAsPng(View view, Context context, int quality, ImageView toImage) {
        // A view with zero width or height yields null here, and nothing is written.
        Bitmap bitmap = convertViewToBitmap(view);
        if (bitmap != null) {
            // The timestamp is accurate to the second, so two saves within the same second target
            // the same name, and saveBitmap deletes the earlier file first.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            String dateStr = simpleDateFormat.format(new Date());
            String fileStr = "screenshot_" + dateStr + ".png";
            saveBitmap(context, bitmap, quality, fileStr);
        } else {
            AppLogger.log("ViewToPngUtil---createAndSave-->保存失败");
        }
    }

    public static Bitmap convertViewToBitmap(View view) {
        //开启view的缓存
        view.setDrawingCacheEnabled(true);
        //设计图片的清晰度 此层没有作用
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        //设置view的缓存背景
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        int vw = view.getWidth();
        int vh = view.getHeight();

        AppLogger.log("ViewToPngUtil-convertViewToBitmap-w->" + vw);
        AppLogger.log("ViewToPngUtil-convertViewToBitmap-h->" + vh);
        Bitmap bitmap = null;
        // Bitmap.createBitmap rejects zero sizes, so it is called only for a view that has a size;
        // an unmeasured 0x0 view returns null.
        if (vw != 0 && vh != 0) {
            bitmap = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        }
        // 尺寸为 0 的 View 无法绘制
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Lays the view out at the origin with its own size, so drawing starts at the top-left
        // corner of the bitmap.
        view.layout(0, 0, vw, vh);
        view.draw(canvas);
        //清除缓存
        view.destroyDrawingCache();
        return bitmap;
    }

    public static Bitmap convertViewToBitmapSized(View view, int width, int height) {
        //开启view的缓存
        view.setDrawingCacheEnabled(true);
        //设计图片的清晰度 此层没有作用
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //设置view的缓存背景
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        AppLogger.log("ViewToPngUtil-convertViewToBitmap-w->" + width);
        AppLogger.log("ViewToPngUtil-convertViewToBitmap-h->" + height);

        int vw = view.getWidth();
        int vh = view.getHeight();

        AppLogger.log("ViewToPngUtil-convertViewToBitmap-w1->" + vw);
        AppLogger.log("ViewToPngUtil-convertViewToBitmap-h1->" + vh);

        // Width and height must be positive, or createBitmap throws; nothing checks them first.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Sets the view's bounds to the requested size before drawing, and the view keeps those
        // bounds afterwards.
        view.layout(0, 0, width, height);
        view.draw(canvas);

        //清除缓存
        view.destroyDrawingCache();
        return bitmap;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) {
        AppLogger.log("ViewToPngUtil---saveBitmap-->开始保存");

        if (bitmap != null) {
            // Files go to an "image" folder directly under the external storage root, and mkdirs
            // also creates any missing parent folders.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            File f = new File(path, fileName);
            // An existing file with the same name is deleted, so the new PNG replaces it.
            if (f.exists()) {
                f.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(f)) {
                // PNG is lossless, so the quality argument does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
                fos.flush();
                fos.close();

                // The scan broadcast lets gallery apps see the new file without waiting for a full
                // media scan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(f);
                intent.setData(uri);
                context.sendBroadcast(intent);

                ToastHelper.showShort("");
                AppLogger.log("ViewToPngUtil---saveBitmap-->保存成功");

            } catch (FileNotFoundException e) {
                AppLogger.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastHelper.showShort("");
                e.printStackTrace();
            } catch (IOException e) {
                AppLogger.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastHelper.showShort("");
                e.printStackTrace();
            }

        } else {
            // A null bitmap only shows a toast and logs; no file or folder is touched.
            ToastHelper.showShort("");
            AppLogger.log("ViewToPngUtil---createAndSave-->null");
        }

    }

}
