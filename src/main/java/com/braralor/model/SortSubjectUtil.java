/*
 * Orders subject rows by subjectId compared as integers, so "2" sorts before "10", unlike string
 * order.
 */
package com.braralor.model;

import java.util.Comparator;

public class SortSubjectUtil implements Comparator<ReportCardModel.ListSubjectScoreBean> {
    /*
     * int compare(T o1, T o2) 是“比较o1和o2的大小”。
     * 返回“负数”，意味着“o1比o2小”；
     * 返回“零”，意味着“o1等于o2”；
     * 返回“正数”，意味着“o1大于o2”。
     */
    @Override
    public int compare(ReportCardModel.ListSubjectScoreBean o1, ReportCardModel.ListSubjectScoreBean o2) {
        // 按 subjectId 数值升序排列
        try {
            int subjectId1 = Integer.parseInt(o1.getSubjectId());
            int subjectId2 = Integer.parseInt(o2.getSubjectId());
            if (subjectId1 > subjectId2) {
                return 1;
            }
            if (subjectId1 < subjectId2) {
                return -1;
            }
        } catch (Exception e) {
            // 非数字的 subjectId 视为相等
        }
        // Reached when the ids are equal or when parsing throws, as for a null or non-numeric id,
        // so such rows compare equal to any other row.
        return 0;
    }
}
