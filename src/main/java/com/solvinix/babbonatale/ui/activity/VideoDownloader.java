/*
 * Downloads one URL to a local file on a background thread and reports percentage progress and the
 * destination path through a DownloadCallback on the main thread. execute takes the source URL as
 * its first argument and the destination path as its second. The response body is streamed to the
 * file in 50 KB chunks. A reply other than 200 or an I/O error is printed and passes null to
 * onDownloadComplete instead of the path.
 */
package com.solvinix.babbonatale.ui.activity;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VideoDownloader extends AsyncTask<String, Integer, String> {

  private int fileLength = -1; // to store file length (-1 because no data is yet downloaded)

  private DownloadCallback callback;

  public VideoDownloader(DownloadCallback callback) {
    this.callback = callback;
  }

  @Override
  protected String doInBackground(String... params) {
    int count;
    String file_url = params[0];
    String destinationPath = params[1];

    FileOutputStream fileOutput = null;
    BufferedInputStream inputStream = null;
    HttpURLConnection urlConnection = null;

    try {
      // The output file is opened before connecting, so it is created or truncated even when the
      // request then fails.
      fileOutput = new FileOutputStream(destinationPath);

      urlConnection = (HttpURLConnection) new URL(file_url).openConnection();
      urlConnection.connect();

      // check if response code is HTTP_OK or not.
      if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
        throw new IOException("Response is not HTTP_OK");

      // getContentLength returns -1 when the server sends no length, and in that case no progress
      // is ever published.
      fileLength = urlConnection.getContentLength();

      inputStream = new BufferedInputStream(urlConnection.getInputStream());

      byte data[] = new byte[1024 * 50];
      long total = 0;

      while ((count = inputStream.read(data)) != -1) {
        total += count;

        fileOutput.write(data, 0, count);

        // The percentage is computed in long arithmetic before the cast: 512000 bytes of 2048000
        // gives 51200000 / 2048000 = 25. In int, total * 100 would overflow past about 21 MB.
        if (fileLength > 0) publishProgress((int) (total * 100 / fileLength));
      }

    } catch (MalformedURLException e) {
      e.printStackTrace();
      destinationPath = null;
    } catch (IOException e) {
      e.printStackTrace();
      destinationPath = null;
    } finally {

      try {
        // The streams are closed in finally so they are also released when a read or write throws;
        // a null stream was never opened.
        if (inputStream != null) inputStream.close();

        if (fileOutput != null) fileOutput.close();

        if (urlConnection != null) urlConnection.disconnect();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return destinationPath;
  }

  @Override
  protected void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);

    // callback may be null, and then progress and completion are dropped without notice.
    if (callback != null) {
      callback.onProgressUpdate(values[0]);
    }
  }

  @Override
  protected void onPostExecute(String path) {
    super.onPostExecute(path);

    if (callback != null) {
      callback.onDownloadComplete(path);
    }
  }

  public interface DownloadCallback {

    void onProgressUpdate(int progress);

    void onDownloadComplete(String path);
  }
}
