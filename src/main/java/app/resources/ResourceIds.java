/*
 * Holds static int arrays of resource ids and int constants that name positions inside them. There
 * are no methods and no state beyond these static finals. Each array name spells its first element
 * and its length: styleable16842766Size6 starts with 16842766 and has six entries. A constant
 * built from the same prefix plus IndexN equals N, the position of one entry in that array. An
 * array and its index constants therefore have to change together. The bare indexN constants hold
 * only a number and name no array.
 */
package app.resources;

/** Attribute id arrays and the index constants into them. */
public final class ResourceIds {
  /**
   * Position 4 of styleable16842766Size6, which is declared further down. Tracing its values gives
   * styleable16842766Size6[4] = 16843231, the fifth entry. Valid positions for a six-entry array
   * run from 0 to 5.
   */
  public static final int styleable16842766Size6Index4 = 4;

  /**
   * Constants for different arrays are interleaved, not grouped by array. Read the owning array
   * from the prefix: here it is styleable16842970Size17, whose valid positions run from 0 to 16.
   */
  public static final int styleable16842970Size17Index13 = 13;

  /**
   * styleable16842927Size30 and styleable16842927Size9 share a first element, so only the Size
   * part tells their index constants apart. Index26 would be out of range for the nine-entry
   * array.
   */
  public static final int styleable16842927Size30Index26 = 26;

  public static final int styleable16842766Size6Index5 = 5;

  public static final int styleable16842970Size17Index14 = 14;

  public static final int styleable16842927Size30Index27 = 27;

  public static final int styleable16842970Size17Index15 = 15;

  public static final int styleable16842927Size30Index28 = 28;

  /**
   * In every non-empty array here, index 0 addresses the entry the array's name is built from. For
   * styleable16842754Size23 that entry is 16842754.
   */
  public static final int styleable16842754Size23Index0 = 0;

  public static final int styleable16842970Size17Index16 = 16;

  public static final int styleable16842927Size30Index29 = 29;

  public static final int styleable16842754Size23Index1 = 1;

  public static final int styleable16842754Size23Index2 = 2;

  public static final int styleable16842930Size5Index0 = 0;

  public static final int styleable16842752Size5Index0 = 0;

  public static final int styleable16842754Size23Index3 = 3;

  public static final int styleable16842930Size5Index1 = 1;

  public static final int styleable16842752Size5Index4 = 4;

  public static final int styleable16842754Size23Index4 = 4;

  public static final int styleable16842930Size5Index2 = 2;

  public static final int styleable16842754Size23Index5 = 5;

  public static final int styleable16842930Size5Index3 = 3;

  public static final int styleable16842964Size3Index0 = 0;

  public static final int styleable16842754Size23Index6 = 6;

  public static final int styleable16842930Size5Index4 = 4;

  public static final int styleable16842964Size3Index1 = 1;

  public static final int styleable16842754Size23Index7 = 7;

  public static final int styleable16842964Size3Index2 = 2;

  public static final int styleable16842754Size23Index8 = 8;

  public static final int styleable16842754Size23Index9 = 9;

  public static final int styleable16842960Size3Index0 = 0;

  public static final int styleable16842754Size23Index10 = 10;

  public static final int styleable16842960Size3Index1 = 1;

  public static final int styleable16842754Size23Index11 = 11;

  /**
   * styleable16842901Size16 has constants only for positions 0 to 5 and 10 to 15. Positions 6 to 9
   * (16843105 through 16843108) are reachable only by a literal or another constant.
   */
  public static final int styleable16842901Size16Index0 = 0;

  public static final int styleable16842960Size3Index2 = 2;

  public static final int styleable16842754Size23Index12 = 12;

  public static final int styleable16842901Size16Index1 = 1;

  public static final int styleable16842754Size23Index13 = 13;

  public static final int styleable16842901Size16Index2 = 2;

  public static final int styleable16842754Size23Index14 = 14;

  public static final int styleable16842901Size16Index3 = 3;

  public static final int styleable16842754Size23Index15 = 15;

  public static final int styleable16842901Size16Index4 = 4;

  public static final int styleable16842754Size23Index16 = 16;

  public static final int styleable16842901Size16Index5 = 5;

  public static final int styleable16842754Size23Index17 = 17;

  public static final int styleable16842901Size16Index10 = 10;

  public static final int styleable16842754Size23Index18 = 18;

  public static final int styleable16842901Size16Index11 = 11;

  public static final int styleable16842754Size23Index19 = 19;

  public static final int styleable16842901Size16Index12 = 12;

  public static final int styleable16842754Size23Index20 = 20;

  public static final int styleable16842901Size16Index13 = 13;

