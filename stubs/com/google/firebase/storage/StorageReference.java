// Stand-in for Firebase Storage (not served by the registry): a file in a bucket of the stand-in
// storage server.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;

public class StorageReference {
    private final String object;

    StorageReference(String server, String bucket, String path) {
        object = server + "v0/b/" + bucket + "/o/" + Uri.encode(path);
    }

    /**
     * Asks the server for the file's metadata and makes the file's download URL from its
     * download token. Fails when the server cannot be reached or has no such file.
     */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(object).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Object does not exist: " + object);
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
                String token = new JSONObject(body.toString("UTF-8")).getString("downloadTokens");
                source.setResult(Uri.parse(object + "?alt=media&token=" + token));
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }
}
