/*
 * Stand-in for Realm's io.realm.DynamicRealm (Realm's native library does not run on this JVM): the saved store's schema
 * and records as a migration sees them.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    /**
     * Opens the store of the configuration as it is saved, without migrating it.
     */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.read(configuration.file).schema);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
