/*
 * Abstract class with no members; it cannot be instantiated directly, only subclassed.
 */
package com.yandex.div.core.tooltip;

public abstract class TooltipBase {
}
