/*
 * Hands out one shared instance whose getConfig reads Realm's current default configuration on
 * every call rather than caching it.
 */
package app.camera;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 数据库配置：MyApplication 设为默认的那一份。
 */
public class RealmManager {
    private static final RealmManager INSTANCE = new RealmManager();

    public static RealmManager getInstance() {
        return INSTANCE;
    }

    public RealmConfiguration getConfig() {
        return Realm.getDefaultConfiguration();
    }
}
