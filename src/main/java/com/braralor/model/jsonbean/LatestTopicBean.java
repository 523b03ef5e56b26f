/*
 * Mirrors the nested latest-topic reply: a numeric code beside data, data wrapping one item, and
 * the item holding the topic's id, title, name, the user's vote and its sides. Each level is a
 * static nested class with plain accessors. Callers walk getData().getItem().getSides() and must
 * handle a null at any step the reply leaves out.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Reply of the latest-topic call: the topic being voted on and its sides.
 */
public class LatestTopicBean {

    /**
     * Reply status as an int; it reads 0 if the reply carries no code.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        /**
         * voteItemName is the side this user voted for (empty if none); sidesTotalCount is the sum
         * of all sides' counts.
         */
        public static class ItemBean {

            private String id;
            private String title;
            private String name;
            private String voteItemName;
            /**
             * A separate field, not computed from sides, so nothing here keeps it equal to their
             * sum. For sides with counts 3 and 7 it should read 10. One side's share as count /
             * sidesTotalCount is integer division unless cast, and it divides by zero when the
             * total is 0.
             */
            private int sidesTotalCount;
            private List<SidesBean> sides;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVoteItemName() {
                return voteItemName;
            }

            public void setVoteItemName(String voteItemName) {
                this.voteItemName = voteItemName;
            }

            public int getSidesTotalCount() {
                return sidesTotalCount;
            }

            public void setSidesTotalCount(int sidesTotalCount) {
                this.sidesTotalCount = sidesTotalCount;
            }

            public List<SidesBean> getSides() {
                return sides;
            }

            public void setSides(List<SidesBean> sides) {
                this.sides = sides;
            }

            public static class SidesBean {

                private String name;
                /**
                 * Votes for this side as an int; it reads 0 if absent.
                 */
                private int count;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
