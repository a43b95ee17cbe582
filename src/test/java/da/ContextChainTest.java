package da;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class ContextChainTest {
    private final CoroutineName name = new CoroutineName("a");
    private final CoroutineContext.Element dispatcher = (CoroutineContext.Element) Dispatchers.getIO();
    private final Job job = JobKt.Job(null);
    /** name, then dispatcher, then job, from left to right. */
    private final c_2 chain = new c_2(job, new c_2(dispatcher, name));

    @Test
    public void getFindsEachElementAndTheRightmostWins() {
        assertSame(name, chain.get(CoroutineName.Key));
        assertSame(job, chain.get(Job.Key));
        assertSame(dispatcher, chain.get(ContinuationInterceptor.Key));
        CoroutineName other = new CoroutineName("b");
        assertSame(other, new c_2(other, chain).get(CoroutineName.Key));
        assertNull(new c_2(job, name).get(ContinuationInterceptor.Key));
    }

    @Test
    public void minusKeyDropsOneElementAndKeepsTheRest() {
        assertEquals(new c_2(dispatcher, name), chain.minusKey(Job.Key));
        assertEquals(new c_2(job, dispatcher), chain.minusKey(CoroutineName.Key));
        assertSame(chain, chain.minusKey(CoroutineExceptionHandler.Key));
        assertSame(job, new c_2(job, name).minusKey(CoroutineName.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, name.minusKey(CoroutineName.Key));
    }

    @Test
    public void foldVisitsLeftToRight() {
        List<Object> seen = chain.fold(new ArrayList<>(), (list, element) -> {
            list.add(element);
            return list;
        });
        assertEquals(List.of(name, dispatcher, job), seen);
    }

    @Test
    public void equalityIgnoresOrderButNotContent() {
        c_2 reordered = new c_2(name, new c_2(job, dispatcher));
        assertEquals(chain, reordered);
        assertEquals(chain.hashCode(), reordered.hashCode());
        assertNotEquals(chain, new c_2(job, name));
        assertNotEquals(chain, new c_2(job, new c_2(dispatcher, new CoroutineName("b"))));
    }
}
