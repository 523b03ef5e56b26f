/*
 * Carries the data behind a study screen as mutable beans: top-level flags, a banner list, and two
 * project records, lastPublishedProject and unpublishedProject, both typed
 * LastPublishedProjectBean. That bean implements Android's Parcelable, so it can be flattened into
 * a Parcel and rebuilt. writeToParcel, readFromParcel and the Parcel constructor must move all 32
 * of its fields in one shared sequence. A few getters reshape values on the way out:
 * getWeightingScore substitutes "0.0" for an empty value, getShowRankLevel turns an int into a
 * boolean, and UnpublishedProjectBean passes two strings through CheckUtils before returning them.
 */
package com.braralor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.utils.CheckUtils;

import java.util.List;

public class StudyNewPassionBean {

    private boolean allowPaperMarkToParent;
    private boolean hasQuickStatsScore;
    private boolean isFirstPublishedProject;
    private LastPublishedProjectBean lastPublishedProject;
    /**
     * Banner entries are kept as the exact list reference set. The list is null until setList is
     * called.
     */
    private List<MainBannerBean> list;
    /**
     * Typed as LastPublishedProjectBean rather than UnpublishedProjectBean, so an unpublished
     * project carries the same fields and can be parceled the same way as a published one.
     */
    private LastPublishedProjectBean unpublishedProject;

    public boolean isAllowPaperMarkToParent() {
        return allowPaperMarkToParent;
    }

    public void setAllowPaperMarkToParent(boolean allowPaperMarkToParent) {
        this.allowPaperMarkToParent = allowPaperMarkToParent;
    }

    public boolean isHasQuickStatsScore() {
        return hasQuickStatsScore;
    }

    public void setHasQuickStatsScore(boolean hasQuickStatsScore) {
        this.hasQuickStatsScore = hasQuickStatsScore;
    }

    public List<MainBannerBean> getList() {
        return list;
    }

    public void setList(List<MainBannerBean> list) {
        this.list = list;
    }

    /**
     * Accessors keep the field's "is" prefix, giving isIsFirstPublishedProject and
     * setIsFirstPublishedProject. By JavaBeans naming, the derived property is therefore
     * isFirstPublishedProject, and renaming either method changes that property name.
     */
    public boolean isIsFirstPublishedProject() {
        return isFirstPublishedProject;
    }

    public void setIsFirstPublishedProject(boolean isFirstPublishedProject) {
        this.isFirstPublishedProject = isFirstPublishedProject;
    }

    public LastPublishedProjectBean getLastPublishedProject() {
        return lastPublishedProject;
    }

    public void setLastPublishedProject(LastPublishedProjectBean lastPublishedProject) {
        this.lastPublishedProject = lastPublishedProject;
    }

    public LastPublishedProjectBean getUnpublishedProject() {
        return unpublishedProject;
    }

    public void setUnpublishedProject(LastPublishedProjectBean unpublishedProject) {
        this.unpublishedProject = unpublishedProject;
    }

    /**
     * Plain, non-parcelable record of a project not yet published, holding marking state, a day
     * difference and a score status. Several of its fields also appear in
     * LastPublishedProjectBean, but the two classes share no code.
     */
    public static class UnpublishedProjectBean {

        private String projectId;
        private String examStartDate;
        private String projectName;
        private boolean isMarking;
        private int diffDay;
        /**
         * Stored and returned as a raw int. This class gives no meaning to any particular value.
         */
        private int scoreStatus;
        private boolean isStartQuickStats;
        private boolean showParentProject;

        public int getScoreStatus() {
            return scoreStatus;
        }

        public void setScoreStatus(int scoreStatus) {
            this.scoreStatus = scoreStatus;
        }

        public boolean isStartQuickStats() {
            return isStartQuickStats;
        }

        public void setStartQuickStats(boolean startQuickStats) {
            isStartQuickStats = startQuickStats;
        }

        public boolean isShowParentProject() {
            return showParentProject;
        }

