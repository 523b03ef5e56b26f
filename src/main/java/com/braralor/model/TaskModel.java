package com.braralor.model;

/**
 * Element type of the old home page's task list, which the page keeps but never fills or reads;
 * it carries no data.
 */
public class TaskModel {
}
