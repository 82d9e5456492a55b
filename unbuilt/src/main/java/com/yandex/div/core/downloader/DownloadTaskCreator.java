/*
 * Dagger factory with no inputs. get() and newInstance() each build a new DivPreloader, and
 * getInstance() returns a single factory held in a nested class that loads lazily.
 */
package com.yandex.div.core.downloader;

import dagger.internal.Factory;

public final class DownloadTaskCreator implements Factory {

  @Override
  public DivPreloader get() {
    return newInstance();
  }

  public static DownloadTaskCreator getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DivPreloader newInstance() {
    return new DivPreloader();
  }

  private static abstract class InstanceHolder {
    private static final DownloadTaskCreator INSTANCE = new DownloadTaskCreator();
  }
}
