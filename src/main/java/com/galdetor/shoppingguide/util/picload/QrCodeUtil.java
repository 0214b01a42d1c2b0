/*
 * Builds QR code bitmaps with ZXing and post-processes them with Canvas drawing. encodeQrCode
 * encodes text at the size and correction level held in static fields, re-pads the matrix with
 * addQuietZone and converts it to a Bitmap. overlayCenterImage draws a logo over the code's
 * centre, and roundCorners pads a bitmap onto a white rounded square.
 */
package com.galdetor.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

public class QrCodeUtil {

    /**
     * The writer fits the square code into this 400x300 box, leaving extra blank width;
     * addQuietZone then crops to the drawn modules, so the final bitmap size depends on the code,
     * not on these values.
     */
    private static int qrWidth = 400; // 二维码的宽
    private static int qrHeight = 300; // 二维码的高
    private static int foregroundColor = Color.BLACK; // 二维码的颜色
    private static int backgroundColor = Color.WHITE; // 二维码背景的颜色
    /**
     * H is the highest correction level, so a logo drawn over the centre by overlayCenterImage can
     * still leave the code readable.
     */
    private static ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.H; // 二维码的纠错级别

    /**
     * 二维码生成
     *
     * @param targetContent 二维码里面包含的链接或者其他信息
     * @return 二维码图片，生成失败时为null
     */
    public static Bitmap encodeQrCode(String targetContent) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        Bitmap barcode = null;
        try {
            // ZXing throws IllegalArgumentException for input such as empty content; that and any
            // other failure leave barcode null, and only WriterException prints a trace.
            BitMatrix bitMatrix = writer.encode(targetContent,
                    BarcodeFormat.QR_CODE,
                    qrWidth,
                    qrHeight,
                    hints);
            // A margin of 18 leaves 9 blank pixels on each side of the drawn modules in place of
            // ZXing's own quiet zone.
            BitMatrix paddedMatrix = addQuietZone(bitMatrix, 18); //设置边距，此处取值为18
            barcode = new BarcodeEncoder().createBitmap(paddedMatrix); //BitMatrix转换成Bitmap
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // 生成失败时返回null
        } catch (Exception e) {
            // 生成失败时返回null
        }
        return barcode;
    }

    /**
     * 调整行边距，使行边距可调
     *
     * @param matrix 图像原始二维数组
     * @param margin 要增加的行宽
     * @return 加边后的新矩阵
     */
    public static BitMatrix addQuietZone(BitMatrix matrix, int margin) {
        //原始矩阵尺寸
        int[] sourceRect = matrix.getEnclosingRectangle(); //矩阵中非空白点的矩形大小
        // getEnclosingRectangle returns left, top, width and height of the set bits, or null for
        // an all-blank matrix, so matrix must contain at least one set bit.
        int sourceRectWidth = sourceRect[2]; //矩阵中非空白点的矩形宽度
        int sourceRectHeight = sourceRect[3]; //矩阵中非空白点的矩形高度
        //新的外加边矩阵尺寸
        int newMatrixWidth = sourceRectWidth + margin; //新矩阵宽度
        // The margin is halved for the offset below, so an odd margin is uneven: margin 19 with a
        // 290-wide rectangle gives width 309, content starting at 9 and 10 blank pixels on the
        // right.
        int newMatrixHeight = sourceRectHeight + margin; //新矩阵高度
        //定义并实例化外加边后的新矩阵
        BitMatrix newMatrix = new BitMatrix(newMatrixWidth, newMatrixHeight);
        //在新二维数组外层加设一定边距
        newMatrix.clear(); //清空新矩阵，把所有点都置为空白
        //把源矩阵内的点依次复制到新矩阵中
        for (int x = 0; x < sourceRectWidth; x++) {
            for (int y = 0; y < sourceRectHeight; y++) {
                if(matrix.get(sourceRect[0] + x, sourceRect[1] + y)){
                    newMatrix.set((x + (margin / 2)), (y + (margin / 2)));
                }
            }
        }

        return newMatrix;
    }

    /**
     * 二维码中间加图片 <BR>
     * 实现一个由原始位图和中心位图组成的新位图，中心位图为空时直接返回原始位图
     *
     * @param codeBitmap 原始位图
     * @param centerBitmap 中心位图
     * @return 合成后的位图，原始位图为空或合成失败时为null
     */
    public static Bitmap overlayCenterImage(Bitmap codeBitmap, Bitmap centerBitmap) {
        Bitmap resultBitmap = null;
        if (codeBitmap != null) {
            if (centerBitmap == null) {
                resultBitmap = codeBitmap;
            } else {
                int code_W = codeBitmap.getWidth();
                int code_H = codeBitmap.getHeight();
                int center_W = centerBitmap.getWidth();
                int center_H = centerBitmap.getHeight();
                // Scale that makes the logo a quarter of the code's width: a 308-wide code with a
                // 100-wide logo gives 0.77, drawing it 77 pixels wide; height scales by the same
                // factor.
                float smallScale = (float) code_W * 1 / 4 / (float) center_W;
                resultBitmap = Bitmap.createBitmap(code_W, code_H, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(resultBitmap);
                    canvas.drawBitmap(codeBitmap, 0, 0, null); //原始二维码图片画入背景
                    // Scaling about the code's centre and then drawing the logo centred in
                    // unscaled coordinates keeps the shrunken logo centred on the code.
                    canvas.scale(smallScale, smallScale, (code_W / 2), (code_H / 2)); //以中心为基点缩放画布
                    canvas.drawBitmap(centerBitmap, (code_W - center_W) / 2, (code_H - center_H) / 2, null); //中心图片画入背景
                    canvas.save();
                    canvas.restore();
                } catch (Exception e) {
                    resultBitmap = null;
                    e.getStackTrace();
                }
            }
        }
        return resultBitmap;
    }

    /**
     * 将图片四个角改成圆角
     *
     * @param bitmap 原图
     * @return 圆角图片
     */
    public static Bitmap roundCorners(Bitmap bitmap) {
        int size;
        if (bitmap.getWidth() < bitmap.getHeight()) {
            size = bitmap.getWidth();
        } else {
            size = bitmap.getHeight();
        }
        // Example: a 300x400 bitmap gives size 300, overSize 60 and a 360-pixel square, with the
        // bitmap drawn at (30, 30).
        int overSize = (int) (size * 0.2); //四周留出边长百分之二十的边距
        int imageSize = size + overSize;

        Bitmap output = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);//构造一个透明的正方形图
        Canvas canvas = new Canvas(output);//在透明图创建画布
        Paint paint = new Paint();//创建画笔
        paint.setAntiAlias(true);//设置抗锯齿
        canvas.drawARGB(0, 0, 0, 0);//填充透明色
        paint.setColor(Color.WHITE);//画笔颜色
        canvas.drawBitmap(bitmap, overSize / 2, overSize / 2, paint);//画布上画
        // With DST_ATOP the rounded rectangle keeps the bitmap where it was drawn, paints white
        // into the still transparent margin, and clears everything outside it, rounding the
        // corners with a 10-pixel radius.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));//两图相交时
        canvas.drawRoundRect(new RectF(0, 0, imageSize, imageSize), 10, 10, paint);//四角圆弧，参数分别为：矩形范围，x方向弧度，y方向弧度，画笔

        return output;
    }
}
