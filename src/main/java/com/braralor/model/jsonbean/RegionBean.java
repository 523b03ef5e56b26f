/*
 * Holds lookup data for region, college and major choices plus a list of subject names, as four
 * independent lists with plain accessors. CollegesBean can travel through an Android Parcel
 * because it writes and reads its two fields in matching order. RegionsBean supplies its name as
 * the text shown in a picker view, and MajorsBean pairs a major name with two subject strings. The
 * college name getter returns the result of a CheckUtils call rather than the raw field.
 */
package com.braralor.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.braralor.utils.CheckUtils;

import java.util.List;

public class RegionBean {

    /**
     * None of the four lists is initialised, so each is null until its setter stores the caller's
     * list.
     */
    private List<CollegesBean> colleges;
    private List<RegionsBean> regions;
    private List<MajorsBean> majors;

    private List<String> subjectNames;

    public List<CollegesBean> getColleges() {
        return colleges;
    }

    public void setColleges(List<CollegesBean> colleges) {
        this.colleges = colleges;
    }

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public List<String> getSubjectNames() {
        return subjectNames;
    }

    public void setSubjectNames(List<String> subjectNames) {
        this.subjectNames = subjectNames;
    }

    public void setRegions(List<RegionsBean> regions) {
        this.regions = regions;
    }

    public List<MajorsBean> getMajors() {
        return majors;
    }

    public void setMajors(List<MajorsBean> majors) {
        this.majors = majors;
    }

    public static class CollegesBean implements Parcelable {
        private String college_name;
        private int major_count;

        /**
         * Returns the result of CheckUtils.isEmptyString on the stored name, so the value can
         * differ from the raw field that writeToParcel sends.
         */
        public String getCollege_name() {
            return CheckUtils.isEmptyString(college_name);
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public int getMajor_count() {
            return major_count;
        }

        public void setMajor_count(int major_count) {
            this.major_count = major_count;
        }

        /**
         * Returning 0 declares that the parcelled contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor: the string first, then the int. If
         * either side changed its order, the name bytes would be read back as the count.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.college_name);
            dest.writeInt(this.major_count);
        }

        public CollegesBean() {
        }

        /**
         * Called by CREATOR; it reads the fields in exactly the order writeToParcel wrote them.
         */
        protected CollegesBean(Parcel in) {
            this.college_name = in.readString();
            this.major_count = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to rebuild CollegesBean instances from a
         * Parcel. newArray returns an array of the requested size filled with nulls.
         */
        public static final Parcelable.Creator<CollegesBean> CREATOR = new Parcelable.Creator<CollegesBean>() {
            @Override
            public CollegesBean createFromParcel(Parcel source) {
                return new CollegesBean(source);
            }

            @Override
            public CollegesBean[] newArray(int size) {
                return new CollegesBean[size];
            }
        };
    }

    /**
     * Each region appears in a picker through getPickerViewText; exam_type and id are carried
     * along with it but are not shown.
     */
    public static class RegionsBean implements IPickerViewData {


        private String name;
        private String exam_type;
        private int id;

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the raw name without any check, so a null name gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * A plain holder for a major name and two subject strings; unlike its siblings it is neither
     * parcelable nor a picker item.
     */
    public static class MajorsBean {

        private String major_name;
        private String major_subject1;
        private String major_subject2;

        public String getMajor_subject2() {
            return major_subject2;
        }

        public void setMajor_subject2(String major_subject2) {
            this.major_subject2 = major_subject2;
        }

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public String getMajor_subject1() {
            return major_subject1;
        }

        public void setMajor_subject1(String major_subject1) {
            this.major_subject1 = major_subject1;
        }
    }
}
