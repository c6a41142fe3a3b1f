/*
 * Loads, scales, draws and converts Android bitmaps through static helpers and one instance
 * method. Both revitionImageSize variants and ratio decode a file twice. A bounds-only pass fills
 * width and height into a BitmapFactory.Options, a sample size is chosen from them, and a second
 * pass decodes scaled pixels with the same options object. getImagebyte builds on
 * revitionImageSizeTwo to produce PNG bytes; bitmapToBase64 PNG-encodes a bitmap and
 * base64ToBitmap decodes such bytes back. getPatImagePath draws a small circle badge once and
 * keeps it as a PNG file under external storage for reuse.
 */
package com.app.shiheng.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {


    /**
     * 生成带首字的红色圆圈图片并缓存到本地，返回图片路径，失败时返回空串
     */
    public static String getPatImagePath(String drawText, float density) {
        FileOutputStream fos = null;
        try {
            String path = Environment.getExternalStorageDirectory() + "/pifubao/image";
            File fileDir = new File(path);

            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            String image;
            // The file name is the first character of drawText, or "0" when it is empty, so all
            // texts sharing a first character map to one file. A null drawText throws inside the
            // try, is caught, and the method returns an empty string.
            if (!drawText.isEmpty()) {
                image = drawText.substring(0, 1);
            } else {
                image = "0";
            }

            File file = new File(fileDir.getPath() + "/" + image + ".png");

            // A file already on disk is returned without redrawing, so a later call with another
            // density gets the size drawn by the first call.
            if (file.exists()) {
                return file.getPath();
            }

            // Side length in pixels is 44 divided by density, rounded to nearest: density 2.0
            // gives (int)(22 + 0.5) = 22, and density 3.0 gives (int)(14.67 + 0.5) = 15.
            int len = (int) ((44 / density) + 0.5f);
            final Bitmap bitmap2 = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Paint paint = new Paint();
            //画圆

            paint.setColor(Color.RED);
            //是否使用抗锯齿功能，如果使用，会导致绘图速度变慢。
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            // i is half the side and serves as both centre and radius; for len 22 the circle is
            // centred at (11, 11) with radius 11.
            int i = len / 2;
            canvas.drawCircle(i, i, i, paint);

            //写字
            if (!drawText.isEmpty()) {
                paint.setTextSize(12);
                // The character starts at the centre point, which is also its baseline, in the
                // same red stroke paint as the circle.
                canvas.drawText(drawText.substring(0, 1), i, i, paint);
            }

            canvas.save(Canvas.ALL_SAVE_FLAG);//保存

            canvas.restore();

            // The stream is closed in the finally block on both the success return and the
            // exception path.
            fos = new FileOutputStream(file);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return file.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    //关闭流
                    fos.close();
            } catch (Exception e) {
            }
        }
        return "";
    }

    /*
     * 加载本地图片，宽高按 2 的幂缩小到不超过 1000
     */
    public static Bitmap revitionImageSize(String path) {

        Bitmap bitmap = null;
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(new File(path)));

            //获得图片的宽高
            int i = 0;
            BitmapFactory.Options tempoptions = new BitmapFactory.Options();
            tempoptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight and returns
            // null; the stream is then spent, so it is reopened for the real decode.
            bitmap = BitmapFactory.decodeStream(in, null, tempoptions);
            in.close();
            // i becomes the smallest shift that brings both sides to 1000 or less: 4000 x 3000
            // needs i = 2 (1000 x 750), giving inSampleSize 4. An image already within bounds
            // keeps i = 0 and inSampleSize 1.
            while ((tempoptions.outWidth >> i) > 1000 || (tempoptions.outHeight >> i) > 1000) {
                i++;
            }

            in = new BufferedInputStream(new FileInputStream(new File(path)));
            tempoptions.inSampleSize = (int) Math.pow(2.0D, i);
            tempoptions.inJustDecodeBounds = false;
            // The result is null if decoding fails or an exception is caught, since bitmap still
            // holds the null from the bounds pass.
            bitmap = BitmapFactory.decodeStream(in, null, tempoptions);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }

        return bitmap;

    }

    /**
     * Drawable 转成 Bitmap
     *
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.getOpacity();
        // RGB_565 has no alpha channel, so transparent parts of the drawable stay the bitmap's
        // initial black. A drawable without an intrinsic size reports -1, and createBitmap then
        // throws.
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable paints into whatever bounds it
        // already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;

    }

    /**
     * 图片转成base64字符串
     *
     * @param bitmap
     * @return 返回base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap yields null rather than an empty string.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                baos.flush();
                baos.close();

                // Reading after close still works because ByteArrayOutputStream keeps its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks; base64ToBitmap decodes with
                // the same flag.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64字符串转化成图片
     *
     * @param string base64字符串
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, while malformed Base64
        // makes decode throw IllegalArgumentException.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * @param path 原图路径
     * @param size 宽高的上限
     */
    public static Bitmap revitionImageSizeTwo(String path, int size) {

        Bitmap bitmap = null;
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));

            //获得图片的宽高
            int i = 0;
            BitmapFactory.Options tempoptions = new BitmapFactory.Options();
            tempoptions.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeStream(in, null, tempoptions);
            in.close();
            // Same halving search as revitionImageSize, with the cap as a parameter: 3000 x 2000
            // with size 1500 gives i = 1 and inSampleSize 2.
            while ((tempoptions.outWidth >> i) > size || (tempoptions.outHeight >> i) > size) {
                i++;
            }

            in = new BufferedInputStream(new FileInputStream(new File(path)));
            tempoptions.inSampleSize = (int) Math.pow(2.0D, i);
            tempoptions.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(in, null, tempoptions);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    public static byte[] getImagebyte(String path) {
        // The image is capped at 1500 per side before encoding, so the PNG bytes reflect the
        // downsampled size.
        Bitmap bitmap = revitionImageSizeTwo(path, 1500);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.toByteArray();
        // Recycling comes only after compress has written the pixels into bos, so the returned
        // bytes are unaffected.
        bitmap.recycle();

        byte[] imagebytes = bos.toByteArray();

        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagebytes;
    }

    /**
     * Unlike the other helpers this is an instance method, and its factor is a plain integer ratio
     * rather than a power of two.
     */
    public Bitmap ratio(String pathName, float pixelW, float pixelH) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Set before the first decode so the same options object carries RGB_565 into the second
        // decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;//默认是Bitmap.Config.ARGB_8888
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = pixelH;
        float ww = pixelW;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Integer division: 3000x2000 with pixelW 1080 gives be = 2. A square image is scaled
        // by its width.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (options.outHeight / hh);
        }
        // A negative pixelW or pixelH can make the ratio negative; the clamp then decodes at full
        // size.
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

        return bitmap;
    }

}
