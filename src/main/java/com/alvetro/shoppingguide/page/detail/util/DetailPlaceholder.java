/*
 * Declares an empty class with no fields or methods.
 */
package com.alvetro.shoppingguide.page.detail.util;

public class DetailPlaceholder {
}
