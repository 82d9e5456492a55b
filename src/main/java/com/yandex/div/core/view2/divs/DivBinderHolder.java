/*
 * An empty abstract class with no members, usable only as a base type.
 */
package com.yandex.div.core.view2.divs;

public abstract class DivBinderHolder {}
