/*
 * Posts files as multipart form data with the Apache HTTP client and returns the response body as
 * a string. All three upload methods pick their endpoint the same way. A stored uploadIp
 * preference that is non-empty and not the text "null" serves as the base address; otherwise the
 * static URL fields apply, and setServer can rebase those. The calls block on the network, so they
 * run on worker threads. Each call creates its own client and shuts down its connection manager
 * when done.
 */
package com.ke.tellthebaby.util;

import android.content.SharedPreferences;

import java.io.File;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUploader
{
    /**
     * Default endpoints; setServer replaces all three with the same paths under a new base
     * address.
     */
    private static String feedbackUploadUrl = "http://203.0.113.10:9091/uploadFBImagesAction.action";
    private static String headImageUploadUrl = "http://203.0.113.10:9091/uploadHeadImgAction.action";
    public static String audioUploadUrl = "http://203.0.113.10:9091/upload.action";

    /**
     * address is used as a plain prefix, so a base X gives X/upload.action. A base ending in a
     * slash would therefore produce a double slash.
     */
    public static void setServer(String address)
    {
        feedbackUploadUrl = address + "/uploadFBImagesAction.action";
        headImageUploadUrl = address + "/uploadHeadImgAction.action";
        audioUploadUrl = address + "/upload.action";
    }

    public static String uploadAudio(File audioFile, SharedPreferences prefs)
    {
        String response = null;
        HttpClient httpClient = new DefaultHttpClient();
        try
        {
            HttpPost httpPost = null;
            // The preference overrides the static URL for this call only. A stored value of "null"
            // or "" falls back to audioUploadUrl, exactly as an absent key does.
            if (prefs.contains("uploadIp"))
            {
                String uploadIp = prefs.getString("uploadIp", "null");
                if (uploadIp.equals("null") || uploadIp.equals(""))
                {
                    httpPost = new HttpPost(audioUploadUrl);
                }
                else
                {
                    httpPost = new HttpPost(uploadIp + "/upload.action");
                }
            }
            else
            {
                httpPost = new HttpPost(audioUploadUrl);
            }
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The file is sent as a single part named audioFile, with browser-style multipart
            // headers.
            builder.addBinaryBody("audioFile", audioFile);
            httpPost.setEntity(builder.build());
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Only status 200 yields a body. Any other status, and any exception during the
            // request, leaves response null, which the callers treat as failure.
            if (httpResponse.getStatusLine().getStatusCode() == 200)
            {
                response = EntityUtils.toString(httpResponse.getEntity());
            }
        }
        catch (Exception e)
        {
            String info = e.getMessage();
        }
        finally
        {
            // Runs in every outcome, so the connection of this one-off client is released even
            // after an exception.
            httpClient.getConnectionManager().shutdown();
        }
        return response;
    }

    public static String uploadHeadImage(File headImage, SharedPreferences prefs)
    {
        String response = null;
        HttpClient httpClient = new DefaultHttpClient();
        try
        {
            HttpPost httpPost = null;
            if (prefs.contains("uploadIp"))
            {
                String uploadIp = prefs.getString("uploadIp", "null");
                if (uploadIp.equals("null") || uploadIp.equals(""))
                {
                    httpPost = new HttpPost(headImageUploadUrl);
                }
                else
                {
                    httpPost = new HttpPost(uploadIp + "/uploadHeadImgAction.action");
                }
            }
            else
            {
                httpPost = new HttpPost(headImageUploadUrl);
            }
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The image goes in part headImg, together with a text part uId taken from the userId
            // preference. uId is sent as an empty string when no userId is stored.
            builder.addBinaryBody("headImg", headImage);
            String oldUserId = prefs.getString("userId", "");
            builder.addTextBody("uId", oldUserId);
            httpPost.setEntity(builder.build());
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200)
            {
                response = EntityUtils.toString(httpResponse.getEntity());
            }
        }
        catch (Exception e)
        {
            String info = e.getMessage();
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        return response;
    }

    public static String uploadFeedbackImages(List<File> imageFiles,
            SharedPreferences prefs)
    {
        String response = null;
        HttpClient httpClient = new DefaultHttpClient();
        try
        {
            HttpPost httpPost = null;
            // Same endpoint selection as uploadAudio, with uploadFBImagesAction.action as the
            // path.
            if (prefs.contains("uploadIp"))
            {
                String uploadIp = prefs.getString("uploadIp", "null");
                if (uploadIp.equals("null") || uploadIp.equals(""))
                {
                    httpPost = new HttpPost(feedbackUploadUrl);
                }
                else
                {
                    httpPost = new HttpPost(uploadIp + "/uploadFBImagesAction.action");
                }
            }
            else
            {
                httpPost = new HttpPost(feedbackUploadUrl);
            }
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Every file is added under the same part name fbImages, so the server receives them
            // as repeated parts in list order.
            for (int i = 0; i < imageFiles.size(); i++)
            {
                builder.addBinaryBody("fbImages", imageFiles.get(i));
            }
            httpPost.setEntity(builder.build());
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200)
            {
                response = EntityUtils.toString(httpResponse.getEntity());
            }
        }
        catch (Exception e)
        {
            String info = e.getMessage();
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        return response;
    }
}
