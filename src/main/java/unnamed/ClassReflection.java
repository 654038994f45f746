/*
 * A single shared INSTANCE that maps a Java Class to its Kotlin KClass through the Kotlin
 * runtime's Reflection helper.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassReflection {

    public static final ClassReflection INSTANCE = new ClassReflection();

    public KClass kotlinClassOf(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
