/*
 * Stand-in for Realm's io.realm.RealmObject (Realm's native library does not run on this JVM): the base of every model
 * class that the stand-in Realm stores.
 */
package io.realm;

public abstract class RealmObject {
}
