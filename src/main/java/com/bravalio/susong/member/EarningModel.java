package com.bravalio.susong.member;

/**
 * Named by a contract or an api only; no screen reads it yet.
 */
public class EarningModel {
}
