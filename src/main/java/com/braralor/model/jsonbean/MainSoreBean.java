package com.braralor.model.jsonbean;

/**
 * Score summary held by ReportCardFrament; the app reads none of its fields.
 */
public class MainSoreBean {
}
