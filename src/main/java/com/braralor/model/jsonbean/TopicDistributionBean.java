package com.braralor.model.jsonbean;

/**
 * Question-type entry of ExamDetailBean.questTypeScoreList. The app reads none of its fields, so
 * the parsers simply skip the entry's keys.
 */
public class TopicDistributionBean {
}