  public static final int styleable16842754Size23Index21 = 21;

  public static final int styleable16842901Size16Index14 = 14;

  public static final int styleable16842754Size23Index22 = 22;

  public static final int styleable16842901Size16Index15 = 15;

  /**
   * The Size127 array is written seven entries per row. Position 117 is therefore row 16, column
   * 5, which holds 2130903344.
   */
  public static final int styleable16842839Size127Index117 = 117;

  /**
   * From here on, constants named indexN with an ordinal suffix hold only the number N and point
   * at no particular array. The suffixes First, Second and so on only keep equal values apart:
   * index0First through index0Tenth all equal 0.
   */
  public static final int index12First = 12;

  public static final int index1First = 1;

  public static final int index7First = 7;

  public static final int styleable16842926Size9Index1 = 1;

  public static final int styleable16842927Size30Index0 = 0;

  public static final int index1Second = 1;

  public static final int index0First = 0;

  public static final int styleable16842839Size127Index120 = 120;

  public static final int styleable16842839Size127Index118 = 118;

  public static final int styleable16842926Size9Index5 = 5;

  public static final int styleable16842927Size30Index2 = 2;

  public static final int index0Second = 0;

  public static final int index3First = 3;

  public static final int styleable16842839Size127Index121 = 121;

  public static final int index14First = 14;

  public static final int styleable16842926Size9Index7 = 7;

  public static final int styleable16842927Size30Index3 = 3;

  public static final int index3Second = 3;

  public static final int index0Third = 0;

  public static final int index26 = 26;

  public static final int index3Third = 3;

  public static final int styleable16842926Size9Index8 = 8;

  public static final int styleable16842927Size30Index4 = 4;

  public static final int index4First = 4;

  public static final int index10First = 10;

  public static final int index27 = 27;

  public static final int index22 = 22;

  public static final int index7Second = 7;

  public static final int styleable16842927Size30Index5 = 5;

  public static final int index3Fourth = 3;

  public static final int index0Fourth = 0;

  /**
   * Position 116 of styleable16842839Size127 is row 16, column 4, holding 2130903342. It is next
   * to Index117 (2130903344) and Index118 (2130903345).
   */
  public static final int styleable16842839Size127Index116 = 116;

  public static final int index5First = 5;

  /**
   * Position 86 is row 12, column 2 of styleable16842839Size127, which holds 2130903257.
   */
  public static final int styleable16842839Size127Index86 = 86;

  public static final int index28 = 28;

  public static final int index20 = 20;

  /**
   * Only positions 0 and 2 of styleable16843126Size3 have constants. Position 2 holds 2130903252,
   * and position 1 (16843465) has none.
   */
  public static final int styleable16843126Size3Index0 = 0;

  public static final int styleable16842927Size30Index6 = 6;

  public static final int index0Fifth = 0;

  public static final int index2First = 2;

  public static final int styleable16843126Size3Index2 = 2;

  public static final int styleable16842927Size30Index7 = 7;

  public static final int index2Second = 2;

  public static final int index4Second = 4;

  public static final int index5Second = 5;

  public static final int index15 = 15;

  public static final int index1Third = 1;

  /**
   * Indices for the nine-entry styleable16842927Size9, valid from 0 to 8. Both this Index0 and
   * styleable16842927Size30Index0 pick 16842927, but from position 1 on the two arrays hold
   * different values.
   */
  public static final int styleable16842927Size9Index0 = 0;

  public static final int styleable16842927Size30Index8 = 8;

  public static final int styleable16842927Size9Index1 = 1;

  public static final int styleable16842927Size30Index9 = 9;

  public static final int index10Second = 10;

  public static final int index12Second = 12;

  public static final int styleable16842927Size9Index2 = 2;

  /**
   * Positions 0 and 1 cover all of styleable2130903253Size2, giving 2130903253 and 2130903256.
   */
  public static final int styleable2130903253Size2Index0 = 0;

  public static final int styleable16842927Size30Index10 = 10;

  public static final int index6First = 6;

  public static final int index6Second = 6;

  public static final int styleable16842927Size9Index3 = 3;

  public static final int styleable2130903253Size2Index1 = 1;

  public static final int styleable16842927Size30Index11 = 11;

  public static final int index1Fourth = 1;

  public static final int index3Fifth = 3;

  public static final int index2Third = 2;

  public static final int index0Sixth = 0;

  public static final int styleable16842927Size9Index4 = 4;

  public static final int styleable16842927Size30Index12 = 12;

  public static final int index18 = 18;

  public static final int index0Seventh = 0;

  public static final int index5Third = 5;

