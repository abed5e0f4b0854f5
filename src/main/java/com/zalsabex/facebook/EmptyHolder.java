/*
 * Declares an empty public final class with no fields or methods.
 */
package com.zalsabex.facebook;

public final class EmptyHolder {
}
