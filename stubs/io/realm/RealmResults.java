/*
 * Stand-in for Realm's io.realm.RealmResults (Realm's native library does not run on this JVM): the objects a query
 * found; deleting one removes it from these results and from the store at once.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(RealmStore store, Class<E> clazz, List<E> objects) {
        this.store = store;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Needs no write transaction here, unlike Realm.
     */
    public void deleteFromRealm(int location) {
        store.table(clazz).remove(objects.remove(location));
    }
}
