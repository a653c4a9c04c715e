/*
 * Stand-in for Realm's io.realm.Sort (Realm's native library does not run on this JVM).
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
