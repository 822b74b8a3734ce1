/*
 * Downloads images over HTTP and turns them into shareable PNG files. getBitmap does the blocking
 * fetch and decode. bitmapCorvert and getImageBitmap run that fetch on an AsyncTask worker thread
 * and hand the results back on the main thread through the ICorvertImage or ICorvertImage2
 * callbacks. bitmapCorvert and mergeBitmap both finish in saveBitmap, which writes to one fixed
 * file, so each saved image replaces the one before it.
 */
package com.selritra.powerdekorhelper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selritra.powerdekorhelper.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class NetUtiles {
    /**
     * Holds the last file saved by bitmapCorvert's success path; it is written in onPostExecute,
     * so it is set only after the download finishes, not when bitmapCorvert returns.
     */
    private File file;
    /**
     * 利用HttpURLConnection来获取bitmap的网络请求
     */
    public Bitmap getBitmap(String bitmapUrl) {
        // Stays null unless decoding succeeds, so a bad URL, a connection that fails the HTTP
        // cast, an I/O error or an undecodable stream all give null.
        Bitmap bm=null;
        try {
            URL iconUrl = new URL(bitmapUrl);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            // getContentLength opens the connection itself, so the connect() call below has no
            // further effect; it returns -1 when the server sends no length.
            int length = http.getContentLength();

            conn.connect();
            // 获得图像的字符流
            InputStream is = conn.getInputStream();
            // 服务器未返回长度时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis, null, null);
            bis.close();
            is.close();// 关闭流
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bm;
    }

    public File bitmapCorvert(Context context,final String imageUrl,int titleId,final String titleText,String descrposton, final ICorvertImage iCorvertImage) {
        View qrView= LayoutInflater.from(context).inflate(R.layout.qrcode_with_text_layout,null);
        // A titleId of -1 means there is no string resource, so the plain titleText is shown
        // instead.
        if (titleId!=-1) {
            ((TextView) qrView.findViewById(R.id.qrcode_title)).setText(titleId);
        }else{
            ((TextView) qrView.findViewById(R.id.qrcode_title)).setText(titleText);
        }
        // A null description hides its view entirely rather than showing empty text.
        if (descrposton==null){
            qrView.findViewById(R.id.qrcode_descripton).setVisibility(View.GONE);
        }else{
            ((TextView) qrView.findViewById(R.id.qrcode_descripton)).setText(descrposton);
        }
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                NetUtiles netUtiles=new NetUtiles();
                return netUtiles.getBitmap(params[0]);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // createPic always receives titleText, even when the layout title came from
                // titleId; the composed image is saved through the outer instance, so it lands in
                // that instance's file field.
                if (result!=null) {
                    CreatePicWithText createPic = new CreatePicWithText();
                    Bitmap bitmap=createPic.createPic(result,titleText);
                    file = NetUtiles.this.saveBitmap(bitmap);
                    iCorvertImage.corvertSuccess(file);
                }else{
                    iCorvertImage.covertFail();
                }
            }
        }.execute(imageUrl);

        // Always returns null; the saved file reaches the caller only through
        // iCorvertImage.corvertSuccess.
        return null;
    }

    public List<Bitmap> getImageBitmap(Context context,final String imageUrl,final String bgImageUrl, final ICorvertImage2 iCorvertImage) {
       // Filled on the worker thread and returned as the task result; the method itself returns
       // null before the list is filled.
       final List<Bitmap> bitmapList=new ArrayList<>();
        new AsyncTask<String, Void, List<Bitmap>>() {
            @Override
            protected List<Bitmap> doInBackground(String... params) {
                NetUtiles netUtiles=new NetUtiles();
                NetUtiles netUtiles1=new NetUtiles();
                // The two downloads run one after the other on the same worker thread; the list
                // holds the content image first and the background second.
                Bitmap bitmap1= netUtiles.getBitmap(params[0]);
                Bitmap bitmap2= netUtiles1.getBitmap(params[1]);
                bitmapList.add(bitmap1);
                bitmapList.add(bitmap2);
                return bitmapList;
            }

            @Override
            protected void onPostExecute(List<Bitmap> result) {
                super.onPostExecute(result);
                // Success needs both downloads to be non-null; if either is null, the fail
                // callback runs.
                if (!result.contains(null)) {
                    if (result.size()>1) {
                        iCorvertImage.corvertSuccess(result);
                    }
                }else{
                    iCorvertImage.covertFail();
                }
            }
        }.execute(imageUrl,bgImageUrl);

        return null;
    }

    public File mergeBitmap(Bitmap bitmap1, Bitmap bitmap2){
        // The output takes bitmap1's size and config, so any part of bitmap2 drawn past those
        // bounds is clipped.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(),
                bitmap1.getConfig());
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(bitmap1, new Matrix(), null);
        // The shrunken second image is placed with its top-left corner at x=230, y=670 in canvas
        // pixels.
        cv.drawBitmap(ImageUtils.small(bitmap2), 230,670, null);
        return saveBitmap(newBitmap);
    }

    public interface ICorvertImage {
        void corvertSuccess(File file);
        void covertFail();
    }

    public interface ICorvertImage2 {
        void corvertSuccess(List<Bitmap> bitmapList);
        void covertFail();
    }

    /**
     * 保存bitmap
     */
    public File saveBitmap(Bitmap bitmap) {

        // Fixed name in a fixed folder, so every call overwrites the same file.
        File f = new File(SDCardUtils.getPath("saveImage"), "shared_qrcode.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the compressor ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a stream error the trace is printed and f is still returned, so the file may be
        // missing or incomplete.
        return f;
    }
}
