/*
 * Stand-in for Realm's io.realm.RealmMigration (Realm's native library does not run on this JVM): run by the stand-in
 * Realm when a saved store is older than its configuration's schema version.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
