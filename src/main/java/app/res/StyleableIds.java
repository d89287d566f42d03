/*
 * Holds integer arrays of attribute identifiers together with index fields that give positions
 * within such arrays. Each index field holds the number in its name, and suffixes such as _2 or _3
 * only keep equal values apart. The fields with no initializer, index0 through index0_24, are 0 by
 * Java's default. Every non-empty array is in ascending order, with any 0x0101 values ahead of the
 * 0x7f03 values, and its name repeats the hex of its first entry, e.g. 0x7f03004f = 2130903119. A
 * Size suffix marks arrays that share a first entry and gives each one's length.
 */
package app.res;

@SuppressWarnings("all")
public abstract class StyleableIds {
    /**
     * Positions count from 0, so index12 picks the thirteenth entry; in styleable7f03004fSize29
     * that slot holds 2130903439.
     */
    public static int index12 = 12;

    public static int index1 = 1;

    public static int index6 = 6;

    /**
     * An array of n entries has positions 0 to n-1, so 29 is the last slot of the 30-entry
     * styleable010100afSize30 and one past the end of styleable7f03004fSize29.
     */
    public static int index29 = 29;

    /**
     * Values of 30 and above, like 116, fit only styleable01010057, the one array here with more
     * than 30 entries (it has 127).
     */
    public static int index116 = 116;

    public static int index118 = 118;

    public static int index7 = 7;

    public static int index14 = 14;

    /**
     * Equal values recur under suffixed names: index1, index1_2 and index1_3 all read position 1.
     */
    public static int index1_2 = 1;

    /**
     * With no initializer this starts at 0 under Java's default for static ints, which selects an
     * array's first entry.
     */
    public static int index0;

    public static int index2 = 2;

    public static int index120 = 120;

    public static int index21 = 21;

    public static int index0_2;

    public static int index12_2 = 12;

    public static int index6_2 = 6;

    public static int index5 = 5;

    public static int index2_2 = 2;

    public static int index125 = 125;

    public static int index6_3 = 6;

    public static int index5_2 = 5;

    public static int index16 = 16;

    public static int index10 = 10;

    public static int index1_3 = 1;

    public static int index5_3 = 5;

    public static int index8 = 8;

    public static int index22 = 22;

    public static int index4 = 4;

    public static int index1_4 = 1;

    public static int index1_5 = 1;

    public static int index0_3;

    public static int index10_2 = 10;

    public static int index2_3 = 2;

    public static int index5_4 = 5;

    public static int index6_4 = 6;

    public static int index10_3 = 10;

    public static int index0_4;

    public static int index3 = 3;

    public static int index18 = 18;

    public static int index3_2 = 3;

    public static int index2_4 = 2;

    public static int index7_2 = 7;

    public static int index3_3 = 3;

    public static int index13 = 13;

    public static int index19 = 19;

    public static int index7_3 = 7;

    public static int index10_4 = 10;

    public static int index13_2 = 13;

    public static int index1_6 = 1;

    public static int index1_7 = 1;

    public static int index11 = 11;

    public static int index1_8 = 1;

    public static int index2_5 = 2;

    public static int index11_2 = 11;

    public static int index5_5 = 5;

    public static int index3_4 = 3;

    public static int index1_9 = 1;

    /**
     * 126 is the final slot of the 127-entry styleable01010057 and the largest index value in this
     * class.
     */
    public static int index126 = 126;

    public static int index0_5;

    public static int index1_10 = 1;

    public static int index4_2 = 4;

    public static int index15 = 15;

    public static int index7_4 = 7;

    public static int index3_5 = 3;

    public static int index26 = 26;

    public static int index0_6;

    public static int index15_2 = 15;

    public static int index2_6 = 2;

    public static int index11_3 = 11;

    public static int index18_2 = 18;

    public static int index11_4 = 11;

    public static int index0_7;

    public static int index0_8;

    public static int index2_7 = 2;

    public static int index2_8 = 2;

    public static int index0_9;

    public static int index4_3 = 4;

    public static int index3_6 = 3;

    public static int index0_10;

    public static int index3_7 = 3;

    public static int index5_6 = 5;

    public static int index1_11 = 1;

    public static int index5_7 = 5;

    public static int index123 = 123;

    public static int index1_12 = 1;

    public static int index14_2 = 14;

    public static int index23 = 23;

    public static int index27 = 27;

    public static int index0_11;

    public static int index15_3 = 15;

    public static int index12_3 = 12;

    public static int index2_9 = 2;

