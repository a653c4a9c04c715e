/*
 * Stand-in for Realm's io.realm.annotations.RealmModule (Realm's native library does not run on this JVM): names the
 * model classes that a module hands to a RealmConfiguration.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Unlike Realm's annotation, there are no allClasses or library switches.
     */
    Class<?>[] classes() default {};
}
