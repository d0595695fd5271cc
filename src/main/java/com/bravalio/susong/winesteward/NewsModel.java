package com.bravalio.susong.winesteward;

/**
 * Named by a contract or an api only; no screen reads it yet.
 */
public class NewsModel {
}
