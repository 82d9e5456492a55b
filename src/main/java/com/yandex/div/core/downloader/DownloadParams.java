/*
 * Declares no members, so any class can implement it without adding methods.
 */
package com.yandex.div.core.downloader;

public interface DownloadParams {
}
