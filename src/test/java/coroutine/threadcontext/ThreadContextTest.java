/*
 * Tests countThreadContextElements, updateThreadContext and restoreThreadContext on contexts with
 * zero, one and three thread-local elements. The count returns 0, the element itself, or the
 * number of elements. Update installs each element's value and returns the old values in a
 * matching shape: the marker, one value, or a ContextValues. Restore has to receive that same
 * state, with the same context, to put the values back.
 */
package coroutine.threadcontext;

import static kotlinx.coroutines.ThreadContextElementKt.asContextElement;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.ThreadContextElement;

import org.junit.Test;

/**
 * Thread-context helpers, with kotlinx's thread-local elements: 0 elements give the marker, 1 the element itself, n a
 * ContextValues whose slots follow the elements in fold order, so that restore puts each old value back in its place.
 */
public class ThreadContextTest {
    /**
     * Three separate thread-locals with different initial values, so that both the order of the
     * saved values and their restoration can be seen.
     */
    private final ThreadLocal<String> a = ThreadLocal.withInitial(() -> "a0");
    private final ThreadLocal<String> b = ThreadLocal.withInitial(() -> "b0");
    private final ThreadLocal<String> c = ThreadLocal.withInitial(() -> "c0");

    @Test
    public void countsTheElementsThenUpdatesAndRestoresThemInOrder() {
        // A CoroutineName adds no thread-context element, so the context counts as empty.
        CoroutineContext none = new CoroutineName("not a thread context element");
        assertEquals(0, ThreadContextKtKt.countThreadContextElements(none));
        Object state = ThreadContextKtKt.updateThreadContext(none, null);
        assertSame(ThreadContextKtKt.UNDEFINED_MARKER, state);
        ThreadContextKtKt.restoreThreadContext(none, state);

        ThreadContextElement<String> one = asContextElement(a, "a1");
        CoroutineContext single = none.plus(one);
        // With exactly one element, the count returns the element itself rather than the number 1.
        assertSame(one, ThreadContextKtKt.countThreadContextElements(single));
        state = ThreadContextKtKt.updateThreadContext(single, null);
        // With one element, the state is just the old value of a, and a now holds the element's
        // value.
        assertEquals("a0", state);
        assertEquals("a1", a.get());
        ThreadContextKtKt.restoreThreadContext(single, state);
        assertEquals("a0", a.get());

        CoroutineContext three = single.plus(asContextElement(b, "b1")).plus(asContextElement(c, "c1"));
        assertEquals(3, ThreadContextKtKt.countThreadContextElements(three));
        // With several elements, the state is a ContextValues whose slots follow the order in
        // which the elements were added to the context.
        ContextValues values = (ContextValues) ThreadContextKtKt.updateThreadContext(three, null);
        assertArrayEquals(new Object[]{"a0", "b0", "c0"}, values.getValues());
        assertArrayEquals(new String[]{"a1", "b1", "c1"}, new String[]{a.get(), b.get(), c.get()});
        ThreadContextKtKt.restoreThreadContext(three, values);
        assertArrayEquals(new String[]{"a0", "b0", "c0"}, new String[]{a.get(), b.get(), c.get()});
    }
}
