/*
 * Models a textbook unit's click-read content as a tree: a list of pages, each page holding
 * regions, each region holding sentences. The three nested classes implement Parcelable. Each
 * writeToParcel writes its own fields first and then its child list with writeTypedList. The
 * matching Parcel constructor reads the values back in the same order and rebuilds the children
 * through the child class's CREATOR. Values set later on the device also travel through the
 * Parcel: the page's pixel size, the region's scaled rectangle and the sentences' playback and
 * score flags.
 */
package com.braralor.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Click-read content of a textbook unit: one ClickReadsBean per page.
 */
public class SectionBean {

    /**
     * Null until set. SectionBean itself is not Parcelable, so only the ClickReadsBean list can be
     * passed on, not this wrapper.
     */
    private List<ClickReadsBean> clickReads;

    public List<ClickReadsBean> getClickReads() {
        return clickReads;
    }

    public void setClickReads(List<ClickReadsBean> clickReads) {
        this.clickReads = clickReads;
    }

    /**
     * A page: its background image, the image's pixel size and the readable regions on it.
     * Parcelable (with its regions and sentences) because the pages are handed to the read-after
     * screen in an Intent.
     */
    public static class ClickReadsBean implements Parcelable {

        private String backgroundImage;
        /**
         * Pixel size of the page image; the page adapter sets it once the image is loaded.
         */
        private int width;
        /**
         * Like width, it stays 0 until set. Dividing by it in int arithmetic before the image is
         * loaded would throw ArithmeticException.
         */
        private int height;
        /**
         * May be null. For a null list, writeTypedList writes a length of -1 and
         * createTypedArrayList reads that back as null, so null survives the Parcel round trip
         * instead of becoming an empty list.
         */
        private List<RegionsBean> regions;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public void setRegions(List<RegionsBean> regions) {
            this.regions = regions;
        }

        /**
         * Public no-argument constructor, separate from the protected Parcel constructor, for
         * building a page through the setters.
         */
        public ClickReadsBean() {
        }

        /**
         * Returns 0 because no field is a file descriptor, so no special marshalling flags apply.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel is positional: ClickReadsBean(Parcel) reads the fields back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.backgroundImage);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            // Each region is written through its own writeToParcel, so its sentences end up nested
            // inside this page's data.
            dest.writeTypedList(this.regions);
        }

        /**
         * Reads the image, width, height and regions in exactly the order writeToParcel wrote
         * them.
         */
        protected ClickReadsBean(Parcel in) {
            this.backgroundImage = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            // Rebuilds the regions with RegionsBean.CREATOR, which in turn rebuilds each region's
            // sentences. The result is a new ArrayList, or null if null was written.
            this.regions = in.createTypedArrayList(RegionsBean.CREATOR);
        }

        /**
         * Parcelable requires this public static final field named CREATOR to read pages back, for
         * example from an Intent extra; renaming it breaks unparcelling.
         */
        public static final Creator<ClickReadsBean> CREATOR = new Creator<ClickReadsBean>() {
            @Override
            public ClickReadsBean createFromParcel(Parcel source) {
                return new ClickReadsBean(source);
            }

            @Override
            public ClickReadsBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new ClickReadsBean[size];
            }
        };

        /**
         * A readable region. coord is its rectangle in page-image pixels; localcoord is the same
         * rectangle scaled to the shown bitmap ("left,top,right,bottom"), set by the page adapter.
         */
        public static class RegionsBean implements Parcelable {

            /**
             * Kept as text, so a reader has to split and parse it before doing any arithmetic with
             * it.
             */
            private String coord;
            /**
             * Null until the adapter sets it. As a scaling example: for a 1000-pixel-wide image
             * shown 500 pixels wide, a coord left of 200 becomes a localcoord left of 100.
             */
            private String localcoord;
            private List<RefSentencesBean> ref_sentences;

            public String getCoord() {
                return coord;
            }

            public void setCoord(String coord) {
                this.coord = coord;
            }

            public String getLocalcoord() {
                return localcoord;
            }

            public void setLocalcoord(String localcoord) {
                this.localcoord = localcoord;
            }

            public List<RefSentencesBean> getRef_sentences() {
                return ref_sentences;
            }

            public void setRef_sentences(List<RefSentencesBean> ref_sentences) {
                this.ref_sentences = ref_sentences;
            }

