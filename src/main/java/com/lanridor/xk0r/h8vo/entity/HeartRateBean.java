package com.lanridor.xk0r.h8vo.entity;

import io.realm.annotations.RealmModule;

/**
 * 数据库模块：心率测量结果。
 */
@RealmModule(classes = {RateResult.class})
public class HeartRateBean {
}