    public static int index15_4 = 15;

    public static int index26_2 = 26;

    public static int index119 = 119;

    public static int index0_12;

    public static int index3_8 = 3;

    public static int index2_10 = 2;

    public static int index5_8 = 5;

    public static int index5_9 = 5;

    public static int index4_4 = 4;

    public static int index9 = 9;

    public static int index21_2 = 21;

    public static int index0_13;

    public static int index2_11 = 2;

    public static int index15_5 = 15;

    public static int index121 = 121;

    public static int index0_14;

    public static int index11_5 = 11;

    public static int index13_3 = 13;

    public static int index12_4 = 12;

    public static int index6_5 = 6;

    public static int index2_12 = 2;

    public static int index3_9 = 3;

    public static int index25 = 25;

    public static int index25_2 = 25;

    public static int index5_10 = 5;

    public static int index0_15;

    public static int index18_3 = 18;

    public static int index2_13 = 2;

    public static int index8_2 = 8;

    public static int index4_5 = 4;

    public static int index0_16;

    public static int index9_2 = 9;

    public static int index20 = 20;

    public static int index20_2 = 20;

    public static int index1_13 = 1;

    public static int index1_14 = 1;

    public static int index22_2 = 22;

    public static int index7_5 = 7;

    public static int index8_3 = 8;

    public static int index1_15 = 1;

    public static int index2_14 = 2;

    public static int index4_6 = 4;

    public static int index27_2 = 27;

    public static int index6_6 = 6;

    public static int index9_3 = 9;

    public static int index19_2 = 19;

    public static int index4_7 = 4;

    public static int index19_3 = 19;

    public static int index1_16 = 1;

    public static int index16_2 = 16;

    public static int index2_15 = 2;

    public static int index9_4 = 9;

    /**
     * 28 is the last position of the 29-entry styleable7f03004fSize29.
     */
    public static int index28 = 28;

    public static int index17 = 17;

    public static int index4_8 = 4;

    public static int index2_16 = 2;

    public static int index16_3 = 16;

    public static int index22_3 = 22;

    public static int index1_17 = 1;

    public static int index12_5 = 12;

    public static int index0_17;

    public static int index2_17 = 2;

    public static int index0_18;

    public static int index117 = 117;

    public static int index17_2 = 17;

    public static int index0_19;

    public static int index4_9 = 4;

    public static int index15_6 = 15;

    public static int index14_3 = 14;

    public static int index6_7 = 6;

    /**
     * 86 lies past the end of every array except styleable01010057, where position 86 holds
     * 2130903810.
     */
    public static int index86 = 86;

    public static int index14_4 = 14;

    public static int index124 = 124;

    public static int index8_4 = 8;

    public static int index8_5 = 8;

    public static int index3_10 = 3;

    public static int index1_18 = 1;

    public static int index3_11 = 3;

    public static int index14_5 = 14;

    public static int index3_12 = 3;

    public static int index2_18 = 2;

    public static int index0_20;

    public static int index10_5 = 10;

    public static int index2_19 = 2;

    public static int index0_21;

    public static int index13_4 = 13;

    public static int index1_19 = 1;

    public static int index7_6 = 7;

    public static int index3_13 = 3;

    public static int index0_22;

    public static int index4_10 = 4;

    public static int index28_2 = 28;

    public static int index24 = 24;

    public static int index17_3 = 17;

    public static int index20_3 = 20;

    public static int index9_5 = 9;

    public static int index10_6 = 10;

    public static int index3_14 = 3;

    public static int index3_15 = 3;

    public static int index14_6 = 14;

    public static int index7_7 = 7;

    public static int index4_11 = 4;

    public static int index122 = 122;

    public static int index13_5 = 13;

    public static int index0_23;

    public static int index1_20 = 1;

    public static int index8_6 = 8;

    public static int index13_6 = 13;

    public static int index12_6 = 12;

    public static int index3_16 = 3;

    public static int index7_8 = 7;

    /**
     * The last index field; like the other index0 variants, it relies on the default 0.
     */
    public static int index0_24;

    /**
     * 29 entries, all in the 0x7f03 block; it shares its first entry with styleable7f03004fSize6,
     * hence the two Size suffixes.
     */
    @SuppressWarnings("all")
    public static int[] styleable7f03004fSize29 = {2130903119, 2130903126, 2130903127, 2130903333, 2130903334, 2130903335,
            2130903336, 2130903337, 2130903338, 2130903377, 2130903394, 2130903395, 2130903439, 2130903527, 2130903534,
            2130903540, 2130903541, 2130903544, 2130903561, 2130903579, 2130903696, 2130903784, 2130903834, 2130903841,
            2130903842, 2130903953, 2130903957, 2130904061, 2130904073};

