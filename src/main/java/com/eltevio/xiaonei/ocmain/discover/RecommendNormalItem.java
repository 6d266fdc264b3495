/*
 * Empty data type that marks rows for RecommendNormalAdapter.
 */
package com.eltevio.xiaonei.ocmain.discover;

public class RecommendNormalItem {
}
