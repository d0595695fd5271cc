package com.bravalio.susong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks picked images before upload: each is decoded down to at most 1280 px on its longer
 * side and saved as a JPEG (quality 80) in the cache directory.
 */
public class ImageCompressUtil {
    private static final int MAX_SIDE = 1280;

    public interface ProcessImgListCallBack {
        void compressSuccess(List<String> imgList);
    }

    /**
     * Compresses on a background thread and hands the new paths, in order, to the callback on the
     * main thread. A file that cannot be decoded or written is passed on as its original path.
     */
    public static void compressImageList(final Context context, List<String> paths, final ProcessImgListCallBack callBack) {
        final List<String> sources = new ArrayList<>(paths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> result = new ArrayList<>();
                for (String path : sources) {
                    result.add(compress(context.getCacheDir(), path));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.compressSuccess(result);
                    }
                });
            }
        }).start();
    }

    private static String compress(File dir, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File out = File.createTempFile("compress_", ".jpg", dir);
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                fos.close();
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
