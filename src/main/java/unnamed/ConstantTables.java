/*
 * Holds two fixed integer tables that are built once, when the class is first initialised, and
 * then read through public static fields. The static block fills a local array row by row and
 * assigns it to its field at the end, first the flat table and then the grouped one. No method
 * reads or changes the data here, so any meaning of a column comes from the code that indexes
 * these arrays. Every row is a fresh literal array, so no two rows share storage.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed. It has only static state, and the JVM runs its static
 * block once, under the class initialisation lock, before any code can read either field.
 */
public final class ConstantTables {

	/**
	 * A table of 13 rows with 6 ints each, indexed as entries[row][column]. Indexes outside 0..12
	 * or 0..5 throw ArrayIndexOutOfBoundsException. The field is neither final nor copied on read,
	 * so a write by any caller is seen by every later reader.
	 */
	public static int[][] entries;

	/**
	 * A jagged table of 16 groups, indexed as groups[group][row][column]. Every row holds 5 ints,
	 * but each group has its own row count: 20, 19, 16, 6, 15, 16, 19, 2, 21, 15, 16, 6, 18, 17,
	 * 16 and 6 for groups 0 through 15. A caller must bound the row index by groups[group].length
	 * rather than by a shared size.
	 */
	public static int[][][] groups;

	static {
		// The outer length of 13 must match the highest index assigned below plus one. Any slot
		// left unassigned would stay null and fail only when a caller reads it.
		int[][] levels = new int[13][];
		// In rows 0 and 9 the third value is 0. Rows 8, 10, 11 and 12 carry 2 there, and every
		// other row carries 1.
		levels[0] = new int[] {15, 100, 0, 1, 0, 0};
		levels[1] = new int[] {300, 800, 1, 1, 0, 0};
		levels[2] = new int[] {200, 1250, 1, 5, 0, 1};
		levels[3] = new int[] {100, 1000, 1, 2, 1, 1};
		// The fifth column is non-zero only in rows 3, 4 and 5, where it reads 1, 2 and 3. Every
		// other row has 0 there.
		levels[4] = new int[] {400, 10, 1, 5, 2, 1};
		levels[5] = new int[] {200, 10, 1, 5, 3, 1};
		levels[6] = new int[] {200, 10, 1, 6, 0, 1};
		levels[7] = new int[] {300, 800, 1, 5, 0, 1};
		levels[8] = new int[] {5000, 1000, 2, 16, 0, 1};
		// Of all rows, this one has the smallest first value (1) and a second value of 0. A caller
		// that divides by the second column would fail on this row.
		levels[9] = new int[] {1, 0, 0, 1, 0, 0};
		levels[10] = new int[] {7000, 1000, 2, 27, 0, 1};
		levels[11] = new int[] {6000, 1000, 2, 27, 0, 1};
		levels[12] = new int[] {9000, 1000, 2, 17, 0, 1};
		// The field receives the finished table in one assignment, after all 13 rows have been
		// filled in.
		entries = levels;

		// The outer length of 16 fixes the valid group indexes as 0 to 15. Each inner new int[n][]
		// sets that group's row count before its rows are filled.
		int[][][] groupTable = new int[16][][];
		groupTable[0] = new int[20][];
		// Every group starts with this same row, {1, 0, 1, 1000, 10}, so row 0 reads the same
		// whatever the group index. Its fourth value of 1000 is the largest in any group row.
		groupTable[0][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[0][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[0][2] = new int[] {4, 0, 3, 150, 5};
		groupTable[0][3] = new int[] {3, 0, 3, 1, 5};
		groupTable[0][4] = new int[] {4, 0, 3, 90, 5};
		groupTable[0][5] = new int[] {3, 0, 3, 1, 5};
		groupTable[0][6] = new int[] {2, 0, 3, 50, 5};
		groupTable[0][7] = new int[] {1, 0, 3, 1, 5};
		groupTable[0][8] = new int[] {4, 0, 3, 90, 5};
		groupTable[0][9] = new int[] {3, 0, 3, 1, 5};
		// Across all groups, every row whose third value is 3 has 0 in its second slot and 5 in
		// its last. Rows with a third value of 1 carry a second value from 0 to 12 and last values
		// of 2, 3, 4, 6 or 10.
		groupTable[0][10] = new int[] {15, 7, 1, 50, 3};
		groupTable[0][11] = new int[] {14, 7, 1, 1, 3};
		groupTable[0][12] = new int[] {2, 0, 3, 90, 5};
		groupTable[0][13] = new int[] {1, 0, 3, 1, 5};
		groupTable[0][14] = new int[] {14, 0, 3, 90, 5};
		groupTable[0][15] = new int[] {15, 0, 3, 30, 5};
		groupTable[0][16] = new int[] {4, 0, 3, 30, 5};
		groupTable[0][17] = new int[] {3, 0, 3, 30, 5};
		groupTable[0][18] = new int[] {4, 0, 3, 100, 5};
		groupTable[0][19] = new int[] {3, 0, 3, 50, 5};
		groupTable[1] = new int[19][];
		groupTable[1][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[1][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[1][2] = new int[] {7, 0, 3, 150, 5};
		groupTable[1][3] = new int[] {4, 2, 1, 50, 2};
		groupTable[1][4] = new int[] {15, 0, 3, 1, 5};
		groupTable[1][5] = new int[] {15, 0, 3, 90, 5};
		groupTable[1][6] = new int[] {14, 0, 3, 1, 5};
		groupTable[1][7] = new int[] {2, 2, 1, 50, 2};
		groupTable[1][8] = new int[] {1, 2, 1, 1, 2};
		groupTable[1][9] = new int[] {4, 0, 3, 90, 5};
		groupTable[1][10] = new int[] {3, 0, 3, 1, 5};
		groupTable[1][11] = new int[] {15, 0, 3, 90, 5};
		groupTable[1][12] = new int[] {14, 0, 3, 1, 5};
		groupTable[1][13] = new int[] {2, 2, 1, 50, 2};
		groupTable[1][14] = new int[] {1, 2, 1, 1, 2};
		groupTable[1][15] = new int[] {14, 0, 3, 90, 5};
		groupTable[1][16] = new int[] {15, 0, 3, 30, 5};
		groupTable[1][17] = new int[] {4, 0, 3, 30, 5};
		groupTable[1][18] = new int[] {3, 0, 3, 30, 5};
		groupTable[2] = new int[16][];
		groupTable[2][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[2][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[2][2] = new int[] {4, 0, 3, 150, 5};
		groupTable[2][3] = new int[] {3, 0, 3, 1, 5};
		groupTable[2][4] = new int[] {4, 6, 1, 90, 2};
		groupTable[2][5] = new int[] {3, 6, 1, 1, 2};
		groupTable[2][6] = new int[] {4, 0, 3, 90, 5};
		groupTable[2][7] = new int[] {3, 0, 3, 1, 5};
		groupTable[2][8] = new int[] {8, 6, 1, 50, 2};
		groupTable[2][9] = new int[] {7, 6, 1, 1, 2};
		groupTable[2][10] = new int[] {11, 0, 3, 90, 5};
		groupTable[2][11] = new int[] {7, 6, 1, 90, 2};
		groupTable[2][12] = new int[] {4, 0, 3, 90, 5};
		groupTable[2][13] = new int[] {3, 0, 3, 1, 5};
		groupTable[2][14] = new int[] {2, 0, 3, 50, 5};
		groupTable[2][15] = new int[] {1, 0, 3, 1, 5};
		// Groups 3, 11 and 15 have six rows each and share rows 2 to 5 exactly. They differ only
		// in row 1, whose first two values are 19 and 12 here, 18 and 11 in group 11, and 16 and
		// 10 in group 15.
		groupTable[3] = new int[6][];
		groupTable[3][0] = new int[] {1, 0, 1, 1000, 10};
		// Only the row-1 entries of the six-row groups and of group 7 have 4 as their last value,
		// and each of them has 20 as its fourth value.
		groupTable[3][1] = new int[] {19, 12, 1, 20, 4};
		groupTable[3][2] = new int[] {11, 2, 1, 100, 6};
		groupTable[3][3] = new int[] {11, 4, 1, 80, 6};
		groupTable[3][4] = new int[] {11, 3, 1, 80, 6};
		groupTable[3][5] = new int[] {11, 3, 1, 80, 6};
		groupTable[4] = new int[15][];
		groupTable[4][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[4][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[4][2] = new int[] {4, 0, 3, 150, 5};
		groupTable[4][3] = new int[] {3, 0, 3, 1, 5};
		groupTable[4][4] = new int[] {14, 0, 3, 90, 5};
		groupTable[4][5] = new int[] {15, 0, 3, 1, 5};
		groupTable[4][6] = new int[] {11, 0, 3, 90, 5};
		groupTable[4][7] = new int[] {15, 1, 1, 50, 2};
		groupTable[4][8] = new int[] {14, 1, 1, 1, 2};
		groupTable[4][9] = new int[] {4, 0, 3, 90, 5};
		groupTable[4][10] = new int[] {3, 0, 3, 50, 5};
		groupTable[4][11] = new int[] {4, 0, 3, 90, 5};
		groupTable[4][12] = new int[] {3, 0, 3, 1, 5};
		groupTable[4][13] = new int[] {2, 0, 3, 90, 5};
		groupTable[4][14] = new int[] {1, 0, 3, 1, 5};
		groupTable[5] = new int[16][];
		groupTable[5][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[5][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[5][2] = new int[] {7, 0, 3, 150, 5};
		groupTable[5][3] = new int[] {14, 0, 3, 1, 5};
		groupTable[5][4] = new int[] {2, 3, 1, 50, 2};
		groupTable[5][5] = new int[] {1, 3, 1, 1, 2};
		groupTable[5][6] = new int[] {4, 0, 3, 90, 5};
		groupTable[5][7] = new int[] {3, 0, 3, 1, 5};
		groupTable[5][8] = new int[] {4, 6, 1, 90, 2};
		groupTable[5][9] = new int[] {3, 6, 1, 1, 2};
		groupTable[5][10] = new int[] {15, 0, 3, 90, 5};
		groupTable[5][11] = new int[] {14, 0, 3, 1, 5};
		groupTable[5][12] = new int[] {6, 0, 3, 90, 5};
		groupTable[5][13] = new int[] {5, 0, 3, 1, 5};
		groupTable[5][14] = new int[] {4, 3, 1, 30, 2};
		groupTable[5][15] = new int[] {3, 3, 1, 1, 2};
		groupTable[6] = new int[19][];
		groupTable[6][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[6][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[6][2] = new int[] {7, 0, 3, 150, 5};
		groupTable[6][3] = new int[] {4, 2, 1, 50, 2};
		groupTable[6][4] = new int[] {3, 0, 3, 1, 5};
		groupTable[6][5] = new int[] {6, 0, 3, 90, 5};
		groupTable[6][6] = new int[] {5, 0, 3, 1, 5};
		groupTable[6][7] = new int[] {4, 0, 3, 90, 5};
		groupTable[6][8] = new int[] {3, 0, 3, 1, 5};
		groupTable[6][9] = new int[] {4, 0, 3, 90, 5};
		groupTable[6][10] = new int[] {3, 0, 3, 50, 5};
		groupTable[6][11] = new int[] {15, 0, 3, 90, 5};
		groupTable[6][12] = new int[] {14, 0, 3, 1, 5};
		groupTable[6][13] = new int[] {2, 2, 1, 50, 2};
		groupTable[6][14] = new int[] {1, 2, 1, 1, 2};
		groupTable[6][15] = new int[] {14, 0, 3, 90, 5};
		groupTable[6][16] = new int[] {15, 0, 3, 30, 5};
		groupTable[6][17] = new int[] {4, 0, 3, 30, 5};
		groupTable[6][18] = new int[] {3, 0, 3, 30, 5};
		// Group 7 is the shortest, with 2 rows. A caller that reads any row index above 1 here
		// throws ArrayIndexOutOfBoundsException, even though such an index is valid in most other
		// groups.
		groupTable[7] = new int[2][];
		groupTable[7][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[7][1] = new int[] {12, 8, 1, 20, 4};
		// Group 8 has the most rows, at 21. Its last row, like the last row of group 14, has 11 as
		// its first value and a third value of 1.
		groupTable[8] = new int[21][];
		groupTable[8][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[8][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[8][2] = new int[] {4, 0, 3, 150, 5};
		groupTable[8][3] = new int[] {3, 0, 3, 1, 5};
		groupTable[8][4] = new int[] {2, 2, 1, 50, 2};
		groupTable[8][5] = new int[] {1, 2, 1, 1, 2};
		groupTable[8][6] = new int[] {14, 0, 3, 90, 5};
		groupTable[8][7] = new int[] {15, 0, 3, 30, 5};
		groupTable[8][8] = new int[] {4, 0, 3, 30, 5};
		groupTable[8][9] = new int[] {3, 0, 3, 30, 5};
		groupTable[8][10] = new int[] {15, 0, 3, 90, 5};
		groupTable[8][11] = new int[] {14, 0, 3, 1, 5};
		groupTable[8][12] = new int[] {2, 3, 1, 50, 2};
		groupTable[8][13] = new int[] {1, 3, 1, 1, 2};
		groupTable[8][14] = new int[] {15, 0, 3, 90, 5};
		groupTable[8][15] = new int[] {14, 0, 3, 1, 5};
		groupTable[8][16] = new int[] {2, 2, 1, 50, 2};
		groupTable[8][17] = new int[] {1, 2, 1, 1, 2};
		groupTable[8][18] = new int[] {2, 0, 3, 90, 5};
		groupTable[8][19] = new int[] {1, 0, 3, 1, 5};
		groupTable[8][20] = new int[] {11, 2, 1, 30, 2};
		groupTable[9] = new int[15][];
		groupTable[9][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[9][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[9][2] = new int[] {6, 0, 3, 150, 5};
		groupTable[9][3] = new int[] {5, 0, 3, 1, 5};
		groupTable[9][4] = new int[] {4, 7, 1, 50, 2};
		groupTable[9][5] = new int[] {3, 7, 1, 1, 2};
		groupTable[9][6] = new int[] {11, 0, 3, 90, 5};
		groupTable[9][7] = new int[] {15, 0, 3, 90, 5};
		groupTable[9][8] = new int[] {14, 0, 3, 1, 5};
		groupTable[9][9] = new int[] {4, 0, 3, 90, 5};
		groupTable[9][10] = new int[] {3, 0, 3, 50, 5};
		groupTable[9][11] = new int[] {4, 0, 3, 90, 5};
		groupTable[9][12] = new int[] {3, 0, 3, 1, 5};
		groupTable[9][13] = new int[] {15, 7, 1, 50, 2};
		groupTable[9][14] = new int[] {14, 7, 1, 1, 2};
		groupTable[10] = new int[16][];
		groupTable[10][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[10][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[10][2] = new int[] {4, 6, 1, 150, 2};
		groupTable[10][3] = new int[] {3, 6, 1, 1, 2};
		groupTable[10][4] = new int[] {4, 0, 3, 90, 5};
		groupTable[10][5] = new int[] {3, 0, 3, 50, 5};
		groupTable[10][6] = new int[] {4, 0, 3, 90, 5};
		groupTable[10][7] = new int[] {3, 0, 3, 1, 5};
		groupTable[10][8] = new int[] {4, 0, 3, 90, 5};
		groupTable[10][9] = new int[] {3, 0, 3, 1, 5};
		groupTable[10][10] = new int[] {15, 6, 1, 50, 2};
		groupTable[10][11] = new int[] {14, 6, 1, 1, 2};
		groupTable[10][12] = new int[] {4, 0, 3, 90, 5};
		groupTable[10][13] = new int[] {3, 0, 3, 1, 5};
		groupTable[10][14] = new int[] {2, 0, 3, 50, 5};
		groupTable[10][15] = new int[] {1, 0, 3, 1, 5};
		// Group 11 is built like group 3. To change the shared tail rows, edit all three six-row
		// groups together, or they will drift apart.
		groupTable[11] = new int[6][];
		groupTable[11][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[11][1] = new int[] {18, 11, 1, 20, 4};
		groupTable[11][2] = new int[] {11, 2, 1, 100, 6};
		groupTable[11][3] = new int[] {11, 4, 1, 80, 6};
		groupTable[11][4] = new int[] {11, 3, 1, 80, 6};
		groupTable[11][5] = new int[] {11, 3, 1, 80, 6};
		groupTable[12] = new int[18][];
		groupTable[12][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[12][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[12][2] = new int[] {2, 0, 3, 150, 5};
		groupTable[12][3] = new int[] {1, 0, 3, 1, 5};
		groupTable[12][4] = new int[] {3, 0, 3, 1, 5};
		groupTable[12][5] = new int[] {15, 6, 1, 50, 2};
		groupTable[12][6] = new int[] {14, 6, 1, 1, 2};
		groupTable[12][7] = new int[] {7, 0, 3, 90, 5};
		groupTable[12][8] = new int[] {4, 2, 1, 50, 2};
		groupTable[12][9] = new int[] {3, 2, 1, 1, 2};
		groupTable[12][10] = new int[] {4, 6, 1, 90, 2};
		groupTable[12][11] = new int[] {3, 6, 1, 1, 2};
		groupTable[12][12] = new int[] {4, 0, 3, 90, 5};
		groupTable[12][13] = new int[] {3, 0, 3, 1, 5};
		groupTable[12][14] = new int[] {15, 0, 3, 90, 5};
		groupTable[12][15] = new int[] {14, 0, 3, 1, 5};
		groupTable[12][16] = new int[] {2, 2, 1, 50, 2};
		groupTable[12][17] = new int[] {1, 2, 1, 1, 2};
		groupTable[13] = new int[17][];
		groupTable[13][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[13][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[13][2] = new int[] {6, 0, 3, 150, 5};
		groupTable[13][3] = new int[] {5, 0, 3, 1, 5};
		groupTable[13][4] = new int[] {15, 0, 3, 1, 5};
		groupTable[13][5] = new int[] {14, 0, 3, 90, 5};
		groupTable[13][6] = new int[] {15, 0, 3, 30, 5};
		groupTable[13][7] = new int[] {4, 0, 3, 30, 5};
		groupTable[13][8] = new int[] {3, 0, 3, 30, 5};
		groupTable[13][9] = new int[] {7, 6, 1, 90, 2};
		groupTable[13][10] = new int[] {4, 7, 1, 50, 2};
		groupTable[13][11] = new int[] {3, 7, 1, 1, 2};
		groupTable[13][12] = new int[] {4, 0, 3, 90, 5};
		groupTable[13][13] = new int[] {3, 0, 3, 1, 5};
		groupTable[13][14] = new int[] {15, 6, 1, 50, 2};
		groupTable[13][15] = new int[] {14, 6, 1, 1, 2};
		groupTable[13][16] = new int[] {11, 0, 3, 90, 5};
		groupTable[14] = new int[16][];
		groupTable[14][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[14][1] = new int[] {14, 0, 1, 80, 5};
		groupTable[14][2] = new int[] {4, 0, 3, 150, 5};
		groupTable[14][3] = new int[] {3, 0, 3, 1, 5};
		groupTable[14][4] = new int[] {15, 0, 3, 90, 5};
		groupTable[14][5] = new int[] {14, 0, 3, 1, 5};
		groupTable[14][6] = new int[] {2, 2, 1, 50, 2};
		groupTable[14][7] = new int[] {1, 2, 1, 1, 2};
		groupTable[14][8] = new int[] {2, 0, 3, 90, 5};
		groupTable[14][9] = new int[] {1, 0, 3, 1, 5};
		groupTable[14][10] = new int[] {11, 2, 1, 30, 2};
		groupTable[14][11] = new int[] {7, 0, 3, 90, 5};
		groupTable[14][12] = new int[] {4, 2, 1, 50, 2};
		groupTable[14][13] = new int[] {3, 2, 1, 1, 2};
		groupTable[14][14] = new int[] {4, 0, 3, 90, 5};
		groupTable[14][15] = new int[] {3, 0, 3, 50, 5};
		// Group 15 is the last group. Adding a seventeenth group would also require raising the
		// outer length of 16 set above.
		groupTable[15] = new int[6][];
		groupTable[15][0] = new int[] {1, 0, 1, 1000, 10};
		groupTable[15][1] = new int[] {16, 10, 1, 20, 4};
		groupTable[15][2] = new int[] {11, 2, 1, 100, 6};
		groupTable[15][3] = new int[] {11, 4, 1, 80, 6};
		groupTable[15][4] = new int[] {11, 3, 1, 80, 6};
		groupTable[15][5] = new int[] {11, 3, 1, 80, 6};
		// The grouped table is published only after all 16 groups and their rows have been
		// assigned, so no reader sees a null group or row.
		groups = groupTable;
	}
}
