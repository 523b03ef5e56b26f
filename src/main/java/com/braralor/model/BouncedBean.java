/*
 * Carries the popup reply as plain fields. Both nested types implement Parcelable so they can pass
 * through a Bundle. Each writeToParcel writes its fields in a fixed order, and the matching Parcel
 * constructor reads them back in that same order. A PopupBean writes its goods last, and each
 * goods entry is written by GoodsListBean's own writeToParcel. Adding a field means adding it at
 * the same position in both methods.
 */
package com.braralor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of GetParentPopup. popup is null when there is nothing to show. A popup of type "XS" is a
 * sales recommendation (SalesrecoMmendedDialog with goodsList); any other type is a live/activity
 * notice (LiveActionDialog). period is "DAILY", "WEEKLY", "MONTHLY" or a "yyyy-MM-dd" date.
 */
public class BouncedBean {
    private PopupBean popup;

    public PopupBean getPopup() {
        return popup;
    }

    /**
     * Parcelable because the dialogs receive it through their arguments Bundle.
     */
    public static class PopupBean implements Parcelable {
        private String type;
        private String period;
        private String picUrl;
        private String targetType;
        private String targetUrl;
        /**
         * Goes through writeTypedList/createTypedArrayList. A null list is written as a -1 length
         * and comes back as null, so a popup without goods survives the round trip as null rather
         * than empty.
         */
        private List<GoodsListBean> goodsList;

        public String getType() {
            return type;
        }

        public String getPeriod() {
            return period;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields holds a file descriptor.
            return 0;
        }

        /**
         * The write order must match the read order in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.period);
            dest.writeString(this.picUrl);
            dest.writeString(this.targetType);
            dest.writeString(this.targetUrl);
            dest.writeTypedList(this.goodsList);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one is spelled out for code that builds the bean without a Parcel.
         */
        public PopupBean() {
        }

        /**
         * All five leading fields are Strings, so reading them out of order would not fail. It
         * would silently put, for example, the period into type.
         */
        protected PopupBean(Parcel in) {
            this.type = in.readString();
            this.period = in.readString();
            this.picUrl = in.readString();
            this.targetType = in.readString();
            this.targetUrl = in.readString();
            // Rebuilds each element through GoodsListBean.CREATOR. This works only because the
            // list was the last thing written.
            this.goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
        }

        /**
         * Android finds this field by its exact name, CREATOR, when it unparcels a PopupBean from
         * the dialog's arguments. Renaming it or making it non-static breaks that lookup.
         */
        public static final Parcelable.Creator<PopupBean> CREATOR = new Parcelable.Creator<PopupBean>() {
            @Override
            public PopupBean createFromParcel(Parcel source) {
                return new PopupBean(source);
            }

            @Override
            public PopupBean[] newArray(int size) {
                // Used when a Parcel holds an array of these objects.
                return new PopupBean[size];
            }
        };

        /**
         * One product of a sales popup. Prices are display strings.
         */
        public static class GoodsListBean implements Parcelable {
            private String picUrl;
            private String title;
            private String subTitle;
            private String salePrice;
            private String originalPrice;
            private String targetUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getTargetUrl() {
                return targetUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Six Strings are written in this order, and the Parcel constructor below must
                // read them in exactly the same order.
                dest.writeString(this.picUrl);
                dest.writeString(this.title);
                dest.writeString(this.subTitle);
                dest.writeString(this.salePrice);
                dest.writeString(this.originalPrice);
                dest.writeString(this.targetUrl);
            }

            /**
             * Kept for the same reason as PopupBean's no-argument constructor: the Parcel
             * constructor would otherwise remove the implicit one.
             */
            public GoodsListBean() {
            }

            protected GoodsListBean(Parcel in) {
                this.picUrl = in.readString();
                this.title = in.readString();
                this.subTitle = in.readString();
                this.salePrice = in.readString();
                this.originalPrice = in.readString();
                this.targetUrl = in.readString();
            }

            /**
             * Used by PopupBean's Parcel constructor to rebuild every goods entry.
             */
            public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel source) {
                    return new GoodsListBean(source);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };
        }
    }
}
