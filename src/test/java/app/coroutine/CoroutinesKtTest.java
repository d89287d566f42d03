/*
 * Checks two Java-visible coroutine helpers. A coroutine built by createCoroutine stays idle until
 * resumed and then hands its block's return value to the completion. The suspended marker is the
 * shared SuspendState constant.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class CoroutinesKtTest {

    @Test
    public void createdCoroutineRunsItsBlockWhenResumed() {
        List<Object> events = new ArrayList<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                events.add("completed with " + result);
            }
        };
        Continuation coroutine = CoroutinesKt.createCoroutine((receiver, continuation) -> {
            events.add("block ran on " + receiver);
            return "done";
        }, "receiver", completion);
        // Nothing runs at creation: events stays empty until the first resume.
        assertEquals(0, events.size());

        // Resuming with Unit starts the block with the given receiver. Its return value "done"
        // then reaches completion.resumeWith, so both events appear in that order.
        coroutine.resumeWith(Unit.INSTANCE);
        assertEquals(List.of("block ran on receiver", "completed with done"), events);
    }

    @Test
    public void suspendedMarkerIsTheSuspendedState() {
        assertSame(SuspendState.COROUTINE_SUSPENDED, CoroutinesKt.getCoroutineSuspended());
    }
}
