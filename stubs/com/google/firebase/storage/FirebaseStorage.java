// Stand-in for Firebase Storage (not served by the registry). The bucket's files are served by
// the stand-in storage server (StorageServer, same folder), whose address is the setting
// "storage.url" (a system property; default http://127.0.0.1:9199/).
package com.google.firebase.storage;

public class FirebaseStorage {
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** url: the bucket, as "gs://name". */
    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(url.replaceFirst("^gs://", "").replaceAll("/+$", ""));
    }

    public StorageReference getReference(String path) {
        return new StorageReference(System.getProperty("storage.url", "http://127.0.0.1:9199/"), bucket,
                path.replaceAll("^/+", ""));
    }
}
