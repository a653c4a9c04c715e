/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm's native library does not run on this JVM): filters and sorts the
 * stored objects of one class by the field names given, and answers the stored objects themselves.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private Field field(String name) {
        for (Field field : RealmStore.fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class " + clazz.getSimpleName());
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = field(fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        try {
            for (RealmObject object : store.table(clazz)) {
                boolean matches = true;
                for (int i = 0; i < fields.size() && matches; i++) {
                    // Values match only when their boxed types agree, so equalTo with a Long never
                    // matches an int field, where Realm compares integer fields by number.
                    matches = Objects.equals(fields.get(i).get(object), values.get(i));
                }
                if (matches) {
                    found.add((E) object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (sortField != null) {
            Comparator<E> comparator = Comparator.comparing(object -> {
                try {
                    return (Comparable<Object>) sortField.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
            found.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        // These results are fixed at this call and hold the stored objects directly, unlike
        // Realm's, which update as the store changes.
        return new RealmResults<>(store, clazz, found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
