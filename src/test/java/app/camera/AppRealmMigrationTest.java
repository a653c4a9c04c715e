/*
 * Writes a store file at a chosen schema version and opens it with a configuration at version 1
 * that uses AppRealmMigration. Opening a version-0 store runs the migration, which must add seven
 * ad flags to RateResult while the saved result stays readable. A direct call for any other
 * version pair must leave the schema as it was.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanridor.xk0r.h8vo.entity.HeartRateBean;
import com.lanridor.xk0r.h8vo.entity.RateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppRealmMigrationTest {

    /** A store as the first release saved it: schema version 0, one result and no ad flags. */
    private RealmConfiguration storeSavedAt(long version) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Realm needs a context before any configuration is built or instance is opened.
        Realm.init(app);
        String fields = "\"dateTime\",\"score\",\"age\",\"sex\",\"height\",\"weight\",\"state\",\"dataJson\",\"remark\"";
        String record = "{\"dateTime\":1000,\"score\":72,\"age\":30,\"sex\":0,\"height\":170,\"weight\":60,\"state\":1,"
                + "\"dataJson\":\"[]\",\"remark\":\"\"}";
        // Writes the file under the default store name with the given version, a RateResult schema
        // of nine fields and one record with score 72, replacing whatever an earlier test left.
        Files.write(new File(app.getFilesDir(), "default.realm").toPath(), ("{\"version\":" + version
                + ",\"schema\":{\"RateResult\":[" + fields + "]},\"records\":{\"RateResult\":[" + record + "]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The target version 1 is above the written 0, so getting an instance runs the migration;
        // a store written at 1 needs none.
        return new RealmConfiguration.Builder().schemaVersion(1L).modules(new HeartRateBean())
                .migration(new AppRealmMigration()).build();
    }

    @Test
    public void aStoreAtVersionZeroGetsTheAdFlagsAndKeepsItsResults() throws Exception {
        RealmConfiguration config = storeSavedAt(0);
        RateResult result = Realm.getInstance(config).where(RateResult.class).findFirst();
        assertEquals(72, result.getScore());
        // An existing record reads the newly added flag as false.
        assertFalse(result.isWatchBloodAd());
        for (String flag : new String[]{"isWatchBloodAd", "isWatchLungAd", "isWatchFatAd", "isWatchMetabolizeAd",
                "isWatchPressureAd", "isWatchOtherAd", "isWatchChartAd"}) {
            // The dynamic instance reads the migrated schema by field name, without going through
            // the model class.
            assertTrue(flag, DynamicRealm.getInstance(config).getSchema().get("RateResult").hasField(flag));
        }
    }

    @Test
    public void otherVersionPairsLeaveTheSchemaAlone() throws Exception {
        DynamicRealm realm = DynamicRealm.getInstance(storeSavedAt(1));
        // Calling migrate directly with equal versions reaches the path that must change nothing.
        new AppRealmMigration().migrate(realm, 1, 1);
        assertFalse(realm.getSchema().get("RateResult").hasField("isWatchBloodAd"));
    }
}
