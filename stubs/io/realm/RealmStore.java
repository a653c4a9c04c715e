/*
 * Part of the stand-in for Realm (Realm's native library does not run on this JVM): the objects of one configuration,
 * kept in memory, saved as JSON to the configuration's file in the app's files folder, loaded and migrated on open.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Gson GSON = new Gson();

    final File file;
    long version;
    final RealmSchema schema;
    final Map<String, List<RealmObject>> tables = new HashMap<>();

    private RealmStore(File file, long version, RealmSchema schema) {
        this.file = file;
        this.version = version;
        this.schema = schema;
    }

    static RealmStore read(File file) {
        if (!file.exists()) {
            return new RealmStore(file, -1, new RealmSchema(new JsonObject(), new JsonObject()));
        }
        try {
            JsonObject saved = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return new RealmStore(file, saved.get("version").getAsLong(),
                    new RealmSchema(saved.getAsJsonObject("schema"), saved.getAsJsonObject("records")));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = OPEN.get(configuration.file.getAbsolutePath());
        if (store != null) {
            return store;
        }
        store = read(configuration.file);
        // A saved version above the configuration's is accepted and overwritten here, where Realm
        // refuses to open with IllegalArgumentException; a store with no file has version -1 and
        // skips migration.
        if (store.version >= 0 && store.version < configuration.schemaVersion) {
            if (configuration.migration == null) {
                // Realm throws RealmMigrationNeededException here, not IllegalStateException.
                throw new IllegalStateException("Migration is required from version " + store.version);
            }
            configuration.migration.migrate(new DynamicRealm(store.schema), store.version, configuration.schemaVersion);
        }
        store.version = configuration.schemaVersion;
        for (Class<? extends RealmObject> modelClass : configuration.classes) {
            String name = modelClass.getSimpleName();
            if (store.schema.get(name) == null) {
                JsonArray fields = new JsonArray();
                for (Field field : fields(modelClass)) {
                    fields.add(field.getName());
                }
                store.schema.fields.add(name, fields);
            }
            RealmObjectSchema objectSchema = store.schema.get(name);
            for (Field field : fields(modelClass)) {
                // Only a field that the class declares but the store lacks stops the open here;
                // Realm also asks for a migration when a saved field is gone or has changed type.
                if (!objectSchema.hasField(field.getName())) {
                    throw new IllegalStateException("Migration is required: " + name + "." + field.getName() + " is missing");
                }
            }
            List<RealmObject> objects = new ArrayList<>();
            for (JsonElement record : store.schema.records.getAsJsonArray(name)) {
                objects.add(GSON.fromJson(record, modelClass));
            }
            store.tables.put(name, objects);
        }
        store.save();
        OPEN.put(configuration.file.getAbsolutePath(), store);
        return store;
    }

    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    List<RealmObject> table(Class<?> modelClass) {
        return tables.get(modelClass.getSimpleName());
    }

    synchronized void save() {
        JsonObject records = new JsonObject();
        for (Map.Entry<String, List<RealmObject>> table : tables.entrySet()) {
            JsonArray objects = new JsonArray();
            for (RealmObject object : table.getValue()) {
                objects.add(GSON.toJsonTree(object));
            }
            records.add(table.getKey(), objects);
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("version", version);
        saved.add("schema", schema.fields);
        saved.add("records", records);
        try {
            Files.write(file.toPath(), saved.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
