/*
 * Holds one exam score result and carries it between Android components through Parcel. The outer
 * object pairs a showRank int with a nested ScoreDetailBean of scores, averages, ranks, rank
 * percentages and trends. writeToParcel on the outer object writes showRank, then hands the nested
 * bean to writeParcelable, which calls the bean's own writeToParcel. Each class restores itself in
 * a protected Parcel constructor reached through its CREATOR, which reads values back in exactly
 * the order they were written. Both classes also have public no-argument constructors and setters,
 * so instances can be filled field by field.
 */
package com.braralor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamScoreDetail implements Parcelable {

    /**
     * Written to and read from the parcel before scoreDetail, so it must stay first in both
     * writeToParcel and the Parcel constructor.
     */
    private int showRank;
    /**
     * May be null; writeParcelable then writes a null marker, and readParcelable gives back null.
     */
    private ScoreDetailBean scoreDetail;

    public int getShowRank() {
        return showRank;
    }

    public void setShowRank(int showRank) {
        this.showRank = showRank;
    }

    public ScoreDetailBean getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(ScoreDetailBean scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    /**
     * Flattened field by field into the parcel. It holds only primitives and strings, so its
     * parcel form is a fixed sequence of ints, doubles, one byte and four nullable strings.
     */
    public static class ScoreDetailBean implements Parcelable {

        /**
         * Similar-looking figures mix double and int, and writeToParcel and the Parcel constructor
         * use writeDouble/readDouble or writeInt/readInt to match each field; changing a field's
         * type means changing both calls, or every later value is misread.
         */
        private double provinceWeightingRankPercent;
        private int classWeightingAverage;
        private double provinceMaxScore;
        private int clazzWeightingMaxScore;
        /**
         * The rank fields are strings rather than ints and travel through writeString/readString,
         * which also carry null.
         */
        private String schoolRank;
        private int provinceWeightingMaxScore;
        private double schoolRankPercent;
        private int weightingScore;
        private int score;
        private int schoolWeightingMaxScore;
        private double clazzMaxScore;
        /**
         * Held as a boolean but parcelled as a single byte.
         */
        private boolean absent;
        private int fullScore;
        private double schoolAverage;
        private String provinceRank;
        private double provinceRankPercent;
        private int provinceWeightingRankTrend;
        private double classRankPercent;
        private String classRank;
        private int schoolRankTrend;
        private int clazzRankTrend;
        private int scoreRate;
        private String provinceWeightingRank;
        private int schoolMaxScore;
        private double classAverage;
        private int provinceRankTrend;
        private double provinceAverage;
        private int provinceWeightingAverage;
        private int schoolWeightingAverage;

        public double getProvinceWeightingRankPercent() {
            return provinceWeightingRankPercent;
        }

        public void setProvinceWeightingRankPercent(double provinceWeightingRankPercent) {
            this.provinceWeightingRankPercent = provinceWeightingRankPercent;
        }

        public int getClassWeightingAverage() {
            return classWeightingAverage;
        }

        public void setClassWeightingAverage(int classWeightingAverage) {
            this.classWeightingAverage = classWeightingAverage;
        }

        public double getProvinceMaxScore() {
            return provinceMaxScore;
        }

        public void setProvinceMaxScore(double provinceMaxScore) {
            this.provinceMaxScore = provinceMaxScore;
        }

        public int getClazzWeightingMaxScore() {
            return clazzWeightingMaxScore;
        }

        public void setClazzWeightingMaxScore(int clazzWeightingMaxScore) {
            this.clazzWeightingMaxScore = clazzWeightingMaxScore;
        }

        public String getSchoolRank() {
            return schoolRank;
        }

        public void setSchoolRank(String schoolRank) {
            this.schoolRank = schoolRank;
        }

        public int getProvinceWeightingMaxScore() {
            return provinceWeightingMaxScore;
        }

        public void setProvinceWeightingMaxScore(int provinceWeightingMaxScore) {
            this.provinceWeightingMaxScore = provinceWeightingMaxScore;
        }

        public double getSchoolRankPercent() {
            return schoolRankPercent;
        }

        public void setSchoolRankPercent(double schoolRankPercent) {
            this.schoolRankPercent = schoolRankPercent;
        }

        public int getWeightingScore() {
            return weightingScore;
        }

        public void setWeightingScore(int weightingScore) {
            this.weightingScore = weightingScore;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getSchoolWeightingMaxScore() {
            return schoolWeightingMaxScore;
        }

        public void setSchoolWeightingMaxScore(int schoolWeightingMaxScore) {
            this.schoolWeightingMaxScore = schoolWeightingMaxScore;
        }

        public double getClazzMaxScore() {
            return clazzMaxScore;
        }

        public void setClazzMaxScore(double clazzMaxScore) {
            this.clazzMaxScore = clazzMaxScore;
        }

        public boolean isAbsent() {
            return absent;
        }

        public void setAbsent(boolean absent) {
            this.absent = absent;
        }

        public int getFullScore() {
            return fullScore;
        }

        public void setFullScore(int fullScore) {
            this.fullScore = fullScore;
        }

        public double getSchoolAverage() {
            return schoolAverage;
        }

        public void setSchoolAverage(double schoolAverage) {
            this.schoolAverage = schoolAverage;
        }

        public String getProvinceRank() {
            return provinceRank;
        }

        public void setProvinceRank(String provinceRank) {
            this.provinceRank = provinceRank;
        }

        public double getProvinceRankPercent() {
            return provinceRankPercent;
        }

        public void setProvinceRankPercent(double provinceRankPercent) {
            this.provinceRankPercent = provinceRankPercent;
        }

        public int getProvinceWeightingRankTrend() {
            return provinceWeightingRankTrend;
        }

        public void setProvinceWeightingRankTrend(int provinceWeightingRankTrend) {
            this.provinceWeightingRankTrend = provinceWeightingRankTrend;
        }

        public double getClassRankPercent() {
            return classRankPercent;
        }

        public void setClassRankPercent(double classRankPercent) {
            this.classRankPercent = classRankPercent;
        }

        public String getClassRank() {
            return classRank;
        }

        public void setClassRank(String classRank) {
            this.classRank = classRank;
        }

        public int getSchoolRankTrend() {
            return schoolRankTrend;
        }

        public void setSchoolRankTrend(int schoolRankTrend) {
            this.schoolRankTrend = schoolRankTrend;
        }

        public int getClazzRankTrend() {
            return clazzRankTrend;
        }

        public void setClazzRankTrend(int clazzRankTrend) {
            this.clazzRankTrend = clazzRankTrend;
        }

        public int getScoreRate() {
            return scoreRate;
        }

        public void setScoreRate(int scoreRate) {
            this.scoreRate = scoreRate;
        }

        public String getProvinceWeightingRank() {
            return provinceWeightingRank;
        }

        public void setProvinceWeightingRank(String provinceWeightingRank) {
            this.provinceWeightingRank = provinceWeightingRank;
        }

        public int getSchoolMaxScore() {
            return schoolMaxScore;
        }

        public void setSchoolMaxScore(int schoolMaxScore) {
            this.schoolMaxScore = schoolMaxScore;
        }

        public double getClassAverage() {
            return classAverage;
        }

        public void setClassAverage(double classAverage) {
            this.classAverage = classAverage;
        }

        public int getProvinceRankTrend() {
            return provinceRankTrend;
        }

        public void setProvinceRankTrend(int provinceRankTrend) {
            this.provinceRankTrend = provinceRankTrend;
        }

        public double getProvinceAverage() {
            return provinceAverage;
        }

        public void setProvinceAverage(double provinceAverage) {
            this.provinceAverage = provinceAverage;
        }

        public int getProvinceWeightingAverage() {
            return provinceWeightingAverage;
        }

        public void setProvinceWeightingAverage(int provinceWeightingAverage) {
            this.provinceWeightingAverage = provinceWeightingAverage;
        }

        public int getSchoolWeightingAverage() {
            return schoolWeightingAverage;
        }

        public void setSchoolWeightingAverage(int schoolWeightingAverage) {
            this.schoolWeightingAverage = schoolWeightingAverage;
        }

        /**
         * Kept alongside the Parcel constructor so code outside the class can create an empty bean
         * and fill it with setters.
         */
        public ScoreDetailBean() {
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 29 fields in declaration order. The Parcel constructor must read them in the
         * same sequence and with the same types, since a Parcel stores no field names and any
         * mismatch shifts every later value. flags is not consulted because the bean has no nested
         * Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.provinceWeightingRankPercent);
            dest.writeInt(this.classWeightingAverage);
            dest.writeDouble(this.provinceMaxScore);
            dest.writeInt(this.clazzWeightingMaxScore);
            dest.writeString(this.schoolRank);
            dest.writeInt(this.provinceWeightingMaxScore);
            dest.writeDouble(this.schoolRankPercent);
            dest.writeInt(this.weightingScore);
            dest.writeInt(this.score);
            dest.writeInt(this.schoolWeightingMaxScore);
            dest.writeDouble(this.clazzMaxScore);
            // absent is stored as one byte: true writes 1 and false writes 0.
            dest.writeByte(this.absent ? (byte) 1 : (byte) 0);
            dest.writeInt(this.fullScore);
            dest.writeDouble(this.schoolAverage);
            dest.writeString(this.provinceRank);
            dest.writeDouble(this.provinceRankPercent);
            dest.writeInt(this.provinceWeightingRankTrend);
            dest.writeDouble(this.classRankPercent);
            dest.writeString(this.classRank);
            dest.writeInt(this.schoolRankTrend);
            dest.writeInt(this.clazzRankTrend);
            dest.writeInt(this.scoreRate);
            dest.writeString(this.provinceWeightingRank);
            dest.writeInt(this.schoolMaxScore);
            dest.writeDouble(this.classAverage);
            dest.writeInt(this.provinceRankTrend);
            dest.writeDouble(this.provinceAverage);
            dest.writeInt(this.provinceWeightingAverage);
            dest.writeInt(this.schoolWeightingAverage);
        }

        /**
         * Mirrors writeToParcel: each read takes the next value from the parcel's current
         * position, so the order of these assignments is the format itself.
         */
        protected ScoreDetailBean(Parcel in) {
            this.provinceWeightingRankPercent = in.readDouble();
            this.classWeightingAverage = in.readInt();
            this.provinceMaxScore = in.readDouble();
            this.clazzWeightingMaxScore = in.readInt();
            this.schoolRank = in.readString();
            this.provinceWeightingMaxScore = in.readInt();
            this.schoolRankPercent = in.readDouble();
            this.weightingScore = in.readInt();
            this.score = in.readInt();
            this.schoolWeightingMaxScore = in.readInt();
            this.clazzMaxScore = in.readDouble();
            // Any nonzero byte becomes true, so the 1 written for true comes back as true and the
            // 0 as false.
            this.absent = in.readByte() != 0;
            this.fullScore = in.readInt();
            this.schoolAverage = in.readDouble();
            this.provinceRank = in.readString();
            this.provinceRankPercent = in.readDouble();
            this.provinceWeightingRankTrend = in.readInt();
            this.classRankPercent = in.readDouble();
            this.classRank = in.readString();
            this.schoolRankTrend = in.readInt();
            this.clazzRankTrend = in.readInt();
            this.scoreRate = in.readInt();
            this.provinceWeightingRank = in.readString();
            this.schoolMaxScore = in.readInt();
            this.classAverage = in.readDouble();
            this.provinceRankTrend = in.readInt();
            this.provinceAverage = in.readDouble();
            this.provinceWeightingAverage = in.readInt();
            this.schoolWeightingAverage = in.readInt();
        }

        /**
         * The platform finds this field by the name CREATOR to rebuild beans, so it must stay
         * public, static and final.
         */
        public static final Creator<ScoreDetailBean> CREATOR = new Creator<ScoreDetailBean>() {
            @Override
            public ScoreDetailBean createFromParcel(Parcel source) {
                return new ScoreDetailBean(source);
            }

            @Override
            public ScoreDetailBean[] newArray(int size) {
                // Gives an array of nulls of the requested length, used when arrays of this type
                // are unparcelled.
                return new ScoreDetailBean[size];
            }
        };
    }

    /**
     * Returns 0 since neither showRank nor the nested bean holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested bean so it sees the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.showRank);
        // Writes the nested bean's class name followed by its fields; readParcelable later uses
        // that name to find ScoreDetailBean.CREATOR.
        dest.writeParcelable(this.scoreDetail, flags);
    }

    /**
     * Empty instance to be filled through setters.
     */
    public ExamScoreDetail() {
    }

    /**
     * Reads showRank first, then the nested bean, matching the write order in writeToParcel.
     */
    protected ExamScoreDetail(Parcel in) {
        this.showRank = in.readInt();
        // Passing ScoreDetailBean's class loader lets the class name stored by writeParcelable be
        // resolved to an app class.
        this.scoreDetail = in.readParcelable(ScoreDetailBean.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild ExamScoreDetail from a parcel or to allocate arrays of it.
     */
    public static final Parcelable.Creator<ExamScoreDetail> CREATOR = new Parcelable.Creator<ExamScoreDetail>() {
        @Override
        public ExamScoreDetail createFromParcel(Parcel source) {
            return new ExamScoreDetail(source);
        }

        @Override
        public ExamScoreDetail[] newArray(int size) {
            return new ExamScoreDetail[size];
        }
    };
}
