/*
 * Maps plural-form string resource names to integer identifiers, for use with Android
 * quantity-string lookups.
 */
package de.cyreno.android.common;

public final class R$plurals {
    /**
     * Passing such an identifier with a count to Resources.getQuantityString picks the matching
     * singular or plural wording.
     */
    public static final int day = 2131689472;
    public static final int day_with_value = 2131689473;
    public static final int minutes = 2131689474;
    public static final int month = 2131689475;
    public static final int month_with_value = 2131689476;
    public static final int soccer_fans = 2131689477;
    public static final int week = 2131689478;
    public static final int week_with_value = 2131689479;
    public static final int year = 2131689480;
    public static final int year_with_value = 2131689481;
}
