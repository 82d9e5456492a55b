package com.draleza.project.commons

/**
 * Where the home screen's lists lie in the storage, and the storage's address. The address is a
 * setting: the system property "storage.url" (the stand-in storage server on this machine).
 */
object AppConfig {

    fun storageUrl(): String = System.getProperty("storage.url", "http://127.0.0.1:9199/")

    /** The "best" list's path in the storage. */
    fun storagePath(): String = "/master/data/best.json"

    /** The "best" list's object name, the key of its cached copy. */
    fun cachePath(): String = "master%2Fdata%2Fbest.json"

    fun masterCachePath(): String = "master%2Fdata%2Fmaster.json"
}
