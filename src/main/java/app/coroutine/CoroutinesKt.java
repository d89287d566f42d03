/*
 * Offers static entry points that forward to CoroutineIntrinsics and SuspendIntrinsics to
 * intercept continuations, start or create coroutines, and read the suspended value. Its
 * getCoroutineSuspended hides the inherited static method of the same name and simply calls it.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutinesKt extends SuspendIntrinsics {
	public static Continuation intercepted(Continuation continuation) {
		return CoroutineIntrinsics.intercepted(continuation);
	}

	public static Continuation startUnintercepted(Function1 block, Continuation completion) {
		return CoroutineIntrinsics.startUnintercepted(block, completion);
	}

	public static Object getCoroutineSuspended() {
		return SuspendIntrinsics.getCoroutineSuspended();
	}

	public static Continuation createCoroutine(Function2 block, Object receiver, Continuation completion) {
		return CoroutineIntrinsics.createCoroutine(block, receiver, completion);
	}
}
