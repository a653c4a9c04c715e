/*
 * Realm schema migration that adds seven boolean flags to the "RateResult" class when moving from
 * version 0 to 1; any other version pair changes nothing.
 */
package app.camera;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Realm版本迁移
 */

public class AppRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.i("Realm_migrate",oldVersion+"-----"+newVersion);
        RealmSchema schema = realm.getSchema();
        // Only the exact 0 to 1 step is handled; a pair such as 0 to 2 falls through with the
        // schema unchanged.
        if (oldVersion == 0 && newVersion == 1) {
            schema.get("RateResult")
                    .addField("isWatchBloodAd", boolean.class)
                    .addField("isWatchLungAd", boolean.class)
                    .addField("isWatchFatAd", boolean.class)
                    .addField("isWatchMetabolizeAd", boolean.class)
                    .addField("isWatchPressureAd", boolean.class)
                    .addField("isWatchOtherAd", boolean.class)
                    .addField("isWatchChartAd", boolean.class);
        }
    }
}
