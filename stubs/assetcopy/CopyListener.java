// Stand-in for the asset copier library's listener (not served by the registry).
package assetcopy;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface CopyListener {
    void onProgress(CopyTask task, File file, int progress);

    void onFail(CopyTask task, Throwable th);

    void onPending(CopyTask task, String from, String to, List<String> files);

    void onCompleted(CopyTask task, Map<String, String> copied);
}
