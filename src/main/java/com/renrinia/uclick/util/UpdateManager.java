/*
 * Downloads an APK and installs it. checkUpdateInfo shows a modal dialog holding a horizontal bar
 * and enqueues the request. The OkHttp callback thread streams the body through save into the
 * cache and reports progress through showPercent. Every UI change (progress, dismissal, toast,
 * install) is posted to the application handler rather than run on the callback thread. The
 * dialog, bar, call and lastPercent fields are shared between those threads for the current
 * download.
 */
package com.renrinia.uclick.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;

import com.renrinia.uclick.activity.view.IUpdateView;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new APK with the shared OkHttp client while a progress dialog shows, then hands it
 * to the package installer. The file is served to the installer by the FileProvider
 * "<package>.fileprovider" (res/xml/update_paths.xml).
 */
public class UpdateManager {
    private final Context mContext;
    private final String apkUrl;
    private AlertDialog downloadDialog;
    private ProgressBar mProgress;
    private Call call;
    /**
     * Starts at -1, so the first computed percent, even 0, differs from it and gets posted.
     */
    private int lastPercent = -1;

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    /**
     * Starts the download. A forced update cannot be cancelled; an optional one that is cancelled
     * or fails tells the starting IUpdateView there is no update, so the start goes on.
     */
    public void checkUpdateInfo(final boolean force) {
        mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // The range 0..100 matches the percentage that save computes.
        mProgress.setMax(100);
        // setCancelable(false) stops back-key and outside-tap dismissal, so only the negative
        // button of an optional update can end the wait early.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("正在下载新版本").setView(mProgress).setCancelable(false);
        if (!force) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling makes OkHttp report onFailure with isCanceled() true. That takes
                    // the failure path, which skips the toast.
                    call.cancel();
                }
            });
        }
        // The call field is assigned just after the dialog appears; the cancel button reads it
        // only when tapped.
        downloadDialog = builder.show();
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(apkUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Read on the callback thread and captured, so the posted runnable knows whether
                // to show the failure toast.
                final boolean canceled = call.isCanceled();
                UClickApplication.getAppHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                        if (!canceled) {
                            ToastUtil.showShortToast("下载失败");
                        }
                        // Only optional updates notify the view with null, and only when the
                        // context is itself an IUpdateView; a forced failure just closes the
                        // dialog.
                        if (!force && mContext instanceof IUpdateView) {
                            ((IUpdateView) mContext).setUpdateInfo(null);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // save blocks this callback thread until the whole body is written.
                    final File apk = save(response);
                    UClickApplication.getAppHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            install(apk);
                        }
                    });
                } catch (IOException e) {
                    // A non-2xx status, a stream error or a cancel during the download all take
                    // the network-failure route; passing call lets isCanceled() tell a cancel
                    // apart.
                    onFailure(call, e);
                } finally {
                    // Closes the response on success and failure alike.
                    response.close();
                }
            }
        });
    }

    private File save(Response response) throws IOException {
        // For example, a 404 becomes IOException("HTTP 404") and ends up in onFailure.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        // Fixed name, so each download overwrites the previous one.
        File apk = new File(mContext.getCacheDir(), "update.apk");
        // contentLength is -1 when the length is unknown; then no progress is posted and the bar
        // stays at 0.
        long total = response.body().contentLength();
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(apk);
        try {
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    // The long arithmetic avoids int overflow: 1,000,000 of 2,000,000 bytes gives
                    // 100,000,000 / 2,000,000 = 50.
                    showPercent((int) (done * 100 / total));
                }
            }
        } finally {
            // A partial file stays in the cache when the read fails.
            out.close();
        }
        return apk;
    }

    private void showPercent(final int percent) {
        // Skips repeats, so at most about 101 posts reach the UI instead of one per 8 KB buffer.
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        UClickApplication.getAppHandler().post(new Runnable() {
            @Override
            public void run() {
                mProgress.setProgress(percent);
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must equal the provider declared for this package, i.e. package name plus
        // ".fileprovider", or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets it open
        // the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
