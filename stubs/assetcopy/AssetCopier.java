// Stand-in for the asset copier library (not served by the registry): copies an asset folder, with
// its subfolders, into <to>/<folder>, reporting each file to the listener; the copied files are
// handed on as asset path -> file path.
package assetcopy;

import android.content.Context;
import android.content.res.AssetManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AssetCopier {
    private final AssetManager assets;
    private String from = "";
    private String to = "";
    private CopyListener listener;

    private AssetCopier(Context context) {
        assets = context.getAssets();
    }

    public static AssetCopier with(Context context) {
        return new AssetCopier(context);
    }

    public AssetCopier from(String folder) {
        from = folder;
        return this;
    }

    public AssetCopier to(String folder) {
        to = folder;
        return this;
    }

    public AssetCopier listener(CopyListener listener) {
        this.listener = listener;
        return this;
    }

    public void copy() {
        CopyTask task = new CopyTask(from, to);
        try {
            List<String> files = new ArrayList<>();
            collect(from, files);
            if (listener != null) listener.onPending(task, from, to, files);
            Map<String, String> copied = new LinkedHashMap<>();
            for (String path : files) {
                File target = new File(to, path);
                target.getParentFile().mkdirs();
                try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                copied.put(path, target.getPath());
                if (listener != null) listener.onProgress(task, target, copied.size() * 100 / files.size());
            }
            if (listener != null) listener.onCompleted(task, copied);
        } catch (IOException e) {
            if (listener != null) listener.onFail(task, e);
        }
    }

    /** The files under path; a path with no entries is a file. */
    private void collect(String path, List<String> files) throws IOException {
        String[] names = assets.list(path);
        if (names == null || names.length == 0) {
            files.add(path);
            return;
        }
        for (String name : names) collect(path + "/" + name, files);
    }
}
