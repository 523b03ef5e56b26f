package com.braralor.model.jsonbean;

import com.braralor.adapter.ExpandableItemAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Word directory of a book: its units, each with its words. In the directory popup a unit is a
 * level-0 row that expands into its words (level-1 rows) of ExpandableItemAdapter.
 */
public class BookDirectoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A unit. The screens add its words as sub items (addSubItem), which the adapter's
     * expand/collapse insert and remove.
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.WordsBean> implements MultiItemEntity {

        private String unitName;
        private List<WordsBean> words;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        @Override
        public int getItemType() {
            return ExpandableItemAdapter.TYPE_LEVEL_0;
        }

        /**
         * Units are the top level of the directory.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * A word of the unit; cns are its meanings, with the same shape as in WordBean.
         */
        public static class WordsBean implements MultiItemEntity {

            private String wordId;
            private String en;
            private List<WordBean.WordInfoBean.CnsBean> cns;

            public String getWordId() {
                return wordId;
            }

            public void setWordId(String wordId) {
                this.wordId = wordId;
            }

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public List<WordBean.WordInfoBean.CnsBean> getCns() {
                return cns;
            }

            public void setCns(List<WordBean.WordInfoBean.CnsBean> cns) {
                this.cns = cns;
            }

            @Override
            public int getItemType() {
                return ExpandableItemAdapter.TYPE_LEVEL_1;
            }
        }
    }
}
