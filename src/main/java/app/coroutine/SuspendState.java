/*
 * Three coroutine states; SuspendIntrinsics returns COROUTINE_SUSPENDED as its suspended value.
 */
package app.coroutine;

public enum SuspendState {
	COROUTINE_SUSPENDED,
	UNDECIDED,
	RESUMED;

}
