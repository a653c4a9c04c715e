/*
 * Seeds and reads back RateResult rows in the Realm opened from RealmManager's configuration, so
 * tests can store a result and then find it again by its dateTime.
 */
package com.lanridor.xk0r.h8vo;

import com.lanridor.xk0r.h8vo.entity.RateResult;

import app.camera.RealmManager;
import io.realm.Realm;

/**
 * Saves measurement results in the app's store, as MainActivity does.
 */
final class Results {

    static RateResult save(long dateTime, int score, int state, int sex, int age, int height, int weight) {
        Realm realm = Realm.getInstance(RealmManager.getInstance().getConfig());
        // Realm only allows createObject inside a write transaction, so the row is created and
        // every field is set between begin and commit.
        realm.beginTransaction();
        RateResult result = realm.createObject(RateResult.class);
        result.setDateTime(dateTime);
        result.setScore(score);
        result.setState(state);
        result.setSex(sex);
        result.setAge(age);
        result.setHeight(height);
        result.setWeight(weight);
        result.setDataJson("[200,210,220,230]");
        result.setRemark("");
        realm.commitTransaction();
        return result;
    }

    static RateResult stored(long dateTime) {
        // findFirst returns null when no row has this dateTime; if several share it, only the
        // first match is returned.
        return Realm.getInstance(RealmManager.getInstance().getConfig()).where(RateResult.class)
                .equalTo("dateTime", dateTime).findFirst();
    }
}
