package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Hands each call on to kotlin-stdlib's coroutine intrinsics.
 */
abstract class CoroutineIntrinsics {
	public static Continuation intercepted(Continuation continuation) {
		return IntrinsicsKt.intercepted(continuation);
	}

	/**
	 * A coroutine of the one-argument block, not yet started and not intercepted; resuming it
	 * runs the block and then completion.
	 */
	public static Continuation startUnintercepted(Function1 block, Continuation completion) {
		return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
	}

	/**
	 * A coroutine of the block with receiver, started by resuming it with Unit.
	 */
	public static Continuation createCoroutine(Function2 block, Object receiver, Continuation completion) {
		return ContinuationKt.createCoroutine(block, receiver, completion);
	}
}
