/*
 * Declares an empty class with no fields or methods.
 */
package com.bravalio.susong.base;

public class Empty {
}
