package unnamed;

/**
 * The level layouts that GameBoard.loadLevel reads: 45 layouts of walls, each with the cursor's
 * start cell and the exit markers on the border.
 */
public final class LevelData
{
    /**
     * Row 2n holds layout n's horizontal walls (6 columns by 5 lines, index column + line * 6; lines
     * 0 and 4 are the top and bottom edges). Row 2n + 1 holds its vertical walls (7 lines by 4 rows,
     * index line + row * 7; lines 0 and 6 are the left and right edges).
     */
    public static final boolean[][] cellLayouts =
    {
        // layout 0
        {
            true, true, true, true, true, true,
            false, false, false, false, false, true,
            false, false, false, false, false, false,
            false, false, false, false, false, false,
            true, false, true, true, true, true,
        },
        {
            true, false, false, false, false, true, true,
            true, false, false, false, true, false, true,
            true, false, false, false, false, false, true,
            true, false, false, false, false, true, true,
        },
        // layout 1
        {
            true, true, false, true, true, true,
            false, false, false, false, false, false,
            false, false, false, false, false, false,
            true, false, false, false, false, false,
            true, true, true, true, true, false,
        },
        {
            true, false, true, false, false, false, true,
            true, false, false, false, false, false, true,
            true, false, false, false, true, false, true,
            true, true, false, false, false, false, true,
        },
        // layout 2
        {
            true, false, true, true, true, true,
            false, false, false, false, false, true,
            false, false, false, false, false, false,
            false, false, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, true, false, false, true,
            true, false, false, false, false, false, false,
            true, false, false, false, false, false, true,
            false, false, false, false, false, true, true,
        },
        // layout 3
        {
            false, true, true, true, true, true,
            false, false, false, false, false, true,
            false, false, false, false, false, false,
            false, false, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, true, true,
            true, false, false, false, false, false, true,
            true, false, true, false, false, false, true,
            true, false, false, false, false, false, true,
        },
        // layout 4
        {
            true, true, true, true, true, true,
            true, false, false, false, false, false,
            true, false, false, false, false, false,
            false, false, false, false, false, false,
            true, false, true, true, true, true,
        },
        {
            true, true, false, false, false, false, true,
            true, false, false, false, false, false, true,
            true, false, false, false, true, false, true,
            true, false, false, false, false, false, true,
        },
        // layout 5
        {
            true, true, true, true, false, true,
            true, false, false, false, false, false,
            false, false, false, false, false, false,
            false, false, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, true, false, true,
            true, false, true, false, false, false, true,
            true, false, false, false, false, false, true,
            true, false, false, false, false, true, true,
        },
        // layout 6
        {
            true, true, true, true, false, true,
            false, false, true, false, false, false,
            false, false, false, false, false, false,
            false, false, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, false, false,
            true, false, false, false, false, false, true,
            true, false, true, false, false, false, true,
            true, false, true, false, false, true, true,
        },
        // layout 7
        {
            true, true, true, true, false, true,
            false, false, false, false, false, false,
            false, false, true, false, false, false,
            true, false, false, false, false, false,
            true, true, true, false, true, true,
        },
        {
            true, false, true, false, false, false, false,
            true, false, false, false, false, false, true,
            true, false, false, false, false, false, true,
            true, true, false, true, false, false, true,
        },
        // layout 8
        {
            true, true, true, true, true, true,
            true, false, false, false, false, false,
            false, false, false, true, false, true,
            true, false, false, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, true, false, false, false, false, true,
            true, false, false, false, false, false, false,
            true, false, false, false, false, false, true,
            true, false, false, false, false, false, true,
        },
        // layout 9
        {
            true, true, false, true, true, true,
            false, false, false, true, false, true,
            false, false, false, false, false, false,
            false, false, true, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, true, false, false, false, true, true,
            true, false, false, false, false, false, true,
            true, false, false, false, false, false, true,
            true, false, false, false, false, false, true,
        },
        // layout 10
        {
            true, true, true, true, true, true,
            true, false, false, true, false, false,
            false, false, false, false, false, false,
            false, false, false, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, true, false, false, true, false, true,
            true, false, false, true, false, false, false,
            true, false, false, false, false, true, true,
            true, false, false, false, false, false, true,
        },
        // layout 11
        {
            true, true, true, true, true, true,
            false, false, false, false, false, false,
            false, true, false, false, false, false,
            false, false, false, false, true, false,
            true, false, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, true, false, false, false, true,
            true, false, false, false, false, false, true,
            true, false, true, false, true, true, true,
        },
        // layout 12
        {
            true, true, true, true, true, true,
            false, false, false, false, false, false,
            false, false, false, true, false, false,
            false, false, false, false, false, false,
            true, true, true, true, false, true,
        },
        {
            true, false, false, true, false, false, true,
            true, false, false, true, false, false, true,
            true, false, false, true, false, false, true,
            true, false, false, true, true, false, true,
        },
        // layout 13
        {
            true, true, true, true, true, true,
            false, false, false, false, true, true,
            false, false, false, false, false, false,
            false, true, false, false, false, false,
            true, true, false, true, true, true,
        },
        {
            true, false, false, false, true, false, true,
            true, false, false, false, false, true, true,
            true, false, false, false, false, false, true,
            true, false, false, false, true, false, true,
        },
        // layout 14
        {
            true, true, true, true, true, true,
            true, false, true, false, false, false,
            false, false, false, false, false, true,
            false, false, false, false, false, false,
            true, true, false, true, true, true,
        },
        {
            true, true, false, false, false, false, true,
            true, false, false, false, false, false, true,
            true, false, false, false, true, false, true,
            true, true, false, false, false, false, true,
        },
        // layout 15
        {
            true, true, true, true, false, true,
            true, false, false, false, false, false,
            false, false, false, false, false, false,
            true, false, false, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, true, false, true, false, true, true,
            false, true, false, false, false, false, true,
            false, true, false, false, false, false, true,
        },
        // layout 16
        {
            true, true, true, true, true, true,
            false, false, false, false, false, false,
            false, false, false, false, false, false,
            false, true, false, false, false, true,
            false, true, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, false, true, false, false, true,
            true, false, false, false, false, true, true,
            true, true, false, false, true, true, true,
        },
        // layout 17
        {
            false, true, false, true, true, true,
            false, false, false, false, false, false,
            false, false, true, false, false, false,
            true, true, true, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, false, true, false, false, false, true,
            true, false, false, false, false, false, true,
            true, true, false, false, false, false, false,
            true, true, false, false, false, false, true,
        },
        // layout 18
        {
            true, true, true, true, true, true,
            false, false, false, false, false, true,
            false, false, true, false, true, false,
            false, false, false, false, false, false,
            false, true, true, true, true, true,
        },
        {
            true, false, false, false, false, true, true,
            true, false, false, false, true, true, true,
            true, false, false, false, false, false, true,
            false, false, false, true, false, false, true,
        },
        // layout 19
        {
            false, true, true, true, true, false,
            false, false, false, false, false, false,
            true, false, false, false, false, false,
            true, true, false, false, false, true,
            true, true, false, true, true, true,
        },
        {
            true, false, false, false, false, true, true,
            true, false, false, false, false, false, true,
            true, true, false, false, false, false, true,
            true, true, false, false, false, false, true,
        },
        // layout 20
        {
            true, true, true, true, true, true,
            false, true, false, false, true, true,
            false, false, false, false, false, false,
            false, false, false, false, false, false,
            true, true, true, true, true, true,
        },
        {
            false, false, false, false, false, true, true,
            true, false, false, false, true, true, true,
            true, false, false, true, false, false, true,
            true, false, true, false, false, false, true,
        },
        // layout 21
        {
            true, true, true, true, true, false,
            false, true, false, false, false, false,
            true, true, false, false, false, false,
            false, false, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, false, false, false, true, true,
            false, true, false, false, false, false, true,
            true, true, false, false, false, true, true,
        },
        // layout 22
        {
            true, true, true, true, false, true,
            false, false, false, false, false, false,
            false, false, false, false, true, false,
            false, false, false, true, true, false,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, true, false, true, false, false, true,
            false, false, false, false, false, true, false,
            true, false, false, false, true, true, true,
        },
        // layout 23
        {
            true, true, true, true, true, true,
            false, true, false, false, false, true,
            false, false, false, false, false, false,
            false, false, false, false, false, false,
            true, true, false, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, false, false, true, true, true,
            true, false, false, false, false, true, false,
            true, true, false, false, true, true, true,
        },
        // layout 24
        {
            false, true, true, true, true, true,
            false, false, false, false, false, false,
            true, false, true, false, false, false,
            true, false, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            false, false, false, false, false, false, true,
            true, false, false, false, true, false, true,
            false, false, false, false, false, true, true,
            true, false, false, false, true, true, true,
        },
        // layout 25
        {
            true, true, true, true, true, true,
            false, false, false, false, true, false,
            false, false, false, false, false, false,
            false, false, false, false, true, false,
            true, true, true, true, true, false,
        },
        {
            true, false, true, false, false, true, true,
            true, false, false, false, true, true, true,
            true, false, true, false, true, false, true,
            false, false, false, false, true, false, false,
        },
        // layout 26
        {
            true, true, true, false, true, true,
            false, false, true, false, true, false,
            false, false, false, true, false, false,
            false, true, false, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, false, true, false, false, true, true,
            true, false, false, true, true, false, true,
            true, false, true, false, false, false, true,
            true, false, false, false, false, false, true,
        },
        // layout 27
        {
            true, true, true, true, true, true,
            false, false, false, false, false, false,
            false, false, true, false, true, false,
            false, false, false, false, true, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, true, true,
            true, false, false, true, false, true, false,
            false, false, false, false, false, true, true,
            true, false, false, false, false, true, false,
        },
        // layout 28
        {
            true, true, true, true, true, true,
            false, false, false, false, false, false,
            true, false, true, false, false, false,
            true, true, true, true, false, false,
            true, false, true, true, true, true,
        },
        {
            true, false, false, false, false, false, false,
            true, false, false, false, false, false, true,
            true, false, false, true, true, false, true,
            true, false, false, true, false, false, true,
        },
        // layout 29
        {
            true, true, true, true, true, true,
            false, false, true, false, false, false,
            true, true, false, false, false, false,
            true, true, false, false, true, false,
            false, true, true, false, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, false, true, false, false, true,
            true, false, false, true, false, false, true,
            false, false, true, false, false, false, true,
        },
        // layout 30
        {
            true, false, true, true, true, true,
            true, true, true, true, false, false,
            false, false, false, false, false, true,
            false, false, true, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, true, false, true,
            true, false, false, true, true, false, true,
            true, false, false, false, true, false, true,
            false, false, false, false, false, false, true,
        },
        // layout 31
        {
            true, true, true, true, true, true,
            false, false, false, false, true, true,
            false, true, false, false, true, false,
            false, false, false, false, true, true,
            true, true, true, true, true, true,
        },
        {
            false, false, false, false, false, false, true,
            true, false, false, false, false, true, true,
            true, false, false, false, false, true, true,
            true, false, false, false, true, true, true,
        },
        // layout 32
        {
            true, true, true, true, true, true,
            true, true, false, false, false, false,
            false, true, false, false, false, false,
            false, false, false, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, true, false, true, false, false, true,
            true, true, false, false, true, false, true,
            true, true, true, false, false, false, false,
            true, false, false, false, true, false, true,
        },
        // layout 33
        {
            true, false, true, true, true, true,
            true, false, false, false, false, false,
            true, false, false, false, true, true,
            true, false, false, true, true, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, false, false, false, false, false,
            true, false, false, false, true, false, true,
            true, false, false, false, false, true, true,
        },
        // layout 34
        {
            true, true, true, true, true, false,
            false, false, true, false, false, true,
            true, false, false, false, false, false,
            false, true, true, true, false, false,
            true, false, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, false, false, false, false, true,
            true, true, false, true, true, false, true,
            true, false, false, false, true, false, true,
        },
        // layout 35
        {
            true, true, true, true, false, true,
            false, false, true, true, true, true,
            true, false, false, false, false, true,
            true, false, true, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, false, true, false, false, false, true,
            false, false, false, false, false, true, true,
            true, false, false, false, false, false, true,
            true, false, false, false, false, true, true,
        },
        // layout 36
        {
            true, true, true, true, false, true,
            false, true, true, true, true, true,
            true, false, false, true, false, false,
            false, true, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            true, false, true, false, false, false, true,
            true, false, false, false, false, false, true,
            true, false, false, false, false, true, true,
            true, false, false, false, false, false, true,
        },
        // layout 37
        {
            true, true, true, true, true, false,
            false, true, true, true, true, true,
            false, false, true, false, false, false,
            false, false, false, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, false, false, true, false, false, false,
            true, false, true, true, true, false, true,
            true, false, false, false, false, false, true,
            true, false, false, true, false, false, true,
        },
        // layout 38
        {
            true, true, true, true, true, true,
            true, false, false, true, true, true,
            false, false, false, false, true, false,
            false, false, false, false, false, true,
            true, true, true, false, true, true,
        },
        {
            true, false, false, true, true, false, true,
            true, false, false, false, false, true, true,
            true, false, false, false, false, true, true,
            true, false, true, false, false, false, true,
        },
        // layout 39
        {
            true, true, true, false, true, true,
            false, false, false, false, false, false,
            true, false, false, false, false, true,
            true, true, true, false, false, false,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, true, true, true,
            true, false, false, false, false, true, true,
            false, false, true, false, true, false, true,
            true, true, false, false, false, false, true,
        },
        // layout 40
        {
            true, true, true, true, true, false,
            true, false, false, true, false, false,
            true, false, false, false, false, false,
            false, false, false, false, false, false,
            true, true, true, true, true, false,
        },
        {
            true, false, true, false, false, false, true,
            true, false, true, true, true, false, true,
            true, false, true, true, true, false, true,
            true, false, true, true, false, false, true,
        },
        // layout 41
        {
            true, false, true, false, true, true,
            false, false, false, true, false, false,
            false, false, true, false, true, false,
            true, false, false, false, false, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, false, false, false, true,
            true, false, false, true, false, true, true,
            true, false, false, false, false, true, true,
            true, false, true, true, true, true, true,
        },
        // layout 42
        {
            true, true, true, true, true, false,
            false, false, false, true, true, false,
            false, true, true, true, false, false,
            true, false, false, false, false, false,
            true, true, false, true, true, true,
        },
        {
            true, false, false, true, false, false, false,
            true, false, true, false, true, true, true,
            true, false, false, false, false, true, true,
            true, false, false, false, false, true, true,
        },
        // layout 43
        {
            false, true, true, false, true, true,
            false, false, false, true, false, true,
            true, false, false, false, true, true,
            false, false, false, true, true, true,
            true, true, true, true, true, true,
        },
        {
            true, false, false, true, false, false, true,
            true, false, false, false, true, false, false,
            true, false, true, false, false, false, true,
            true, false, false, false, true, false, true,
        },
        // layout 44
        {
            true, true, true, true, true, true,
            false, false, false, false, false, false,
            true, true, true, false, false, false,
            false, true, false, false, false, true,
            false, true, true, true, true, true,
        },
        {
            true, true, false, false, false, false, true,
            true, true, true, true, false, false, true,
            true, false, false, false, true, true, true,
            true, true, false, false, false, false, true,
        },
    };

