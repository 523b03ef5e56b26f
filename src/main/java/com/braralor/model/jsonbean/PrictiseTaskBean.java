package com.braralor.model.jsonbean;

/**
 * Practice tasks of the student, listed by PrictiseTaskActivity.
 */
public class PrictiseTaskBean {

    /**
     * One practice task (custom or teacher assigned).
     */
    public static class PTasksBean {
    }
}
