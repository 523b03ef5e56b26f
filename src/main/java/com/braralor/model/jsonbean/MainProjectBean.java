/*
 * Holds one parsed response about exam projects as plain mutable state: an outer record with a
 * single project's score and status text, a nested ProjectBean, and two lists, projects and
 * result, that share the ResultBean element type. Nothing is computed or validated, every getter
 * returns a field directly, and every setter stores the reference it is given without copying.
 * ProjectBean and ResultBean are static nested classes, so they can be built without an outer
 * instance. Scores, times and most statuses are kept as strings, while ResultBean adds int codes
 * and boolean flags that read 0 and false when never set.
 */
package com.braralor.model.jsonbean;

import java.util.List;

public class MainProjectBean {


    /**
     * Both lists hold ResultBean elements and neither is initialised, so each stays null until its
     * setter runs and callers must check before iterating.
     */
    private List<ResultBean> projects;
    private List<ResultBean> result;
    /**
     * A single nested project, separate from the list entries; it carries only the smaller
     * ProjectBean field set, with no flags or int statuses.
     */
    private ProjectBean project;
    private String id;
    private String createTime;
    /**
     * Scores are stored as text, so callers must parse them before doing arithmetic or comparing
     * them; as strings, "85.5" sorts after "100" because '8' is greater than '1'.
     */
    private String totalScore;
    private String examCloseStatus;
    private String scoreUtime;
    /**
     * Kept as a String here, whereas ResultBean stores scoreStatus as an int, so values from the
     * two levels cannot be compared without converting one of them.
     */
    private String scoreStatus;
    private String paperTotalScore;
    private String name;
    /**
     * Has its own getter and setter, but toString leaves it out, so it never shows up in logged
     * output.
     */
    private String refreshedToken;


    public ProjectBean getProject() {
        return project;
    }

    public String getRefreshedToken() {
        return refreshedToken;
    }

    public void setRefreshedToken(String refreshedToken) {
        this.refreshedToken = refreshedToken;
    }

