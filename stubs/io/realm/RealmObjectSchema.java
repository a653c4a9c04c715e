/*
 * Stand-in for Realm's io.realm.RealmObjectSchema (Realm's native library does not run on this JVM): adds a field to a
 * class of a saved store and gives every record of it the type's default value.
 */
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class RealmObjectSchema {
    private final JsonArray fields;
    private final JsonArray records;

    RealmObjectSchema(JsonArray fields, JsonArray records) {
        this.fields = fields;
        this.records = records;
    }

    /**
     * Realm fills existing records with null for String and boxed fields; this stub uses "" and
     * false.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + fieldName + "'");
        }
        fields.add(fieldName);
        JsonPrimitive value;
        if (fieldType == boolean.class || fieldType == Boolean.class) {
            value = new JsonPrimitive(false);
        } else if (fieldType == String.class) {
            value = new JsonPrimitive("");
        } else {
            value = new JsonPrimitive(0);
        }
        for (JsonElement record : records) {
            record.getAsJsonObject().add(fieldName, value);
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        for (JsonElement name : fields) {
            if (name.getAsString().equals(fieldName)) {
                return true;
            }
        }
        return false;
    }
}
