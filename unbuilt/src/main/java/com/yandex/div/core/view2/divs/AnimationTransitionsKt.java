/*
 * Turns a DivAnimation into an androidx Transition by evaluating its name, start and end
 * expressions against a resolver. The name chooses a vertical translation, a scale, a fade as the
 * default case, or no transition at all. The appearing flag decides which endpoint is read as the
 * transition's starting value, so one animation can play in both directions. Helper methods clamp
 * each value before the transition object is built.
 */
package com.yandex.div.core.view2.divs;

import androidx.transition.Transition;

import com.yandex.div.core.view2.animations.Fade;
import com.yandex.div.core.view2.animations.Scale;
import com.yandex.div.core.view2.animations.TransitionBase;
import com.yandex.div.core.view2.animations.VerticalTranslation;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div2.DivAnimation;

import ranges.FloatRanges;

public abstract class AnimationTransitionsKt {
  private static final Float toAlphaValue(Double value) {
    // Clamps the value into [0, 1], so 1.4 becomes 1.0 and -0.2 becomes 0.0. A null value passes
    // through as null.
    return (value != null) ? Float.valueOf(FloatRanges.coerceIn((float)value.doubleValue(), 0.0F, 1.0F)) : null;
  }
  
  private static final Float toScaleValue(Double value) {
    // Negative values become 0, and there is no upper bound, so 2.5 stays 2.5.
    return (value != null) ? Float.valueOf(FloatRanges.coerceAtLeast((float)value.doubleValue(), 0.0F)) : null;
  }
  
  /**
   * Returns null for NO_ANIMATION, so callers must handle a missing transition.
   */
  public static final Transition createTransition(DivAnimation animation, boolean appearing, ExpressionResolver resolver) {
    return buildTransition(animation, appearing, resolver);
  }
  
  private static final Transition buildTransition(DivAnimation animation, boolean appearing, ExpressionResolver resolver) {
    TransitionBase transition = null;
    switch ((DivAnimation.Name)animation.name.evaluate(resolver)) {
      case TRANSLATE: {
        Float from;
        // When appearing, the value comes from startValue and the target from endValue. When
        // disappearing, the two are swapped, so the view moves back along the same path.
        if (appearing) {
          Expression start = animation.startValue;
          from = (start != null) ? toTranslationValue(((Number)start.evaluate(resolver)).doubleValue()) : null;
        } else {
          Expression end = animation.endValue;
          from = (end != null) ? toTranslationValue(((Number)end.evaluate(resolver)).doubleValue()) : null;
        }
        Float to;
        if (appearing) {
          Expression end = animation.endValue;
          to = toTranslationValue((end != null) ? (Double)end.evaluate(resolver) : null);
        } else {
          Expression start = animation.startValue;
          to = toTranslationValue((start != null) ? (Double)start.evaluate(resolver) : null);
        }
        // A missing start defaults to -1 and a missing target to 0. For example, appearing with
        // only endValue 0.5 gives VerticalTranslation(-1, 0.5).
        transition = new VerticalTranslation((from != null) ? from.floatValue() : -1.0F, (to != null) ? to.floatValue() : 0.0F);
        break;
      }
      case SCALE: {
        Float scale;
        if (appearing) {
          Expression start = animation.startValue;
          scale = toScaleValue((start != null) ? (Double)start.evaluate(resolver) : null);
        } else {
          Expression end = animation.endValue;
          scale = toScaleValue((end != null) ? (Double)end.evaluate(resolver) : null);
        }
        // Only one endpoint is read, and a missing one means 1.0. For example, disappearing with
        // endValue -0.3 is clamped and passed as 0.
        transition = new Scale((scale != null) ? scale.floatValue() : 1.0F, 0.0F, 0.0F, 6, null);
        break;
      }
      // Leaves transition null, which is then returned.
      case NO_ANIMATION:
        break;
      default: {
        Float alpha;
        if (appearing) {
          Expression start = animation.startValue;
          alpha = toAlphaValue((start != null) ? (Double)start.evaluate(resolver) : null);
        } else {
          Expression end = animation.endValue;
          alpha = toAlphaValue((end != null) ? (Double)end.evaluate(resolver) : null);
        }
        // Every name not matched above ends up here, and a missing alpha defaults to 1.0. For
        // example, appearing with startValue 0.3 passes 0.3 to Fade with mode 1.
        transition = new Fade((alpha != null) ? alpha.floatValue() : 1.0F);
        // Mode 1 for appearing, 2 for disappearing
        transition.setMode(appearing ? 1 : 2);
        break;
      }
    }
    return transition;
  }
  
  private static final Float toTranslationValue(Double value) {
    // Clamps the value into [-1, 1], so 3.0 becomes 1.0 and -1.5 becomes -1.0. A null value passes
    // through as null.
    return (value != null) ? Float.valueOf(FloatRanges.coerceIn((float)value.doubleValue(), -1.0F, 1.0F)) : null;
  }
}