    public String getId() {

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getExamCloseStatus() {
        return examCloseStatus;
    }

    public void setExamCloseStatus(String examCloseStatus) {
        this.examCloseStatus = examCloseStatus;
    }

    public String getScoreUtime() {
        return scoreUtime;
    }

    public void setScoreUtime(String scoreUtime) {
        this.scoreUtime = scoreUtime;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public String getPaperTotalScore() {
        return paperTotalScore;
    }

    public void setPaperTotalScore(String paperTotalScore) {
        this.paperTotalScore = paperTotalScore;
    }

    /**
     * Concatenates eight scalar fields in a fixed order, and a null field prints as the text null
     * inside the quotes: with only id set to "7", the output starts MainProjectBean{id='7',
     * createTime='null'. The two lists, project and refreshedToken are not included, so printing
     * this object shows none of the nested data.
     */
    @Override
    public String toString() {
        return "MainProjectBean{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", examCloseStatus='" + examCloseStatus + '\'' +
                ", scoreUtime='" + scoreUtime + '\'' +
                ", scoreStatus='" + scoreStatus + '\'' +
                ", name='" + name + '\'' +
                ", paperTotalScore='" + paperTotalScore + '\'' +
                '}';
    }

    /**
     * Pairs with getProject near the top. It keeps the caller's ProjectBean reference, so later
     * changes to that object are visible through this bean.
     */
    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public List<ResultBean> getProjects() {
        return projects;
    }

    /**
     * Stores the caller's list itself, so items added to or removed from it afterwards also change
     * what getProjects returns; setResult behaves the same way.
     */
    public void setProjects(List<ResultBean> projects) {
        this.projects = projects;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A smaller project record holding an id, a name, a creation time and score text. Unlike the
     * outer class it adds examStartDate, and it has no status fields.
     */
    public static class ProjectBean {

        private String createTime;
        private String name;
        private String id;
        private String totalScore;

        private String paperTotalScore;

        private String examStartDate;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }
    }

    /**
     * The per-project entry used by both outer lists, combining score text, exam dates, int status
     * codes and boolean display flags. Fields are declared between the accessors rather than at
     * the top, which Java allows, so their position has no effect.
     */
    public static class ResultBean {

        private String totalScore;
        private String paperTotalScore;
        private String examCloseDate;
        /**
         * Also text, like totalScore and paperTotalScore, so any weighting arithmetic needs
         * parsing first.
         */
        private String weightingScore;

        private String createTime;

        private String projectId;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getWeightingScore() {
            return weightingScore;
        }

        public void setWeightingScore(String weightingScore) {
            this.weightingScore = weightingScore;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        /**
         * The field is itself named isElectiveAnalyze, so its accessors are isElectiveAnalyze and
         * setElectiveAnalyze. The setter can assign without "this." because its parameter,
         * electiveAnalyze, does not shadow the field.
         */
        public boolean isElectiveAnalyze() {
            return isElectiveAnalyze;
        }

        public void setElectiveAnalyze(boolean electiveAnalyze) {
            isElectiveAnalyze = electiveAnalyze;
        }

        private boolean isElectiveAnalyze;
        private String examStartDate;
        /**
         * grade, scoreStatus and projectType are primitive ints that default to 0, so a value of 0
         * cannot tell "never set" apart from a real zero.
         */
        private int grade;
        private String name;
        private int scoreStatus;
        private int projectType;

        public String getPaperTotalScore() {
            return paperTotalScore;
        }

        public void setPaperTotalScore(String paperTotalScore) {
            this.paperTotalScore = paperTotalScore;
        }

        /**
         * The int codes here follow the same rule: each reads 0 until it is set, and no range is
         * checked on assignment.
         */
        private int examineeMatchStatus;
        private String category;
        private int status;
        private String statUtime;
        private int preExamStatus;
        private int examRange;
        private String examCloseStatus;
        private String id;
        private String testType;
        /**
         * Its accessors keep the field name as it stands, giving isIschecked and setIschecked.
         */
        private boolean ischecked;
        private String unionTag;
        private String term;

        private String scoreUtime;

        public String getScoreUtime() {
            return scoreUtime;
        }

        public void setScoreUtime(String scoreUtime) {
            this.scoreUtime = scoreUtime;
        }



        /**
         * Another int code that defaults to 0; its getter and setter follow directly below.
         */
        private int showTeacherProjectStatus;

        public int getShowTeacherProjectStatus() {
            return showTeacherProjectStatus;
        }

        public void setShowTeacherProjectStatus(int showTeacherProjectStatus) {
            this.showTeacherProjectStatus = showTeacherProjectStatus;
        }

        public String getExamMode() {
            return examMode;
        }

        public void setExamMode(String examMode) {
            this.examMode = examMode;
        }

        /**
         * 考试模式
         */
        private String examMode;
        /**
         * examDataLocate is an int code, while the surrounding exam dates are strings kept exactly
         * as set.
         */
        private int examDataLocate;
        private String examEndDate;

        public int getExamDataLocate() {
            return examDataLocate;
        }

        public void setExamDataLocate(int examDataLocate) {
            this.examDataLocate = examDataLocate;
        }

        public String getExamEndDate() {
            return examEndDate;
        }

        public void setExamEndDate(String examEndDate) {
            this.examEndDate = examEndDate;
        }

        public String getUnionTag() {
            return unionTag;
        }

        public void setUnionTag(String unionTag) {
            this.unionTag = unionTag;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public boolean isShowScoreLevel() {
            return showScoreLevel;
        }

        public void setShowScoreLevel(boolean showScoreLevel) {
            this.showScoreLevel = showScoreLevel;
        }

        private boolean showScoreLevel;

        public boolean isShowScore() {
            return showScore;
        }

        public void setShowScore(boolean showScore) {
            this.showScore = showScore;
        }

        private boolean showScore;

        /**
         * Follows the same pattern as isElectiveAnalyze: the field isFastScore is read by
         * isFastScore and written by setFastScore without "this.".
         */
        public boolean isFastScore() {
            return isFastScore;
        }

        public void setFastScore(boolean fastScore) {
            isFastScore = fastScore;
        }

        public boolean isShowScorePanel() {
            return showScorePanel;
        }

        public void setShowScorePanel(boolean showScorePanel) {
            this.showScorePanel = showScorePanel;
        }

        private boolean showScorePanel;
        private boolean isFastScore;

        public boolean isShowProject() {
            return showProject;
        }

        public void setShowProject(boolean showProject) {
            this.showProject = showProject;
        }

        public boolean isShowReport() {
            return showReport;
        }

        public void setShowReport(boolean showReport) {
            this.showReport = showReport;
        }

        /**
         * showProject backs both isShowProject and isShowParentProject, so one assignment drives
         * both getters.
         */
        private boolean showProject;
        private boolean showReport;

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTestType() {
            return testType;
        }

        public void setTestType(String testType) {
            this.testType = testType;
        }

        /**
         * Reads showProject, the same field as isShowProject, and has no setter of its own, so
         * setShowProject changes what both methods return.
         */
        public boolean isShowParentProject() {
            return showProject;
        }


        public int getPreExamStatus() {
            return preExamStatus;
        }

        public void setPreExamStatus(int preExamStatus) {
            this.preExamStatus = preExamStatus;
        }

        public int getExamRange() {
            return examRange;
        }

        public void setExamRange(int examRange) {
            this.examRange = examRange;
        }

        public String getExamCloseStatus() {
            return examCloseStatus;
        }

        public void setExamCloseStatus(String examCloseStatus) {
            this.examCloseStatus = examCloseStatus;
        }

        public String getExamCloseDate() {
            return examCloseDate;
        }

        public void setExamCloseDate(String examCloseDate) {
            this.examCloseDate = examCloseDate;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getProjectType() {
            return projectType;
        }

        public void setProjectType(int projectType) {
            this.projectType = projectType;
        }

        public int getExamineeMatchStatus() {
            return examineeMatchStatus;
        }

        public void setExamineeMatchStatus(int examineeMatchStatus) {
            this.examineeMatchStatus = examineeMatchStatus;
        }

        public String getExamStartDate() {
            return examStartDate;
        }

        public void setExamStartDate(String examStartDate) {
            this.examStartDate = examStartDate;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScoreStatus() {
            return scoreStatus;
        }

        public void setScoreStatus(int scoreStatus) {
            this.scoreStatus = scoreStatus;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The field isBuy is exposed as isBuy and setBuy. projectName is declared here, although
         * its accessors appear earlier in the class.
         */
        private boolean isBuy;
        private String projectName;

        public String getStatUtime() {
            return statUtime;
        }

        public void setStatUtime(String statUtime) {
            this.statUtime = statUtime;
        }

        public boolean isBuy() {
            return isBuy;
        }

        public void setBuy(boolean buy) {
            isBuy = buy;
        }
    }
}
