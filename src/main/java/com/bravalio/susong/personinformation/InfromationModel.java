package com.bravalio.susong.personinformation;

/**
 * The logged-in user's profile; its callers only read the reply's code.
 */
public class InfromationModel {
}
