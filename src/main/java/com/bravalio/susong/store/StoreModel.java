package com.bravalio.susong.store;

/**
 * Named by a contract or an api only; no screen reads it yet.
 */
public class StoreModel {
}