  public static final int styleable16842927Size9Index5 = 5;

  public static final int styleable16842970Size17Index0 = 0;

  public static final int styleable16842927Size30Index13 = 13;

  public static final int index6Third = 6;

  public static final int index2Fourth = 2;

  public static final int index3Sixth = 3;

  public static final int styleable16842839Size127Index123 = 123;

  public static final int styleable16842927Size9Index6 = 6;

  public static final int styleable16842970Size17Index1 = 1;

  public static final int styleable16842927Size30Index14 = 14;

  public static final int index14Second = 14;

  public static final int index0Eighth = 0;

  public static final int index2Fifth = 2;

  public static final int index1Fifth = 1;

  public static final int styleable16842927Size9Index7 = 7;

  public static final int styleable16842970Size17Index2 = 2;

  public static final int styleable16842927Size30Index15 = 15;

  public static final int index13First = 13;

  public static final int index17First = 17;

  public static final int styleable16842839Size127Index125 = 125;

  public static final int styleable16842927Size9Index8 = 8;

  public static final int styleable16842970Size17Index3 = 3;

  public static final int styleable16842927Size30Index16 = 16;

  public static final int index8 = 8;

  public static final int index9First = 9;

  public static final int index1Sixth = 1;

  public static final int index2Sixth = 2;

  public static final int styleable16842970Size17Index4 = 4;

  public static final int styleable16842927Size30Index17 = 17;

  public static final int styleable16842839Size127Index124 = 124;

  public static final int styleable16842970Size17Index5 = 5;

  public static final int styleable16842927Size30Index18 = 18;

  public static final int index25 = 25;

  /**
   * Positions 0 and 1 span the whole two-entry styleable16843436Size2, giving 16843436 and
   * 16843437.
   */
  public static final int styleable16843436Size2Index0 = 0;

  public static final int styleable16842970Size17Index6 = 6;

  public static final int styleable16842927Size30Index19 = 19;

  public static final int index4Third = 4;

  public static final int styleable16842839Size127Index119 = 119;

  public static final int styleable16843436Size2Index1 = 1;

  public static final int styleable16842970Size17Index7 = 7;

  public static final int styleable16842927Size30Index20 = 20;

  public static final int index5Fourth = 5;

  public static final int index17Second = 17;

  public static final int index0Ninth = 0;

  public static final int index1Seventh = 1;

  public static final int index3Seventh = 3;

  public static final int index7Third = 7;

  public static final int styleable16842970Size17Index8 = 8;

  public static final int styleable16842927Size30Index21 = 21;

  public static final int styleable16842766Size6Index0 = 0;

  public static final int styleable16842970Size17Index9 = 9;

  public static final int styleable16842927Size30Index22 = 22;

  public static final int index11 = 11;

  public static final int index9Second = 9;

  public static final int styleable16842766Size6Index1 = 1;

  public static final int styleable16842970Size17Index10 = 10;

  public static final int styleable16842927Size30Index23 = 23;

  public static final int styleable16842839Size127Index122 = 122;

  public static final int index4Fourth = 4;

  public static final int styleable16842766Size6Index2 = 2;

  public static final int styleable16842970Size17Index11 = 11;

  public static final int styleable16842927Size30Index24 = 24;

  public static final int index2Seventh = 2;

  public static final int index13Second = 13;

  public static final int index2Eighth = 2;

  public static final int styleable16842766Size6Index3 = 3;

  public static final int styleable16842970Size17Index12 = 12;

  public static final int styleable16842927Size30Index25 = 25;

  public static final int index0Tenth = 0;

  public static final int index1Eighth = 1;

  public static final int index3Eighth = 3;

  /**
   * Position 126 is the last valid index of styleable16842839Size127 and holds 2130903353, the
   * only entry on its final row. Index 127 would throw ArrayIndexOutOfBoundsException.
   */
  public static final int styleable16842839Size127Index126 = 126;

  /**
   * Each array is public static final, which fixes only the reference. Elements can still be
   * assigned, and such a write is seen by every reader. Every array here lists its values in
   * ascending order. Inserting an entry shifts every later position, so the matching IndexN
   * constants would have to be renumbered.
   */
  public static final int[] styleable2130903091Size29 = new int[]{
    2130903091, 2130903092, 2130903093, 2130903149, 2130903150, 2130903151, 2130903152,
    2130903153, 2130903154, 2130903162, 2130903167, 2130903168, 2130903187, 2130903204,
    2130903205, 2130903206, 2130903207, 2130903208, 2130903213, 2130903216, 2130903242,
    2130903250, 2130903261, 2130903264, 2130903265, 2130903292, 2130903295, 2130903323,
    2130903332};

