/*
 * Robolectric tests of TaggedHolder's roles: registering services from classes, building module
 * lists from packages, decoding UTF-8 in chunks, tearing a React context down to BEFORE_CREATE and
 * assembling a service. Each test builds a holder with the constructor for one role and checks its
 * fields or return values.
 */
package unnamed;

import static com.facebook.react.common.LifecycleState.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.facebook.react.bridge.*;
import com.facebook.react.common.LifecycleState;
import expo.modules.kotlin.services.Service;
import java.lang.ref.WeakReference;
import java.util.*;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppHostTest {
    public static class Plain implements Service {}

    /**
     * Two bindings file Ctx under Runnable and Service rather than under Ctx itself.
     */
    @ServiceBinding(clazz = Runnable.class)
    @ServiceBinding(clazz = Service.class)
    static class Ctx implements Service {
        Object c;

        public Ctx(android.content.Context c) {
            this.c = c;
        }
    }

    static class App implements Service {
        public App(AppContext a) {}
    }

    ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    /**
     * Wraps a React context, possibly null, as the app context that services are built from.
     */
    AppContext app(ReactApplicationContext r) {
        return new AppContext(new HostComponent(r));
    }

    /**
     * Returns null when registration succeeds, otherwise the IllegalArgumentException's message.
     */
    String fails(Object app, Class c) {
        try {
            new TaggedHolder(new WeakReference(app)).registerService(c);
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    @Test
    public void registerService() {
        TaggedHolder h = new TaggedHolder(new WeakReference(app(react)));
        for (Class c : new Class[] {Plain.class, Ctx.class, App.class}) {
            h.registerService(c);
        }
        Map m = (Map) h.second;
        // Keys follow registration order, with Ctx's bindings in annotation order.
        assertEquals(Arrays.asList(Plain.class, Runnable.class, Service.class, App.class), new ArrayList(m.keySet()));
        // The Ctx instance received the React context itself through its Context constructor.
        assertSame(react, ((Ctx) m.get(Service.class)).c);
    }

    @Test
    public void registerFails() {
        // Pair has no usable constructor, a null app context is rejected, and an app whose React
        // context is null fails too.
        assertEquals("Service Pair has an invalid constructor.", fails(app(react), kotlin.Pair.class));
        assertEquals("Cannot register a service to an invalid app context.", fails(null, Plain.class));
        assertEquals("Required value was null.", fails(app(null), Plain.class));
    }

    class Pkg implements ModulePackage {
        public List createInternalModules(ReactApplicationContext c) {
            return Arrays.asList(c, this);
        }

        public List createSingletonModules(ReactApplicationContext c) {
            return Arrays.asList(this);
        }
    }

    class ProviderPkg extends Pkg implements ModuleProviderPackage {}

    @Test
    public void createModules() {
        Pkg a = new Pkg(), b = new ProviderPkg();
        ModuleLists l = new TaggedHolder(Arrays.asList(a, b), 0, null).createModules(react);
        // Each package's internal modules are concatenated in package order; a fifth entry holds
        // only the packages implementing ModuleProviderPackage.
        assertEquals(Arrays.asList(react, a, react, b), l.internalModules.subList(0, 4));
        assertEquals(Arrays.asList(b), ((PackageModuleHolder) l.internalModules.get(4)).packages);
        assertEquals(Arrays.asList(a, b), l.singletonModules);
    }

    @Test
    public void decodeNext() {
        TaggedHolder h = new TaggedHolder(UTF_8);
        // Ten bytes: h takes one, é two, "llo " four and € three.
        byte[] b = "héllo €".getBytes(UTF_8);
        // With two bytes only h is whole; the first byte of é is kept for the next call.
        assertEquals("h", h.decodeNext(b, 2));
        // Six bytes finish é, give "llo " and keep the first byte of €; the next two bytes finish
        // it.
        assertEquals("éllo ", h.decodeNext(Arrays.copyOfRange(b, 2, 10), 6));
        assertEquals("€", h.decodeNext(Arrays.copyOfRange(b, 8, 10), 2));
        // Undecodable bytes give an empty string and one log line under the ReactNative tag.
        assertEquals("", h.decodeNext(new byte[] {-1, -1, -1, -1}, 4));
        assertEquals(1, ShadowLog.getLogsForTag("ReactNative").size());
    }

    /**
     * Runs moveToBeforeCreate from state s, with or without a React context that records pause and
     * destroy, and returns the traced names and calls in order.
     */
    String teardown(LifecycleState s, boolean ctx) {
        List calls = new ArrayList();
        TaggedHolder h = new TaggedHolder((n, v) -> calls.add(n));
        h.second = s;
        h.moveToBeforeCreate(ctx ? new ReactContext(react) {
            public void onHostPause() {
                calls.add("pause");
            }

            public void onHostDestroy() {
                calls.add("destroy");
            }
        } : null);
        assertEquals(BEFORE_CREATE, h.second);
        return calls.toString();
    }

    @Test
    public void moveToBeforeCreate() {
        String d = "ReactContext.onHostDestroy(), destroy]";
        // From RESUMED both pause and destroy run, each traced first; from BEFORE_RESUME only
        // destroy runs; from BEFORE_CREATE, or with no context, nothing is called.
        assertEquals("[ReactContext.onHostPause(), pause, " + d, teardown(RESUMED, true));
        assertEquals("[" + d, teardown(BEFORE_RESUME, true));
        assertEquals("[]", teardown(BEFORE_CREATE, true));
        assertEquals("[]", teardown(RESUMED, false));
    }

    @Test
    public void get() {
        ProvidedDependency d = new ProvidedDependency() {};
        Provider p = () -> d;
        // The service gets the provider's dependency, the provider itself and the default
        // settings.
        AssembledService s = (AssembledService) new TaggedHolder(p, 0, p).get();
        assertSame(d, s.dependency);
        assertSame(p, s.provider);
        assertSame(DefaultSettings.DEFAULT, s.settings);
    }
}
