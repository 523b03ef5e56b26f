/*
 * Holds the list of products a parent can pick from. Each product pairs its server data (id, name,
 * type, period, yuan prices, event price and the event's remaining time) with the flags the
 * purchase dialog sets. All members are plain getter/setter pairs with no checks, so the same
 * ProductsBean carries both kinds of state when it is passed on. The remaining-time class is
 * Serializable too, because serializing a ProductsBean writes every object it references.
 */
package com.braralor.model.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Products the parent can buy (VIP cards, project and subject packages).
 */
public class ListParentProductBean {

    /**
     * Null until set; setProducts keeps the given list itself rather than a copy.
     */
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * One product. type is VIP, PROJECT or SUBJECT; period is its length in months (0 for
     * project/subject). Prices are in yuan as text. check, first, enterMode and onlychildBranch
     * are set by the purchase dialog. Serializable because the chosen product is passed on in an
     * Intent.
     */
    public static class ProductsBean implements Serializable {

        private String id;
        private String name;
        private String remark;
        private String type;
        /**
         * A month count such as 12 for a yearly card; it is 0 for project and subject products, so
         * a non-zero period separates a card from a package.
         */
        private int period;
        private boolean show;
        /**
         * Price as text such as "98.00"; arithmetic on it needs parsing, and a null or malformed
         * value is not rejected here.
         */
        private String priceOfYuan;
        /**
         * Nothing here ties eventPrice or eventRemainDuration to this flag, so either can be null
         * whatever event says.
         */
        private boolean event;
        private String eventPrice;
        /**
         * Ids of the projects the event price applies to.
         */
        private String eventProjectId;
        /**
         * Null unless the reply includes it; once present, any of its days, hours and minutes that
         * the reply omits default to 0.
         */
        private EventRemainDurationBean eventRemainDuration;
        /**
         * These dialog-set flags start as false or null on every newly parsed product, so a fresh
         * product is unchecked until the dialog marks it.
         */
        private boolean check;
        private boolean first;
        private String enterMode;
        private boolean onlychildBranch;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getPriceOfYuan() {
            return priceOfYuan;
        }

        public void setPriceOfYuan(String priceOfYuan) {
            this.priceOfYuan = priceOfYuan;
        }

        public boolean isEvent() {
            return event;
        }

        public void setEvent(boolean event) {
            this.event = event;
        }

        public String getEventPrice() {
            return eventPrice;
        }

        public void setEventPrice(String eventPrice) {
            this.eventPrice = eventPrice;
        }

        public String getEventProjectId() {
            return eventProjectId;
        }

        public void setEventProjectId(String eventProjectId) {
            this.eventProjectId = eventProjectId;
        }

        public EventRemainDurationBean getEventRemainDuration() {
            return eventRemainDuration;
        }

        public void setEventRemainDuration(EventRemainDurationBean eventRemainDuration) {
            this.eventRemainDuration = eventRemainDuration;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public String getEnterMode() {
            return enterMode;
        }

        public void setEnterMode(String enterMode) {
            this.enterMode = enterMode;
        }

        public boolean isOnlychildBranch() {
            return onlychildBranch;
        }

        public void setOnlychildBranch(boolean onlychildBranch) {
            this.onlychildBranch = onlychildBranch;
        }

        /**
         * Time left of the price event.
         */
        public static class EventRemainDurationBean implements Serializable {

            /**
             * A duration held as three counts rather than one value. For example, 1 day 2 hours 30
             * minutes is days=1, hours=2, minutes=30, which totals 1*1440 + 2*60 + 30 = 1590
             * minutes.
             */
            private int days;
            private int hours;
            private int minutes;

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public int getHours() {
                return hours;
            }

            public void setHours(int hours) {
                this.hours = hours;
            }

            public int getMinutes() {
                return minutes;
            }

            public void setMinutes(int minutes) {
                this.minutes = minutes;
            }
        }
    }
}
