package com.bravalio.susong.mall;

/**
 * Empty mall model class with no fields or methods.
 */
public class MallModel{
}
