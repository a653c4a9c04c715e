/*
 * Stand-in for Realm's io.realm.Realm (Realm's native library does not run on this JVM): opens the store of a
 * configuration, creates and queries its objects and saves the store when a transaction commits.
 */
package io.realm;

import android.content.Context;

public class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Starts a new process's work: stores opened before are read again from their files.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        RealmStore.OPEN.clear();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration));
    }

    /** Nothing to release: the store stays open for other instances and is saved at each commit. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        store.save();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.newInstance();
            store.table(clazz).add(object);
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz + " has no public constructor without arguments", e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // Realm rolls back when execute throws; this stub keeps objects already created and saves
        // them at the next commit.
        transaction.execute(this);
        commitTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
