package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import br.com.radiomarcanativa.MainActivity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

import expo.modules.kotlin.services.Service;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder whose behaviour depends on {@link #tag}; each tag gives {@link #first}
 * and {@link #second} a different meaning.
 */
public class TaggedHolder implements ValueProvider, NameTable, TypeCheckerContext, TimestampSeeker, HttpCallback,
        DecodeCallbacks, DataCallback, TypeSystemContext {

    /**
     * Set once by the constructor. Only the tag-taking constructors and toString branch on it.
     * Other methods cast first and second without checking it, so calling a method meant for
     * another role fails with a ClassCastException.
     */
    public final int tag;
    /**
     * Role-specific state, cast on every use. ensureSize swaps in a larger array here, getDataFile
     * fills it lazily, and for the traverseIds role it holds the string table.
     */
    public Object first;
    /**
     * Second role-specific slot. decodeNext stores undecoded trailing bytes here between calls,
     * moveToBeforeCreate stores the current lifecycle state here, and runOnNextRecreation creates
     * its provider here on first use.
     */
    public Object second;

    /**
     * Tag 19 sets up the getSafeKey role: first is a cache bounded at 1000 entries, and second is
     * a thread-safe pool of 10 items that getSafeKey later acquires digests from. Any other tag
     * gets an empty AtomicReference and an empty SmallMap.
     */
    public TaggedHolder(int tag) {
        this.tag = tag;
        switch (tag) {
            case 19:
                first = new BoundedCache(1000L);
                second = ObjectPools.threadSafe(10, new PoolItemFactory(29));
                return;
            default:
                first = new AtomicReference<>();
                second = new SmallMap(0);
                return;
        }
    }

    @Override
    public SimpleType lowerBound(FlexibleType type) {
        return TypeSystemOps.lowerBoundOf(type);
    }

    @Override
    public boolean isProjectionNotNull(CapturedTypeMarker type) {
        return TypeSystemOps.isProjectionNotNull(type);
    }

    /**
     * Sets the stream's mark limit to the current buffer length, so a later reset can go back over
     * everything already buffered. The write happens inside the stream's own monitor, the lock
     * that other code synchronizing on the stream also takes.
     */
    @Override
    public void onObtainBounds() {
        MarkableInputStream stream = (MarkableInputStream) this.first;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public boolean isNothingConstructor(TypeConstructorMarker constructor) {
        return TypeSystemOps.isNothingConstructor(constructor);
    }

    @Override
    public TypeConstructor typeConstructorOfRigid(RigidTypeMarker type) {
        return TypeSystemOps.typeConstructorOf(type);
    }

    /**
     * Both boolean flags are passed as true, this holder is the type-system context, and the
     * default preparator and refiner are used. Each call returns a new state object.
     */
    public TypeCheckerState newTypeCheckerState() {
        return new TypeCheckerState(true, true, this, TypePreparator.DEFAULT, TypeRefiner.DEFAULT);
    }

    @Override
    public CapturedTypeConstructor typeConstructorOfCaptured(CapturedTypeMarker type) {
        return TypeSystemOps.capturedConstructorOf(type);
    }

    /**
     * first is an int array indexed by position, with -1 meaning no value, and second is a list of
     * FullSpanEntry items. Inserting count positions at position moves the later values right and
     * clears the gap. Example: length 10, position 3, count 2: ensureSize(5) keeps the array,
     * indices 3..7 move to 5..9, indices 3 and 4 become -1, and every entry at position 3 or later
     * moves up by 2. A position past the array's end changes nothing, because those positions hold
     * no values.
     */
    public void offsetForAddition(int position, int count) {
        int[] data = (int[]) this.first;
        if (data != null && position < data.length) {
            int end = position + count;
            // ensureSize may swap in a larger array, so first is read again on the next line
            // instead of reusing data.
            ensureSize(end);
            int[] grown = (int[]) this.first;
            // Copies length - position - count elements, so values pushed past the last index are
            // dropped rather than growing the array further.
            System.arraycopy(grown, position, grown, end, grown.length - position - count);
            Arrays.fill(grown, position, end, -1);
            List items = (ArrayList) this.second;
            if (items != null) {
                for (int index = items.size() - 1; index >= 0; index--) {
                    FullSpanEntry entry = (FullSpanEntry) items.get(index);
                    int itemPosition = entry.position;
                    if (itemPosition >= position) {
                        entry.position = itemPosition + count;
                    }
                }
            }
        }
    }

    @Override
    public boolean isDefinitelyNotNullType(TypeMarker type) {
        // Only a type that can be viewed as simple and then as definitely-not-null counts.
        // Flexible or other non-simple types give false.
        SimpleType simple = TypeSystemOps.asSimpleType(type);
        return (simple != null ? TypeSystemOps.asDefinitelyNotNull(simple) : null) != null;
    }

    @Override
    public TypeArgumentMarker getArgumentAt(TypeArgumentListMarker list, int index) {
        // Accepts two list shapes: a simple type, whose own type arguments are indexed, or an
        // ArgumentList. Anything else reports an illegal state that names the list and its class.
        if (list instanceof SimpleTypeMarker) {
            return TypeSystemOps.getArgument((TypeMarker) list, index);
        }
        if (list instanceof ArgumentList) {
            return ((ArgumentList) list).get(index);
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Errors.illegalStateWithClass(builder, ClassReflection.INSTANCE.kotlinClassOf(list.getClass()));
        return null;
    }

    @Override
    public SimpleType asRigidTypeOf(BaseTypeMarker type) {
        return TypeSystemOps.asSimpleType(type);
    }

    /**
     * Mirror of offsetForAddition. Removing count positions at position moves later values left
     * and fills the freed tail with -1. Example: length 10, position 3, count 2: end is 5, indices
     * 5..9 move to 3..7, indices 8 and 9 become -1. Entries whose position is 3 or 4 are removed,
     * and those at 5 or more drop by 2.
     */
    public void offsetForRemoval(int position, int count) {
        int[] data = (int[]) this.first;
        if (data != null && position < data.length) {
            int end = position + count;
            ensureSize(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, end, grown, position, grown.length - position - count);
            int[] shifted = (int[]) this.first;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List items = (ArrayList) this.second;
            if (items != null) {
                // Walks backwards, so removing the entry at index never shifts an entry that has
                // not been visited yet.
                for (int index = items.size() - 1; index >= 0; index--) {
                    FullSpanEntry entry = (FullSpanEntry) items.get(index);
                    int itemPosition = entry.position;
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            items.remove(index);
                        } else {
                            entry.position = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionCapturingStream) second).exception;
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isClassTypeConstructor(TypeConstructorMarker constructor) {
        return TypeSystemOps.isClassConstructor(constructor);
    }

    @Override
    public boolean isDefinitelyNotNullRigid(RigidTypeMarker type) {
        return TypeSystemOps.asDefinitelyNotNull(type) != null;
    }

    @Override
    public TypeArgumentMarker getArgument(TypeMarker type, int index) {
        return TypeSystemOps.getArgument(type, index);
    }

    @Override
    public TypeVariance getVariance(TypeArgumentMarker argument) {
        return TypeSystemOps.varianceOf(argument);
    }

    public void onFetchCancelled() {
        // Reports the cancellation to the request listener under the producer name first, and only
        // then tells the consumer.
        FetchState state = (FetchState) this.first;
        ProducerContext context = state.context;
        context.listener.onFinishWithCancellation(context, "NetworkFetchProducer");
        state.consumer.onCancellation();
    }

    @Override
    public boolean isIntegerLiteralType(RigidTypeMarker type) {
        // A type counts as an integer literal type when its constructor is the integer-literal
        // constructor.
        return TypeSystemOps.isIntegerLiteralConstructor(TypeSystemOps.typeConstructorOf(type));
    }

    @Override
    public boolean isFlexibleWithDifferentConstructors(TypeMarker type) {
        // True when the lower and upper bounds have different constructors. A non-flexible type
        // compares its own simple form with itself, so it gives false.
        return !ObjectUtils.areEqual(TypeSystemOps.typeConstructorOf(lowerBoundIfFlexible(type)),
                TypeSystemOps.typeConstructorOf(upperBoundIfFlexible(type)));
    }

    @Override
    public CapturedTypeMarker asCapturedType(SimpleType type) {
        return TypeSystemOps.asCapturedTypeOf(this, type);
    }

    @Override
    public boolean isMarkedNullable(TypeMarker type) {
        return TypeSystemOps.isMarkedNullable(type);
    }

    /**
     * Appends a "name=value" entry to the list in first, which toString joins for tag 7. Example:
     * add("size", 3) stores "size=3". A null value becomes the text "null" through String.valueOf.
     */
    public void add(String name, Object value) {
        String entry = Helpers.concat(name, "=", String.valueOf(value));
        ((ArrayList) first).add(entry);
    }

    @Override
    public void recordSupertypeConstructor(RigidTypeMarker type, TypeConstructorMarker constructor) {}

    @Override
    public SupertypesPolicy substitutionSupertypePolicy(RigidTypeMarker type) {
        return TypeSystemOps.supertypesPolicyFor(this, type);
    }

    @Override
    public TypeArgumentListMarker asArgumentList(RigidTypeMarker type) {
        return TypeSystemOps.asArgumentList(type);
    }

    /**
     * Keeps the array and its capacity and resets every slot to -1. Setting second to null drops
     * all span entries, and the offset methods skip a null list.
     */
    public void clear() {
        int[] data = (int[]) this.first;
        if (data != null) {
            Arrays.fill(data, -1);
        }
        second = null;
    }

    /**
     * Listener calls go in a fixed order: failure, ultimate-producer-reached with false, then the
     * origin extra "network"/"default". Only after that is the consumer told of the failure.
     */
    public void onFetchFailed(Exception e) {
        FetchState state = (FetchState) this.first;
        ProducerContext context = state.context;
        context.listener.onFinishWithFailure(context, "NetworkFetchProducer", e, null);
        context.listener.onUltimateProducerReached(context, "NetworkFetchProducer", false);
        context.putOriginExtra("network", "default");
        state.consumer.onFailure(e);
    }

    @Override
    public Set possibleIntegerTypes(RigidTypeMarker type) {
        return TypeSystemOps.possibleIntegerTypesOf(this, type);
    }

    @Override
    public UnwrappedType createFlexibleType(SimpleTypeMarker lower, SimpleTypeMarker upper) {
        return TypeSystemOps.createFlexibleType(this, lower, upper);
    }

    @Override
    public UnwrappedType withoutNullability(TypeMarker type) {
        // Strips nullability from the type by forwarding to TypeSystemOps.
        return TypeSystemOps.withoutNullability(type);
    }

    @Override
    public TypeMarker normalizeType(TypeMarker type) {
        return TypeSystemOps.normalizeType(this, type);
    }

    @Override
    public UnwrappedType getType(TypeArgumentMarker argument) {
        return TypeSystemOps.typeOfArgument(this, argument);
    }

    public void onStreamResponse(InputStream stream, int contentLength) throws IOException {
        // first is the fetch state and second is the handler that owns the pools and result
        // callbacks. The stream is copied chunk by chunk into a pooled output stream. After every
        // non-empty read, the handler gets the partial output and the consumer gets a progress
        // value. On end of stream the fetcher is told the fetch is complete before the final
        // result is handled.
        TraceCheck.isTracing();
        NetworkFetchHandler handler = (NetworkFetchHandler) this.second;
        FetchState state = (FetchState) this.first;
        ByteArrayPool byteArrayPool = handler.byteArrayPool;
        PooledBufferFactory factory = handler.bufferFactory;
        PooledOutputStream output;
        // A known length pre-sizes the output exactly. Without one, the output starts at the
        // pool's first bucket size and grows as bytes arrive.
        if (contentLength > 0) {
            output = new PooledOutputStream(factory.pool, contentLength);
        } else {
            MemoryChunkPool pool = factory.pool;
            output = new PooledOutputStream(pool, pool.bucketSizes[0]);
        }
        // A 16384-byte scratch buffer borrowed from the shared pool. The finally block returns it
        // and closes the output even when a read or a handler call throws.
        byte[] buffer = byteArrayPool.get(16384);
        try {
            while (true) {
                int read = stream.read(buffer);
                if (read < 0) {
                    break;
                }
                if (read > 0) {
                    output.write(buffer, 0, read);
                    handler.handleIntermediateResult(output, state);
                    int count = output.count;
                    // Without a known length, progress approaches 1 exponentially.
                    float progress = contentLength > 0 ? (float) count / contentLength : 1.0F - (float) Math.exp(-count / 50000.0);
                    // Example: with a length of 200000 and 50000 bytes read, progress is 0.25.
                    // With no length, 50000 bytes give 1 - e^-1, about 0.63, and 100000 bytes
                    // about 0.86, never quite reaching 1.
                    state.consumer.onProgressUpdate(progress);
                }
            }
            handler.networkFetcher.onFetchCompletion(state);
            handler.handleFinalResult(output, state);
        } finally {
            byteArrayPool.release(buffer);
            output.close();
        }
        TraceCheck.isTracing();
    }

    @Override
    public void checkRigidType(RigidTypeMarker type) {
        TypeSystemOps.checkRigid(type);
    }

    public SimpleTypeMarker originalIfDefinitelyNotNullable(RigidTypeMarker type) {
        // Unwraps a definitely-not-null type to the type it wraps. Any other type, or one whose
        // wrapped type is null, is returned unchanged as a simple type marker.
        DefinitelyNotNullType definitelyNotNull = TypeSystemOps.asDefinitelyNotNull(type);
        if (definitelyNotNull != null) {
            SimpleType original = definitelyNotNull.original;
            if (original != null) {
                return original;
            }
        }
        return (SimpleTypeMarker) type;
    }

    @Override
    public int parametersCount(TypeConstructorMarker constructor) {
        return TypeSystemOps.parametersCountOf(constructor);
    }

    public void performAttach() {
        ((SavedStateRegistryState) first).performAttach();
    }

    @Override
    public boolean hasRecursiveBounds(TypeParameterMarker parameter, TypeConstructorMarker constructor) {
        return TypeSystemOps.hasRecursiveBounds(parameter, constructor);
    }

    /**
     * Restores state only while the owner's lifecycle is below STARTED, attaching the registry
     * first if needed. The bundle saved under the registry key becomes the restored state, or null
     * when the key or bundle is missing. restored is then set, so a second call reports that the
     * registry was already restored. A call at or after STARTED reports an illegal state that
     * includes the current lifecycle state.
     */
    public void performRestore(Bundle bundle) {
        SavedStateRegistryState registry = (SavedStateRegistryState) this.first;
        HasLifecycle owner = registry.owner;
        if (!registry.attached) {
            registry.performAttach();
        }
        if (owner.getLifecycle().currentState.compareTo(LifecycleStage.STARTED) < 0) {
            if (!registry.restored) {
                registry.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                        ? BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle) : null;
                registry.restored = true;
                return;
            }
            Failures.illegalState("SavedStateRegistry was already restored.");
            return;
        }
        Errors.illegalStateWithValue("performRestore cannot be called when owner is ", owner.getLifecycle().currentState);
    }

    /**
     * Each key can be consumed only once, because it is removed from the restored bundle after
     * reading. When the bundle becomes empty it is dropped, and later calls return null at once. A
     * key with no entry gives null. Calling before restore has happened reports an illegal state.
     */
    public Bundle consumeRestoredStateForKey(String key) {
        SavedStateRegistryState registry = (SavedStateRegistryState) this.first;
        if (registry.restored) {
            Bundle restored = registry.restoredState;
            if (restored == null) {
                return null;
            }
            Bundle result = restored.containsKey(key) ? BundleReader.getBundle(key, restored) : null;
            restored.remove(key);
            if (restored.isEmpty()) {
                registry.restoredState = null;
            }
            return result;
        }
        Failures.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        return null;
    }

    /**
     * Builds one bundle from the restored state that was never consumed, then overlays each
     * provider's fresh output, so a provider wins over an old restored value with the same key.
     * Providers are read under the registry lock, which keeps them from being registered during
     * the copy. Nothing is written to the outgoing bundle when the merged state is empty.
     */
    public void performSave(Bundle bundle) {
        SavedStateRegistryState registry = (SavedStateRegistryState) this.first;
        Bundle state = Bundles.bundleOf();
        Bundle restored = registry.restoredState;
        if (restored != null) {
            state.putAll(restored);
        }
        synchronized (registry.lock) {
            for (Map.Entry<String, StateProvider> entry : registry.providers.entrySet()) {
                String key = entry.getKey();
                Bundle saved = entry.getValue().saveState();
                state.putBundle(key, saved);
            }
        }
        if (!state.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
        }
    }

    @Override
    public SimpleType upperBoundIfFlexible(TypeMarker type) {
        // Gives the upper bound of a flexible type. Any other type, or a flexible one with a null
        // upper bound, falls back to the type itself as a simple type.
        FlexibleType flexible = TypeSystemOps.asFlexibleType(type);
        if (flexible != null) {
            SimpleType upper = TypeSystemOps.upperBoundOf(flexible);
            if (upper != null) {
                return upper;
            }
        }
        return TypeSystemOps.asSimpleType(type);
    }

    /**
     * Reads the whole data file in 16384-byte chunks and parses it as JSON. A missing file, read
     * error or malformed JSON yields an empty object, so every field takes its default: null
     * strings, status ordinal 0 and zero times. The stored status ordinal indexes the array
     * returned by Helpers.statusValues(5), so an ordinal outside that array throws an index
     * exception.
     */
    public InstallationEntry readPersistedEntry() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getDataFile())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(output.toString());
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        int statusOrdinal = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreation = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int registrationStatus = Helpers.statusValues(5)[statusOrdinal];
        if (registrationStatus != 0) {
            String missing;
            if (registrationStatus == 0) {
                missing = " registrationStatus";
            } else {
                missing = "";
            }
            if (missing.isEmpty()) {
                return new InstallationEntry(fid, registrationStatus, authToken, refreshToken, expiresIn, tokenCreation, fisError);
            }
            Failures.illegalState("Missing required properties:".concat(missing));
            return null;
        }
        Errors.nullPointer("Null registrationStatus");
        return null;
    }

    public void attachOverlay() {
        // Starts from the activity's content view and climbs to its root view. The overlay is
        // added only if that root is a ViewGroup. The lazy value creates the overlay on its first
        // use.
        View rootView = ((ViewGroup) ((MainActivity) first).findViewById(android.R.id.content)).getRootView();
        ViewGroup group;
        if (rootView instanceof ViewGroup) {
            group = (ViewGroup) rootView;
        } else {
            group = null;
        }
        if (group != null) {
            group.addView((ViewGroup) ((LazyValue) second).getValue());
        }
    }

    /**
     * first weakly holds the app context, and second maps bound classes to service instances. The
     * first public constructor chosen may take nothing, a Context (given the React context) or an
     * AppContext. Other shapes report an invalid constructor. A cleared app context or a missing
     * React context is reported before anything is built. Reflective exceptions are rethrown
     * unchecked through sneakyThrow.
     */
    public void registerService(Class serviceClass) {
        try {
            Object contextRef = ((WeakReference) first).get();
            if (contextRef != null) {
                AppContext appContext = (AppContext) contextRef;
                ReactApplicationContext reactContext = appContext.host.getReactContext();
                if (reactContext != null) {
                    Constructor[] constructors = serviceClass.getConstructors();
                    Constructor constructor = (Constructor) ArrayHelpers.first(constructors);
                    Class[] parameterTypes = constructor.getParameterTypes();
                    List boundClasses = null;
                    Service service;
                    if (parameterTypes.length == 0) {
                        service = (Service) constructor.newInstance();
                    } else {
                        if (parameterTypes.length != 1) {
                            Requirements.illegalArgument(Strings.concat("Service ", serviceClass.getSimpleName(), " has an invalid constructor."));
                            return;
                        }
                        Class parameterType = (Class) ArrayHelpers.first(parameterTypes);
                        if (ObjectUtils.areEqual(parameterType, Context.class)) {
                            service = (Service) constructor.newInstance(reactContext);
                        } else {
                            if (!ObjectUtils.areEqual(parameterType, AppContext.class)) {
                                Requirements.illegalArgument(Strings.concat("Service ", serviceClass.getSimpleName(), " has an invalid constructor."));
                                return;
                            }
                            service = (Service) constructor.newInstance(appContext);
                        }
                    }
                    Class implementationClass = service.getClass();
                    // Each ServiceBinding annotation names a class the service is registered
                    // under. With no annotations, the service is registered under its own runtime
                    // class. Registering again under the same class replaces the earlier service,
                    // keeping the key's original insertion position in the LinkedHashMap.
                    Annotation[] annotations = implementationClass.getAnnotationsByType(ServiceBinding.class);
                    ArrayList declaredClasses = new ArrayList<>(annotations.length);
                    for (Annotation annotation : annotations) {
                        declaredClasses.add(((ServiceBinding) annotation).clazz());
                    }
                    if (!declaredClasses.isEmpty()) {
                        boundClasses = declaredClasses;
                    }
                    for (Iterator iterator = (boundClasses == null ? Lists.listOf(implementationClass) : boundClasses).iterator(); iterator.hasNext();) {
                        Class key = (Class) iterator.next();
                        ((LinkedHashMap) second).put(key, service);
                    }
                    return;
                }
                Requirements.illegalArgument("Required value was null.");
                return;
            }
            Requirements.illegalArgument("Cannot register a service to an invalid app context.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String decodeNext(byte[] data, int length) {
        // Decodes a byte chunk that may end partway through a multi-byte character. Bytes held
        // back from the previous call are put in front first. Example in UTF-8: a chunk ending
        // with two of a character's three bytes fails to decode, fails again with one byte
        // trimmed, and succeeds with two trimmed. Those two bytes are saved in second and joined
        // to the next chunk.
        byte[] remainder = (byte[]) this.second;
        if (remainder != null) {
            byte[] combined = new byte[remainder.length + length];
            System.arraycopy(remainder, 0, combined, 0, remainder.length);
            System.arraycopy(data, 0, combined, remainder.length, length);
            length += remainder.length;
            data = combined;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, length);
        byte[] leftover = null;
        boolean decoded = false;
        int trimmed = 0;
        CharBuffer chars = null;
        // Drop up to three trailing bytes that may belong to an incomplete character.
        while (!decoded && trimmed < 4) {
            try {
                chars = ((CharsetDecoder) first).decode(buffer);
                decoded = true;
            } catch (CharacterCodingException e) {
                trimmed++;
                buffer = ByteBuffer.wrap(data, 0, length - trimmed);
            }
        }
        if (decoded && trimmed > 0) {
            leftover = new byte[trimmed];
            System.arraycopy(data, length - trimmed, leftover, 0, trimmed);
        }
        // Stored before the failure check, so when all four attempts fail, leftover is null and
        // any held-back bytes are dropped along with this chunk.
        this.second = leftover;
        String result = "";
        if (!decoded) {
            Logs.warn("ReactNative", "failed to decode string from byte array");
            return "";
        }
        if (chars != null) {
            // decode returns a buffer flipped for reading, so its length is the number of decoded
            // chars starting at array index 0.
            result = new String(chars.array(), 0, chars.length());
        }
        return result;
    }

    /**
     * Keys are unique. A second registration under an existing key throws instead of replacing the
     * provider. The check and the insert share the registry lock, so two threads cannot both
     * register the same key.
     */
    public void registerSavedStateProvider(String key, StateProvider provider) {
        SavedStateRegistryState registry = (SavedStateRegistryState) this.first;
        synchronized (registry.lock) {
            if (registry.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            registry.providers.put(key, provider);
        }
    }

    /**
     * Makes index position valid in the array in first, with every new slot set to -1. With no
     * array yet, the size is max(position, 10) + 1, so ensureSize(3) gives 11 slots. Otherwise the
     * length doubles until it passes position. Example: length 11 and position 30 grow to 22, then
     * 44. Existing values keep their indices.
     */
    public void ensureSize(int position) {
        int[] data = (int[]) this.first;
        if (data == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.first = created;
            Arrays.fill(created, -1);
            return;
        }
        if (position >= data.length) {
            int length;
            for (length = data.length; length <= position; length *= 2) {}
            int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(data, 0, grown, 0, data.length);
            Arrays.fill(grown, data.length, grown.length, -1);
        }
    }

    public void detachOverlay() {
        // Calls getOverlay, which creates the overlay through the lazy value if it does not exist
        // yet. The overlay is removed from its current parent only when that parent is a
        // ViewGroup.
        ViewParent parent = getOverlay().getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        if (group != null) {
            group.removeView(getOverlay());
        }
    }

    @Override
    public SimpleType makeNotNullable(RigidTypeMarker type) {
        return TypeSystemOps.withNullability(type, false);
    }

    /**
     * Only allowed while the registry accepts saved state, otherwise an illegal state is reported.
     * The RecreatorProvider in second is created on first use and collects class names to rebuild
     * later. AutoRecreated must have a no-argument constructor, checked here so a failure shows up
     * now rather than at recreation. A name added twice is passed to the collection twice.
     */
    public void runOnNextRecreation() {
        if (((SavedStateRegistryState) first).allowingSavingState) {
            RecreatorProvider provider = (RecreatorProvider) this.second;
            this.second = provider == null ? new RecreatorProvider(this) : provider;
            try {
                AutoRecreated.class.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + AutoRecreated.class.getSimpleName()
                        + " must have default constructor in order to be automatically recreated", e);
            }
            RecreatorProvider current = (RecreatorProvider) this.second;
            if (current != null) {
                String name = AutoRecreated.class.getName();
                current.classNames.add(name);
            }
            return;
        }
        Failures.illegalState("Can not perform this action after onSaveInstanceState");
    }

    @Override
    public String getQualifiedClassName(int index) {
        NameParts parts = traverseIds(index);
        List packageParts = parts.packageParts;
        String className = CollectionHelpers.joinToString(parts.classParts, ".", null);
        if (packageParts.isEmpty()) {
            return className;
        }
        return CollectionHelpers.joinToString(packageParts, "/", null) + "/" + className;
    }

    @Override
    public SimpleType makeNullable(RigidTypeMarker type) {
        return TypeSystemOps.withNullability(type, true);
    }

    /**
     * Follows parent indices from the given entry up to -1, adding each short name at the front,
     * so both lists end up outermost-first. Kind ordinal 0 adds a class part, 1 a package part,
     * and 2 a class part that also marks the name local. Any other ordinal reports that no branch
     * matched.
     */
    public NameParts traverseIds(int index) {
        LinkedList packageParts = new LinkedList<>();
        LinkedList classParts = new LinkedList<>();
        boolean local = false;
        QualifiedNameEntry entry;
        for (; index != -1; index = entry.parentIndex) {
            entry = (QualifiedNameEntry) ((QualifiedNameTable) second).names.get(index);
            String shortName = (String) ((StringTable) this.first).strings.get(entry.shortNameIndex);
            int ordinal = entry.kind.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        WhenErrors.noBranchMatched();
                        return null;
                    }
                    classParts.addFirst(shortName);
                    local = true;
                } else {
                    packageParts.addFirst(shortName);
                }
            } else {
                classParts.addFirst(shortName);
            }
        }
        return new NameParts(packageParts, classParts, local);
    }

    @Override
    public boolean isLocalClassName(int index) {
        return traverseIds(index).isLocal;
    }

    /**
     * second maps signature strings to enhancement data, and first is the owning class name. The
     * block fills a builder with parameter and return pairs, each holding a type text and its
     * enhancement info. The key is className + "." + name(params)return. A return type text longer
     * than one character is wrapped as L...;. Example: class "java/lang/Object", name "hashCode",
     * no parameters and return "I" give "java/lang/Object.hashCode()I". A signature defined twice
     * keeps only the later enhancement.
     */
    public void defineFunction(String name, String qualifier, Function1 block) {
        Map signatures = ((SignatureTable) second).signatures;
        FunctionSignatureBuilder builder = new FunctionSignatureBuilder(this, name, qualifier);
        block.invoke(builder);
        String className = (String) this.first;
        ArrayList parameters = builder.parameters;
        ArrayList parameterTypes = new ArrayList<>(CollectionSizes.sizeOrDefault(parameters));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterTypes.add((String) pair.getFirst());
        }
        String returnType = (String) builder.returnType.getFirst();
        String signature = className + "." + new StringBuilder().append(name).append('(')
                .append(CollectionHelpers.joinToString(parameterTypes, "", Formatters.CLASS_DESCRIPTOR))
                .append(')').append(returnType.length() > 1 ? "L" + returnType + ";" : returnType).toString();
        EnhancementInfo returnInfo = (EnhancementInfo) builder.returnType.getSecond();
        ArrayList parameterInfos = new ArrayList<>(CollectionSizes.sizeOrDefault(parameters));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterInfos.add((EnhancementInfo) pair.getSecond());
        }
        signatures.put(signature, new FunctionEnhancement(returnInfo, parameterInfos, builder.details));
    }

    @Override
    public TimestampResult searchForTimestamp(MediaInput input, long targetTimestamp) {
        long position = input.getPosition();
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        ParsableBytes bytes = (ParsableBytes) this.second;
        bytes.resetWithSize(bytesToSearch);
        input.peekFully(bytes.data, 0, bytesToSearch);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        long lastTimestamp = -9223372036854775807L;
        while (bytes.bytesLeft() >= 4) {
            // 442 is the pack start code.
            if (ByteReads.peekInt(bytes.data, bytes.position) != 442) {
                bytes.skipBytes(1);
                continue;
            }
            bytes.skipBytes(4);
            long scrValue = PackHeaders.readScrValue(bytes);
            if (scrValue != -9223372036854775807L) {
                long adjusted = ((TimestampConverter) first).adjustTimestamp(scrValue);
                // If the very first timestamp found is already past the target, the result carries
                // that timestamp at the window start with type -1. If an earlier pack was seen,
                // the result instead points at the start of the last pack examined, with type 0.
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new TimestampResult(adjusted, position, -1);
                    }
                    return new TimestampResult(-9223372036854775807L, position + lastPackStart, 0);
                }
                lastPackStart = bytes.position;
                // A pack within 100000 of the target, without exceeding it, is accepted as close
                // enough, and its start position is returned.
                if (adjusted + 100000L > targetTimestamp) {
                    return new TimestampResult(-9223372036854775807L, position + lastPackStart, 0);
                }
                lastTimestamp = adjusted;
            }
            int limit = bytes.limit;
            skipPack: {
                // Skips the rest of the pack: 9 more header bytes, then stuffing bytes whose count
                // is in the low 3 bits of the next byte, then an optional system header with its
                // own length. Whenever the window runs out, the position jumps to the limit, which
                // ends the outer loop.
                if (bytes.bytesLeft() < 10) {
                    bytes.setPosition(limit);
                } else {
                    bytes.skipBytes(9);
                    int stuffingLength = bytes.readUnsignedByte() & 7;
                    if (bytes.bytesLeft() < stuffingLength) {
                        bytes.setPosition(limit);
                    } else {
                        bytes.skipBytes(stuffingLength);
                        if (bytes.bytesLeft() >= 4) {
                            // 443 is the system header start code.
                            if (ByteReads.peekInt(bytes.data, bytes.position) == 443) {
                                bytes.skipBytes(4);
                                int headerLength = bytes.readUnsignedShort();
                                if (bytes.bytesLeft() < headerLength) {
                                    bytes.setPosition(limit);
                                    break skipPack;
                                }
                                bytes.skipBytes(headerLength);
                            }
                            while (bytes.bytesLeft() >= 4) {
                                int startCode = ByteReads.peekInt(bytes.data, bytes.position);
                                // Skips the packets inside this pack. It stops at the next pack
                                // start, at code 441, or at any word whose top three bytes are not
                                // the 00 00 01 prefix. Each packet's length is capped at the
                                // window limit.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                bytes.skipBytes(4);
                                if (bytes.bytesLeft() < 2) {
                                    bytes.setPosition(limit);
                                    break;
                                }
                                int packetLength = bytes.readUnsignedShort();
                                bytes.setPosition(Math.min(bytes.limit, bytes.position + packetLength));
                            }
                        } else {
                            bytes.setPosition(limit);
                        }
                    }
                }
            }
            lastPackEnd = bytes.position;
        }
        // No pack passed the target. With at least one timestamp seen, the last timestamp and the
        // end of its pack are returned with type -2. With none, the result says no timestamp was
        // in range.
        if (lastTimestamp != -9223372036854775807L) {
            return new TimestampResult(lastTimestamp, position + lastPackEnd, -2);
        }
        return TimestampResult.NO_TIMESTAMP_IN_RANGE;
    }

    /**
     * Makes two passes over the packages in first, in list order. The first pass gathers internal
     * modules and collects every ModuleProviderPackage into one holder, which is appended after
     * all of them. The second pass gathers singleton modules.
     */
    public ModuleLists createModules(ReactApplicationContext context) {
        ArrayList internalModules = new ArrayList<>();
        PackageModuleHolder holder = new PackageModuleHolder();
        holder.packages = new ArrayList<>();
        List packages = (List) this.first;
        for (ModulePackage modulePackage : (List<ModulePackage>) packages) {
            internalModules.addAll(modulePackage.createInternalModules(context));
            if (modulePackage instanceof ModuleProviderPackage) {
                ModuleProviderPackage providerPackage = (ModuleProviderPackage) modulePackage;
                holder.packages.add(providerPackage);
            }
        }
        internalModules.add(holder);
        ArrayList singletonModules = new ArrayList<>();
        for (ModulePackage modulePackage : (List<ModulePackage>) packages) {
            singletonModules.addAll(modulePackage.createSingletonModules(context));
        }
        return new ModuleLists(internalModules, singletonModules);
    }

    @Override
    public void onLoadFailed(Exception e) {
        SourceLoader loader = (SourceLoader) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData current = loader.currentLoad;
        if (current != null && current == loadData) {
            DecodeTask task = loader.decodeTask;
            DataCacheKey originalKey = loader.originalKey;
            Fetcher fetcher = loadData.fetcher;
            task.onDataFetcherFailed(originalKey, e, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public UnwrappedType intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types));
                boolean hasError = false;
                boolean hasFlexible = false;
                for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                    hasError = hasError || ErrorTypes.isError(type);
                    SimpleType simple;
                    if (type instanceof SimpleType) {
                        simple = (SimpleType) type;
                    } else {
                        if (!(type instanceof FlexibleType)) {
                            WhenErrors.noBranchMatched();
                            return null;
                        }
                        simple = ((FlexibleType) type).lowerBound;
                        hasFlexible = true;
                    }
                    lowerBounds.add(simple);
                }
                if (hasError) {
                    return ErrorTypeFactory.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
                }
                TypeIntersector intersector = TypeIntersector.INSTANCE;
                if (!hasFlexible) {
                    return intersector.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types));
                for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                    upperBounds.add(FlexibleTypes.upperIfFlexible(type));
                }
                return TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
            }
            return (UnwrappedType) CollectionHelpers.single(types);
        }
        Failures.illegalState("Expected some types");
        return null;
    }

    @Override
    public int argumentsCount(TypeMarker type) {
        return TypeSystemOps.argumentsCount(type);
    }

    @Override
    public TypeAttributes getAttributes(TypeMarker type) {
        return TypeSystemOps.attributesOf(type);
    }

    @Override
    public boolean isOldCapturedType(CapturedTypeMarker type) {
        return type instanceof OldCapturedType;
    }

    @Override
    public SimpleType upperBound(FlexibleType type) {
        return TypeSystemOps.upperBoundOf(type);
    }

    @Override
    public boolean isStubType(RigidTypeMarker type) {
        return TypeSystemOps.isStubType(type);
    }

    public File getDataFile() {
        // Lazy creation with double-checked locking on this holder. The file is
        // "PersistedInstallation.<persistence key>.json" in the app's files directory. The app
        // handle is checked before its context is used.
        if (first == null) {
            synchronized (this) {
                if (first == null) {
                    AppHandle app = (AppHandle) this.second;
                    app.checkNotDeleted();
                    File filesDir = app.context.getFilesDir();
                    String fileName = "PersistedInstallation." + ((AppHandle) this.second).getPersistenceKey() + ".json";
                    first = new File(filesDir, fileName);
                }
            }
        }
        return (File) first;
    }

    @Override
    public Object get() {
        LockObject lock = new LockObject();
        DefaultComponent component = new DefaultComponent();
        ProvidedDependency dependency = (ProvidedDependency) ((Provider) first).get();
        Provider provider = (Provider) this.second;
        return new AssembledService(lock, component, DefaultSettings.DEFAULT, dependency, provider);
    }

    @Override
    public String getString(int index) {
        return (String) ((StringTable) first).strings.get(index);
    }

    @Override
    public void onDataReady(Object data) {
        SourceLoader loader = (SourceLoader) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData current = loader.currentLoad;
        if (current != null && current == loadData) {
            CacheStrategy strategy = loader.helper.diskCacheStrategy;
            if (data != null && strategy.isDataCacheable(loadData.fetcher.getDataSource())) {
                loader.dataToCache = data;
                DecodeTask task = loader.decodeTask;
                task.runReason = 2;
                EngineTask engine = task.engine;
                (engine.useUnlimitedPool ? engine.unlimitedExecutor : engine.sourceExecutor).execute(task);
                return;
            }
            DecodeTask task = loader.decodeTask;
            CacheKey sourceKey = loadData.sourceKey;
            Fetcher fetcher = loadData.fetcher;
            task.onDataFetcherReady(sourceKey, data, fetcher, fetcher.getDataSource(), loader.originalKey);
        }
    }

    @Override
    public boolean identicalArguments(RigidTypeMarker left, RigidTypeMarker right) {
        return TypeSystemOps.identicalArguments(left, right);
    }

    @Override
    public int argumentListSize(TypeArgumentListMarker list) {
        // Same dispatch as getArgumentAt: a rigid type gives its argument count, an ArgumentList
        // gives its size, and anything else reports an illegal state.
        if (list instanceof RigidTypeMarker) {
            return TypeSystemOps.argumentsCount((TypeMarker) list);
        }
        if (list instanceof ArgumentList) {
            return ((ArgumentList) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Errors.illegalStateWithClass(builder, ClassReflection.INSTANCE.kotlinClassOf(list.getClass()));
        return 0;
    }

    @Override
    public TypeParameterMarker getParameter(TypeConstructorMarker constructor, int index) {
        return TypeSystemOps.parameterAt(constructor, index);
    }

    @Override
    public void onSeekFinished() {
        ParsableBytes bytes = (ParsableBytes) this.second;
        // Points the search buffer at the shared empty array, so the up to 20000 peeked bytes from
        // the last search are no longer referenced.
        byte[] empty = EmptyArrays.BYTES;
        bytes.resetWithData(empty, empty.length);
    }

    @Override
    public boolean areEqualTypeConstructors(TypeConstructorMarker left, TypeConstructorMarker right) {
        if (left instanceof TypeConstructor) {
            if (right instanceof TypeConstructor) {
                if (!TypeSystemOps.areEqualConstructors(left, right)) {
                    TypeConstructor leftConstructor = (TypeConstructor) left;
                    TypeConstructor rightConstructor = (TypeConstructor) right;
                    Map matching = (Map) this.first;
                    if (!((ConstructorEquality) second).equalConstructors(leftConstructor, rightConstructor)) {
                        if (matching != null) {
                            TypeConstructor leftMatch = (TypeConstructor) matching.get(leftConstructor);
                            TypeConstructor rightMatch = (TypeConstructor) matching.get(rightConstructor);
                            if (leftMatch != null && leftMatch.equals(rightConstructor) || rightMatch != null && rightMatch.equals(leftConstructor)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return true;
            }
            Requirements.illegalArgument("Failed requirement.");
            return false;
        }
        Requirements.illegalArgument("Failed requirement.");
        return false;
    }

    @Override
    public void inspectFlexible(TypeMarker type) {
        TypeSystemOps.asFlexibleType(type);
    }

    @Override
    public boolean isCapturedType(RigidTypeMarker type) {
        // Unwraps a definitely-not-null type before testing, so such a wrapper around a captured
        // type still counts as captured.
        SimpleType simple = TypeSystemOps.asSimpleType(type);
        return (simple != null ? TypeSystemOps.asCapturedTypeOf(this, originalIfDefinitelyNotNullable(simple)) : null) != null;
    }

    @Override
    public boolean isDenotable(TypeConstructorMarker constructor) {
        return TypeSystemOps.isDenotable(constructor);
    }

    @Override
    public boolean isSpecialType(TypeMarker type) {
        return type instanceof SpecialType;
    }

    @Override
    public CaptureStatus captureStatus(CapturedTypeMarker type) {
        return TypeSystemOps.captureStatusOf(type);
    }

    @Override
    public void inspectRigid(RigidTypeMarker type) {
        TypeSystemOps.inspectRigid(type);
    }

    @Override
    public TypeVariance getParameterVariance(TypeParameterMarker parameter) {
        Variance variance = parameter.getVariance();
        return VarianceMapping.toTypeVariance(variance);
    }

    public String getSafeKey(CacheKey key) {
        // Cache lookup under the cache's lock. On a miss, the key is hashed with a pooled digest
        // and hex-encoded, and the digest is returned to the pool in the finally block. Two
        // threads that miss at the same time both compute the same string, and the second put
        // simply replaces the first.
        String safeKey;
        synchronized ((BoundedCache) first) {
            safeKey = (String) ((BoundedCache) first).get(key);
        }
        if (safeKey == null) {
            DigestHolder holder = (DigestHolder) ((DigestPool) second).acquire();
            try {
                key.updateDigest(holder.digest);
                byte[] hash = holder.digest.digest();
                char[] hexBuffer = HexChars.BUFFER;
                // The hex buffer is shared, so it is locked while filled. Each byte fills two
                // chars: its high nibble indexes DIGITS first, then its low nibble. Example: byte
                // -85 (0xAB) gives indices 10 and 11. The whole buffer becomes the string, so its
                // length must be exactly twice the hash length.
                synchronized (hexBuffer) {
                    for (int i = 0; i < hash.length; i++) {
                        byte value = hash[i];
                        int offset = i * 2;
                        char[] digits = HexChars.DIGITS;
                        hexBuffer[offset] = digits[(value & 0xff) >>> 4];
                        hexBuffer[offset + 1] = digits[value & 0xf];
                    }
                    safeKey = new String(hexBuffer);
                }
            } finally {
                ((DigestPool) second).release(holder);
            }
        }
        synchronized ((BoundedCache) first) {
            ((BoundedCache) first).put(key, safeKey);
            return safeKey;
        }
    }

    @Override
    public TypeArgumentMarker projection(CapturedTypeConstructorMarker constructor) {
        return TypeSystemOps.projectionOf(constructor);
    }

    @Override
    public boolean isStarProjection(TypeArgumentMarker argument) {
        return TypeSystemOps.isStarProjection(argument);
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        ((WebSocketSession) first).fail(e, null);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ExchangeHandle exchange = response.exchange;
        StreamPair streams;
        try {
            ((WebSocketSession) this.first).checkUpgradeSuccess(response, exchange);
            streams = exchange.newWebSocketStreams();
        } catch (IOException e) {
            ((WebSocketSession) this.first).fail(e, response);
            HttpUtil.closeQuietly(response);
            if (exchange != null) {
                exchange.bodyComplete(true, true, null);
            }
            return;
        }
        HeaderList headers = response.headers;
        int size = headers.size();
        boolean perMessageDeflate = false;
        boolean clientNoContextTakeover = false;
        boolean serverNoContextTakeover = false;
        boolean unexpectedValues = false;
        Integer clientMaxWindowBits = null;
        Integer serverMaxWindowBits = null;
        for (int i = 0; i < size; i++) {
            // The name is matched without regard to case. Several such headers are parsed in turn
            // into the same flags, so a repeated extension or parameter across headers also counts
            // as unexpected.
            if (TextChecks.equalsIgnoreCase(headers.name(i), "Sec-WebSocket-Extensions")) {
                String header = headers.value(i);
                int pos = 0;
                // Each comma-separated extension is split at its first ';' into a token and
                // parameters. Surrounding whitespace is trimmed from every token, name and value.
                while (pos < header.length()) {
                    int extensionEnd = HttpUtil.delimiterOffset(header, ',', pos, header.length());
                    int extensionTokenEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd);
                    int tokenStart = HttpUtil.firstNonWhitespace(pos, extensionTokenEnd, header);
                    String extensionToken = header.substring(tokenStart, HttpUtil.lastNonWhitespace(tokenStart, extensionTokenEnd, header));
                    pos = extensionTokenEnd + 1;
                    if (extensionToken.equalsIgnoreCase("permessage-deflate")) {
                        if (perMessageDeflate) {
                            unexpectedValues = true;
                        }
                        while (pos < extensionEnd) {
                            int parameterEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd);
                            int equalsIndex = HttpUtil.delimiterOffset(header, '=', pos, parameterEnd);
                            int nameStart = HttpUtil.firstNonWhitespace(pos, equalsIndex, header);
                            String parameterName = header.substring(nameStart, HttpUtil.lastNonWhitespace(nameStart, equalsIndex, header));
                            String parameterValue;
                            if (equalsIndex < parameterEnd) {
                                equalsIndex++;
                                int valueStart = HttpUtil.firstNonWhitespace(equalsIndex, parameterEnd, header);
                                parameterValue = header.substring(valueStart, HttpUtil.lastNonWhitespace(valueStart, parameterEnd, header));
                                // A value in double quotes, at least two characters long, loses
                                // its quotes, so "10" parses like 10.
                                if (parameterValue.length() >= 2 && TextChecks.startsWith(parameterValue, "\"", false) && parameterValue.endsWith("\"")) {
                                    parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                                }
                            } else {
                                parameterValue = null;
                            }
                            pos = parameterEnd + 1;
                            if (parameterName.equalsIgnoreCase("client_max_window_bits")) {
                                if (clientMaxWindowBits != null) {
                                    unexpectedValues = true;
                                }
                                if (parameterValue != null) {
                                    clientMaxWindowBits = NumberParsing.toIntOrNull(parameterValue);
                                } else {
                                    clientMaxWindowBits = null;
                                }
                                if (clientMaxWindowBits != null) {
                                    continue;
                                }
                            } else {
                                if (parameterName.equalsIgnoreCase("client_no_context_takeover")) {
                                    if (clientNoContextTakeover) {
                                        unexpectedValues = true;
                                    }
                                    if (parameterValue != null) {
                                        unexpectedValues = true;
                                    }
                                    clientNoContextTakeover = true;
                                    continue;
                                }
                                if (!parameterName.equalsIgnoreCase("server_max_window_bits")) {
                                    if (parameterName.equalsIgnoreCase("server_no_context_takeover")) {
                                        if (serverNoContextTakeover) {
                                            unexpectedValues = true;
                                        }
                                        if (parameterValue != null) {
                                            unexpectedValues = true;
                                        }
                                        serverNoContextTakeover = true;
                                        continue;
                                    }
                                } else {
                                    if (serverMaxWindowBits != null) {
                                        unexpectedValues = true;
                                    }
                                    if (parameterValue != null) {
                                        serverMaxWindowBits = NumberParsing.toIntOrNull(parameterValue);
                                    } else {
                                        serverMaxWindowBits = null;
                                    }
                                    if (serverMaxWindowBits != null) {
                                        continue;
                                    }
                                }
                            }
                            // Reached for an unknown parameter name, or for window-bits with no
                            // value or a non-integer value.
                            unexpectedValues = true;
                        }
                        perMessageDeflate = true;
                        continue;
                    }
                    // Any extension other than permessage-deflate makes the whole negotiation
                    // unacceptable.
                    unexpectedValues = true;
                }
            }
        }
        WebSocketExtensions extensions = new WebSocketExtensions(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
                serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
        ((WebSocketSession) this.first).extensions = extensions;
        checkExtensions: {
            // The negotiation is kept only when nothing unexpected was seen, no client window bits
            // were given, and any server window bits fall in 8..15. Anything else clears pending
            // messages and closes with code 1010 under the session lock.
            if (!unexpectedValues && clientMaxWindowBits == null) {
                if (serverMaxWindowBits == null) {
                    break checkExtensions;
                }
                int bits = serverMaxWindowBits;
                if (8 <= bits && bits <= 15) {
                    break checkExtensions;
                }
            }
            WebSocketSession session = (WebSocketSession) this.first;
            synchronized (session) {
                session.pendingMessages.clear();
                session.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
            }
        }
        try {
            String name = HttpUtil.CLIENT_NAME + " WebSocket " + ((HttpRequest) second).url.redact();
            ((WebSocketSession) this.first).initReaderAndWriter(name, streams);
            WebSocketSession session = (WebSocketSession) this.first;
            session.listener.onOpen(session, response);
            ((WebSocketSession) this.first).loopReader();
            return;
        } catch (Exception e) {
            ((WebSocketSession) this.first).fail(e, null);
            return;
        }
    }

    @Override
    public boolean isAnyConstructor(TypeConstructorMarker constructor) {
        return TypeSystemOps.isAnyConstructor(constructor);
    }

    @Override
    public FlexibleType asFlexibleType(TypeMarker type) {
        return TypeSystemOps.asFlexibleType(type);
    }

    @Override
    public boolean isNothing(RigidTypeMarker type) {
        // True only for the Nothing constructor on a type that is not nullable, so a nullable
        // Nothing is excluded.
        return TypeSystemOps.isNothingConstructor(typeConstructor(type)) && !TypeSystemOps.isNullableType(type);
    }

    public StateProvider findSavedStateHandlesProvider() {
        // Linear search for the fixed handles-provider key under the registry lock. Returns null
        // when no provider is registered under it.
        SavedStateRegistryState registry = (SavedStateRegistryState) this.first;
        synchronized (registry.lock) {
            Iterator<Map.Entry<String, StateProvider>> iterator = registry.providers.entrySet().iterator();
            StateProvider found;
            do {
                found = null;
                if (!iterator.hasNext()) {
                    return null;
                }
                Map.Entry<String, StateProvider> entry = iterator.next();
                String key = entry.getKey();
                StateProvider value = entry.getValue();
                if (ObjectUtils.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    found = value;
                }
            } while (found == null);
            return found;
        }
    }

    @Override
    public boolean isAnyType(RigidTypeMarker type) {
        return TypeSystemOps.isAnyConstructor(TypeSystemOps.typeConstructorOf(type));
    }

    @Override
    public TypeConstructor typeConstructor(TypeMarker type) {
        SimpleType simple = TypeSystemOps.asSimpleType(type);
        // A flexible type is identified by the constructor of its lower bound.
        return TypeSystemOps.typeConstructorOf(simple == null ? lowerBoundIfFlexible(type) : simple);
    }

    @Override
    public boolean hasFlexibleNullability(UnwrappedType type) {
        // True when exactly one of the lower and upper bounds is marked nullable. A non-flexible
        // type compares with itself and gives false.
        return TypeSystemOps.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeSystemOps.isMarkedNullable(upperBoundIfFlexible(type));
    }

    public ViewGroup getOverlay() {
        return (ViewGroup) ((LazyValue) second).getValue();
    }

    @Override
    public TypeArgumentMarker getArgumentOrNull(RigidTypeMarker type, int index) {
        // Bounds-checked form of getArgument: a negative or too-large index gives null instead of
        // reaching the lookup.
        if (index >= 0 && index < TypeSystemOps.argumentsCount(type)) {
            return TypeSystemOps.getArgument(type, index);
        }
        return null;
    }

    public void writePersistedEntry(InstallationEntry entry) {
        // Serializes the entry to JSON, writes it as UTF-8 to a temporary file in the same
        // directory, then renames it onto the data file. The final name therefore only ever
        // receives a fully written file. A JSON or I/O exception, including a failed rename, ends
        // the method without being rethrown.
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            object.put("Status", Helpers.statusOrdinal(entry.status));
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            AppHandle app = (AppHandle) this.second;
            app.checkNotDeleted();
            File file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(object.toString().getBytes("UTF-8"));
            }
            if (!file.renameTo(getDataFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {}
    }

    @Override
    public String toString() {
        // Tag 7 prints the simple class name of second followed by the add entries. Example:
        // "Foo{size=3, mode=a}". Tag 11 prints the variable's nine strengths between brackets,
        // then the variable itself, and prints "[ ] null" when none is set. Other tags use
        // Object's default format.
        switch (tag) {
            case 7:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(second.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList entries = (ArrayList) this.first;
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) entries.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            case 11:
                {
                    GoalVariable variable = (GoalVariable) this.first;
                    String result = "[ ";
                    if (variable != null) {
                        for (int i = 0; i < 9; i++) {
                            result = result + ((GoalVariable) this.first).strengths[i] + " ";
                        }
                    }
                    return result + "] " + this.first;
                }
            default:
                return super.toString();
        }
    }

    @Override
    public SimpleType lowerBoundOfFlexible(FlexibleType type) {
        return TypeSystemOps.lowerBoundOf(type);
    }

    @Override
    public boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor) {
        return TypeSystemOps.isIntegerLiteralConstructor(constructor);
    }

    @Override
    public SimpleType upperBoundOfFlexible(FlexibleType type) {
        return TypeSystemOps.upperBoundOf(type);
    }

    public void moveToBeforeCreate(ReactContext context) {
        // Moves the React context down to the before-create stage according to the stored state's
        // ordinal. Ordinal 1 only destroys. Ordinal 2 pauses and then destroys, each step logged
        // first. Any other ordinal does nothing. The state is reset even when the context is null.
        TraceLogger logger = (TraceLogger) this.first;
        if (context != null) {
            int ordinal = ((LifecycleState) second).ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    logger.log("ReactContext.onHostPause()", null);
                    context.onHostPause();
                    logger.log("ReactContext.onHostDestroy()", null);
                    context.onHostDestroy();
                }
            } else {
                logger.log("ReactContext.onHostDestroy()", null);
                context.onHostDestroy();
            }
        }
        second = LifecycleState.BEFORE_CREATE;
    }

    @Override
    public SimpleType lowerBoundIfFlexible(TypeMarker type) {
        // Mirror of upperBoundIfFlexible for the lower bound, with the same fallback to the type's
        // simple form.
        FlexibleType flexible = TypeSystemOps.asFlexibleType(type);
        if (flexible != null) {
            SimpleType lower = TypeSystemOps.lowerBoundOf(flexible);
            if (lower != null) {
                return lower;
            }
        }
        return TypeSystemOps.asSimpleType(type);
    }

    @Override
    public SimpleType simpleTypeOfRigid(RigidTypeMarker type) {
        return TypeSystemOps.simpleTypeOf(type);
    }

    @Override
    public UnwrappedType lowerType(CapturedTypeMarker type) {
        return TypeSystemOps.lowerTypeOf(type);
    }

    @Override
    public SimpleType asRigidType(TypeMarker type) {
        return TypeSystemOps.asSimpleType(type);
    }

    @Override
    public Collection supertypes(TypeConstructorMarker constructor) {
        return TypeSystemOps.supertypesOf(constructor);
    }

    @Override
    public CapturedTypeMarker asCapturedTypeUnwrappingDnn(RigidTypeMarker type) {
        // Unwraps a definitely-not-null wrapper first, so the captured type inside it is found.
        return TypeSystemOps.asCapturedTypeOf(this, originalIfDefinitelyNotNullable(type));
    }

    @Override
    public boolean isIntersection(TypeConstructorMarker constructor) {
        return TypeSystemOps.isIntersection(constructor);
    }

    @Override
    public boolean isTypeVariableConstructor(TypeConstructorMarker constructor) {
        return TypeSystemOps.isTypeVariableConstructor(constructor);
    }

    /**
     * Generic constructor that fills both slots directly for roles with no extra setup.
     */
    public TaggedHolder(Object first, int tag, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * The boolean only selects this overload and is not stored.
     */
    public TaggedHolder(Object second, Object first, int tag, boolean marker) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    /**
     * first stays null, which getDataFile treats as a file not yet created.
     */
    public TaggedHolder(Object second, boolean marker, int tag) {
        this.tag = tag;
        this.second = second;
    }

    /**
     * Tag 24 keeps the value with the creating thread. Any other tag keeps the value in second and
     * starts the empty entry list used by add and by toString's tag 7 branch.
     */
    public TaggedHolder(int tag, Object value) {
        this.tag = tag;
        switch (tag) {
            case 24:
                this.first = value;
                second = Thread.currentThread();
                return;
            default:
                second = value;
                this.first = new ArrayList<>();
                return;
        }
    }

    /**
     * Tag 3 starts with a cleared weak reference in second.
     */
    public TaggedHolder(HostComponent host) {
        tag = 3;
        this.first = host;
        second = new WeakReference<>(null);
    }

    /**
     * Tag 22 is the registerService role, starting with an empty ordered service map.
     */
    public TaggedHolder(WeakReference appContext) {
        tag = 22;
        this.first = appContext;
        second = new LinkedHashMap<>();
    }

    /**
     * Tag 4 is the name-table role used by traverseIds, getString and the qualified-name methods.
     */
    public TaggedHolder(StringTable strings, QualifiedNameTable names) {
        tag = 4;
        this.first = strings;
        this.second = names;
    }

    /**
     * Both slots stay null.
     */
    public TaggedHolder(int tag, boolean marker) {
        this.tag = tag;
    }

    /**
     * Tag 8 is the areEqualTypeConstructors role. The map may be null, in which case only direct
     * equality counts.
     */
    public TaggedHolder(HashMap matching, ConstructorEquality equality) {
        tag = 8;
        this.first = matching;
        this.second = equality;
    }

    /**
     * Tag 14 starts in the before-create state, which moveToBeforeCreate treats as needing no host
     * calls.
     */
    public TaggedHolder(TraceLogger logger) {
        tag = 14;
        this.first = logger;
        second = LifecycleState.BEFORE_CREATE;
    }

    /**
     * Tag 21 also builds a tag-20 holder around the same registry and keeps it in second. Any
     * other tag leaves second null.
     */
    public TaggedHolder(SavedStateRegistryState registry, int tag) {
        this.tag = tag;
        switch (tag) {
            case 21:
                this.first = registry;
                second = new TaggedHolder(registry, 20);
                return;
            default:
                this.first = registry;
                return;
        }
    }

    /**
     * Tag 12 is the decodeNext role. second starts null, meaning no bytes are held back.
     */
    public TaggedHolder(Charset charset) {
        tag = 12;
        first = charset.newDecoder();
    }

    public TaggedHolder(ExecutorService executor) {
        tag = 17;
        second = new SmallMap(0);
        this.first = executor;
    }

    /**
     * Tag 13 is the timestamp-search role, with a reusable byte buffer in second.
     */
    public TaggedHolder(TimestampConverter converter) {
        tag = 13;
        this.first = converter;
        second = new ParsableBytes();
    }

    /**
     * Tag 26 creates the overlay lazily through a callback that refers back to this holder.
     */
    public TaggedHolder(MainActivity activity) {
        tag = 26;
        this.first = activity;
        second = new LazyValue(new ActivityCallback(28, this));
    }

    /**
     * Tag 6 stores a function that memoizes each result in locked storage, so a value is computed
     * once per input.
     */
    public TaggedHolder(Map annotations) {
        tag = 6;
        this.first = annotations;
        second = new LockedStorage("Java nullability annotation states").memoizedFunction(new StateFunction(24, this));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // this method never returns. Callers write "throw sneakyThrow(...)" only to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
