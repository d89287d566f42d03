package app.coroutine;

import continuation.Continuation;
import functions.SuspendFunction1;
import functions.SuspendFunction2;

/**
 * Static facade: each method forwards its arguments unchanged and adds no logic.
 */
public abstract class CoroutinesKt extends SuspendIntrinsics {
	public static Continuation intercepted(Continuation continuation) {
		return CoroutineIntrinsics.intercepted(continuation);
	}

	public static Continuation startUnintercepted(SuspendFunction1 block, Continuation completion) {
		return CoroutineIntrinsics.startUnintercepted(block, completion);
	}

	/**
	 * Hides the inherited static of the same name but returns the same constant.
	 */
	public static Object getCoroutineSuspended() {
		return SuspendIntrinsics.getCoroutineSuspended();
	}

	public static Continuation createCoroutine(SuspendFunction2 block, Object receiver, Continuation completion) {
		return CoroutineIntrinsics.createCoroutine(block, receiver, completion);
	}
}
