package com.braralor.model;

/**
 * Element type of the report card screen's per-subject score list, which the screen keeps but
 * never fills or reads; it carries no data.
 */
public class KemuFenModel {
}
