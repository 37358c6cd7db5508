/*
 * Runs a sliding-wall maze game on a MIDP canvas. Each paint call advances a phase machine by one
 * tick in updateGame, scrolls the view on small screens, and draws the active background with its
 * visible sprites. The maze state lives in horizontalWalls, verticalWalls, borderCells and the
 * cursor cell. loadLevel fills that state from LevelData, updateInput and moveCard change it from
 * the key flags set by keyPressed and keyReleased, and the end of updateGame copies it into card-2
 * sprite visibility. The game-wide timeLeft, score, lives and sounds sit on the CyroNix_2 object
 * passed in, so the phases here count both the level timer and the bonus countdown on
 * game.timeLeft. The constructor must build both sprite lists before any setCard1Visible or
 * setCard2Visible call, because those index straight into the vectors.
 */
package unnamed;

import CyroNix.CyroNix_2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Two sprite sets share one drawing path. Card set 1 draws cryCard1Sprites over card1.png for the
 * animated screens, and card set 2 draws cryCard2Sprites over card2.png for the maze. Only one
 * background image is loaded at a time.
 */
public final class GameBoard extends Canvas implements CommandListener
{
    /**
     * Works out the board position from the canvas size, then slices both sprite sheets into tiles
     * in a fixed order. Example on a 176 by 208 canvas: originX = 88 - 80 = 8, originY = 104 - 46
     * = 58, counterX = 8 + 80 - 24 = 64 and counterY = 58 + 88 = 146.
     */
    public GameBoard(CyroNix_2 game)
    {
        this.cardSet = 0x0;
        this.fixedView = true;
        this.gamePhase = 0x0;
        this.viewChanged = false;
        this.smallScreen = false;
        this.bonusMode = false;
        this.dropOffset = 0x0;
        this.backgroundPending = false;
        this.cardSetPending = false;
        this.timeLimit = 0x32;
        this.mirrorH = false;
        this.mirrorV = false;
        this.dirty = false;
        this.blinkOn = false;
        this.scrollX = 0x0;
        this.scrollY = 0x0;
        this.levelIndex = 0x0;
        this.counterX = 0x0;
        this.counterY = 0x0;
        this.cursorCol = 0x0;
        this.cursorRow = 0x0;
        this.leftHeld = false;
        this.rightHeld = false;
        this.upHeld = false;
        this.downHeld = false;
        this.currentImage = null;
        this.game = game;
        // Makes the first paint clear the whole canvas to black before anything else is drawn.
        backgroundPending = true;
        random = new Random();
        exitCommand = new Command("EXIT", Command.SCREEN, 0);
        soundCommand = new Command("SOUND", Command.SCREEN, 0);
        addCommand(soundCommand);
        addCommand(exitCommand);
        setCommandListener(this);
        // The sizes follow the 6 by 4 cell grid. There are 6 columns by 5 horizontal wall lines
        // (30), 7 vertical wall lines by 4 rows (28), and 6 + 4 + 6 + 4 = 20 cells around the
        // edge.
        horizontalWalls = new boolean[30];
        verticalWalls = new boolean[28];
        borderCells = new boolean[20];
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        // Centres the 160-pixel-wide board. On a canvas narrower than 160, originX goes negative,
        // for example -16 at a width of 128, and scrollView then moves the view to reach either
        // edge.
        originX = getWidth() / 2 - 80;
        originY = getHeight() / 2 - 46;

        // When less than 32 pixels remain below the 88-pixel board, the board is pinned to the
        // top. Example: a height of 112 leaves 24, so originY becomes 0.
        if (canvasHeight - 88 < 32)
            originY = 0;

        // The 48 by 16 counter box is centred under the board, directly below its 88-pixel height.
        counterX = (short)(originX + 80 - (48 >> 1));
        counterY = (short)(originY + 88);

        // The board plus its 16-pixel strip needs 160 by 104 pixels. Anything smaller turns on
        // scrollView in paint.
        if (canvasHeight < 104 || canvasWidth < 160)
            smallScreen = true;

        cryCard2Sprites = new Vector();
        cryCard1Sprites = new Vector();
        currentImage = null;
        backImage = null;
        frontImage = null;
        // cardSet starts at 0, so this call is not skipped. It loads card1.png and raises
        // cardSetPending and viewChanged for the first paint.
        setCardSet(0x1);

        try
        {
            // A failed load is swallowed here, and cry1Image then stays null for the tiles built
            // below.
            cry1Image = Image.createImage("/card1cry.png");
        }
        catch(Exception e) { }

        // Card-1 tiles 0 to 2 are the life cards that updateLifeCards shows, one per remaining
        // life. They are spaced 17 apart.
        for(int i = 0x0; i < 0x3; i++)
        {
            ImageTile cry1Tile = new ImageTile(cry1Image, 0x52 + 0x11 * i, 0x2, 0x11, 0xe);
            cryCard1Sprites.addElement(cry1Tile);
        }

        {
            // Tiles 3 to 48 follow in this exact order. setCard1Visible, setIndicatorGroup and the
            // phase code use these positions, so inserting or moving one entry shifts every later
            // index.
            ImageTile cry1Tile = new ImageTile(cry1Image, 0x89, 0x0, 0x14, 0x18);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x85, 0x1, 0x5, 0x10);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x7e, 0x15, 0x12, 0xa);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x85, 0x1f, 0xa, 0xa);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x7f, 0x1f, 0x5, 0x7);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x76, 0x28, 0xd, 0xa);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x23, 0x34, 0x20, 0x18);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x45, 0x2f, 0x18, 0x1b);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x5d, 0x40, 0xa, 0x6);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x5d, 0x39, 0x9, 0x6);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x66, 0x2c, 0x12, 0x1c);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x23, 0x4, 0xf, 0x16);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x26, 0x0, 0x9, 0x5);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x34, 0x0, 0x1a, 0x17);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x36, 0x17, 0x12, 0x1a);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x48, 0x1e, 0x8, 0x11);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x50, 0x13, 0x18, 0x1a);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x6a, 0x13, 0x10, 0xd);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x6a, 0x20, 0x10, 0x9);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x78, 0x1d, 0x7, 0x6);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x8a, 0x39, 0x14, 0x1f);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x7d, 0x45, 0xd, 0x8);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x8e, 0x1e, 0x10, 0x1a);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x84, 0x29, 0xa, 0xd);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x0, 0x30, 0x6, 0x15);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x5, 0x34, 0x6, 0x16);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0xb, 0x3c, 0xb, 0xf);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x7a, 0x3c, 0xd, 0xa);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x7a, 0x33, 0xc, 0xa);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x43, 0x49, 0x1a, 0x8);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x16, 0x3d, 0x9, 0x7);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x19, 0x3b, 0x6, 0x3);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0xc, 0x35, 0x8, 0x5);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x11, 0x3a, 0x12, 0x2);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x15, 0x2f, 0x8, 0x7);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x12, 0x22, 0x8, 0xd);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x8, 0x2e, 0xd, 0x7);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x0, 0x21, 0x8, 0xf);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x8, 0x26, 0xd, 0x9);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x8, 0x19, 0xd, 0xc);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x15, 0x15, 0xa, 0xf);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x1, 0x18, 0x7, 0x9);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x2, 0xb, 0x13, 0xd);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x15, 0xa, 0x8, 0xb);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x0, 0x0, 0x1a, 0xa);
            cryCard1Sprites.addElement(cry1Tile);

            cry1Tile = new ImageTile(cry1Image, 0x17, 0x0, 0xe, 0x3);
            cryCard1Sprites.addElement(cry1Tile);

        }

        // Only the constructor reads cry1Image, so the field is cleared once every card-1 tile
        // exists.
        cry1Image = null;
        // Card-1 tile 32 is switched on here, and nothing else in this class changes it.
        setCard1Visible(0x20, true);
        setCardSet(0x2);

        try
        {
            // As with card 1, a load failure is ignored and leaves cry2Image null for the tile
            // constructors.
            cry2Image = Image.createImage("/card2cry.png");
        }
        catch(Exception e) { }

        // Card-2 sprites 0 to 23 are the cursor cells (6 by 4). Sprites 24 to 53 are the horizontal
        // walls (6 by 5), and 54 to 81 are the vertical walls (7 by 4).
        for(int i = 0x0; i < 0x4; i++)
        {
            for(int j = 0x0; j < 0x6; j++)
            {
                ImageTile cry2Tile = new ImageTile(cry2Image, 0x10 + 0x16 * j, 0xe + 0x10 * i, 0x10, 0xc);
                cryCard2Sprites.addElement(cry2Tile);
            }
        }

        // Horizontal wall tile for column c and line l is sprite 24 + c + 6 * l, matching
        // horizontalWalls index c + 6 * l. updateGame relies on this.
        for(int i = 0x0; i < 0x5; i++)
        {
            for(int j = 0x0; j < 0x6; j++)
            {
                ImageTile cry2Tile = new ImageTile(cry2Image, 0x10 + 0x16 * j, 0xb + 0x10 * i, 0x12, 0x3);
                cryCard2Sprites.addElement(cry2Tile);
            }
        }

        // Vertical wall tile for line c and row r is sprite 54 + c + 7 * r, matching verticalWalls
        // index c + 7 * r.
        for(int i = 0x0; i < 0x4; i++)
        {
            for(int j = 0x0; j < 0x7; j++)
            {
                ImageTile cry2Tile = new ImageTile(cry2Image, 0xd + 0x16 * j, 0xd + 0x10 * i, 0x3, 0xd);
                cryCard2Sprites.addElement(cry2Tile);
            }
        }

        // Sprites 82 to 101 are the border cells, in the same order as borderCells. The top edge
        // runs left to right (82 to 87) and the right side top to bottom (88 to 91). The bottom
        // edge then runs right to left and the left side bottom to top, which is why the next two
        // loops count down.
        for(int i = 0x0; i < 0x6; i++)
        {
            ImageTile cry2Tile = new ImageTile(cry2Image, 0x15 + 0x15 * i + (i != 0x3 && i != 0x5 ? 0 : 2), 0x1, 0xb, 0x9);
            cryCard2Sprites.addElement(cry2Tile);
        }

        for(int i = 0x0; i < 0x4; i++)
        {
            ImageTile cry2Tile = new ImageTile(cry2Image, 0x97, 0xd + 0x11 * i, 0x8, 0x9);
            cryCard2Sprites.addElement(cry2Tile);
        }

        for(int i = 0x5; i >= 0x0; i--)
        {
            ImageTile cry2Tile = new ImageTile(cry2Image, 0x16 + 0x15 * i + (i != 0x3 && i != 0x5 ? 0 : 2), 0x4f, 0xb, 0x9);
            cryCard2Sprites.addElement(cry2Tile);
        }

        for(int i = 0x3; i >= 0x0; i--)
        {
            ImageTile cry2Tile = new ImageTile(cry2Image, 0x1, 0xc + 0x11 * i + (i != 0x1 ? 0 : 1), 0xa, 0xa - (i != 0x1 ? 0 : 1));
            cryCard2Sprites.addElement(cry2Tile);
        }

        // Sprites 102 to 121 are the 20 tiles that showBorder and hideBorder switch on and off
        // together.
        ImageTile cry2Tile = new ImageTile(cry2Image, 0x21, 0x0, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x37, 0x2, 0x8, 0x9);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x4d, 0x1, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x61, 0x1, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x77, 0x1, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x22, 0x50, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x38, 0x50, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x4e, 0x4f, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x62, 0x50, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x78, 0x4f, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x2, 0x16, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x2, 0x27, 0x8, 0x8);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x4, 0x37, 0x8, 0x8);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x97, 0x17, 0x8, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x97, 0x28, 0x8, 0x8);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x95, 0x38, 0x8, 0x8);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x4, 0x2, 0xd, 0x9);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x91, 0x1, 0xf, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x93, 0x4d, 0xe, 0xc);
        cryCard2Sprites.addElement(cry2Tile);

        cry2Tile = new ImageTile(cry2Image, 0x2, 0x4d, 0xc, 0xa);
        cryCard2Sprites.addElement(cry2Tile);

        // All card-2 tiles are built, so the sheet field is no longer read.
        cry2Image = null;
        // The first updateGame raises the timer to -19, which fires the opening step of phase 10.
        // Every later intro step is keyed to a timer value of 40 or above.
        gamePhase = 0xa;
        stateTimer = -20;
        // The intro draws card-1 sprites, so the card-1 background is loaded last.
        setCardSet(0x1);
        dirty = true;
    }

    // Shifts all walls one column to the right and fills the freed left column.
    public final void scrollBoard()
    {
        // Called once per bonus step from phase 7. The cursor moves right with the walls until it
        // reaches column 5, where it stays.
        game.sounds.playAdvSemo();
        if(cursorCol < 0x5)
            cursorCol++;

        // Copying from the right end keeps each source cell intact until it has been copied.
        // Column 0 keeps its old value until the loops below refill it.
        for(int i = 0x5; i > 0x0; i--)
            for(int j = 0x0; j < 0x5; j++)
                horizontalWalls[i + j * 6] = horizontalWalls[i - 1 + j * 6];

        for(int i = 0x6; i > 0x0; i--)
            for(int j = 0x0; j < 0x4; j++)
                verticalWalls[i + j * 7] = verticalWalls[i - 1 + j * 7];

        // These count how many random walls the new column 0 has been offered. The caps (2 of 5
        // horizontal, 3 of 4 vertical) keep the new column passable.
        byte horizontalCount = 0x0;
        byte verticalCount = 0x0;
        for(int i = 0x0; i < 0x5; i++)
        {
            // Random walls in the new column appear only when game.timeLeft is above 7, with at
            // most 2 horizontal and 3 vertical walls per column. The post-increment lets the count
            // reach its cap before walls are refused.
            if(random.nextInt() % 2 == 0 && game.timeLeft > 0x7)
            {
                if(horizontalCount++ < 0x2)
                {
                    horizontalWalls[i * 6] = true;
                    continue;
                }
            }
            horizontalWalls[i * 6] = false;
        }

        // From timeLeft 7 down, the random loops place nothing, and the top and bottom lines of
        // the new column are forced instead. Example at timeLeft 5: indices 0 and 24 become true.
        // At exactly 2, only the bottom line (24) is set.
        if(game.timeLeft == 2)
        {
            horizontalWalls[0x0] = false;
            horizontalWalls[0x18] = true;
        } else
        if(game.timeLeft <= 7)
        {
            horizontalWalls[0x0] = true;
            horizontalWalls[0x18] = true;
        }
        // Same scheme for the four vertical lines in column 0. A fourth success is refused,
        // because the count has already reached 3.
        for(int i = 0x0; i < 0x4; i++)
        {
            if(random.nextInt() % 2 == 0 && game.timeLeft > 0x7)
            {
                if(verticalCount++ < 0x3)
                {
                    verticalWalls[i * 7] = true;
                    continue;
                }
            }
            verticalWalls[i * 7] = false;
        }

        // On the last step, top border cell 1 (sprite 83) opens and all four column-0 vertical
        // lines close. This sprite loop only switches cells on, so cells already shown stay
        // visible.
        if(game.timeLeft == 1)
        {
            borderCells[0x1] = true;
            for(int i = 0x0; i < 0x14; i++)
                if(borderCells[i])
                    setCard2Visible(0x52 + i, true);

            for(int i = 0x0; i < 0x4; i++)
                verticalWalls[i * 7] = true;

        }
    }

    /**
     * Loads the layout for levelIndex, mirrors it at random, and syncs the border sprites. Phases
     * 2, 4 and 10 call it. It sets phase 5 (the reveal) itself and copies the time limit into
     * game.timeLeft.
     */
    public final void loadLevel()
    {
        // After 80 levels play starts over from level 0 with 10 fewer time units, but the limit
        // never drops to 10 or below.
        if(levelIndex == 0x50)
        {
            levelIndex = 0x0;
            // Example: the limit starts at 50, then drops to 40, 30 and 20 on successive wraps. At
            // 20 the test fails, so it stays at 20.
            if(timeLimit > 0x14)
                timeLimit -= 0xa;
        }
        // setCardSet(2) returns at once if the maze background is already loaded.
        gamePhase = 0x5;
        setCardSet(0x2);
        dirty = true;
        // The time limit is copied into game.timeLeft, which phase 0 then counts down as the
        // timer for the level.
        game.timeLeft = (byte)timeLimit;
        short layoutIndex;
        // Levels 0 to 4 use layouts 0 to 4. After that, each layout serves two runs of five
        // levels. Example: level 7 gives 0 + 7 = 7, and level 12 gives 5 * 1 + 2 = 7. Level 79
        // gives 5 * 7 + 9 = 44, the highest index reached.
        if(levelIndex % 0xa < 0x5)
            layoutIndex = (short)(0x5 * (levelIndex / 0xa) + levelIndex % 0xa);
        else
            layoutIndex = (short)(0x5 * ((levelIndex - 0x5) / 0xa) + levelIndex % 0xa);
        // Each layout takes two rows of LevelData.cellLayouts: row 2k holds the 30 horizontal
        // lines and row 2k + 1 the 28 vertical lines.
        for(int i = 0x0; i < 0x1e; i++)
            horizontalWalls[i] = LevelData.cellLayouts[layoutIndex * 2][i];

        for(int i = 0x0; i < 0x1c; i++)
            verticalWalls[i] = LevelData.cellLayouts[layoutIndex * 2 + 1][i];

        // The start cell is stored as col + 6 * row. Example: 15 gives column 3, row 2.
        cursorCol = (short)(LevelData.cardPositions[layoutIndex] % 6);
        cursorRow = (short)(LevelData.cardPositions[layoutIndex] / 6);
        for(int i = 0x0; i < 0x14; i++)
            borderCells[i] = LevelData.borderLayouts[layoutIndex][i];

        // nextInt can be negative, so % 2 gives -1, 0 or 1. The test is true for any even value,
        // which is about half the time.
        if(random.nextInt() % 2 == 0)
            mirrorH = true;
        else
            mirrorH = false;
        if(random.nextInt() % 2 == 0)
            mirrorV = true;
        else
            mirrorV = false;
        // A vertical-axis mirror swaps columns c and 5 - c of horizontalWalls (6 wide) and c and
        // 6 - c of verticalWalls (7 wide). The cursor and border cells are flipped to match, so the
        // level stays solvable.
        if(mirrorV)
        {
            // Six columns swap as pairs (0,5), (1,4) and (2,3), so three steps are enough.
            for(int i = 0x0; i < 0x3; i++)
            {
                for(int j = 0x0; j < 0x5; j++)
                {
                    boolean temp = horizontalWalls[i + j * 6];
                    horizontalWalls[i + j * 6] = horizontalWalls[0x5 - i + j * 6];
                    horizontalWalls[0x5 - i + j * 6] = temp;
                }
            }
            for(int i = 0x0; i < 0x4; i++)
            {
                for(int j = 0x0; j < 0x4; j++)
                {
                    boolean temp = verticalWalls[i + j * 7];
                    verticalWalls[i + j * 7] = verticalWalls[0x6 - i + j * 7];
                    verticalWalls[0x6 - i + j * 7] = temp;
                }
            }
            cursorCol = (short)(0x5 - cursorCol);
            // Inside this loop the top edge (0 to 5) and bottom edge (10 to 15) are each reversed
            // in place, since left and right trade places along them.
            for(int i = 0x0; i < 0x3; i++)
            {
                boolean temp = borderCells[i];
                borderCells[i] = borderCells[0x5 - i];
                borderCells[0x5 - i] = temp;
                boolean otherTemp = borderCells[0xa + i];
                borderCells[0xa + i] = borderCells[0xf - i];
                borderCells[0xf - i] = otherTemp;
            }
            // The right side 6 + r trades with the left side 19 - r. Both are cells of row r, so
            // each side cell keeps its row.
            for(int i = 0x0; i < 0x4; i++)
            {
                boolean temp = borderCells[0x6 + i];
                borderCells[0x6 + i] = borderCells[0x13 - i];
                borderCells[0x13 - i] = temp;
            }
        }
        // A horizontal-axis mirror swaps rows r and 4 - r of horizontalWalls and r and 3 - r of
        // verticalWalls. The top edge is paired in reverse with the bottom edge (0 with 15), and
        // each side edge is reversed within itself.
        if(mirrorH)
        {
            for(int i = 0x0; i < 0x6; i++)
            {
                for(int j = 0x0; j < 0x3; j++)
                {
                    boolean temp = horizontalWalls[i + j * 6];
                    horizontalWalls[i + j * 6] = horizontalWalls[i + (0x4 - j) * 6];
                    horizontalWalls[i + (0x4 - j) * 6] = temp;
                }
            }
            // The four rows of vertical lines swap as (0,3) and (1,2).
            for(int i = 0x0; i < 0x7; i++)
            {
                for(int j = 0x0; j < 0x2; j++)
                {
                    boolean temp = verticalWalls[i + j * 7];
                    verticalWalls[i + j * 7] = verticalWalls[i + (0x3 - j) * 7];
                    verticalWalls[i + (0x3 - j) * 7] = temp;
                }
            }
            // Only the row flips under this mirror, so cursorCol stays as it is.
            cursorRow = (short)(0x3 - cursorRow);
            for(int i = 0x0; i < 0x6; i++)
            {
                boolean temp = borderCells[i];
                borderCells[i] = borderCells[0xf - i];
                borderCells[0xf - i] = temp;
            }
            for(int i = 0x0; i < 0x2; i++)
            {
                boolean temp = borderCells[0x6 + i];
                borderCells[0x6 + i] = borderCells[0x9 - i];
                borderCells[0x9 - i] = temp;
                boolean otherTemp = borderCells[0x13 - i];
                borderCells[0x13 - i] = borderCells[0x10 + i];
                borderCells[0x10 + i] = otherTemp;
            }
        }
        // Writes both states so that border sprites left on by the previous level are switched
        // off.
        for(int i = 0x0; i < 0x14; i++)
            if(borderCells[i])
                setCard2Visible(0x52 + i, true);
            else
                setCard2Visible(0x52 + i, false);

    }

    /**
     * Only records which direction keys are down. updateInput turns these flags into moves once
     * per tick. FIRE and any other game action change nothing.
     */
    public final void keyPressed(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case UP:
            upHeld = true;
            return;

        case LEFT:
            leftHeld = true;
            return;

        case DOWN:
            downHeld = true;
            return;

        case RIGHT:
            rightHeld = true;
            return;

        case FIRE:
            return;
        }
    }

    /**
     * Clearing the flag lets updateInput accept the next press of that key.
     */
    public final void keyReleased(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case UP:
            upHeld = false;
            return;

        case DOWN:
            downHeld = false;
            return;

        case LEFT:
            leftHeld = false;
            return;

        case RIGHT:
            rightHeld = false;
            return;

        case FIRE:
            return;
        }
    }

    // Returns true when a sideways push is blocked by another wall.
    public final boolean moveCard()
    {
        // Reads moveDX and moveDY as set by updateInput or by phase 7. Zeroing a delta here stops
        // updateInput from moving the cursor that way. Leaving through an open border cell
        // switches to phase 3 with the timer reset.
        boolean blocked = false;
        if(moveDX != 0x0)
        {
            int i;
            if(moveDX < 0x0)
                i = cursorCol;
            else
                i = cursorCol + 1;
            if(cursorCol + moveDX < 0x0)
            {
                if(!verticalWalls[cursorRow * 7] && borderCells[0x13 - cursorRow])
                {
                    gamePhase = 0x3;
                    stateTimer = 0x0;
                }
                moveDX = 0x0;
            } else
            if(cursorCol + moveDX > 0x5)
            {
                if(!verticalWalls[0x6 + cursorRow * 7] && borderCells[0x6 + cursorRow])
                {
                    gamePhase = 0x3;
                    stateTimer = 0x0;
                }
                moveDX = 0x0;
            } else
            if(verticalWalls[i + cursorRow * 7])
            {
                if(!verticalWalls[i + moveDX + cursorRow * 7])
                {
                    game.sounds.playWall();
                    wallPushed = true;
                    verticalWalls[i + moveDX + cursorRow * 7] = true;
                    verticalWalls[i + cursorRow * 7] = false;
                } else
                {
                    moveDX = 0x0;
                    blocked = true;
                }
            }
        }
        if(moveDY != 0x0)
        {
            int i;
            if(moveDY < 0x0)
                i = cursorRow;
            else
                i = cursorRow + 1;
            // Top border cells are numbered by column, so column c checks cell c and horizontal
            // line c.
            if(cursorRow + moveDY < 0x0)
            {
                if(!horizontalWalls[cursorCol] && borderCells[cursorCol])
                {
                    gamePhase = 0x3;
                    stateTimer = 0x0;
                }
                moveDY = 0x0;
            }
            if(cursorRow + moveDY > 0x3)
            {
                // The bottom edge index counts down from 15, so column c checks border cell 15 -
                // c. The wall in the bottom row starts at horizontalWalls index 24.
                if(!horizontalWalls[cursorCol + 0x18] && borderCells[0xf - cursorCol])
                {
                    gamePhase = 0x3;
                    stateTimer = 0x0;
                }
                moveDY = 0x0;
            } else
            if(horizontalWalls[i * 6 + cursorCol])
            {
                // The wall moves from line i to line i + moveDY. If that line is taken, the
                // vertical step is cancelled.
                if(!horizontalWalls[(i + moveDY) * 6 + cursorCol])
                {
                    game.sounds.playWall();
                    wallPushed = true;
                    horizontalWalls[(i + moveDY) * 6 + cursorCol] = true;
                    horizontalWalls[i * 6 + cursorCol] = false;
                } else
                {
                    moveDY = 0x0;
                }
            }
        }
        return blocked;
    }

    public final void updateInput()
    {
        // Deltas are rebuilt each tick, so a step happens only on the tick a key first goes down.
        moveDX = 0x0;
        moveDY = 0x0;
        // The wasHeld flags make a held key count once. It must be released, which clears its flag
        // here, before it can step again.
        if(leftHeld)
        {
            if(!leftWasHeld)
            {
                moveDX = -1;
                leftWasHeld = true;
            }
        } else
        {
            leftWasHeld = false;
        }
        if(upHeld)
        {
            if(!upWasHeld)
            {
                moveDY = -1;
                upWasHeld = true;
            }
        } else
        {
            upWasHeld = false;
        }
        // Right is tested after left, and down after up. When both keys of a pair go down on the
        // same tick, the later one wins.
        if(rightHeld)
        {
            if(!rightWasHeld)
            {
                moveDX = 1;
                rightWasHeld = true;
            }
        } else
        {
            rightWasHeld = false;
        }
        if(downHeld)
        {
            if(!downWasHeld)
            {
                moveDY = 1;
                downWasHeld = true;
            }
        } else
        {
            downWasHeld = false;
        }
        // When both axes are pressed, only the horizontal step is kept.
        if(moveDX != 0x0 && moveDY != 0x0)
            moveDY = 0x0;
        // Cleared before moveCard so that it reports only this step. It picks the wall sound over
        // the walking sound below.
        wallPushed = false;
        if(moveDX != 0x0 || moveDY != 0x0)
        {
            moveCard();
            // The bound test is repeated because moveCard zeroes the delta at an edge instead of
            // rejecting it. Example: at column 0, moving left, moveDX is already 0, so the sum 0
            // passes and the cursor stays.
            if(cursorCol + moveDX >= 0x0 && cursorCol + moveDX <= 0x5)
            {
                cursorCol += moveDX;
                if(moveDX != 0x0 && !wallPushed)
                    game.sounds.playWalkJohn();
            }
            if(cursorRow + moveDY >= 0x0 && cursorRow + moveDY <= 0x3)
            {
                cursorRow += moveDY;
                if(moveDY != 0x0 && !wallPushed)
                    game.sounds.playWalkJohn();
            }
        }
    }

    /**
     * One game tick, driven by paint. It raises stateTimer, sets blinkOn, runs the current phase,
     * reads input in phases 0 and 7, and then copies the maze state into card-2 sprite visibility.
     */
    public final void updateGame()
    {
        stateTimer++;
        // blinkOn is true for two ticks and false for two: timer 0 and 1 on, 2 and 3 off, 4 and 5
        // on.
        if(stateTimer / 2 % 2 == 0)
            blinkOn = true;
        else
            blinkOn = false;
        // Phases: 0 timed play, 1 timeout, 2 card-1 sequence after losing a life, 3 exit reached,
        // 4 remaining time into score, 5 maze reveal, 6 bonus setup, 7 bonus round, 8 bonus
        // payout, 9 one-tick step into phase 1, 10 intro, 11 game over. Phase 11 has no case, so
        // only the timer runs.
        switch(gamePhase)
        {
        case 0:
            // One time unit is 11 ticks. The timer is reset to 0 and raised before the next check,
            // so the check sees 1 to 11.
            if(stateTimer >= 0xb)
            {
                stateTimer = 0x0;
                game.timeLeft--;
                if(game.timeLeft <= 0)
                {
                    gamePhase = 0x1;
                    stateTimer = 0x0;
                    game.sounds.playBombBlast();
                } else
                if(game.timeLeft > 0x0)
                    game.sounds.playTimeless();
            }
            break;

        // Repeats playBombBlast every 6 ticks and keeps the border tiles shown outside the bonus
        // round.
        case 1:
            if(stateTimer % 6 == 0)
                game.sounds.playBombBlast();
            if(!bonusMode)
                showBorder();
            dirty = true;
            // After 35 ticks, all walls are cleared, the board switches to card set 1 and one life
            // is taken before phase 2 begins.
            if(stateTimer >= 0x23)
            {
                for(int i = 0x0; i < 0x1e; i++)
                    horizontalWalls[i] = false;

                for(int i = 0x0; i < 0x1c; i++)
                    verticalWalls[i] = false;

                gamePhase = 0x2;
                hideBorder();
                setCardSet(0x1);
                stateTimer = 0x0;
                game.lives--;
            }
            break;

        case 2:
            // Runs on the first tick of phase 2, since the timer was reset to 0 and has just been
            // raised.
            if(stateTimer == 1)
            {
                fixedView = true;
                game.sounds.playSmoke();
                dropOffset = 0x0;
                updateLifeCards();
                setCard1Visible(0x10, true);
                setCard1Visible(0x14, false);
                setCard1Visible(0x15, false);
                setCardSet(0x1);
                dirty = true;
            }
            // Fires on ticks 1, 11, 21 and so on. The loop counter itself is advanced by
            // dropOffset, and the shifted value picks which indicator groups show. Example at tick
            // 1: i = 0, dropOffset becomes 2, i becomes 2, so group 0 shows. At tick 11: i = 1
            // becomes 3, so group 1 shows and group 0 hides.
            for(int i = 0x0; i < 0x1e; i++)
                if(stateTimer - 1 == (i * 20) / 2)
                {
                    int k = 0;
                    if(i == 0)
                        dropOffset += 2;
                    if(i == 2)
                        dropOffset++;
                    if(i == 17)
                        dropOffset++;
                    if(i == 19)
                        dropOffset += 2;
                    i += dropOffset;
                    k = i / 3;
                    if(k < 0x6)
                        setIndicatorGroup(k, true);
                    if(k - 1 >= 0x0 && k - 1 < 0x6)
                        setIndicatorGroup(k - 1, false);
                    k = (i - 1) / 3 - 1;
                    int i1 = (i - 2) / 3 - 2;
                    if(k >= 0x0 && k < 0x6)
                        setIndicatorGroup(k, true);
                    if(k - 1 >= 0x0 && k - 1 < 0x6)
                        setIndicatorGroup(k - 1, false);
                    if(i1 >= 0x0 && i1 < 0x6)
                        setIndicatorGroup(i1, true);
                    if(i1 - 1 >= 0x0 && i1 - 1 < 0x6)
                        setIndicatorGroup(i1 - 1, false);
                    dirty = true;
                }

            // Repeats playSmoke on multiples of 60 ticks up to 180.
            for(int i = 0x0; i < 0x4; i++)
                if(stateTimer == 0x3c * i)
                    game.sounds.playSmoke();

            // At tick 240, no lives left ends the game in phase 11. Otherwise the view is released
            // for scrolling and tiles 20 and 21 replace tile 16.
            if(stateTimer == 0xf0)
                if(game.lives == 0x0)
                {
                    game.sounds.playGameOver();
                    gamePhase = 0xb;
                    stateTimer = 0x0;
                } else
                {
                    fixedView = false;
                    setCard1Visible(0x10, false);
                    setCard1Visible(0x14, true);
                    setCard1Visible(0x15, true);
                    dirty = true;
                }
            if(game.lives > 0)
            {
                // shift is the number of lives lost. Example with 2 lives, shift 1: at 260, life
                // tile 1 hides and tile 2 shows. At 280, tiles 3 and 4 replace 2. At 300 come 5
                // and 6, at 320 tile 8, and at 340 the maze is set up again.
                int shift = 3 - game.lives;
                for(int i = 0x0; i < shift; i++)
                    if(stateTimer == 20 * (0xd + i))
                    {
                        game.sounds.playWalkJohn();
                        setCard1Visible((game.lives - 1) + i, false);
                        if(game.lives + i < 3)
                            setCard1Visible(game.lives + i, true);
                        dirty = true;
                    }

                if(stateTimer == 20 * (0xd + shift))
                {
                    game.sounds.playWalkJohn();
                    setCard1Visible(0x2, false);
                    setCard1Visible(0x3, true);
                    setCard1Visible(0x4, true);
                    dirty = true;
                }
                if(stateTimer == 20 * (0xe + shift))
                {
                    game.sounds.playWalkJohn();
                    setCard1Visible(0x3, false);
                    setCard1Visible(0x4, false);
                    setCard1Visible(0x5, true);
                    setCard1Visible(0x6, true);
                    dirty = true;
                }
                if(stateTimer == 20 * (0xf + shift))
                {
                    game.sounds.playWalkJohn();
                    setCard1Visible(0x5, false);
                    setCard1Visible(0x6, false);
                    setCard1Visible(0x8, true);
                    dirty = true;
                }
                if(stateTimer == 20 * (0x10 + shift))
                {
                    setCard1Visible(0x14, false);
                    setCard1Visible(0x15, false);
                    setCardSet(0x2);
                    stateTimer = 0x0;
                    setCard1Visible(0x8, false);
                    dirty = true;
                    if(bonusMode)
                    {
                        gamePhase = 0x6;
                        game.sounds.playStartSemo();
                    } else
                    {
                        gamePhase = 0x5;
                        game.sounds.playOpenMaze();
                        loadLevel();
                    }
                }
            }
            break;

        // Blinks every open border cell for 20 ticks, then either pays the bonus (phase 8) or
        // turns remaining time into score (phase 4).
        case 3:
            if(stateTimer == 1)
                game.sounds.playPickBomb();
            for(int i = 0x0; i < 0x14; i++)
                if(borderCells[i] && blinkOn)
                    setCard2Visible(0x52 + i, true);
                else
                    setCard2Visible(0x52 + i, false);

            if(stateTimer >= 0x14)
            {
                stateTimer = 0x0;
                if(bonusMode)
                {
                    gamePhase = 0x8;
                    setCardSet(0x1);
                    dirty = true;
                } else
                {
                    gamePhase = 0x4;
                }
            }
            break;

        // One point moves from timeLeft to score on each blink-on tick, two of every four ticks.
        // Example: 12 units left take about 24 ticks. The score is capped at 9999.
        case 4:
            if(game.timeLeft > 0x0)
            {
                if(blinkOn)
                {
                    game.score++;
                    game.sounds.playScoreAdd();
                    if(game.score > 0x270f)
                        game.score = 0x270f;
                    game.timeLeft--;
                }
            } else
            {
                gamePhase = 0x5;
                stateTimer = 0x0;
                levelIndex++;
                // Every tenth level, except the wrap point at 80, starts the bonus round. The
                // bonus round reuses game.timeLeft as a 40-step countdown.
                if(levelIndex % 0xa == 0 && levelIndex != 0x50)
                {
                    gamePhase = 0x6;
                    game.sounds.playStartSemo();
                    game.timeLeft = 0x28;
                    cursorCol = 0x5;
                    cursorRow = 0x4;
                    dirty = true;
                    stateTimer = 0x0;
                    for(int i = 0x0; i < 0x14; i++)
                    {
                        borderCells[i] = false;
                        setCard2Visible(0x52 + i, false);
                    }

                } else
                {
                    loadLevel();
                    game.sounds.playOpenMaze();
                }
            }
            break;

        // The reveal lasts 12 ticks. Meanwhile the wall sprites open from the centre outward
        // through the stateTimer / 2 test at the end of updateGame.
        case 5:
            if(stateTimer >= 0xc)
            {
                stateTimer = 0x0;
                gamePhase = 0x0;
                dirty = true;
            }
            break;

        case 6:
            cursorCol = 0x5;
            cursorRow = 0x3;
            for(int i = 0x0; i < 0x1e; i++)
                horizontalWalls[i] = false;

            for(int i = 0x0; i < 0x1c; i++)
                verticalWalls[i] = false;

            for(int i = 0x0; i < 0x6; i++)
            {
                horizontalWalls[i] = true;
                horizontalWalls[i + 0x18] = true;
            }

            for(int i = 0x0; i < 0x4; i++)
                verticalWalls[0x6 + i * 7] = true;

            bonusMode = true;
            dirty = true;
            // The timer is raised at the top of updateGame and again here, so from 0 this test
            // sees 1, 3, 5 and so on. It first passes at 81, on the 41st tick.
            if(stateTimer++ >= 0x50)
            {
                gamePhase = 0x7;
                stateTimer = 0x0;
                dirty = true;
                cursorCol = 0x5;
                cursorRow = 0x3;
            }
            break;

        case 7:
            // A wall moves only every 81 ticks, and only while game.timeLeft, which serves as
            // the bonus countdown here, is above zero.
            if(stateTimer++ >= 0x50 && game.timeLeft > 0x0)
            {
                if(cursorCol == 0x5)
                {
                    moveDX = -1;
                    moveDY = 0x0;
                    if(moveCard())
                        gamePhase = 0x9;
                }
                if(gamePhase != 9)
                    scrollBoard();
                dirty = true;
                stateTimer = 0x0;
                game.timeLeft--;
            }
            break;

        // Plays the bonus result on card set 1 and clears bonusMode on its first tick.
        case 8:
            fixedView = true;
            if(stateTimer == 1)
                game.sounds.playGreetings();
            if(stateTimer <= 1)
            {
                bonusMode = false;
                setCard1Visible(0x9, true);
                setCard1Visible(0x14, true);
                setCard1Visible(0x15, true);
            }
            if(stateTimer == 20)
            {
                setCard1Visible(0x14, false);
                setCard1Visible(0x15, false);
                setCard1Visible(0xa, true);
                setCard1Visible(0xd, true);
                setCard1Visible(0xb, true);
                setCard1Visible(0x9, false);
                dirty = true;
            }
            // On ticks 30 to 100, in steps of 10, tiles 11 and 12 alternate and bonusPoints is set
            // to 100. Example: tick 30 (i = 1) shows tile 12, and tick 40 shows tile 11 again.
            for(int i = 1; i < 0x9; i++)
                if(stateTimer == 20 + 10 * i)
                {
                    bonusPoints = 0x64;
                    dirty = true;
                    if(i % 2 != 0)
                    {
                        setCard1Visible(0xb, false);
                        setCard1Visible(0xc, true);
                    } else
                    {
                        setCard1Visible(0xb, true);
                        setCard1Visible(0xc, false);
                    }
                }

            // From tick 120, the 100 points move into score one per blink-on tick, capped at 9999.
            // Then the intro phase restarts at timer -20, and at its end it loads the level that
            // phase 4 advanced to.
            if(stateTimer >= 0x78)
            {
                if(bonusPoints > 0)
                {
                    if(blinkOn)
                    {
                        bonusPoints--;
                        game.score++;
                        game.sounds.playScoreAdd();
                        if(game.score > 0x270f)
                            game.score = 0x270f;
                        dirty = true;
                    }
                } else
                {
                    setCard1Visible(0xa, false);
                    setCard1Visible(0xd, false);
                    gamePhase = 0xa;
                    stateTimer = -20;
                    setCard1Visible(0xb, false);
                    setCard1Visible(0xc, false);
                    dirty = true;
                }
            }
            break;

        // Gives one tick between the blocked bonus push and the timeout phase, with the timer
        // restarted for phase 1.
        case 9:
            gamePhase = 0x1;
            stateTimer = 0x0;
            break;

        // The call does nothing once set 1 is loaded. The -19 case runs only once per entry,
        // because entry always sets the timer to -20.
        case 10:
            setCardSet(0x1);
            switch(stateTimer)
            {
            case -19:
                fixedView = true;
                game.sounds.playStart();
                setCard1Visible(0xe, true);
                setCard1Visible(0xf, true);
                updateLifeCards();
                break;
            }
            if(stateTimer == 40)
            {
                fixedView = false;
                setCard1Visible(0x17, true);
                setCard1Visible(0x18, true);
            }
            // On ticks 40 to 100, in steps of 10, tiles 30 and 31 alternate. playBong sounds on
            // the even steps: 40, 60, 80 and 100.
            for(int i = 0x0; i < 0x7; i++)
                if(stateTimer == 40 + 10 * i)
                {
                    if(i % 2 == 0)
                    {
                        game.sounds.playBong();
                        setCard1Visible(0x1e, true);
                        dirty = true;
                        setCard1Visible(0x1f, false);
                    } else
                    {
                        setCard1Visible(0x1e, false);
                        dirty = true;
                        setCard1Visible(0x1f, true);
                    }
                }

            if(stateTimer == 60)
            {
                game.sounds.playBong();
                setCard1Visible(0xe, false);
                setCard1Visible(0xf, false);
                setCard1Visible(0x10, true);
                dirty = true;
            }
            if(stateTimer == 120)
            {
                game.sounds.playBong();
                setCard1Visible(0x17, false);
                setCard1Visible(0x18, false);
                setCard1Visible(0x19, true);
                setCard1Visible(0x1e, false);
                setCard1Visible(0x1f, false);
                dirty = true;
            }
            if(stateTimer == 140)
            {
                game.sounds.playBong();
                setCard1Visible(0x10, false);
                setCard1Visible(0x11, true);
                setCard1Visible(0x12, true);
                setCard1Visible(0x19, false);
                setCard1Visible(0x1a, true);
                setCard1Visible(0x1f, false);
                dirty = true;
            }
            if(stateTimer == 160)
            {
                game.sounds.playWalkBob();
                setCard1Visible(0x1a, false);
                setCard1Visible(0x11, false);
                setCard1Visible(0x12, false);
                setCard1Visible(0x13, true);
                dirty = true;
            }
            if(stateTimer == 180)
            {
                game.sounds.playWalkBob();
                setCard1Visible(0x11, true);
                setCard1Visible(0x12, true);
                setCard1Visible(0x13, false);
                dirty = true;
            }
            if(stateTimer == 200)
            {
                game.sounds.playWalkBob();
                setCard1Visible(0x11, false);
                setCard1Visible(0x12, false);
                setCard1Visible(0x13, true);
                dirty = true;
            }
            if(stateTimer == 220)
            {
                game.sounds.playWalkBob();
                setCard1Visible(0x11, true);
                setCard1Visible(0x12, true);
                setCard1Visible(0x13, false);
                setCard1Visible(0x1b, true);
                setCard1Visible(0x1c, true);
                setCard1Visible(0x1d, true);
                dirty = true;
            }
            if(stateTimer == 240)
            {
                game.sounds.playWalkBob();
                setCard1Visible(0x11, false);
                setCard1Visible(0x12, false);
                setCard1Visible(0x13, true);
                setCard1Visible(0x1b, false);
                setCard1Visible(0x1c, false);
                setCard1Visible(0x1d, false);
                dirty = true;
            }
            // Each lost life advances the life card row by one step every 20 frames, starting at
            // frame 260.
            int livesLost = 3 - game.lives;
            // Frame of the first walk step after the life cards shift. With 3 lives livesLost = 0
            // and shift = 20 * 12 = 240. With 1 life livesLost = 2 and shift = 20 * 15 = 300.
            int shift = 20 * (0xc + livesLost + (game.lives == 3 ? 0 : 1));
            // The walking sound depends on how many lives are gone: playWalkJohn for two or more,
            // playWalkBob for one.
            for(int i = 0x0; i < livesLost; i++)
                if(stateTimer == 20 * (0xd + i))
                {
                    if(livesLost > 0x1)
                        game.sounds.playWalkJohn();
                    else
                        game.sounds.playWalkBob();
                    setCard1Visible((game.lives - 1) + i, false);
                    if(game.lives + i < 3)
                        setCard1Visible(game.lives + i, true);
                    dirty = true;
                }

            if(stateTimer == shift)
            {
                game.sounds.playWalkJohn();
                setCard1Visible(0x3, true);
                setCard1Visible(0x4, true);
                setCard1Visible(0x2, false);
                dirty = true;
            }
            if(stateTimer == shift + 20)
            {
                setCard1Visible(0x3, false);
                setCard1Visible(0x4, false);
                setCard1Visible(0x5, true);
                setCard1Visible(0x6, true);
                dirty = true;
            }
            if(stateTimer == shift + 40)
            {
                game.sounds.playWalkBob();
                setCard1Visible(0x13, false);
                setCard1Visible(0x14, true);
                setCard1Visible(0x15, true);
                dirty = true;
            }
            if(stateTimer == shift + 60)
                setCard1Visible(0x7, true);
            if(stateTimer == shift + 80)
                setCard1Visible(0x16, true);
            if(stateTimer == shift + 100)
            {
                setCard1Visible(0x7, false);
                dirty = true;
            }
            if(stateTimer == shift + 120)
            {
                setCard1Visible(0x16, false);
                dirty = true;
            }
            if(stateTimer == shift + 140)
            {
                game.sounds.playWalkJohn();
                setCard1Visible(0x5, false);
                setCard1Visible(0x6, false);
                setCard1Visible(0x8, true);
                dirty = true;
            }
            // This ends the intro, at tick 400 with 3 lives. A bonus round in progress resumes at
            // phase 6. Otherwise the next level is loaded and revealed.
            if(stateTimer == shift + 160)
            {
                setCard1Visible(0x14, false);
                setCard1Visible(0x15, false);
                setCard1Visible(0x8, false);
                stateTimer = 0x0;
                setCardSet(0x2);
                if(bonusMode)
                    gamePhase = 0x6;
                else
                {
                    game.sounds.playOpenMaze();
                    loadLevel();
                    gamePhase = 0x5;
                }
            }
            break;
        }
        // Only live play and the bonus round read the keys. Other phases keep whatever moveDX and
        // moveDY were last set to.
        if(gamePhase == 0 || gamePhase == 7)
            updateInput();
        if(gamePhase == 0 || gamePhase == 5 || gamePhase == 7 || gamePhase == 6 || gamePhase == 3 || gamePhase == 1)
        {
            // The cursor cell is the only one of sprites 0 to 23 shown. In phases 5, 6 and 1 it
            // blinks with blinkOn, and elsewhere it stays lit.
            if(moveDX != 0 || moveDY != 0 || gamePhase == 5 || gamePhase == 6 || dirty)
            {
                for(int i = 0x0; i < 0x6; i++)
                {
                    for(int j = 0x0; j < 0x4; j++)
                        setCard2Visible(i + j * 6, i == cursorCol && j == cursorRow && (gamePhase != 5 && gamePhase != 6 && gamePhase != 1 || blinkOn));

                }

            }
            for(int i = 0x0; i < 0x6; i++)
            {
                for(int j = 0x0; j < 0x5; j++)
                    setCard2Visible(0x18 + i + j * 6, horizontalWalls[i + j * 6] && (gamePhase != 5 || j == 0 || j == 4 || Math.abs(i - 2) < stateTimer / 2));
            }

            for(int i = 0x0; i < 0x7; i++)
            {
                for(int j = 0x0; j < 0x4; j++)
                    setCard2Visible(0x36 + i + j * 7, verticalWalls[i + j * 7] && (gamePhase != 5 || i == 0 || i == 6 || Math.abs(j - 2) < stateTimer / 2));
            }
        }
    }

    /**
     * Runs only on small screens and moves the view 8 pixels per tick. On the maze it follows the
     * cursor's half of the board. On card set 1 it goes by fixedView.
     */
    public final void scrollView()
    {
        if(cardSet == 2)
        {
            // With the cursor in columns 3 to 5, scrolling continues until the board's right edge
            // (x + 160) fits the canvas. In columns 0 to 2, it scrolls back until the left edge is
            // not negative.
            if(cursorCol >= 0x3)
            {
                if((originX - scrollX) + 0xa0 > canvasWidth)
                {
                    scrollX += 8;
                    dirty = true;
                    viewChanged = true;
                }
            } else
            if(cursorCol < 0x3 && originX - scrollX < 0x0)
            {
                scrollX -= 8;
                dirty = true;
                viewChanged = true;
            }
            // Vertically, the 88-pixel board plus its 16-pixel strip must fit when the cursor is
            // in row 2 or 3.
            if(cursorRow >= 0x2)
            {
                if((originY - scrollY) + 0x58 + 0x10 > canvasHeight)
                {
                    scrollY += 8;
                    dirty = true;
                    viewChanged = true;
                }
            } else
            if(cursorRow < 0x2 && originY - scrollY < 0x0)
            {
                scrollY -= 8;
                dirty = true;
            }
        } else
        if(!fixedView)
        {
            // Example at width 128: originX is -16, so an unfixed view scrolls to scrollX 16
            // (right edge at 128). A fixed view scrolls back to -16 (left edge at 0).
            if((originX - scrollX) + 0xa0 > canvasWidth)
            {
                scrollX += 8;
                dirty = true;
            }
        } else
        if(originX - scrollX < 0x0)
        {
            scrollX -= 8;
            dirty = true;
        }
    }

    /**
     * The order matters. One-off background fills are drawn first, then the game advances one
     * tick, then the view scrolls, and the board is drawn last. Clearing dirty afterwards makes
     * the next paint redraw the background image only when something changes.
     */
    public final void paint(Graphics g)
    {
        if(backgroundPending)
        {
            backgroundPending = false;
            clearScreen(g);
        }
        if(viewChanged)
        {
            viewChanged = false;
            drawStatusBar(g);
        }
        if(cardSetPending)
        {
            cardSetPending = false;
            drawCounterBackground(g);
        }
        updateGame();
        if(smallScreen)
            scrollView();
        drawBoard(g);
        dirty = false;
    }

    /**
     * Shows life tiles 0 to lives - 1 and hides the rest. Example: with 2 lives, tiles 0 and 1
     * show and tile 2 is hidden.
     */
    public final void updateLifeCards()
    {
        for(int i = 0x0; i < 0x3; i++)
            if(i < game.lives)
                setCard1Visible(i, true);
            else
                setCard1Visible(i, false);

    }

    /**
     * Draws everything relative to the scrolled board origin. The background image is redrawn only
     * when something moved or changed, or in phases 3, 5, 6 and 7. The visible sprites of the
     * active set are drawn on every call.
     */
    public final void drawBoard(Graphics g)
    {
        int x = originX - scrollX;
        int y = originY - scrollY;
        if(moveDX != 0 || moveDY != 0 || gamePhase == 5 || gamePhase == 6 || dirty || gamePhase == 3 || gamePhase == 7)
            g.drawImage(currentImage, x, y, Graphics.LEFT | Graphics.TOP);
        if(currentImage == backImage)
        {
            for(int i = 0x0; i < cryCard2Sprites.size(); i++)
            {
                ImageTile imageTile;
                if((imageTile = (ImageTile)cryCard2Sprites.elementAt(i)).visible)
                    g.drawImage(imageTile.image, x + imageTile.offsetX, y + imageTile.offsetY, Graphics.LEFT | Graphics.TOP);
            }

        } else
        if(currentImage == frontImage)
        {
            for(int i = 0x0; i < cryCard1Sprites.size(); i++)
            {
                ImageTile imageTile;
                if((imageTile = (ImageTile)cryCard1Sprites.elementAt(i)).visible)
                    g.drawImage(imageTile.image, x + imageTile.offsetX, y + imageTile.offsetY, Graphics.LEFT | Graphics.TOP);
            }

        }
        // On the maze, the counter is a white 48 by 16 box at the scrolled counter position. On
        // card set 1, the text sits 16 pixels in and 72 pixels down from the board origin instead.
        g.setColor(255, 255, 255);
        int textX = counterX - scrollX;
        int textY = counterY - scrollY;
        if(currentImage == backImage)
            g.fillRect(textX, textY, 48, 16);
        if(currentImage == frontImage)
            textY = (y + 88) - 16;
        if(currentImage == frontImage)
            textX = x + 16;
        g.setColor(0, 0, 0);
        // The score replaces timeLeft during phase 4, on card set 1, and in phase 11.
        if(gamePhase != 4 && currentImage != frontImage && gamePhase != 11)
            g.drawString("" + game.timeLeft, textX + 8, textY, Graphics.LEFT | Graphics.TOP);
        else
            g.drawString("" + game.score, textX + 8, textY, Graphics.LEFT | Graphics.TOP);
        if(gamePhase == 11)
        {
            g.setColor(0, 0, 0);
            g.drawString("GAME OVER", canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /**
     * index must be 0 to 121, the card-2 tiles built in the constructor.
     */
    public final void setCard2Visible(int index, boolean visible)
    {
        ((ImageTile)cryCard2Sprites.elementAt(index)).visible = visible;
    }

    /**
     * index must be 0 to 48, the card-1 tiles built in the constructor.
     */
    public final void setCard1Visible(int index, boolean visible)
    {
        ((ImageTile)cryCard1Sprites.elementAt(index)).visible = visible;
    }

    /**
     * EXIT hands control to game.titleScreen. SOUND flips game.sounds.soundOn on each press.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == exitCommand)
            game.titleScreen();
        else
        if(command == soundCommand)
            game.sounds.soundOn = !game.sounds.soundOn;
    }

    /**
     * Switches on the 20 tiles at sprites 102 to 121 as one group.
     */
    public final void showBorder()
    {
        for(int i = 0x0; i < 0x14; i++)
            setCard2Visible(0x66 + i, true);

    }

    public final void hideBorder()
    {
        for(int i = 0x0; i < 0x14; i++)
            setCard2Visible(0x66 + i, false);

    }

    /**
     * Loads the background for the chosen set, drops the other set's image, and resets the scroll.
     * A set already loaded returns at once. Any value other than 1 means set 2. Only the switch to
     * set 1 asks paint to redraw the counter background and the status strip.
     */
    public final void setCardSet(int set)
    {
        if(set == 0x1)
        {
            if(cardSet == 0x1)
                return;
            cardSet = 0x1;
            scrollY = 0x0;
            scrollX = 0x0;
            cardSetPending = true;
            try
            {
                frontImage = Image.createImage("/card1.png");
                backImage = null;
            }
            catch(Exception e) { }
            currentImage = frontImage;
            viewChanged = true;
        } else
        {
            if(cardSet == 0x2)
                return;
            cardSet = 0x2;
            try
            {
                frontImage = null;
                backImage = Image.createImage("/card2.png");
            }
            catch(Exception e) { }
            currentImage = backImage;
            scrollY = 0x0;
            scrollX = 0x0;
        }
    }

    /**
     * Groups 0 to 5 cover card-1 tiles 33 to 48 in runs of 2, 3, 4, 3, 2 and 2. Any other group
     * number is ignored.
     */
    public final void setIndicatorGroup(int group, boolean visible)
    {
        switch(group)
        {
        case 0:
            setCard1Visible(0x21, visible);
            setCard1Visible(0x22, visible);
            return;

        case 1:
            setCard1Visible(0x23, visible);
            setCard1Visible(0x24, visible);
            setCard1Visible(0x25, visible);
            return;

        case 2:
            setCard1Visible(0x26, visible);
            setCard1Visible(0x27, visible);
            setCard1Visible(0x28, visible);
            setCard1Visible(0x29, visible);
            return;

        case 3:
            setCard1Visible(0x2a, visible);
            setCard1Visible(0x2b, visible);
            setCard1Visible(0x2c, visible);
            return;

        case 4:
            setCard1Visible(0x2d, visible);
            setCard1Visible(0x2e, visible);
            return;

        case 5:
            setCard1Visible(0x2f, visible);
            setCard1Visible(0x30, visible);
            return;
        }
    }

    public final void clearScreen(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0x0, 0x0, canvasWidth, canvasHeight);
    }

    /**
     * Blacks out the counter box at its unscrolled position.
     */
    public final void drawCounterBackground(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(counterX, counterY, 48, 16);
    }

    /**
     * Fills the 160 by 16 strip under the scrolled board with whatever colour g currently holds.
     * This method sets none itself.
     */
    public final void drawStatusBar(Graphics g)
    {
        g.fillRect(originX - scrollX, (originY + 88) - scrollY, 160, 16);
    }

    public Vector cryCard2Sprites;
    public Vector cryCard1Sprites;
    /**
     * 0 before the constructor's first setCardSet, then 1 or 2.
     */
    public byte cardSet;
    public boolean wallPushed;
    public boolean fixedView;
    /**
     * Phase number, 0 to 11, as listed in updateGame.
     */
    public byte gamePhase;
    public boolean viewChanged;
    public boolean smallScreen;
    public boolean bonusMode;
    /**
     * Grows by 2, 1, 1 and 2 during phase 2, and phase 2 resets it to 0 on its first tick.
     */
    public int dropOffset;
    public boolean backgroundPending;
    public boolean cardSetPending;
    /**
     * Time units per level, copied into game.timeLeft by loadLevel.
     */
    public int timeLimit;
    public Command exitCommand;
    public Command soundCommand;
    public Random random;
    public boolean mirrorH;
    public boolean mirrorV;
    /**
     * Set when the board changed this tick. paint clears it after drawing.
     */
    public boolean dirty;
    public boolean blinkOn;
    public int bonusPoints;
    public int canvasWidth;
    public int canvasHeight;
    public int scrollX;
    public int scrollY;
    /**
     * Top-left of the board before scrolling. It can be negative on small screens.
     */
    public int originX;
    public int originY;
    /**
     * Step wanted this tick, -1, 0 or 1 on each axis. moveCard may zero it.
     */
    public byte moveDX;
    public byte moveDY;
    /**
     * Level number, 0 to 79. loadLevel wraps it at 80.
     */
    public byte levelIndex;
    public short counterX;
    public short counterY;
    public boolean horizontalWalls[];
    public boolean verticalWalls[];
    /**
     * Edge cells, clockwise from the top-left: top 0 to 5, right 6 to 9, bottom 10 to 15 right to
     * left, left 16 to 19 bottom to top.
     */
    public boolean borderCells[];
    public short cursorCol;
    public short cursorRow;
    /**
     * Ticks since the phase began. It starts at -20 for the intro phase.
     */
    public int stateTimer;
    public boolean leftHeld;
    public boolean rightHeld;
    public boolean upHeld;
    public boolean downHeld;
    /**
     * Remembers that a key's step was already taken, so holding the key gives one step.
     */
    public boolean leftWasHeld;
    public boolean rightWasHeld;
    public boolean upWasHeld;
    public boolean downWasHeld;
    public Image frontImage;
    public Image backImage;
    public Image cry1Image;
    public Image cry2Image;
    public Image currentImage;
    public CyroNix_2 game;
}
