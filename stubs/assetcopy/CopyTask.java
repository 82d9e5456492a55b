// Stand-in for the asset copier library's task (not served by the registry): one copy of an asset
// folder into a folder on storage.
package assetcopy;

public class CopyTask {
    public final String from;
    public final String to;

    CopyTask(String from, String to) {
        this.from = from;
        this.to = to;
    }
}
