package com.braralor.model;

import java.util.List;

/**
 * Reply of ListParentOrderProduct: the parent's purchased products, {"orders": [...]}. Parsed with
 * Gson and with fastjson, so every field has a setter.
 */
public class MyBuyedAdvanceBean {
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * One order. createTime and endTime are "yyyy-MM-dd HH:mm:ss" strings; payPrice is shown after
     * "¥ " as given.
     */
    public static class OrdersBean {
        private String orderName;
        private String payPrice;
        private String createTime;
        private String endTime;

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
