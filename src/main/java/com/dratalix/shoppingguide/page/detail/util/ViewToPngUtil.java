/*
 * Renders a laid-out view into a bitmap and saves a bitmap as a PNG on external storage.
 * convertViewToBitmap draws the view into an ARGB_8888 bitmap of its current size and returns null
 * when either dimension is zero. saveBitmap writes to an "image" folder under the external storage
 * root, replacing any file of the same name, then broadcasts a media-scan request. A null bitmap,
 * as from a zero-size view, is handled by saveBitmap's null branch.
 */
package com.dratalix.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dratalix.shoppingguide.ui.widget.toast.ToastUtil;
import com.dratalix.shoppingguide.util.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewToPngUtil {
    public static Bitmap convertViewToBitmap(View view) {
        // The drawing cache is switched on here and destroyed at the end. The pixels themselves
        // come from view.draw onto the canvas below.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // The sizes come from the last layout pass, so a view not yet measured reports 0 and the
        // result is null.
        int w = view.getWidth(), h = view.getHeight();
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bmp = null;
        if (w != 0 && h != 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // 尺寸为0时没有位图可画
        if (bmp != null) {
            Canvas c = new Canvas(bmp);
            c.drawColor(Color.TRANSPARENT);
            // Laying the view out at the origin with its own size makes it draw from (0,0),
            // wherever it sits in its parent.
            view.layout(0, 0, w, h);
            view.draw(c);
        }
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * The bitmap is written as PNG, which is lossless, so Android ignores the quality argument.
     */
    public static void saveBitmap(Context context, Bitmap imgBitmap, int quality, String fileName) {
        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (null != imgBitmap) {
            String SDcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();//SDcardPath为SD卡根目录
            String dirPath = SDcardPath + "/image";

            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                // The result of mkdirs is not checked. If the folder cannot be made, opening the
                // stream throws FileNotFoundException, which is caught below.
                dirFile.mkdirs();
            }// 文件夹有啦 就可以保存图片啦
            File file = new File(dirPath, fileName);// SDcard目录下的图片文件
            if (file.exists()) {
                file.delete();
            }//如果文件存在，就删除它。
            // Try-with-resources closes the stream when the block exits, including when an
            // exception is thrown.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                imgBitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
                fos.flush();
                fos.close();//关闭流

                //保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(file);
                // The scan broadcast asks the media scanner to index the new file so gallery apps
                // can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtil.show("");
                LogUtil.log("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }
}
