/*
 * Holds int constants, each named attr followed by its own value, with no arrays, methods or
 * state. Each value also appears in ResourceIds.styleable16842839Size127, so a constant can be
 * located by position there.
 */
package app.resources;

/** Attribute resource ids. */
public final class ResourceIdsCompat {
  /**
   * The constants are in no numeric order. Because each name spells its value, renaming or
   * changing either one alone breaks that match.
   */
  public static final int attr2130903064 = 2130903064;

  public static final int attr2130903268 = 2130903268;

  public static final int attr2130903045 = 2130903045;

  public static final int attr2130903129 = 2130903129;

  public static final int attr2130903182 = 2130903182;

  public static final int attr2130903048 = 2130903048;

  public static final int attr2130903071 = 2130903071;

  public static final int attr2130903212 = 2130903212;

  public static final int attr2130903107 = 2130903107;

  public static final int attr2130903052 = 2130903052;

  public static final int attr2130903118 = 2130903118;

  public static final int attr2130903079 = 2130903079;

  public static final int attr2130903049 = 2130903049;

  public static final int attr2130903311 = 2130903311;

  /**
   * Sits at position 113 of styleable16842839Size127, next to attr2130903333 at 112.
   */
  public static final int attr2130903334 = 2130903334;

  public static final int attr2130903125 = 2130903125;

  public static final int attr2130903078 = 2130903078;

  public static final int attr2130903166 = 2130903166;

  public static final int attr2130903130 = 2130903130;

  public static final int attr2130903047 = 2130903047;

  public static final int attr2130903258 = 2130903258;

  public static final int attr2130903072 = 2130903072;

  public static final int attr2130903269 = 2130903269;

  public static final int attr2130903127 = 2130903127;

  public static final int attr2130903275 = 2130903275;

  public static final int attr2130903274 = 2130903274;

  public static final int attr2130903043 = 2130903043;

  public static final int attr2130903186 = 2130903186;

  public static final int attr2130903085 = 2130903085;

  public static final int attr2130903134 = 2130903134;

  public static final int attr2130903333 = 2130903333;

  public static final int attr2130903077 = 2130903077;

  public static final int attr2130903128 = 2130903128;

  public static final int attr2130903050 = 2130903050;

  /**
   * Found at position 4 of styleable16842839Size127, counted 16842839, 16842926, 2130903040,
   * 2130903041, 2130903042.
   */
  public static final int attr2130903042 = 2130903042;

  public static final int attr2130903233 = 2130903233;

  public static final int attr2130903285 = 2130903285;

  public static final int attr2130903068 = 2130903068;
}
