/*
 * Holds the word list of one book as a tree of plain beans: WordBean wraps the list of
 * WordInfoBean, and each word carries its CnsBean meanings; every getter hands back the stored
 * object itself, so edits made through a returned list change this bean.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Words of a book for the word-learning screen.
 */
public class WordBean {

    /**
     * Stays null until setWordInfo is called, so readers must handle null as well as an empty
     * list.
     */
    private List<WordInfoBean> wordInfo;

    public List<WordInfoBean> getWordInfo() {
        return wordInfo;
    }

    public void setWordInfo(List<WordInfoBean> wordInfo) {
        this.wordInfo = wordInfo;
    }

    /**
     * One word with its meanings and example. tokenId and markScore are set after the user's
     * recording has been scored (tokenId names the saved recording).
     */
    public static class WordInfoBean {

        private String wordId;
        private String en;
        private String phoneticAlphabet;
        private String voice;
        private String example;
        private String exampleTranslate;
        /**
         * Meanings in list order; a word may have several, each with its own part of speech, or
         * none when the list is null or empty.
         */
        private List<CnsBean> cns;
        /**
         * Both stay null until the recording is scored; markScore is text, so it has to be parsed
         * before any numeric comparison.
         */
        private String tokenId;
        private String markScore;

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

        public String getPhoneticAlphabet() {
            return phoneticAlphabet;
        }

        public void setPhoneticAlphabet(String phoneticAlphabet) {
            this.phoneticAlphabet = phoneticAlphabet;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getExample() {
            return example;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public String getExampleTranslate() {
            return exampleTranslate;
        }

        public void setExampleTranslate(String exampleTranslate) {
            this.exampleTranslate = exampleTranslate;
        }

        public List<CnsBean> getCns() {
            return cns;
        }

        public void setCns(List<CnsBean> cns) {
            this.cns = cns;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public String getMarkScore() {
            return markScore;
        }

        public void setMarkScore(String markScore) {
            this.markScore = markScore;
        }

        /**
         * A meaning: part of speech cx and its translation.
         */
        public static class CnsBean {

            /**
             * Both are plain strings set independently, so a meaning may carry a translation
             * without a part of speech or the other way round.
             */
            private String cx;
            private String cxTranslate;

            public String getCx() {
                return cx;
            }

            public void setCx(String cx) {
                this.cx = cx;
            }

            public String getCxTranslate() {
                return cxTranslate;
            }

            public void setCxTranslate(String cxTranslate) {
                this.cxTranslate = cxTranslate;
            }
        }
    }
}