        public void setShowParentProject(boolean showParentProject) {
            this.showParentProject = showParentProject;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        /**
         * Returns the field after passing it through CheckUtils.isEmptyString, while the setter
         * stores the raw value. What is read back therefore depends on that helper's handling of
         * null or empty input, not on the field alone.
         */
        public String getExamStartDate() {
            return CheckUtils.isEmptyString(examStartDate);
        }

        public void setExamStartDate(String examStartDate) {
            this.examStartDate = examStartDate;
        }

        /**
         * Applies the same CheckUtils pass-through as getExamStartDate, here to the project name.
         */
        public String getProjectName() {
            return CheckUtils.isEmptyString(projectName);
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public boolean isMarking() {
            return isMarking;
        }

        public void setMarking(boolean marking) {
            isMarking = marking;
        }

        public int getDiffDay() {
            return diffDay;
        }

        public void setDiffDay(int diffDay) {
            this.diffDay = diffDay;
        }
    }


    /**
     * Published project result holding scores, ranks, display flags and a subject list. Parcelable
     * lets it be written to a Parcel and rebuilt through CREATOR.
     */
    public static class LastPublishedProjectBean implements Parcelable {

        /**
         * Elements are StudyPassionBean.ExamScoreBean.SubjectBean, and that type's CREATOR is used
         * when reading. It must therefore itself be Parcelable for the typed-list write and read
         * to work.
         */
        private List<StudyPassionBean.ExamScoreBean.SubjectBean> subjects;
        /**
         * Kept as an int and exposed two ways: getShowRankLevel gives true only for 1, and
         * getShowIntRankLevel gives the raw number.
         */
        private int showRankLevel;
        private String projectId;
        private String weightingScore;
        private String examStartDate;
        private String projectName;
        private String projectRankLevel;
        private String totalScore;
        private boolean electiveAnalyze;
        private String publishedDate;
        private String paperTotalScore;
        private boolean isBuy;
        private boolean visibleRecommendedCollege;
        private String highOccupationScoreParam;
        private boolean showScorePanel;

        public boolean isShowScorePanel() {
            return showScorePanel;
        }

        public void setShowScorePanel(boolean showScorePanel) {
            this.showScorePanel = showScorePanel;
        }

        /**
         * Fields declared here and further down, between methods, are still part of the parcel
         * sequence. Their position in writeToParcel, not their place in the class body, decides
         * where they sit in the Parcel.
         */
        private boolean showScoreLevel;
        private boolean showScore;


        public boolean isShowScoreLevel() {
            return showScoreLevel;
        }

        public void setShowScoreLevel(boolean showScoreLevel) {
            this.showScoreLevel = showScoreLevel;
        }

        public boolean isShowScore() {
            return showScore;
        }

        public void setShowScore(boolean showScore) {
            this.showScore = showScore;
        }

        public boolean isVisibleRecommendedCollege() {
            return visibleRecommendedCollege;
        }

        public void setVisibleRecommendedCollege(boolean visibleRecommendedCollege) {
            this.visibleRecommendedCollege = visibleRecommendedCollege;
        }

        public String getHighOccupationScoreParam() {
            return highOccupationScoreParam;
        }

        public void setHighOccupationScoreParam(String highOccupationScoreParam) {
            this.highOccupationScoreParam = highOccupationScoreParam;
        }

        private String categorySubject;

        public String getCategorySubject() {
            return categorySubject;
        }

        public void setCategorySubject(String categorySubject) {
            this.categorySubject = categorySubject;
        }

        private boolean showQuickStats;
        private String subjectId;
        private String subjectName;
        private String type;
        private boolean showParentReport;
        private boolean showReport;
        private boolean showCardImage;
        private int diffDay;
        private boolean isMarking;
        private int scoreStatus;
        private boolean isStartQuickStats;
        private boolean showParentProject;
        private int projectGrade;
        /**
         * Day count held as a string, separate from the int diffDay. The two are parceled
         * independently and never synchronised.
         */
        private String days;

        public boolean isShowQuickStats() {
            return showQuickStats;
        }

        public void setShowQuickStats(boolean showQuickStats) {
            this.showQuickStats = showQuickStats;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isShowParentReport() {
            return showParentReport;
        }

        public void setShowParentReport(boolean showParentReport) {
            this.showParentReport = showParentReport;
        }

        public boolean isShowReport() {
            return showReport;
        }

        public boolean isBuy() {
            return isBuy;
        }

        public void setBuy(boolean buy) {
            isBuy = buy;
        }

        public void setShowReport(boolean showReport) {
            this.showReport = showReport;
        }

        public boolean isShowCardImage() {
            return showCardImage;
        }

        public void setShowCardImage(boolean showCardImage) {
            this.showCardImage = showCardImage;
        }

        public int getDiffDay() {
            return diffDay;
        }

        public void setDiffDay(int diffDay) {
            this.diffDay = diffDay;
        }

        public boolean isMarking() {
            return isMarking;
        }

        public void setMarking(boolean marking) {
            isMarking = marking;
        }

        public int getScoreStatus() {
            return scoreStatus;
        }

        public void setScoreStatus(int scoreStatus) {
            this.scoreStatus = scoreStatus;
        }

        public boolean isStartQuickStats() {
            return isStartQuickStats;
        }

        public void setStartQuickStats(boolean startQuickStats) {
            isStartQuickStats = startQuickStats;
        }

        public boolean isShowParentProject() {
            return showParentProject;
        }

        public void setShowParentProject(boolean showParentProject) {
            this.showParentProject = showParentProject;
        }

        public int getProjectGrade() {
            return projectGrade;
        }

        public void setProjectGrade(int projectGrade) {
            this.projectGrade = projectGrade;
        }

        /**
         * Static accessor that returns the CREATOR field itself.
         */
        public static Creator<LastPublishedProjectBean> getCREATOR() {
            return CREATOR;
        }

        public List<StudyPassionBean.ExamScoreBean.SubjectBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<StudyPassionBean.ExamScoreBean.SubjectBean> subjects) {
            this.subjects = subjects;
        }

        /**
         * Returns "0.0" whenever CheckUtils.isEmpty reports the stored value empty; otherwise it
         * returns the stored text, so a stored "85.5" comes back as "85.5". The field keeps the
         * raw value.
         */
        public String getWeightingScore() {
            return CheckUtils.isEmpty(weightingScore) ? "0.0" : weightingScore;
        }

        public void setWeightingScore(String weightingScore) {
            this.weightingScore = weightingScore;
        }

        public String getProjectRankLevel() {
            return projectRankLevel;
        }

        public void setProjectRankLevel(String projectRankLevel) {
            this.projectRankLevel = projectRankLevel;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        /**
         * True only when the stored int is exactly 1, so 0, 2 or -1 all give false. A caller
         * needing those values must use getShowIntRankLevel.
         */
        public boolean getShowRankLevel() {
            return showRankLevel == 1;
        }

        public int getShowIntRankLevel() {
            return showRankLevel;
        }

        public void setShowRankLevel(int showRankLevel) {
            this.showRankLevel = showRankLevel;
        }

        public String getPublishedDate() {
            return publishedDate;
        }

        public void setPublishedDate(String publishedDate) {
            this.publishedDate = publishedDate;
        }

        public boolean isElectiveAnalyze() {
            return electiveAnalyze;
        }

        public void setElectiveAnalyze(boolean electiveAnalyze) {
            this.electiveAnalyze = electiveAnalyze;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getExamStartDate() {
            return examStartDate;
        }

        public void setExamStartDate(String examStartDate) {
            this.examStartDate = examStartDate;
        }

        public String getPaperTotalScore() {
            return paperTotalScore;
        }

        public void setPaperTotalScore(String paperTotalScore) {
            this.paperTotalScore = paperTotalScore;
        }

        public static class SubjectsBean {
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel; only strings, ints,
         * bytes and a typed list go in.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed order that both readers repeat exactly. A Parcel carries
         * no field names, so inserting, removing or reordering one write without the same change
         * in readFromParcel and the Parcel constructor shifts all later reads onto the wrong data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.categorySubject);
            dest.writeString(this.days);
            dest.writeInt(this.diffDay);
            // Each boolean goes out as one byte, 1 for true and 0 for false. The readers turn any
            // nonzero byte back into true.
            dest.writeByte(this.electiveAnalyze ? (byte) 1 : (byte) 0);
            dest.writeString(this.examStartDate);
            dest.writeString(this.highOccupationScoreParam);
            dest.writeByte(this.isBuy ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isMarking ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isStartQuickStats ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showScorePanel ? (byte) 1 : (byte) 0);
            dest.writeString(this.paperTotalScore);
            dest.writeInt(this.projectGrade);
            dest.writeString(this.projectId);
            dest.writeString(this.projectName);
            dest.writeString(this.projectRankLevel);
            dest.writeString(this.publishedDate);
            dest.writeInt(this.scoreStatus);
            dest.writeByte(this.showCardImage ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showParentProject ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showParentReport ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showQuickStats ? (byte) 1 : (byte) 0);
            // The raw int is written, not the boolean from getShowRankLevel, so a value such as 2
            // survives the round trip.
            dest.writeInt(this.showRankLevel);
            dest.writeByte(this.showReport ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showScore ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showScoreLevel ? (byte) 1 : (byte) 0);
            dest.writeString(this.subjectId);
            dest.writeString(this.subjectName);
            // writeTypedList writes a count and then each element through its own writeToParcel,
            // or -1 for a null list. createTypedArrayList turns -1 back into null, so a null
            // subjects list stays null.
            dest.writeTypedList(this.subjects);
            dest.writeString(this.totalScore);
            dest.writeString(this.type);
            dest.writeByte(this.visibleRecommendedCollege ? (byte) 1 : (byte) 0);
            // The raw field is written, not getWeightingScore, so an empty value travels
            // unchanged. The "0.0" default is applied again only when the rebuilt object is read
            // through its getter.
            dest.writeString(this.weightingScore);
        }

        /**
         * Refills an existing instance using the same sequence as the Parcel constructor. It is
         * not a Parcelable method, so nothing calls it automatically. The parcel's read position
         * must be at the start of this object's data, since each read advances it.
         */
        public void readFromParcel(Parcel source) {
            this.categorySubject = source.readString();
            this.days = source.readString();
            this.diffDay = source.readInt();
            this.electiveAnalyze = source.readByte() != 0;
            this.examStartDate = source.readString();
            this.highOccupationScoreParam = source.readString();
            this.isBuy = source.readByte() != 0;
            this.isMarking = source.readByte() != 0;
            this.isStartQuickStats = source.readByte() != 0;
            this.showScorePanel = source.readByte() != 0;
            this.paperTotalScore = source.readString();
            this.projectGrade = source.readInt();
            this.projectId = source.readString();
            this.projectName = source.readString();
            this.projectRankLevel = source.readString();
            this.publishedDate = source.readString();
            this.scoreStatus = source.readInt();
            this.showCardImage = source.readByte() != 0;
            this.showParentProject = source.readByte() != 0;
            this.showParentReport = source.readByte() != 0;
            this.showQuickStats = source.readByte() != 0;
            this.showRankLevel = source.readInt();
            this.showReport = source.readByte() != 0;
            this.showScore = source.readByte() != 0;
            this.showScoreLevel = source.readByte() != 0;
            this.subjectId = source.readString();
            this.subjectName = source.readString();
            // Uses the element type's CREATOR to rebuild each subject. The list it returns is a
            // new ArrayList that replaces any list the instance held before.
            this.subjects = source.createTypedArrayList(StudyPassionBean.ExamScoreBean.SubjectBean.CREATOR);
            this.totalScore = source.readString();
            this.type = source.readString();
            this.visibleRecommendedCollege = source.readByte() != 0;
            this.weightingScore = source.readString();
        }

        /**
         * Leaves every field at its Java default: null strings and list, false flags and zero
         * ints. Through getWeightingScore, such an object reports "0.0" as long as
         * CheckUtils.isEmpty treats null as empty.
         */
        public LastPublishedProjectBean() {
        }

        /**
         * Called from CREATOR.createFromParcel and reads in exactly the writeToParcel order. For
         * example, the first string read is categorySubject and the first int read is diffDay,
         * matching the first writeString and writeInt.
         */
        protected LastPublishedProjectBean(Parcel in) {
            this.categorySubject = in.readString();
            this.days = in.readString();
            this.diffDay = in.readInt();
            this.electiveAnalyze = in.readByte() != 0;
            this.examStartDate = in.readString();
            this.highOccupationScoreParam = in.readString();
            this.isBuy = in.readByte() != 0;
            this.isMarking = in.readByte() != 0;
            this.isStartQuickStats = in.readByte() != 0;
            this.showScorePanel = in.readByte() != 0;
            this.paperTotalScore = in.readString();
            this.projectGrade = in.readInt();
            this.projectId = in.readString();
            this.projectName = in.readString();
            this.projectRankLevel = in.readString();
            this.publishedDate = in.readString();
            this.scoreStatus = in.readInt();
            this.showCardImage = in.readByte() != 0;
            this.showParentProject = in.readByte() != 0;
            this.showParentReport = in.readByte() != 0;
            this.showQuickStats = in.readByte() != 0;
            this.showRankLevel = in.readInt();
            this.showReport = in.readByte() != 0;
            this.showScore = in.readByte() != 0;
            this.showScoreLevel = in.readByte() != 0;
            this.subjectId = in.readString();
            this.subjectName = in.readString();
            this.subjects = in.createTypedArrayList(StudyPassionBean.ExamScoreBean.SubjectBean.CREATOR);
            this.totalScore = in.readString();
            this.type = in.readString();
            this.visibleRecommendedCollege = in.readByte() != 0;
            this.weightingScore = in.readString();
        }

        /**
         * Android's Parcel machinery finds this factory by its public static name CREATOR.
         * createFromParcel delegates to the protected constructor, and newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<LastPublishedProjectBean> CREATOR = new Creator<LastPublishedProjectBean>() {
            @Override
            public LastPublishedProjectBean createFromParcel(Parcel source) {
                return new LastPublishedProjectBean(source);
            }

            @Override
            public LastPublishedProjectBean[] newArray(int size) {
                return new LastPublishedProjectBean[size];
            }
        };
    }
}