            /**
             * No-argument constructor for building regions through the setters.
             */
            public RegionsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The Parcel is positional: RegionsBean(Parcel) reads the fields back in this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.coord);
                dest.writeString(this.localcoord);
                // Comes after the two strings. A region parcelled before the adapter has set
                // localcoord carries null in that position.
                dest.writeTypedList(this.ref_sentences);
            }

            protected RegionsBean(Parcel in) {
                this.coord = in.readString();
                this.localcoord = in.readString();
                // Each sentence restores its own strings and flags through
                // RefSentencesBean.CREATOR.
                this.ref_sentences = in.createTypedArrayList(RefSentencesBean.CREATOR);
            }

            /**
             * ClickReadsBean(Parcel) passes this to createTypedArrayList to rebuild each region.
             */
            public static final Creator<RegionsBean> CREATOR = new Creator<RegionsBean>() {
                @Override
                public RegionsBean createFromParcel(Parcel source) {
                    return new RegionsBean(source);
                }

                @Override
                public RegionsBean[] newArray(int size) {
                    return new RegionsBean[size];
                }
            };

            /**
             * A sentence of the region: English text, translation and audio URL. tokenId names the
             * user's scored recording and totalScore is its score; the flags track the read-after
             * screen's state (checked row, playing, recording, marked as read).
             */
            public static class RefSentencesBean implements Parcelable {

                private String en;
                private String cn;
                private String voice;
                private String tokenId;
                /**
                 * The score is held as text, not as a number, so numeric comparisons need parsing
                 * first.
                 */
                private String totalScore;
                /**
                 * The six flags below are false unless set, and they go through the Parcel along
                 * with the text fields.
                 */
                private boolean check;
                private boolean play;
                private boolean playComplete;
                private boolean record;
                private boolean playRecord;
                private boolean markRead;

                public String getEn() {
                    return en;
                }

                public void setEn(String en) {
                    this.en = en;
                }

                public String getCn() {
                    return cn;
                }

                public void setCn(String cn) {
                    this.cn = cn;
                }

                public String getVoice() {
                    return voice;
                }

                public void setVoice(String voice) {
                    this.voice = voice;
                }

                public String getTokenId() {
                    return tokenId;
                }

                public void setTokenId(String tokenId) {
                    this.tokenId = tokenId;
                }

                public String getTotalScore() {
                    return totalScore;
                }

                public void setTotalScore(String totalScore) {
                    this.totalScore = totalScore;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public boolean isPlayComplete() {
                    return playComplete;
                }

                public void setPlayComplete(boolean playComplete) {
                    this.playComplete = playComplete;
                }

                public boolean isRecord() {
                    return record;
                }

                public void setRecord(boolean record) {
                    this.record = record;
                }

                public boolean isPlayRecord() {
                    return playRecord;
                }

                public void setPlayRecord(boolean playRecord) {
                    this.playRecord = playRecord;
                }

                public boolean isMarkRead() {
                    return markRead;
                }

                public void setMarkRead(boolean markRead) {
                    this.markRead = markRead;
                }

                public RefSentencesBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The Parcel is positional: RefSentencesBean(Parcel) reads the fields back in this order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.en);
                    dest.writeString(this.cn);
                    dest.writeString(this.voice);
                    dest.writeString(this.tokenId);
                    dest.writeString(this.totalScore);
                    // Each flag is written as one byte, 1 for true and 0 for false, so six bytes
                    // follow the five strings.
                    dest.writeByte(this.check ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.play ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.playComplete ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.record ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.playRecord ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.markRead ? (byte) 1 : (byte) 0);
                }

                protected RefSentencesBean(Parcel in) {
                    this.en = in.readString();
                    this.cn = in.readString();
                    this.voice = in.readString();
                    this.tokenId = in.readString();
                    this.totalScore = in.readString();
                    // Any nonzero byte reads as true, so a check written as 1 comes back as true
                    // and a 0 comes back as false. The six reads follow the write order: check,
                    // play, playComplete, record, playRecord, markRead.
                    this.check = in.readByte() != 0;
                    this.play = in.readByte() != 0;
                    this.playComplete = in.readByte() != 0;
                    this.record = in.readByte() != 0;
                    this.playRecord = in.readByte() != 0;
                    this.markRead = in.readByte() != 0;
                }

                /**
                 * RegionsBean(Parcel) uses this to rebuild each sentence; Parcelable requires the
                 * field's name and modifiers.
                 */
                public static final Creator<RefSentencesBean> CREATOR = new Creator<RefSentencesBean>() {
                    @Override
                    public RefSentencesBean createFromParcel(Parcel source) {
                        return new RefSentencesBean(source);
                    }

                    @Override
                    public RefSentencesBean[] newArray(int size) {
                        return new RefSentencesBean[size];
                    }
                };
            }
        }
    }
}
