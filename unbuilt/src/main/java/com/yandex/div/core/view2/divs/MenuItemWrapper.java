/*
 * Wraps a MenuConfig in a MenuItem2 implementation that only stores it in a package-visible field.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.internal.widget.menu.MenuConfig;
import com.yandex.div.internal.widget.menu.MenuItem2;

public final class MenuItemWrapper implements MenuItem2 {
  final MenuConfig menu;
  
  public MenuItemWrapper(MenuConfig menuConfig) {
    this.menu = menuConfig;
  }
}
