package com.bravalio.susong.payments;

/**
 * Named by a contract or an api only; no screen reads it yet.
 */
public class PaymentsModel {
}
