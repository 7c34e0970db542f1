/*
 * Tests AdTriggerResolver in the roles its constructors select. It resolves a list of g_2 items
 * through an i_2 built from a map of ids to replacement lists. It looks up string resources by
 * name. It removes a completed source from x_2's pending map. The model helpers build instances
 * reflectively, so the tests fill only list and id parameters. The resolve tests use assertSame
 * and assertNotSame to tell which items pass through unchanged and which come back as new objects.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import a7.x_2;

import cb.i_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.meldaria.moviequizgame.R;

import id.g_2;
import id.o0_2;
import id.o6_2;
import id.y6_2;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTriggerResolverTest {
    /**
     * A model with the given children and every other property null.
     */
    private static <T> T model(Class<T> type, List<?> children) throws Exception {
        return model(type, children, null);
    }

    /**
     * A model with the given children and id, and every other property null.
     */
    private static <T> T model(Class<T> type, List<?> children, String id) throws Exception {
        // Uses the first public constructor the class reports, and every argument starts as null.
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            // Parameters are matched by exact type. Every List parameter gets the children and
            // every String parameter gets the id. A class with two parameters of the same type
            // gets the same value in both, and any other type is left null.
            if (constructor.getParameterTypes()[i] == List.class) {
                arguments[i] = children;
            } else if (constructor.getParameterTypes()[i] == String.class) {
                arguments[i] = id;
            }
        }
        return type.cast(constructor.newInstance(arguments));
    }

    @Test
    public void resolvesNestedItemsKeepingEntriesThatDoNotResolveToOne() throws Exception {
        // inner holds one child, and that child has an empty child list. This gives the resolver
        // two levels of nesting to walk.
        g_2.b_2 inner = new g_2.b_2(model(o0_2.class, Collections.singletonList(new g_2.b_2(model(o0_2.class, Collections.emptyList())))));
        // empty has no nested item while full nests inner, so the result can show a state passed
        // through and a state rebuilt side by side.
        o6_2.f empty = new o6_2.f("in", "out", null, "empty", null);
        o6_2.f full = new o6_2.f("in", "out", inner, "full", null);
        y6_2.e_2 tab = new y6_2.e_2(inner, new fd.b_2<>("Tab"), null);
        List<g_2> items = Arrays.asList(new g_2.n_2(model(o6_2.class, Arrays.asList(empty, full))), new g_2.o_2(model(y6_2.class, Collections.singletonList(tab))));

        // The i_2 is built over an empty map, so nothing matches any id and only the rebuilding of
        // nested items is exercised. The null second argument is accepted here.
        List<g_2> resolved = new AdTriggerResolver(new i_2(Collections.emptyMap())).resolveAll(items, null);
        assertEquals(2, resolved.size());
        List<o6_2.f> states = ((g_2.n_2) resolved.get(0)).c.s;
        // The state with no nested item comes back as the same object. The state with a nested
        // item comes back as a new object with the same label, and its tree is copied down to the
        // grandchild.
        assertSame(empty, states.get(0));
        assertNotSame(full, states.get(1));
        assertEquals("full", states.get(1).d);
        o0_2 rebuilt = ((g_2.b_2) states.get(1).c).c;
        assertNotSame(inner.c, rebuilt);
        assertEquals(1, rebuilt.t.size());
        assertNotSame(inner.c.t.get(0), rebuilt.t.get(0));
        y6_2.e_2 resolvedTab = ((g_2.o_2) resolved.get(1)).c.o.get(0);
        // The tab is a new object, but its second field is shared by reference with the original.
        assertNotSame(tab, resolvedTab);
        assertSame(tab.b, resolvedTab.b);
    }

    @Test
    public void aPatchReplacesItsItemAndAStatePatchedToNothingIsDropped() throws Exception {
        g_2 first = new g_2.b_2(model(o0_2.class, Collections.emptyList()));
        g_2 second = new g_2.b_2(model(o0_2.class, Collections.emptyList()));
        // Only patched carries the id ad. first and second have no id, so they cannot match a
        // patch themselves.
        g_2 patched = new g_2.b_2(model(o0_2.class, Collections.emptyList(), "ad"));
        o6_2.f kept = new o6_2.f("in", "out", new g_2.b_2(model(o0_2.class, Collections.emptyList(), "banner")), "kept", null);
        o6_2.f gone = new o6_2.f("in", "out", new g_2.b_2(model(o0_2.class, Collections.emptyList(), "gone")), "gone", null);
        // ad maps to two items, which take patched's place in the same order. gone maps to an
        // empty list, so anything with that id resolves to nothing.
        Map<String, List<g_2>> patches = Map.of("ad", Arrays.asList(first, second), "gone", Collections.emptyList());

        List<g_2> resolved = new AdTriggerResolver(new i_2(patches)).resolveAll(
                Arrays.asList(patched, new g_2.n_2(model(o6_2.class, Arrays.asList(kept, gone)))), null);
        // The two replacements plus the state item give 3. Inside the state item, the state whose
        // nested item resolved to nothing is dropped entirely, leaving only kept.
        assertEquals(3, resolved.size());
        assertSame(first, resolved.get(0));
        assertSame(second, resolved.get(1));
        List<o6_2.f> states = ((g_2.n_2) resolved.get(2)).c.s;
        assertEquals(1, states.size());
        assertEquals("kept", states.get(0).d);
    }

    @Test
    public void looksUpStringsByNameAndGivesNullForAnUnknownOne() {
        Context context = RuntimeEnvironment.getApplication();
        AdTriggerResolver strings = new AdTriggerResolver(context);
        // A known name gives the same text as getString on its generated id. An unknown name gives
        // null instead of throwing.
        assertEquals(context.getString(R.string.common_google_play_services_unknown_issue),
                strings.getStringResource("common_google_play_services_unknown_issue"));
        assertNull(strings.getStringResource("no_such_string"));
    }

    @Test
    public void completionRemovesTheSourceFromThePendingOnes() {
        x_2 pending = new x_2();
        TaskCompletionSource<String> done = new TaskCompletionSource<>();
        TaskCompletionSource<String> waiting = new TaskCompletionSource<>();
        // Two entries are pending, and only done is completed before onComplete is called with its
        // task.
        pending.b.put(done, true);
        pending.b.put(waiting, false);
        done.setResult("ok");
        new AdTriggerResolver(pending, done).onComplete(done.getTask());
        // Only the completed source is removed from the map's keys, and waiting stays.
        assertEquals(Collections.singleton(waiting), pending.b.keySet());
    }
}
