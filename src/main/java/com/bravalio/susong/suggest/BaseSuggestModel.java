package com.bravalio.susong.suggest;

/**
 * Named by a contract or an api only; no screen reads it yet.
 */
public class BaseSuggestModel {
}
