/*
 * Declares an empty interface with no methods, constants or annotations.
 */
package com.bellatra.mall.http;

public interface ApiMarker {
}
