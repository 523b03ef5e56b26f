package com.braralor.model.jsonbean;

/**
 * Knowledge-point score entry of ExamDetailBean.kPointScores. The app reads none of its fields, so
 * the parsers simply skip the entry's keys.
 */
public class KPointBean {
}