    /**
     * Holds only 16842931, the first of the four entries in styleable010100b3Size4.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100b3Size1 = {16842931};

    /**
     * A one-entry array, so position 0 is its only valid slot.
     */
    @SuppressWarnings("all")
    public static int[] styleable0101013f = {16843071};

    /**
     * Zero length, so any index, even 0, reads past the end.
     */
    @SuppressWarnings("all")
    public static int[] emptyStyleable = new int[0];

    /**
     * Shares 2130903119, 2130903126, 2130903527, 2130903957 and 2130904073 with
     * styleable7f03004fSize29; only 2130903294 is not in that array.
     */
    @SuppressWarnings("all")
    public static int[] styleable7f03004fSize6 = {2130903119, 2130903126, 2130903294, 2130903527, 2130903957, 2130904073};

    /**
     * Two 0x7f03 entries, at positions 0 and 1.
     */
    @SuppressWarnings("all")
    public static int[] styleable7f0301a4 = {2130903460, 2130903567};

    /**
     * One 0x0101 entry at position 0, then seven 0x7f03 entries at positions 1 to 7.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100f2 = {16842994, 2130903207, 2130903208, 2130903685, 2130903686, 2130903779,
            2130903911, 2130903913};

    /**
     * Another zero-length array, set up as a separate object from emptyStyleable, so == between
     * the two is false.
     */
    @SuppressWarnings("all")
    public static int[] otherEmptyStyleable = new int[0];

    /**
     * Same shape as styleable01010142, styleable01010108 and styleable01010107: one 0x0101 entry
     * followed by three 0x7f03 entries.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010119 = {16843033, 2130903932, 2130904059, 2130904060};

    /**
     * Its first entry, 16843074, also sits at position 2 of styleable01010124.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010142 = {16843074, 2130904055, 2130904056, 2130904057};

    /**
     * Seven entries, all in the 0x0101 block; it shares only its first value, 16842804, with
     * styleable01010034Size22.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010034Size7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * 22 entries: 16842804 at position 0 and 21 in the 0x7f03 block, whose last four match the
     * tail of styleable01010095.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010034Size22 = {16842804, 2130903113, 2130903114, 2130903115, 2130903116, 2130903117,
            2130903423, 2130903424, 2130903425, 2130903426, 2130903428, 2130903429, 2130903430, 2130903431, 2130903442,
            2130903485, 2130903507, 2130903516, 2130903602, 2130903678, 2130903997, 2130904031};

    /**
     * 127 entries: two 0x0101 values at positions 0 and 1, and the rest from the 0x7f03 block.
     * Many IdIds values appear here, e.g. 2130903047 at position 7.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010057 = {16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045,
            2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
            2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
            2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
            2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903112, 2130903183, 2130903200,
            2130903201, 2130903202, 2130903203, 2130903204, 2130903209, 2130903210, 2130903235, 2130903244, 2130903302,
            2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903315, 2130903316, 2130903322,
            2130903348, 2130903391, 2130903392, 2130903393, 2130903396, 2130903398, 2130903433, 2130903434, 2130903436,
            2130903437, 2130903438, 2130903540, 2130903555, 2130903681, 2130903682, 2130903683, 2130903684, 2130903687,
            2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903810,
            2130903811, 2130903812, 2130903833, 2130903835, 2130903862, 2130903864, 2130903865, 2130903866, 2130903890,
            2130903891, 2130903892, 2130903893, 2130903923, 2130903924, 2130903964, 2130904008, 2130904010, 2130904011,
            2130904012, 2130904014, 2130904015, 2130904016, 2130904017, 2130904025, 2130904026, 2130904075, 2130904076,
            2130904077, 2130904078, 2130904108, 2130904131, 2130904132, 2130904133, 2130904134, 2130904135, 2130904136,
            2130904137, 2130904138, 2130904139, 2130904140};

    /**
     * A single 0x7f03 entry, 0x7f03002b = 2130903083.
     */
    @SuppressWarnings("all")
    public static int[] styleable7f03002b = {2130903083};

