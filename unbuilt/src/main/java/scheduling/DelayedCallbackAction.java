/*
 * Adapts a Kotlin Function0 into a named DelayedAction; execute runs the callback once per call
 * and always returns -1.
 */
package scheduling;

import kotlin.jvm.functions.Function0;

public final class DelayedCallbackAction extends DelayedAction {

    final Function0 callback;

    public DelayedCallbackAction(String name, boolean cancelable, Function0 callback) {
        super(name, cancelable);
        this.callback = callback;
    }

    @Override
    public long execute() {
        this.callback.invoke();
        return -1L;
    }
}
