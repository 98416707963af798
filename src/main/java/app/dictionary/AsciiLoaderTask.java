/*
 * Reads the asset on a background thread and splits it on the main thread, so
 * ContextRegistry.asciiLines is set only after the task completes. The params passed to execute
 * are ignored.
 */
package app.dictionary;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads ascii.txt from the assets, splits it at the separator and keeps the parts in ContextRegistry.
public final class AsciiLoaderTask extends AsyncTask<String, Integer, ByteArrayOutputStream> {

  @Override
  public final ByteArrayOutputStream doInBackground(String... params) {
    InputStream inputStream = null;
    // ContextRegistry.context must be assigned before execute, because the asset manager comes
    // from it.
    AssetManager assetManager = ContextRegistry.context.getAssets();
    try {
      inputStream = assetManager.open("ascii.txt");
    } catch (IOException e) {
      e.printStackTrace();
    }
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    int hasRead;
    while (true) {
      try {
        // Copies one byte per read until read returns -1 at the end of the stream.
        if ((hasRead = inputStream.read()) == -1) {
          break;
        }
        result.write(hasRead);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    try {
      inputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public final void onPostExecute(ByteArrayOutputStream output) {
    super.onPostExecute(output);
    // toString decodes the bytes with the platform default charset before the text is split at the
    // marker.
    ContextRegistry.asciiLines = TextUtils.split(output.toString(), "----abcdef-----");
  }
}
