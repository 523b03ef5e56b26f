package com.braralor.model;

/**
 * Element type of the (initially empty) published-exam lists in the check-answer screens. The
 * rows the adapters draw are CABean.ResultModel.DataBean.ListBean items; this type carries no
 * data of its own.
 */
public class ExamBean {
}
