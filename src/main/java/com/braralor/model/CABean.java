/*
 * Holds one page of the check-answer reply, result → data → list. The page's exams are ListBean
 * objects, which have value equality on projectId alone. That lets collections such as
 * List.contains, removeAll or a HashSet treat a repeated exam from a later page as the same entry,
 * even when other fields differ.
 */
package com.braralor.model;

import java.util.List;

/**
 * One reply of the check-answer batch (ListCheckAnswerByAreaAndSchool):
 * {"result": {"code": 0, "data": {"list": [...], "totalPage": n}}}.
 */
public class CABean {
    private ResultModel result;

    public ResultModel getResult() {
        return result;
    }

    public static class ResultModel {
        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<ListBean> list;
            /**
             * Kept exactly as the server sent it. Nothing in this class compares it with a page
             * number.
             */
            private int totalPage;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            /**
             * One exam with published answers. Two items are equal when they have the same
             * projectId, which is how the "see more" pages drop items already shown.
             */
            public static class ListBean {
                private String projectId;
                private String projectName;
                private String subjectName;
                private int publishDate;
                private String publishTime;

                public String getProjectId() {
                    return projectId;
                }

                public String getProjectName() {
                    return projectName;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public int getPublishDate() {
                    return publishDate;
                }

                public String getPublishTime() {
                    return publishTime;
                }

                /**
                 * Compares projectId only. Two items with projectId "p1" are equal even when their
                 * subjectName or publishTime differ, and two items whose projectId is null are
                 * also equal.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    // Uses instanceof, so an object of a subclass of ListBean with a matching
                    // projectId also counts as equal.
                    if (!(o instanceof ListBean)) {
                        return false;
                    }
                    String other = ((ListBean) o).projectId;
                    return projectId == null ? other == null : projectId.equals(other);
                }

                /**
                 * Hashes the same single field as equals, mapping a null projectId to 0, so hashed
                 * collections agree with equals.
                 */
                @Override
                public int hashCode() {
                    return projectId == null ? 0 : projectId.hashCode();
                }
            }
        }
    }
}
