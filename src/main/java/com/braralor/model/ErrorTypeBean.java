package com.braralor.model;

/**
 * One entry of ErrorBigDataBean.listRethinkPercent (the share of each wrong-question cause). The
 * app keeps the list but reads none of its fields.
 */
public class ErrorTypeBean {
}
