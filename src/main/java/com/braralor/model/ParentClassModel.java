package com.braralor.model;

import java.util.List;

/**
 * The "ListParentClass" (parents' classroom) reply. In the classroom batch it is
 * {"functionName": "ListParentClass", "result": {...}}; KetangActivity parses the ResultBean
 * {"code": 0, "data": {"list": [...]}} on its own.
 */
public class ParentClassModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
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

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One class article. createTime is a millisecond timestamp, kept as text for
             * Utils.timeStamp2Date. isLike tells whether this user has liked it; like and view
             * are counts, and the list changes isLike/like locally after a like.
             */
            public static class ListBean {
                private String id;
                private String name;
                private String author;
                private String intro;
                private List<String> tags;
                private String createTime;
                private int view;
                private int like;
                private boolean isLike;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAuthor() {
                    return author;
                }

                public String getIntro() {
                    return intro;
                }

                public List<String> getTags() {
                    return tags;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getView() {
                    return view;
                }

                public int getLike() {
                    return like;
                }

                public void setLike(int like) {
                    this.like = like;
                }

                public boolean isIsLike() {
                    return isLike;
                }

                public void setIsLike(boolean isLike) {
                    this.isLike = isLike;
                }
            }
        }
    }
}
