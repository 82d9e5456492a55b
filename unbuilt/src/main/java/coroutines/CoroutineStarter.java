/*
 * Starts coroutines in cancellable mode by resuming them once with Unit through their context's
 * dispatcher. Each overload intercepts its continuation, then calls resumeCancellableWith. Any
 * Throwable raised while starting is sent as a failed Result to the completion continuation and
 * rethrown unchanged. startCancellableWithDefaults forwards to the receiver overload and drops the
 * cancellation callback when bit 4 of mask is set.
 */
package coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
    // Reports the failure to the completion and then rethrows it.
    private static final void failAndRethrow(Continuation completion, Throwable th) {
        Result.Companion companion = Result.Companion;
        completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
        // sneakyThrow never returns; writing throw in front of it only satisfies the compiler, and
        // a checked exception leaves without being wrapped.
        throw sneakyThrow(th);
    }

    public static final void startCancellable(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable th) {
            failAndRethrow(completion, th);
        }
    }

    public static final void startCancellable(Function1 function1, Continuation continuation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted(function1, continuation));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable th) {
            failAndRethrow(continuation, th);
        }
    }

    public static final void startCancellable(Function2 function2, Object receiver, Continuation continuation,
            Function1 onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, continuation));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.constructor_impl(Unit.INSTANCE),
                    onCancellation);
        } catch (Throwable th) {
            failAndRethrow(continuation, th);
        }
    }

    public static void startCancellableWithDefaults(Function2 function2, Object receiver, Continuation continuation,
            Function1 onCancellation, int mask, Object marker) {
        // A set 4 bit in mask marks onCancellation as omitted, so null is passed in its place.
        startCancellable(function2, receiver, continuation, (mask & 4) != 0 ? null : onCancellation);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
