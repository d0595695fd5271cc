package com.bravalio.susong.primeur;

/**
 * Named by a contract or an api only; no screen reads it yet.
 */
public class PrimeurModel {
}