    /**
     * The cursor's start cell of each layout, row * 6 + column.
     */
    public static final byte[] cardPositions =
    {
        0x5, 0x12, 0x17, 0x5, 0x0, 0x17, 0x17, 0x12, 0x0, 0x5, 0x0, 0x16, 0x0, 0x5, 0x0,
        0x0, 0x17, 0x12, 0x5, 0x12, 0x5, 0x17, 0x16, 0x16, 0x17, 0x12, 0xf, 0x15, 0x14, 0xa,
        0xc, 0x17, 0x0, 0x17, 0xe, 0x15, 0x6, 0xe, 0x5, 0x12, 0xc, 0x17, 0x7, 0x16, 0x6,
    };

    /**
     * The exit markers of each layout in borderCells order: top edge left to right, right edge
     * downward, bottom edge right to left, left edge upward.
     */
    public static final boolean[][] borderLayouts =
    {
        // layout 0
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, true, false, false, false, false, false,
        },
        // layout 1
        {
            false, false, false, false, false, false, false, false, false, false,
            true, false, false, false, false, false, false, false, false, false,
        },
        // layout 2
        {
            false, false, false, false, false, false, false, true, false, false,
            false, false, false, false, false, false, true, false, false, false,
        },
        // layout 3
        {
            true, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 4
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, true, false, false, false, false, false,
        },
        // layout 5
        {
            false, false, false, false, true, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 6
        {
            false, false, false, false, true, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 7
        {
            false, false, false, false, true, false, false, false, false, false,
            false, false, true, false, false, false, false, false, false, false,
        },
        // layout 8
        {
            false, false, false, false, false, false, false, true, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 9
        {
            false, false, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 10
        {
            false, false, false, false, false, false, false, true, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 11
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, true, false, false, false, false, false,
        },
        // layout 12
        {
            false, false, false, false, false, false, false, false, false, false,
            false, true, false, false, false, false, false, false, false, false,
        },
        // layout 13
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, true, false, false, false, false, false, false,
        },
        // layout 14
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, true, false, false, false, false, false, false,
        },
        // layout 15
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, true, false, false,
        },
        // layout 16
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, true, false, false, false, false,
        },
        // layout 17
        {
            false, false, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 18
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, true, true, false, false, false,
        },
        // layout 19
        {
            true, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 20
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, true,
        },
        // layout 21
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, true, false, false,
        },
        // layout 22
        {
            false, false, false, false, false, false, false, false, true, false,
            false, false, false, false, false, false, false, true, false, false,
        },
        // layout 23
        {
            false, false, false, false, false, false, false, false, true, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 24
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, true,
        },
        // layout 25
        {
            false, false, false, false, false, false, false, false, false, true,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 26
        {
            false, false, false, true, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 27
        {
            false, false, false, false, false, false, false, true, false, true,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 28
        {
            false, false, false, false, false, false, true, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 29
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, true, false, false, false, false,
        },
        // layout 30
        {
            false, true, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 31
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, true,
        },
        // layout 32
        {
            false, false, false, false, false, false, false, false, true, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 33
        {
            false, true, false, false, false, false, false, true, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 34
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, true, false, false, false, false, false,
        },
        // layout 35
        {
            false, false, false, false, true, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 36
        {
            false, false, false, false, true, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 37
        {
            false, false, false, false, false, true, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 38
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, true, false, false, false, false, false, false, false,
        },
        // layout 39
        {
            false, false, false, true, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 40
        {
            false, false, false, false, false, true, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 41
        {
            false, false, false, true, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 42
        {
            false, false, false, false, false, true, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 43
        {
            false, false, false, true, false, false, false, true, false, false,
            false, false, false, false, false, false, false, false, false, false,
        },
        // layout 44
        {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, true, false, false, false, false,
        },
    };
}
