/*
 * Mutable holder of indicator settings, passed as one shared object to the drawers. The setters
 * store values without checking ranges, so negative counts, radii or durations are kept as given.
 * Three getters turn a null enum into a default and write it back: animation type NONE,
 * orientation HORIZONTAL and RTL mode Off. Other fields start at Java defaults except
 * maxVisibleCount at 3 and lastPosition at -1.
 */
package indicator;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.data.Orientation;
import com.smarteist.autoimageslider.IndicatorView.draw.data.RtlMode;

public class IndicatorParams {
    private IndicatorAnimationType animationType;
    private Orientation orientation;
    private RtlMode rtlMode;
    private long animationDuration;
    private int count;
    /**
     * Starts at 3 rather than 0, so a fresh instance reports three visible items before
     * setMaxVisibleCount is called.
     */
    private int maxVisibleCount = 3;
    private int selectedIndex;
    /**
     * Held as an int, unlike scaleFactor, which is a float.
     */
    private int selectedScale;
    /**
     * Starts at -1 instead of 0, so a stored position of 0 can be told apart from no stored
     * position.
     */
    private int lastPosition = -1;
    private int radius;
    private int padding;
    private int indicatorWidth;
    private int indicatorHeight;
    private int unselectedIndex;
    private int selectedRadius;
    private int spacing;
    private int strokeWidth;
    private int gap;
    private int progress;
    private int offset;
    private boolean fadeOut;
    private boolean interactiveAnimation;
    private boolean autoVisibility;
    /**
     * Defaults to 0.0f until setScaleFactor is called.
     */
    private float scaleFactor;

    public void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    public void setSelectedScale(int selectedScale) {
        this.selectedScale = selectedScale;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRtlMode(RtlMode rtlMode) {
        this.rtlMode = rtlMode;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedRadius(int selectedRadius) {
        this.selectedRadius = selectedRadius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setUnselectedIndex(int unselectedIndex) {
        this.unselectedIndex = unselectedIndex;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    /**
     * The getter writes the default into the field, so after the first call animationType is
     * non-null; a later setAnimationType(null) is turned back into NONE on the next read.
     */
    public IndicatorAnimationType getAnimationType() {
        if (animationType == null) {
            animationType = IndicatorAnimationType.NONE;
        }

        return animationType;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    public int getSelectedScale() {
        return selectedScale;
    }

    /**
     * Same lazy default as getAnimationType: a null orientation becomes HORIZONTAL and is stored.
     */
    public Orientation getOrientation() {
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }

    public int getRadius() {
        return radius;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public int getPadding() {
        return padding;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getCount() {
        return count;
    }

    /**
     * A null RTL mode becomes Off and is stored, so callers never receive null.
     */
    public RtlMode getRtlMode() {
        if (rtlMode == null) {
            rtlMode = RtlMode.Off;
        }

        return rtlMode;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public int getGap() {
        return gap;
    }

    public int getOffset() {
        return offset;
    }

    public int getSelectedRadius() {
        return selectedRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getProgress() {
        return progress;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * False unless setAutoVisibility(true) has been called.
     */
    public boolean getAutoVisibility() {
        return autoVisibility;
    }

    public boolean getFadeOut() {
        return fadeOut;
    }

    public boolean getInteractiveAnimation() {
        return interactiveAnimation;
    }

    /**
     * No lower bound is enforced, so 0 or a negative duration is stored as given.
     */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationType(IndicatorAnimationType animationType) {
        this.animationType = animationType;
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
    }

    /**
     * Replaces the default of 3 with any value, including 0 or a negative number, without checking
     * it against count.
     */
    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }
}
