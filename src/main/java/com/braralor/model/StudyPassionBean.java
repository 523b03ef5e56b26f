/*
 * Holds one student's exam result for a project: a top record with project name, grade and a
 * rank-display code, wrapping an ExamScoreBean with the student's scores and a list of per-subject
 * SubjectBean entries. All three classes implement Android's Parcelable, so the whole tree can be
 * passed between components in one piece. Each writeToParcel writes fields in a fixed order, and
 * the matching Parcel constructor reads them back in that same order. The outer object hands off
 * to ExamScoreBean, which writes its subject list through SubjectBean.CREATOR.
 */
package com.braralor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braralor.utils.CheckUtils;

import java.util.List;

public class StudyPassionBean implements Parcelable {
    private ExamScoreBean examScore;
    private String projectName;
    /**
     * Kept as an int so it travels through the parcel unchanged; getShowRankLevel turns it into a
     * boolean and getIntShowRankLevel gives back the raw number.
     */
    private int showRankLevel;
    private int projectGrade;

    public int getProjectGrade() {
        return projectGrade;
    }

    public void setProjectGrade(int projectGrade) {
        this.projectGrade = projectGrade;
    }

    public ExamScoreBean getExamScore() {
        return examScore;
    }

    public void setExamScore(ExamScoreBean examScore) {
        this.examScore = examScore;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * True only when the stored value is exactly 1; 0, 2, -1 or any other number gives false, so a
     * caller that needs the raw code must use getIntShowRankLevel instead.
     */
    public boolean getShowRankLevel() {
        if (showRankLevel == 1) {
            return true;
        }
        return false;
    }

    public int getIntShowRankLevel() {
        return showRankLevel;
    }

    public void setShowRankLevel(int showRankLevel) {
        this.showRankLevel = showRankLevel;
    }


    /**
     * Reports no special contents such as file descriptors, which matches what writeToParcel
     * writes: only strings, ints and a nested Parcelable bean.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is examScore, projectName, showRankLevel, projectGrade, and the Parcel
     * constructor depends on it; reordering one side without the other shifts every value read
     * after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested bean's class name before its fields, so a null
        // examScore is also written and comes back as null.
        dest.writeParcelable(this.examScore, flags);
        dest.writeString(this.projectName);
        dest.writeInt(this.showRankLevel);
        dest.writeInt(this.projectGrade);
    }

    /**
     * Leaves every field at its default, null for objects and 0 for ints, for callers that fill
     * the bean through setters.
     */
    public StudyPassionBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; CREATOR calls this to
     * rebuild an instance.
     */
    protected StudyPassionBean(Parcel in) {
        // The class loader of ExamScoreBean lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.examScore = in.readParcelable(ExamScoreBean.class.getClassLoader());
        this.projectName = in.readString();
        this.showRankLevel = in.readInt();
        this.projectGrade = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * parcel; newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<StudyPassionBean> CREATOR = new Creator<StudyPassionBean>() {
        @Override
        public StudyPassionBean createFromParcel(Parcel source) {
            return new StudyPassionBean(source);
        }

        @Override
        public StudyPassionBean[] newArray(int size) {
            return new StudyPassionBean[size];
        }
    };

    /**
     * Scores, counts and ids here are all strings, kept as they arrive, so a caller must parse
     * them before doing any arithmetic.
     */
    public static class ExamScoreBean implements Parcelable {
        private boolean electiveAnalyze;
        private String examNo;
        private String projectFullScore;
        private String projectRankLevel;
        private String projectScore;
        private String projectStudentWeightingScore;
        private String rangeType;
        private String studentId;
        private String studentName;
        /**
         * Stays null until setSubject is called; writeTypedList and createTypedArrayList carry a
         * null list through as null and an empty list as empty.
         */
        private List<SubjectBean> subject;

        public boolean isElectiveAnalyze() {
            return electiveAnalyze;
        }

        public void setElectiveAnalyze(boolean electiveAnalyze) {
            this.electiveAnalyze = electiveAnalyze;
        }

        public String getExamNo() {
            return examNo;
        }

        public void setExamNo(String examNo) {
            this.examNo = examNo;
        }

        public String getProjectFullScore() {
            return projectFullScore;
        }

        public void setProjectFullScore(String projectFullScore) {
            this.projectFullScore = projectFullScore;
        }

        public String getProjectRankLevel() {
            return projectRankLevel;
        }

        public void setProjectRankLevel(String projectRankLevel) {
            this.projectRankLevel = projectRankLevel;
        }

        public String getProjectScore() {    //总分
            return projectScore;
        }

        public void setProjectScore(String projectScore) {
            this.projectScore = projectScore;
        }

        public String getProjectStudentWeightingScore() {  //总分加权
            return projectStudentWeightingScore;
        }

        public void setProjectStudentWeightingScore(String projectStudentWeightingScore) {
            this.projectStudentWeightingScore = projectStudentWeightingScore;
        }

        public String getRangeType() {
            return rangeType;
        }

        public void setRangeType(String rangeType) {
            this.rangeType = rangeType;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public void setSubject(List<SubjectBean> subject) {
            this.subject = subject;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order: electiveAnalyze as a byte, then eight strings from examNo to studentName, then
         * the subject list; the Parcel constructor below mirrors this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.electiveAnalyze ? (byte) 1 : (byte) 0);
            dest.writeString(this.examNo);
            dest.writeString(this.projectFullScore);
            dest.writeString(this.projectRankLevel);
            dest.writeString(this.projectScore);
            dest.writeString(this.projectStudentWeightingScore);
            dest.writeString(this.rangeType);
            dest.writeString(this.studentId);
            dest.writeString(this.studentName);
            // Elements are written without their class names, so each one must be a SubjectBean,
            // and on read each is rebuilt by SubjectBean.CREATOR.
            dest.writeTypedList(this.subject);
        }

        public ExamScoreBean() {
        }

        protected ExamScoreBean(Parcel in) {
            this.electiveAnalyze = in.readByte() != 0;
            this.examNo = in.readString();
            this.projectFullScore = in.readString();
            this.projectRankLevel = in.readString();
            this.projectScore = in.readString();
            this.projectStudentWeightingScore = in.readString();
            this.rangeType = in.readString();
            this.studentId = in.readString();
            this.studentName = in.readString();
            // createTypedArrayList builds a new ArrayList through SubjectBean.CREATOR, so the list
            // read back is a different object from the one written, with new elements.
            this.subject = in.createTypedArrayList(SubjectBean.CREATOR);
        }

        public static final Creator<ExamScoreBean> CREATOR = new Creator<ExamScoreBean>() {
            @Override
            public ExamScoreBean createFromParcel(Parcel source) {
                return new ExamScoreBean(source);
            }

            @Override
            public ExamScoreBean[] newArray(int size) {
                return new ExamScoreBean[size];
            }
        };

        /**
         * One subject's scores and rank for the student, plus flags for free, bought and display
         * state.
         */
        public static class SubjectBean implements Parcelable {
            private String studentScore;
            private String subjectId;
            private String subjectName;
            private String subjectRankLevel;
            private String subjectScore;
            private boolean free;
            private String subjectWeightingScore;
            private boolean buy;
            private boolean isShowPromotePractice;
            private String scoreLevel;
            private boolean isClick;

            public String getScoreLevel() {
                return scoreLevel;
            }

            public void setScoreLevel(String scoreLevel) {
                this.scoreLevel = scoreLevel;
            }

            public boolean isClick() {
                return isClick;
            }

            public void setClick(boolean click) {
                isClick = click;
            }

            public boolean isShowPromotePractice() {
                return isShowPromotePractice;
            }

            public void setShowPromotePractice(boolean showPromotePractice) {
                isShowPromotePractice = showPromotePractice;
            }

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public boolean isBuy() {
                return buy;
            }

            public void setBuy(boolean buy) {
                this.buy = buy;
            }

            public static Creator<SubjectBean> getCREATOR() {
                return CREATOR;
            }

            /**
             * Returns whatever CheckUtils.isEmptyString makes of the stored value, not the field
             * itself; writeToParcel still writes the raw field.
             */
            public String getSubjectWeightingScore() {
                return CheckUtils.isEmptyString(subjectWeightingScore);
            }

            public void setSubjectWeightingScore(String subjectWeightingScore) {
                this.subjectWeightingScore = subjectWeightingScore;
            }

            public String getStudentScore() {
                return studentScore;
            }

            public void setStudentScore(String studentScore) {
                this.studentScore = studentScore;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            /**
             * Goes through CheckUtils.isEmptyString in the same way as getSubjectWeightingScore;
             * the parcel keeps the raw subjectRankLevel.
             */
            public String getSubjectRankLevel() {
                return CheckUtils.isEmptyString(subjectRankLevel);
            }

            public void setSubjectRankLevel(String subjectRankLevel) {
                this.subjectRankLevel = subjectRankLevel;
            }

            public String getSubjectScore() {
                return  subjectScore;
            }

            public void setSubjectScore(String subjectScore) {
                this.subjectScore = subjectScore;
            }

            public SubjectBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes eight values in this order: five strings, free as a byte,
             * subjectWeightingScore, then buy as a byte; the Parcel constructor reads the same
             * sequence, so both must change together.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.studentScore);
                dest.writeString(this.subjectId);
                dest.writeString(this.subjectName);
                dest.writeString(this.subjectRankLevel);
                dest.writeString(this.subjectScore);
                dest.writeByte(this.free ? (byte) 1 : (byte) 0);
                dest.writeString(this.subjectWeightingScore);
                dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
            }

            protected SubjectBean(Parcel in) {
                this.studentScore = in.readString();
                this.subjectId = in.readString();
                this.subjectName = in.readString();
                this.subjectRankLevel = in.readString();
                this.subjectScore = in.readString();
                // Any non-zero byte reads as true, matching the 1 or 0 written above.
                this.free = in.readByte() != 0;
                this.subjectWeightingScore = in.readString();
                this.buy = in.readByte() != 0;
            }

            /**
             * ExamScoreBean passes this creator to createTypedArrayList to rebuild its subject
             * list; getCREATOR returns the same instance.
             */
            public static final Creator<SubjectBean> CREATOR = new Creator<SubjectBean>() {
                @Override
                public SubjectBean createFromParcel(Parcel source) {
                    return new SubjectBean(source);
                }

                @Override
                public SubjectBean[] newArray(int size) {
                    return new SubjectBean[size];
                }
            };
        }
    }
}
