/*
 * Stand-in for Realm's io.realm.RealmConfiguration (Realm's native library does not run on this JVM): the store's file
 * in the app's files folder, its schema version, the model classes its modules name and its migration.
 */
package io.realm;

import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final List<Class<? extends RealmObject>> classes;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.file = new File(Realm.applicationContext.getFilesDir(), "default.realm");
        this.schemaVersion = builder.schemaVersion;
        this.classes = builder.classes;
        this.migration = builder.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private final List<Class<? extends RealmObject>> classes = new ArrayList<>();
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder modules(Object baseModule, Object... additionalModules) {
            List<Object> modules = new ArrayList<>();
            modules.add(baseModule);
            for (Object module : additionalModules) {
                modules.add(module);
            }
            for (Object module : modules) {
                // A module class without @RealmModule fails here with a NullPointerException,
                // where Realm checks for the annotation and throws IllegalArgumentException.
                for (Class<?> modelClass : module.getClass().getAnnotation(RealmModule.class).classes()) {
                    classes.add((Class<? extends RealmObject>) modelClass);
                }
            }
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
