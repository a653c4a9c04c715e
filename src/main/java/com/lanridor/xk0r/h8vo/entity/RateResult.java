/*
 * Holds one measurement record as a Realm object and also implements Parcelable, so the same
 * instance can be stored and passed between components. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, with each boolean flag sent as one byte. Getters
 * and setters give plain field-by-field access.
 */
package com.lanridor.xk0r.h8vo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * 一次心率测量的结果，保存在数据库中，也作为 "rateResult" 在页面间传递。
 */
public class RateResult extends RealmObject implements Parcelable {
    /**
     * Realm persists these fields by name and type, so renaming or retyping one changes the stored
     * schema and requires a migration for existing databases.
     */
    private long dateTime;
    private int score;
    private int age;
    private int sex;
    private int height;
    private int weight;
    private int state;
    private String dataJson;
    private String remark;
    private boolean isWatchBloodAd;
    private boolean isWatchLungAd;
    private boolean isWatchFatAd;
    private boolean isWatchMetabolizeAd;
    private boolean isWatchPressureAd;
    private boolean isWatchOtherAd;
    private boolean isWatchChartAd;

    /**
     * Realm needs a public no-argument constructor to create instances of the model.
     */
    public RateResult() {
    }

    /**
     * Reads in the same order that writeToParcel writes. A new field must be added at the same
     * position in both methods, or every later field reads the wrong bytes.
     */
    protected RateResult(Parcel in) {
        dateTime = in.readLong();
        score = in.readInt();
        age = in.readInt();
        sex = in.readInt();
        height = in.readInt();
        weight = in.readInt();
        state = in.readInt();
        // readString gives back null when null was written, so dataJson and remark may be null
        // after unparcelling.
        dataJson = in.readString();
        remark = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isWatchBloodAd = in.readByte() != 0;
        isWatchLungAd = in.readByte() != 0;
        isWatchFatAd = in.readByte() != 0;
        isWatchMetabolizeAd = in.readByte() != 0;
        isWatchPressureAd = in.readByte() != 0;
        isWatchOtherAd = in.readByte() != 0;
        isWatchChartAd = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateTime);
        dest.writeInt(score);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeInt(state);
        dest.writeString(dataJson);
        dest.writeString(remark);
        dest.writeByte((byte) (isWatchBloodAd ? 1 : 0));
        dest.writeByte((byte) (isWatchLungAd ? 1 : 0));
        dest.writeByte((byte) (isWatchFatAd ? 1 : 0));
        dest.writeByte((byte) (isWatchMetabolizeAd ? 1 : 0));
        dest.writeByte((byte) (isWatchPressureAd ? 1 : 0));
        dest.writeByte((byte) (isWatchOtherAd ? 1 : 0));
        dest.writeByte((byte) (isWatchChartAd ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<RateResult> CREATOR = new Creator<RateResult>() {
        @Override
        public RateResult createFromParcel(Parcel in) {
            return new RateResult(in);
        }

        @Override
        public RateResult[] newArray(int size) {
            return new RateResult[size];
        }
    };

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isWatchBloodAd() {
        return isWatchBloodAd;
    }

    public void setWatchBloodAd(boolean watched) {
        this.isWatchBloodAd = watched;
    }

    public boolean isWatchLungAd() {
        return isWatchLungAd;
    }

    public void setWatchLungAd(boolean watched) {
        this.isWatchLungAd = watched;
    }

    public boolean isWatchFatAd() {
        return isWatchFatAd;
    }

    public void setWatchFatAd(boolean watched) {
        this.isWatchFatAd = watched;
    }

    public boolean isWatchMetabolizeAd() {
        return isWatchMetabolizeAd;
    }

    public void setWatchMetabolizeAd(boolean watched) {
        this.isWatchMetabolizeAd = watched;
    }

    public boolean isWatchPressureAd() {
        return isWatchPressureAd;
    }

    public void setWatchPressureAd(boolean watched) {
        this.isWatchPressureAd = watched;
    }

    public boolean isWatchOtherAd() {
        return isWatchOtherAd;
    }

    public void setWatchOtherAd(boolean watched) {
        this.isWatchOtherAd = watched;
    }
}
