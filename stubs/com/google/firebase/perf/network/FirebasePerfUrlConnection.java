// Stand-in for Firebase Performance Monitoring's connection wrapper (not served by the registry):
// hands back the connection unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
