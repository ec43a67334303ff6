/*
 * Maps HintArrowView attributes to positions in the array given to obtainStyledAttributes; each
 * index constant equals its attribute's position in that array, which lists the attributes
 * alphabetically.
 */
package de.cyreno.oss.hintarrowview;

public final class R$styleable {
  public static final int[] HintArrowView = new int[] {
    R.attr.hav_arrowHeadHeight, R.attr.hav_arrowHeadWidth, R.attr.hav_cubicOffset, R.attr.hav_endGravity,
    R.attr.hav_originView, R.attr.hav_startGravity, R.attr.hav_strokeColor, R.attr.hav_strokeWidth,
    R.attr.hav_targetView
  };

  /**
   * loadAttrs reads the TypedArray through these indexes, so reordering the array without
   * renumbering would read the wrong attribute.
   */
  public static final int HintArrowView_hav_arrowHeadHeight = 0;

  public static final int HintArrowView_hav_arrowHeadWidth = 1;

  public static final int HintArrowView_hav_cubicOffset = 2;

  public static final int HintArrowView_hav_endGravity = 3;

  public static final int HintArrowView_hav_originView = 4;

  public static final int HintArrowView_hav_startGravity = 5;

  public static final int HintArrowView_hav_strokeColor = 6;

  public static final int HintArrowView_hav_strokeWidth = 7;

  public static final int HintArrowView_hav_targetView = 8;
}
