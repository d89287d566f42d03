/*
 * Returns SuspendState.COROUTINE_SUSPENDED as the value of getCoroutineSuspended.
 */
package app.coroutine;

abstract class SuspendIntrinsics extends CoroutineIntrinsics {
	public static Object getCoroutineSuspended() {
		return SuspendState.COROUTINE_SUSPENDED;
	}

}
