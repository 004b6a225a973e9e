package com.belmevan.gasdeliveryapp.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and bitmap helpers for ImageIntentHandler.
 */
public class ImageUtils {

    /**
     * Writes in to dest, closing both, and returns dest's path.
     */
    static String copy(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        byte[] buffer = new byte[Constants.BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.close();
        in.close();
        return dest.getAbsolutePath();
    }

    /**
     * Copies the image into dir and returns the copy's path, or null if it could not be copied.
     */
    public static String getOriginalImageFromSDCard(String dir, String srcPath) {
        File folder = new File(dir);
        folder.mkdirs();
        File dest = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            return copy(new FileInputStream(srcPath), dest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a copy scaled to fit width x height (a zero side is free) into dir and returns its
     * path, or null if the image could not be read or written.
     */
    public static String getSmallImageFromSDCard(String dir, String srcPath, int width, int height) {
        Bitmap bitmap = getBitmapFromFile(srcPath, width, height);
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File dest = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * File path of a gallery content Uri; a file Uri gives its own path.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return path;
    }

    public static Bitmap getBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The image scaled down to fit width x height, keeping its proportions. A zero side is free;
     * both zero give the full size.
     */
    public static Bitmap getBitmapFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        if (srcWidth <= 0 || srcHeight <= 0) {
            return null;
        }
        float scale = 1f;
        if (width > 0) {
            scale = Math.min(scale, (float) width / srcWidth);
        }
        if (height > 0) {
            scale = Math.min(scale, (float) height / srcHeight);
        }
        int sampleSize = 1;
        while (srcWidth / (sampleSize * 2) >= srcWidth * scale && srcHeight / (sampleSize * 2) >= srcHeight * scale) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || scale == 1f) {
            return bitmap;
        }
        int dstWidth = Math.max(1, Math.round(srcWidth * scale));
        int dstHeight = Math.max(1, Math.round(srcHeight * scale));
        return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
    }

    /**
     * Turns a camera picture upright by its EXIF orientation, rewriting the file, and returns its
     * path.
     */
    public static String getRightAngleImage(String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        } else {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        OutputStream out = new FileOutputStream(path);
        rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return path;
    }
}
