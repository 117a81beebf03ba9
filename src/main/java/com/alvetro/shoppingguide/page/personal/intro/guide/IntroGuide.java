/*
 * Declares an empty class with no fields or methods.
 */
package com.alvetro.shoppingguide.page.personal.intro.guide;

public class IntroGuide {
}
