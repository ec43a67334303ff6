/*
 * Declares an empty public class with no fields or methods.
 */
package de.cyreno.android.common.soccer.news;

public class SoccerTopNews {
}
