/*
 * Stand-in for Realm's io.realm.RealmSchema (Realm's native library does not run on this JVM): the classes of a saved
 * store, each with its field names and raw records.
 */
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RealmSchema {
    final JsonObject fields;
    final JsonObject records;

    RealmSchema(JsonObject fields, JsonObject records) {
        this.fields = fields;
        this.records = records;
    }

    /**
     * The schema of a class by its simple name, or null when the store has no such class.
     */
    public RealmObjectSchema get(String className) {
        if (!fields.has(className)) {
            return null;
        }
        if (!records.has(className)) {
            records.add(className, new JsonArray());
        }
        return new RealmObjectSchema(fields.getAsJsonArray(className), records.getAsJsonArray(className));
    }
}
