/*
 * Offers, downloads and opens an APK update from a given address. checkUpdateInfo sets the target
 * path and shows a confirm dialog. Confirming opens a non-cancelable progress dialog and starts a
 * worker thread that streams the file to disk. The worker reports through mHandler, which moves
 * the progress bar and, at end of stream, dismisses the dialog and opens the saved file with the
 * installer intent.
 */
package org.selsarex.java;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.mx.beltera.R;
import com.why.project.permissiondialog.dialog.PermissionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {
    /**
     * Static switch shared by all instances; when false, checkUpdateInfo does nothing.
     */
    public static boolean m_bCanReadSD = true;
    /* 下载中 */
    private static final int DOWN_UPDATE = 1;
    /* 下载结束 */
    private static final int DOWN_OVER = 2;

    private String updateMsg = "放开那女孩出新版本了! \n体验更丰富，亲快下载吧！";
    /* 安装包下载地址 */
    private String apkUrl = "";

    private Dialog noticeDialog;

    private Dialog downloadDialog;

    private ProgressBar mProgress;


    /**
     * Percentage written by the download thread and read by mHandler when DOWN_UPDATE arrives.
     */
    private int progress;

    private Thread downLoadThread;

    /**
     * Set by the Cancel button on the UI thread and read by the download loop after each chunk.
     */
    private boolean interceptFlag = false;

    private Context mContext;

    private String mSavePath;

    private String mSaveFileName;

    public UpdateManager(Context context){

        this.mContext=context;

    }

    public void checkUpdateInfo(String updateUrl){
        this.apkUrl = updateUrl;
        // An empty address makes the call a no-op, so no dialog appears.
        if (!"".equals(apkUrl) && m_bCanReadSD) {
            // The file always goes to download/ under external storage with a fixed name, so each
            // download overwrites the previous one.
            String dirName = Environment.getExternalStorageDirectory() + "/";
            mSavePath = dirName+"download/" ;
            mSaveFileName = mSavePath + "rescuegirl"+".apk";
            showNoticeDialog();
        }
    }

    private void showNoticeDialog(){
        PermissionDialog permissionDialog = PermissionDialog.CreateAlert(mContext, updateMsg, "软件版本更新", true).setCallbackListener(new PermissionDialog.OnCallbackListener() {
            @Override
            public void onCertainButtonClick() {
                showDownloadDialog();
            }
            @Override
            public void onCancelButtonClick() {
            }
        }).SetOkText("下载").SetCancelText("以后再说");
        permissionDialog.show();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // mProgress must be set here, before the worker posts its first DOWN_UPDATE.
        View v =  inflater.inflate(R.layout.update_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing alone does not stop the worker; the flag set next ends its loop after
                // the current chunk, and since DOWN_OVER is then never sent, nothing is installed.
                dialog.dismiss();
                // 设置取消状态
                interceptFlag = true;
            }
        });
        downloadDialog = builder.create();
        // With back and outside touches disabled, Cancel is the only way to close the dialog
        // during a download.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        // 下载文件
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // 启动新线程下载软件
        downLoadThread = new Thread(mdownApkRunnable);
        // Runs mdownApkRunnable off the UI thread, because Android does not allow network access
        // on the main thread.
        downLoadThread.start();
    }

    /**
     * 安装apk文件
     */
    private void installApk() {
        File apkfile = new File(mSaveFileName);
        // If the file was never created, install is skipped without notice.
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * The handler binds to the thread that constructs UpdateManager, so the worker's messages run
     * there, where the views can be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                // 下载完成
                case DOWN_OVER:
                    downloadDialog.dismiss();
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File file = new File(mSavePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(mSaveFileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    int numread = is.read(buf);
                    // A read of -1 marks the end of the stream, and only then is DOWN_OVER sent,
                    // so installing follows a full download.
                    if (numread <= 0) {
                        // 下载完成
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    count += numread;
                    // Float division keeps the fraction: with 512 of 2048 bytes read, 0.25 × 100
                    // gives a progress of 25.
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // 写入文件
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);// 点击取消就停止下载.
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
 
        }
    };
}
