/*
 * Abstract class with no members; it cannot be instantiated directly, only subclassed.
 */
package com.yandex.div.core.downloader;

abstract public class DownloadScope {
}
