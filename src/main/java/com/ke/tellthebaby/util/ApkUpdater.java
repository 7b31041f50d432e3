/*
 * Downloads an APK as an AsyncTask. startUpdate executes the task with the stored URL, and
 * onPreExecute shows a non-cancelable horizontal progress dialog. doInBackground streams the URL
 * into .ttbhelp/tellthebaby.apk under externalDir, publishing percentages that onProgressUpdate
 * applies to the dialog. onPostExecute dismisses the dialog, opens the package installer on
 * success or shows a network toast on failure, and finishes the activity either way. An AsyncTask
 * executes only once, so each instance serves a single update.
 */
package com.ke.tellthebaby.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.StartPageActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from START's downloadPath into .ttbhelp and hands it to the package installer.
 */
public class ApkUpdater extends AsyncTask<String, Integer, File>
{
    /**
     * The activity is kept for the dialog, the install intent and finish; the constructor accepts
     * only StartPageActivity.
     */
    private Activity activity;
    private String downloadPath;
    private String externalDir;
    private ProgressDialog progressDialog;

    public ApkUpdater(StartPageActivity activity, String downloadPath, String externalDir)
    {
        this.activity = activity;
        this.downloadPath = downloadPath;
        this.externalDir = externalDir;
    }

    public void startUpdate()
    {
        execute(downloadPath);
    }

    @Override
    protected void onPreExecute()
    {
        // Not cancelable, like the update dialog before it
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(R.string.dialog_update_title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // Returns the saved file, or null when the download failed
    @Override
    protected File doInBackground(String... params)
    {
        // FileOutputStream does not create directories, so a missing .ttbhelp folder fails into
        // the catch and yields null.
        File apkFile = new File(externalDir + "/.ttbhelp", "tellthebaby.apk");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try
        {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // getContentLength is -1 when the server sends no length; then no progress is
            // published and the bar stays at 0.
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            int done = 0;
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
                done += count;
                if (total > 0)
                {
                    // Multiplying by 100L keeps large sizes from overflowing int. For example,
                    // 3,000,000 of 12,000,000 bytes publishes 25.
                    publishProgress((int) (done * 100L / total));
                }
            }
            // Closing before the return makes sure the file is fully written; the finally block
            // closes again through closeQuietly, which swallows IOException.
            out.close();
            in.close();
            connection.disconnect();
            return apkFile;
        }
        catch (Exception e)
        {
            // Any failure, including a bad URL or an I/O error, returns null and may leave a
            // partial file on disk.
            return null;
        }
        finally
        {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        // values[0] is a 0 to 100 percentage, matching ProgressDialog's default maximum of 100.
        progressDialog.setProgress(values[0]);
    }

    /**
     * The installer takes over and the splash closes; a failed download shows the network error
     * toast and closes it too.
     */
    @Override
    protected void onPostExecute(File apkFile)
    {
        progressDialog.dismiss();
        if (apkFile != null)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        else
        {
            ToastHelper.showToast(activity, R.string.netword_error);
        }
        activity.finish();
    }
}
