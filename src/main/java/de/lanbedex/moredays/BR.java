/*
 * Gives each bindable variable name a fixed integer id, counting up from 0 for _all. The mapper in
 * this package turns these same numbers back into names, so the two tables must stay in step.
 */
package de.lanbedex.moredays;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int activityEntry = 2;

  public static final int activityViewModel = 3;

  public static final int clickListener = 4;

  public static final int goal = 5;

  public static final int goalEntry = 6;

  public static final int goalViewModel = 7;

  public static final int journal = 8;

  public static final int journalViewModel = 9;

  public static final int scale = 10;

  public static final int scaleEntry = 11;

  public static final int scaleViewModel = 12;

  public static final int trophyData = 13;

  public static final int usePercentageStyle = 14;
}
