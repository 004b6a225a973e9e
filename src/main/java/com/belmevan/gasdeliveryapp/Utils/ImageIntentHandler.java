/*
 * Turns camera and gallery activity results into a local image file, optionally resized, and hands
 * it back through a callback. A caller builds the handler with an ImagePair and a listener,
 * optionally chains a size call, then forwards its activity-result arguments to handleIntent.
 * Gallery picks are copied into the ImageTemp folder under UnitUtils.SD_CARD on the calling
 * thread. Camera shots are first rotated on a background task and copied when that task finishes.
 * The same ImagePair object is updated in place and passed to the listener.
 */
package com.belmevan.gasdeliveryapp.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ImageView;

public class ImageIntentHandler {
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_CROP_IMAGE = 300;
    public static final int REQUEST_GALLERY = 200;
    private Context mContext;
    /**
     * Target size in pixels. When both values stay 0 the image is copied at its original size, and
     * any other pair sends it through resizing.
     */
    private int mHeight = 0;
    private ImagePair mImagePair;
    private interfaceImagePair mImagePairListener;
    private int mWidth = 0;

    public interface interfaceImagePair {
        void getImagePair(ImagePair imagePair);
    }

    /**
     * Shared result holder. On capture, imagePath is read as the camera's file; afterwards it
     * holds the copied file, or null on cancel. imageView may be null, and then no bitmap is set.
     */
    public static class ImagePair {
        public ImageView imageView = null;
        public String imagePath;

        public ImagePair(String path) {
            this.imagePath = null;
            this.imagePath = path;
        }

        public ImagePair(ImageView imageView, String path) {
            this.imagePath = null;
            this.imageView = imageView;
            this.imagePath = path;
        }
    }

    public ImageIntentHandler(Context context, ImagePair imagePair, interfaceImagePair imagePairListener) {
        this.mContext = context;
        this.mImagePair = imagePair;
        this.mImagePairListener = imagePairListener;
    }

    /**
     * Makes a square target, e.g. sizePx(200) sets 200 by 200, and returns this so it can be
     * chained after the constructor.
     */
    public ImageIntentHandler sizePx(int width) {
        this.mWidth = width;
        this.mHeight = width;
        return this;
    }

    public ImageIntentHandler sizePx(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    /**
     * Same as sizePx, but each value is converted from dp with UnitUtils.dpToPx first.
     */
    public ImageIntentHandler sizeDp(int width) {
        this.mWidth = UnitUtils.dpToPx(width);
        this.mHeight = UnitUtils.dpToPx(width);
        return this;
    }

    public ImageIntentHandler sizeDp(int width, int height) {
        this.mWidth = UnitUtils.dpToPx(width);
        this.mHeight = UnitUtils.dpToPx(height);
        return this;
    }

    /**
     * Acts only on OK or canceled results for the capture and gallery codes. Anything else,
     * including a gallery OK with a null intent, leaves the pair untouched and calls no listener.
     */
    public void handleIntent(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAPTURE) {
            // Relies on mImagePair.imagePath already naming the file the camera wrote. The
            // listener fires later from onPostExecute, not before this method returns.
            setCapturedImage();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GALLERY && intent != null) {
            // Runs on the caller's thread, and the picked content URI is resolved to a file path
            // before copying.
            if (this.mHeight == 0 && this.mWidth == 0) {
                this.mImagePair.imagePath = ImageUtils.getOriginalImageFromSDCard(UnitUtils.SD_CARD + "/ImageTemp", ImageUtils.getRealPathFromURI(this.mContext, intent.getData()));
            } else {
                this.mImagePair.imagePath = ImageUtils.getSmallImageFromSDCard(UnitUtils.SD_CARD + "/ImageTemp", ImageUtils.getRealPathFromURI(this.mContext, intent.getData()), this.mWidth, this.mHeight);
            }
            if (this.mImagePair.imageView != null) {
                this.mImagePair.imageView.setImageBitmap(ImageUtils.getBitmapFromFile(this.mImagePair.imagePath));
            }
            this.mImagePairListener.getImagePair(this.mImagePair);
        } else if (resultCode == Activity.RESULT_CANCELED && (requestCode == REQUEST_CAPTURE || requestCode == REQUEST_GALLERY)) {
            // A null path tells the listener that no image was taken or picked.
            this.mImagePair.imagePath = null;
            this.mImagePairListener.getImagePair(this.mImagePair);
        }
    }

    private void setCapturedImage() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Rotation runs off the main thread. Any Throwable falls back to the unrotated
                    // path, so the copy and callback still happen.
                    return ImageUtils.getRightAngleImage(ImageIntentHandler.this.mImagePair.imagePath);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return ImageIntentHandler.this.mImagePair.imagePath;
                }
            }

            @Override
            protected void onPostExecute(String imagePath) {
                super.onPostExecute(imagePath);
                if (ImageIntentHandler.this.mHeight == 0 && ImageIntentHandler.this.mWidth == 0) {
                    ImageIntentHandler.this.mImagePair.imagePath = ImageUtils.getOriginalImageFromSDCard(UnitUtils.SD_CARD + "/ImageTemp", imagePath);
                } else {
                    ImageIntentHandler.this.mImagePair.imagePath = ImageUtils.getSmallImageFromSDCard(UnitUtils.SD_CARD + "/ImageTemp", imagePath, ImageIntentHandler.this.mWidth, ImageIntentHandler.this.mHeight);
                }
                if (ImageIntentHandler.this.mImagePair.imageView != null) {
                    ImageIntentHandler.this.mImagePair.imageView.setImageBitmap(ImageUtils.getBitmapFromFile(ImageIntentHandler.this.mImagePair.imagePath, ImageIntentHandler.this.mWidth, ImageIntentHandler.this.mHeight));
                }
                ImageIntentHandler.this.mImagePairListener.getImagePair(ImageIntentHandler.this.mImagePair);
            }
        }.execute();
    }
}
