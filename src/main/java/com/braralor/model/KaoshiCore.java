package com.braralor.model;

/**
 * Placeholder for one page of the home page's exam cover pager (CoverAdapter). Only the number
 * of entries matters; each page reads its data from ScoreDetail.
 */
public class KaoshiCore {
}
