package com.braralor.model;

/**
 * Row type of the report card list (ReportCardAdapter). The list starts empty and the screen
 * fills its header from ReportCardModel, so no fields are read.
 */
public class ReportCard {
}
