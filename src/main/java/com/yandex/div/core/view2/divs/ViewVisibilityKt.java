/*
 * Keeps a Boolean in a view's tag under the hidden_by_parent id, and reports whether any ancestor
 * of a view has that tag set to true. setHiddenByParent writes the tag on one view.
 * isHiddenByParent walks up the parent chain from the view's parent and never reads the view's own
 * tag.
 */
package com.yandex.div.core.view2.divs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.draleza.masterforminecraft.R;

public abstract class ViewVisibilityKt {
  private static final boolean getTagFlag(View view) {
    Object tag = view.getTag(R.id.hidden_by_parent);
    Boolean flag;
    if (tag instanceof Boolean) {
      flag = (Boolean)tag;
    } else {
      flag = null;
    } 
    // A missing tag and a tag that is not a Boolean both count as false.
    return (flag != null) ? flag.booleanValue() : false;
  }
  
  private static final boolean hasFlaggedAncestor(View view) {
    ViewParent parent = view.getParent();
    ViewGroup group;
    if (parent instanceof ViewGroup) {
      group = (ViewGroup)parent;
    } else {
      group = null;
    } 
    // The recursion stops with false at the first parent that is not a ViewGroup, so it ends at
    // the top of the view tree.
    return (group == null) ? false : ((getTagFlag(group) || hasFlaggedAncestor(group)));
  }
  
  /**
   * Only ancestors are checked, so a view tagged true on itself still gets false unless one of its
   * parents is also tagged true.
   */
  public static final boolean isHiddenByParent(View view) {
    return hasFlaggedAncestor(view);
  }
  
  public static final void setHiddenByParent(View view, Boolean value) {
    setTagFlag(view, value);
  }
  
  static final void setTagFlag(View view, Boolean value) {
    // Passing null stores null, and getTagFlag later reads that as false.
    view.setTag(R.id.hidden_by_parent, value);
  }
  
  // Default-argument form: bit 0 of the mask makes the value default to TRUE
  static void setTagFlag$default(View view, Boolean value, int mask, Object marker) {
    setTagFlag(view, ((mask & 1) != 0) ? Boolean.TRUE : value);
  }
}
