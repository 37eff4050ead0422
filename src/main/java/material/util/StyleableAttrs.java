/*
 * Arrays of attribute ids for styled-attribute lookups. A TypedArray obtained with one of them is
 * read by position, so index i returns the attribute at position i of that array. Entries written
 * as android.R.attr constants are platform attributes, and the others are literal ids. Inserting,
 * removing or reordering an entry shifts every later index for the code that reads it.
 */
package material.util;

public final class StyleableAttrs {
  /**
   * Two ids, read at indices 0 and 1.
   */
  public static final int[] SWITCH_ATTRS = {2130903537, 2130903538};

  /**
   * Index 0 is the platform elevation, and twelve literal ids fill indices 1 to 12.
   */
  public static final int[] CHIP_ATTRS =
      new int[] {
              android.R.attr.elevation, 2130903108, 2130903119, 2130903120, 2130903121, 2130903122, 2130903123,
              2130903125, 2130903126, 2130903127, 2130903406, 2130903695, 2130903698
      };

  /**
   * Indices 0 to 5 are textAppearance, textColor, ellipsize, maxWidth, text and checkable; 35
   * literal ids follow.
   */
  public static final int[] BOTTOM_APP_BAR_ATTRS =
      new int[] {
              android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, 2130903174, 2130903175,
              2130903176, 2130903177, 2130903179, 2130903180, 2130903181, 2130903183, 2130903184, 2130903185,
              2130903186, 2130903187, 2130903188, 2130903189, 2130903194, 2130903195, 2130903196, 2130903198,
              2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903339,
              2130903416, 2130903428, 2130903432, 2130903681, 2130903695, 2130903698, 2130903704, 2130903811,
              2130903816
      };

  /**
   * Seven literal ids at indices 0 to 6.
   */
  public static final int[] MATERIAL_CALENDAR_ATTRS =
      new int[] {
              2130903173, 2130903190, 2130903191, 2130903192, 2130903694, 2130903710, 2130903711
      };

  public static final int[] TAB_LAYOUT_ATTRS = {2130903117, 2130903118};

  /**
   * RADIO_GROUP_ATTRS holds only the first id of TAB_LAYOUT_ATTRS, read at index 0.
   */
  public static final int[] RADIO_GROUP_ATTRS = {2130903117};

  public static final int[] NAVIGATION_ATTRS = {2130903460, 2130903544};

  /**
   * foreground and foregroundGravity sit at indices 0 and 1, and a literal id at 2.
   */
  public static final int[] TIME_PICKER_ATTRS =
      new int[] {android.R.attr.foreground, android.R.attr.foregroundGravity, 2130903403};

  /**
   * Only the platform inputType, at index 0.
   */
  public static final int[] TOOLBAR_ATTRS = new int[] {android.R.attr.inputType};

  /**
   * Indices 0 to 5 are background, the four insets and checkable; 15 literal ids follow at indices
   * 6 to 20.
   */
  public static final int[] TEXT_INPUT_ATTRS =
      new int[] {
              android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, 2130903108, 2130903109,
              2130903264, 2130903328, 2130903427, 2130903429, 2130903430, 2130903431, 2130903433, 2130903434,
              2130903681, 2130903695, 2130903698, 2130903739, 2130903740
      };

  /**
   * windowFullscreen is at index 0, followed by eight literal ids.
   */
  public static final int[] SLIDER_ATTRS =
      new int[] {
          android.R.attr.windowFullscreen, 2130903288, 2130903289, 2130903290, 2130903291, 2130903670, 2130903902,
          2130903903, 2130903904
      };

  /**
   * The four platform insets fill indices 0 to 3, followed by six literal ids.
   */
  public static final int[] PROGRESS_ATTRS =
      new int[] {
          android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, 2130903444, 2130903453, 2130903454,
          2130903461, 2130903462, 2130903466
      };

  public static final int[] FAB_ATTRS = new int[] {2130903157, 2130903874};

  /**
   * Holds the same two ids, in the same order, as FAB_ATTRS.
   */
  public static final int[] BADGE_ATTRS = new int[] {2130903157, 2130903874};

  /**
   * Both ids also appear in larger arrays such as CHIP_ATTRS and THEME_ATTRS, at other indices, so
   * each index is valid only with its own array's TypedArray.
   */
  public static final int[] SHAPE_ATTRS =
      new int[] {2130903695, 2130903698};

  /**
   * Shares lineHeight and its literal id with BUTTON_ATTRS, where each sits one index later.
   */
  public static final int[] SNACKBAR_ATTRS =
      new int[] {android.R.attr.lineHeight, 2130903543};

  public static final int[] BUTTON_ATTRS =
      new int[] {
          android.R.attr.textAppearance, android.R.attr.lineHeight, 2130903543
      };

  public static final int[] CARD_ATTRS = new int[] {2130903124};

  /**
   * Ten literal ids at indices 0 to 9.
   */
  public static final int[] DRAWER_ATTRS =
      new int[] {
          2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903265, 2130903266,
          2130903267, 2130903268, 2130903269
      };

  /**
   * maxWidth is at index 0, followed by seven literal ids.
   */
  public static final int[] CHECKABLE_ATTRS =
      new int[] {
          android.R.attr.maxWidth, 2130903072, 2130903084, 2130903105, 2130903108, 2130903109, 2130903328,
          2130903583
      };


  /**
   * Twelve platform text attributes, from textSize to textFontWeight, fill indices 0 to 11; four
   * literal ids follow at 12 to 15.
   */
  public static final int[] MOTION_ATTRS =
      new int[] {
          android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx,
          android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, 2130903393, 2130903401, 2130903786, 2130903814
      };

  public static final int[] DIVIDER_ATTRS =
      new int[] {2130903812};

  /**
   * enabled, textColorHint and hint sit at indices 0 to 2, and 59 literal ids fill indices 3 to
   * 61.
   */
  public static final int[] THEME_ATTRS =
      new int[] {
          android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.hint, 2130903134, 2130903135, 2130903136, 2130903137,
          2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903270,
          2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903331, 2130903332, 2130903333,
          2130903334, 2130903335, 2130903336, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345,
          2130903346, 2130903347, 2130903412, 2130903413, 2130903414, 2130903415, 2130903419, 2130903420,
          2130903421, 2130903422, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903650,
          2130903651, 2130903652, 2130903658, 2130903659, 2130903660, 2130903695, 2130903698, 2130903725,
          2130903726, 2130903727, 2130903728, 2130903729, 2130903748, 2130903749, 2130903750
      };

  /**
   * textAppearance is at index 0, and two literal ids are at 1 and 2.
   */
  public static final int[] SCRIM_ATTRS =
      new int[] {android.R.attr.textAppearance, 2130903337, 2130903338};

}