  public static final int[] styleable16842931Size1 = new int[]{
    16842931};

  public static final int[] styleable16843071Size1 = new int[]{
    16843071};

  /**
   * This array has zero length. Any index access throws ArrayIndexOutOfBoundsException, and a loop
   * over it runs no iterations.
   */
  public static final int[] styleableEmpty = new int[]{};

  /**
   * Shares its first two entries with styleable2130903091Size29 but is a separate, shorter array.
   * The same position can mean different values: index 2 gives 2130903121 here and 2130903093
   * there.
   */
  public static final int[] styleable2130903091Size6 = new int[]{
    2130903091, 2130903092, 2130903121, 2130903204, 2130903295, 2130903332};

  public static final int[] styleable2130903188Size2 = new int[]{
    2130903188, 2130903214};

  public static final int[] styleable16842994Size8 = new int[]{
    16842994, 2130903105, 2130903106, 2130903231, 2130903232, 2130903247, 2130903281,
    2130903282};

  public static final int[] styleable16843036Size6 = new int[]{
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * Differs from styleable16842960Size3 after position 0: here position 1 is 16843161, there it is
   * 16842994. The styleable16842960Size3IndexN constants belong only to the three-entry array.
   */
  public static final int[] styleable16842960Size2 = new int[]{
    16842960, 16843161};

  public static final int[] styleable16843161Size4 = new int[]{
    16843161, 16843849, 16843850, 16843851};

  public static final int[] styleable16843033Size4 = new int[]{
    16843033, 2130903287, 2130903321, 2130903322};

  public static final int[] styleable16843074Size4 = new int[]{
    16843074, 2130903318, 2130903319, 2130903320};

  public static final int[] styleable16842804Size7 = new int[]{
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  /**
   * Shares only its first value with styleable16842804Size7. Past index 0 the two arrays have
   * nothing in common, so a position in one says nothing about the other.
   */
  public static final int[] styleable16842804Size21 = new int[]{
    16842804, 2130903086, 2130903087, 2130903088, 2130903089, 2130903090, 2130903172,
    2130903173, 2130903174, 2130903175, 2130903177, 2130903178, 2130903179, 2130903180,
    2130903189, 2130903191, 2130903200, 2130903218, 2130903226, 2130903301, 2130903312};

  /**
   * The largest array, with 127 entries. Every attr constant in ResourceIdsCompat has a value
   * found here. Its Index constants above cover 86 and 116 through 126.
   */
  public static final int[] styleable16842839Size127 = new int[]{
    16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
    2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051,
    2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059,
    2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066,
    2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903075,
    2130903076, 2130903077, 2130903078, 2130903079, 2130903085, 2130903097, 2130903098,
    2130903099, 2130903100, 2130903101, 2130903102, 2130903107, 2130903108, 2130903118,
    2130903119, 2130903125, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130,
    2130903131, 2130903132, 2130903133, 2130903134, 2130903160, 2130903164, 2130903165,
    2130903166, 2130903169, 2130903171, 2130903182, 2130903183, 2130903184, 2130903185,
    2130903186, 2130903206, 2130903212, 2130903227, 2130903228, 2130903229, 2130903230,
    2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239,
    2130903240, 2130903241, 2130903257, 2130903258, 2130903259, 2130903260, 2130903262,
    2130903268, 2130903269, 2130903270, 2130903271, 2130903274, 2130903275, 2130903276,
    2130903277, 2130903284, 2130903285, 2130903299, 2130903302, 2130903303, 2130903304,
    2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311,
    2130903333, 2130903334, 2130903335, 2130903336, 2130903342, 2130903344, 2130903345,
    2130903346, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903352,
    2130903353};

  public static final int[] styleable2130903080Size1 = new int[]{
    2130903080};

  public static final int[] styleable16843173Size3 = new int[]{
    16843173, 16843551, 2130903081};

  public static final int[] styleable16843015Size4 = new int[]{
    16843015, 2130903103, 2130903109, 2130903110};

  public static final int[] styleable2130903083Size8 = new int[]{
    2130903083, 2130903084, 2130903096, 2130903124, 2130903176, 2130903202, 2130903283,
    2130903314};

  public static final int[] styleable2130903192Size7 = new int[]{
    2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198};

  public static final int[] styleable16844082Size10 = new int[]{
    16844082, 16844083, 16844095, 16844143, 16844144, 2130903190, 2130903199, 2130903200,
    2130903201, 2130903341};

  public static final int[] styleable16842755Size3 = new int[]{
    16842755, 16842960, 16842961};

  /**
   * Omits 16842960 from styleable16842755Size3. As a result 16842961 sits at position 1 here and
   * at position 2 in the three-entry array.
   */
  public static final int[] styleable16842755Size2 = new int[]{
    16842755, 16842961};

  public static final int[] styleable16843165Size12 = new int[]{
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051};

  /**
   * Matches styleable16843173Size3 only at index 0. Position 1 is 16844052 here but 16843551
   * there.
   */
  public static final int[] styleable16843173Size2 = new int[]{
    16843173, 16844052};

  public static final int[] styleable16842927Size9 = new int[]{
    16842927, 16842948, 16843046, 16843047, 16843048, 2130903168, 2130903170, 2130903245,
    2130903279};

  public static final int[] styleable16842931Size4 = new int[]{
    16842931, 16842996, 16842997, 16843137};

  public static final int[] styleable16843436Size2 = new int[]{
    16843436, 16843437};

  /**
   * Each position 0 to 5 has its own styleable16842766Size6IndexN constant above.
   */
  public static final int[] styleable16842766Size6 = new int[]{
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

  /**
   * Every position from 0 to 22 has its own styleable16842754Size23IndexN constant. Index 22
   * addresses 2130903337, the last entry.
   */
  public static final int[] styleable16842754Size23 = new int[]{
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
    16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074,
    2130903082, 2130903148, 2130903209, 2130903210, 2130903251, 2130903278, 2130903337};

  /**
   * Constants exist for positions 1, 5, 7 and 8 only. Position 8 is the last entry, 2130903290.
   */
  public static final int[] styleable16842926Size9 = new int[]{
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903263,
    2130903290};

  public static final int[] styleable16843126Size3 = new int[]{
    16843126, 16843465, 2130903252};

  public static final int[] styleable2130903288Size1 = new int[]{
    2130903288};

  public static final int[] styleable2130903253Size2 = new int[]{
    2130903253, 2130903256};

  /**
   * Every position from 0 to 16 has a styleable16842970Size17IndexN constant. Index 16 gives
   * 2130903343.
   */
  public static final int[] styleable16842970Size17 = new int[]{
    16842970, 16843039, 16843296, 16843364, 2130903120, 2130903147, 2130903163,
    2130903203, 2130903211, 2130903219, 2130903266, 2130903267, 2130903272, 2130903273,
    2130903291, 2130903296, 2130903343};

  /**
   * All five positions have constants above. Index 4 gives 2130903261, a value also present in
   * styleable16842927Size30 and styleable2130903091Size29.
   */
  public static final int[] styleable16842930Size5 = new int[]{
    16842930, 16843126, 16843131, 16843362, 2130903261};

  /**
   * Holds the same six values in the same order as styleable16843036Size6, but it is its own array
   * object. A write to one leaves the other unchanged, and comparing the two with == is false.
   */
  public static final int[] styleable16843036Size6Copy = new int[]{
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  public static final int[] styleable16843161Size1 = new int[]{
    16843161};

  public static final int[] styleable16843044Size14 = new int[]{
    16843044, 16843045, 16843074, 2130903280, 2130903286, 2130903297, 2130903298, 2130903300,
    2130903315, 2130903316, 2130903317, 2130903338, 2130903339, 2130903340};

  public static final int[] styleable16842901Size16 = new int[]{
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130903191, 2130903200, 2130903301, 2130903312};

  /**
   * Index constants above cover position 0 and positions 2 through 29. Position 1 (16843072) has
   * none, and Index29 gives 2130903331.
   */
  public static final int[] styleable16842927Size30 = new int[]{
    16842927, 16843072, 2130903104, 2130903122, 2130903123, 2130903149, 2130903150,
    2130903151, 2130903152, 2130903153, 2130903154, 2130903242, 2130903243, 2130903244,
    2130903246, 2130903248, 2130903249, 2130903261, 2130903292, 2130903293, 2130903294,
    2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329,
    2130903330, 2130903331};

  /**
   * Only positions 0 and 4 have constants. Position 4 holds 2130903313, the last entry.
   */
  public static final int[] styleable16842752Size5 = new int[]{
    16842752, 16842970, 2130903254, 2130903255, 2130903313};

  /**
   * Positions 0 to 2 each have a constant, giving 16842964, 2130903094 and 2130903095.
   */
  public static final int[] styleable16842964Size3 = new int[]{
    16842964, 2130903094, 2130903095};

  /**
   * Each position 0 to 2 has a styleable16842960Size3IndexN constant. Index 1 gives 16842994,
   * which also starts styleable16842994Size8.
   */
  public static final int[] styleable16842960Size3 = new int[]{
    16842960, 16842994, 16842995};

}