    /**
     * 16843016 then three 0x7f03 values; the next array starts one lower, at 16843015, with a
     * different tail.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010108 = {16843016, 2130903232, 2130903233, 2130903234};

    @SuppressWarnings("all")
    public static int[] styleable01010107 = {16843015, 2130903205, 2130903211, 2130903212};

    /**
     * Eight entries, all in the 0x7f03 block, with no 0x0101 entry before them.
     */
    @SuppressWarnings("all")
    public static int[] styleable7f030044 = {2130903108, 2130903109, 2130903133, 2130903301, 2130903427, 2130903521,
            2130903922, 2130904043};

    /**
     * Nine entries: five 0x0101 values at positions 0 to 4, then four 0x7f03 values.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100afSize9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903395, 2130903397,
            2130903735, 2130903907};

    /**
     * Four entries, all 0x0101; position 0 equals the sole entry of styleable010100b3Size1.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100b3Size4 = {16842931, 16842996, 16842997, 16843137};

    /**
     * Holds two 0x0101 entries and nothing else.
     */
    @SuppressWarnings("all")
    public static int[] styleable010102ac = {16843436, 16843437};

    /**
     * Six 0x0101 entries; all but 16843232 also appear in styleable01010002.
     */
    @SuppressWarnings("all")
    public static int[] styleable0101000e = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * 23 entries: 13 in the 0x0101 block at positions 0 to 12, then ten 0x7f03 values at positions
     * 13 to 22.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010002 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903085,
            2130903332, 2130903550, 2130903551, 2130903791, 2130903905, 2130904080};

    /**
     * Seven 0x0101 entries at positions 0 to 6, then 2130903839 and 2130903951 at positions 7 and
     * 8.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100ae = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130903839, 2130903951};

    /**
     * Its entry 16843126 also appears at position 1 of styleable010100b2.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010176 = {16843126, 16843465, 2130903800};

    /**
     * One 0x7f03 entry, 0x7f030384 = 2130903940.
     */
    @SuppressWarnings("all")
    public static int[] styleable7f030384 = {2130903940};

    /**
     * Two 0x7f03 entries, at positions 0 and 1.
     */
    @SuppressWarnings("all")
    public static int[] styleable7f0302fa = {2130903802, 2130903808};

    /**
     * 17 entries: four 0x0101 values at positions 0 to 3 and thirteen 0x7f03 values at positions 4
     * to 16.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100da = {16842970, 16843039, 16843296, 16843364, 2130903287, 2130903323, 2130903386,
            2130903523, 2130903552, 2130903603, 2130903859, 2130903860, 2130903888, 2130903889, 2130903952, 2130903961,
            2130904114};

    /**
     * Five entries; the last, 2130903834, also appears in both styleable7f03004fSize29 and
     * styleable010100afSize30.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100b2 = {16842930, 16843126, 16843131, 16843362, 2130903834};

    /**
     * 14 entries: three 0x0101 values at positions 0 to 2, then eleven 0x7f03 values at positions
     * 3 to 13.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010124 = {16843044, 16843045, 16843074, 2130903910, 2130903925, 2130903962, 2130903963,
            2130903965, 2130904049, 2130904050, 2130904051, 2130904084, 2130904091, 2130904092};

    /**
     * 16 entries: twelve 0x0101 values at positions 0 to 11 and four 0x7f03 values at positions 12
     * to 15.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010095 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903507, 2130903516, 2130903997, 2130904031};

    /**
     * 30 entries: two 0x0101 values, then 28 from the 0x7f03 block. It shares its first entry,
     * 16842927, with styleable010100afSize9.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100afSize30 = {16842927, 16843072, 2130903206, 2130903295, 2130903296, 2130903333, 2130903334,
            2130903335, 2130903336, 2130903337, 2130903338, 2130903696, 2130903697, 2130903728, 2130903736, 2130903781,
            2130903782, 2130903834, 2130903953, 2130903955, 2130903956, 2130904061, 2130904065, 2130904066, 2130904067,
            2130904068, 2130904069, 2130904070, 2130904071, 2130904072};

    /**
     * Starts at 16842752, which is 0x01010000 itself and the lowest value in any array here.
     */
    @SuppressWarnings("all")
    public static int[] styleable01010000 = {16842752, 16842970, 2130903804, 2130903807, 2130904041};

    /**
     * One 0x0101 entry, followed by 2130903128 and 2130903129 at positions 1 and 2.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100d4 = {16842964, 2130903128, 2130903129};

    /**
     * Three 0x0101 entries; 16842960 also appears in styleable0101000e and styleable01010002.
     */
    @SuppressWarnings("all")
    public static int[] styleable010100d0 = {16842960, 16842994, 16842995};
}
