/*
 * Holds one SVG path element of a map: its path commands, its style settings in
 * SVGPathElementData, and a GeneralPath built from them. Path data is either given directly or
 * read lazily from the map database, and parsePathData turns it into command objects in pathV.
 * buildPath appends those commands to generalPath using the owning document's scale and start, and
 * can shorten the first or last command to leave room for an arrowhead that fillArrowPath then
 * draws. checkData loads the style settings from the database on first use, and parseStyle can
 * overwrite them from an SVG style string. The static serializers turn commands back into path
 * data, and getSplittedPathV cuts the commands into chunks that each begin at the right point.
 */
package com.zalmelin.svg;

import com.zalmelin.db.MyMapDb;
import com.zalmelin.map.MyMapInternalPanel;
import com.zalmelin.map.MyMapPanel;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Locale;

/**
 * Class that represents a path element of a SVG document. Each path element
 * has its own properties. Objects of this class could be cloned.
 */
public class SVGPathElement
implements Cloneable {
    public static final int LINE_TYPE_DOTTED = 1;
    public static final int LINE_TYPE_DASHED = 2;

    /**
     * Values of data.pathType: 1 makes buildPath shorten the first command and fillArrowPath
     * anchor the head at the path start, 2 does the same at the last command and path end, and any
     * other value draws no arrow shortening.
     */
    public static final int PATH_TYPE_STARTARROW = 1;
    public static final int PATH_TYPE_ENDARROW = 2;

    public String name;
    public boolean isVisible = true;
    public double lonX, latY, maxLonX, maxLatY;
    public int minZoom = 0;
    public int maxZoom = 99;

    /**
     * Shared document whose scaleX, scaleY, startX and startY map path coordinates to drawing
     * coordinates in buildPath and fillArrowPath, and whose mapDb supplies the stored path data
     * and style columns.
     */
    public SVGDoc svgDoc;
    /** Row of this element in the map database, -1 if none. */
    public int svg_elem_id;
    /** Collection of SVGPathCommand. */
    public MyVector pathV;
    /** Path data like the SVG d attribute of a path element. */
    public String pathData;
    /**
     * Rebuilt in place by buildPath: reset if it already exists, otherwise created with a capacity
     * taken from the commands' knot counts.
     */
    public GeneralPath generalPath;
    /**
     * Filled lazily by checkData; it stays null until the first getter, style parse or build call.
     */
    public SVGPathElementData data;

    /**
     * Constructor.
     */
    public SVGPathElement(SVGDoc svgDoc, int svg_elem_id, String name) {
        this.svgDoc = svgDoc;
        this.svg_elem_id = svg_elem_id;
        this.name = name;
        // pathV starts empty, so the first buildPath loads and parses the stored path data.
        pathV = new MyVector();
    }

    /**
     * Clone method.
     */
    public Object clone() {
        try {
            // Object.clone copies every field by reference, so svgDoc, data and generalPath stay
            // shared with the original; only pathV is replaced, by the result of its own clone.
            SVGPathElement obj = (SVGPathElement) super.clone();

            obj.pathV = (MyVector) pathV.clone();

            return obj;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new InternalError();
        }
    }

    /**
     * Parses a SVG style attribute and stores fill, stroke, stroke width and
     * stroke style in the element data.
     */
    public void parseStyle(String style) {
        // Ensures data exists and already holds the stored values, so each style entry below
        // overwrites only its own property.
        checkData();
        if (style != null) {
            String str;
            MyVector v;
            String token;
            int i;
            v = MyUtil.tokenize(style, ";", true);
            for (i = 0; i < v.size(); i++) {
                token = (String) v.get(i);
                // Tokens are matched by substring, and all four checks run on every token;
                // "stroke-width:" does not contain "stroke:", so the two stroke keys do not
                // collide. A value of "none" leaves the stored property unchanged.
                if (token.indexOf("fill:") != -1) {
                    str = MyUtil.replaceAll(token, "fill:", "");
                    if (!str.equalsIgnoreCase("none")) {
                        data.fillColor = MyColor.getColor(str).getRGB();
                    }
                }
                if (token.indexOf("stroke:") != -1) {
                    str = MyUtil.replaceAll(token, "stroke:", "");
                    if (!str.equalsIgnoreCase("none")) {
                        data.lineColor = MyColor.getColor(str).getRGB();
                    }
                }
                if (token.indexOf("stroke-width:") != -1) {
                    str = MyUtil.replaceAll(token, "stroke-width:", "");
                    if (!str.equalsIgnoreCase("none")) {
                        data.lineWidth = MyUtil.stringToFloat(str);
                    }
                }
                // stroke-style is read as a number into lineType.
                if (token.indexOf("stroke-style:") != -1) {
                    str = MyUtil.replaceAll(token, "stroke-style:", "");
                    if (!str.equalsIgnoreCase("none")) {
                        data.lineType = MyUtil.stringToFloat(str);
                    }
                }
            }
        }
    }

    /**
     * Parses a given string that must contain an array of pathcommands (here
     * they are called path elements). The resulting pathcommands are entered in
     * the path vector.
     */
    public void parsePathData(String inputStr) {
        // Works in a single pass over the characters. Digits build up in tempSb, and separators
        // and command letters flush a finished number into cmdParams. A command is emitted only
        // when the next command letter arrives, when its parameters are already full and another
        // number follows (implicit repetition), or at the end of input. lastCmd and lastCmdLen
        // describe the pending command, and cmdParamCount counts the numbers gathered for it so
        // far.
        int lastCmdLen;
        char lastCmd;
        StringBuilder tempSb;
        char ch, prevCh;
        int curPos, inputLength, cmdParamCount, cmdLen;
        float[] cmdParams;
        boolean isHandled, isNum;

        // Null is treated as empty input, which adds nothing to pathV.
        if (inputStr == null) {
            inputStr = "";
        }
        lastCmdLen = 0;
        lastCmd = ' ';
        tempSb = new StringBuilder();
        prevCh = ' ';
        // Holds up to 10 parameters; the longest command, an arc, needs 7. The array is reused for
        // every command, so each pathAdd call reads it before the next numbers overwrite it.
        cmdParams = new float[10];
        cmdParamCount = 0;
        curPos = 0;
        inputLength = inputStr.length();
        while (curPos < inputLength) {
            ch = inputStr.charAt(curPos);

            cmdLen = -1; // -1 means not a command

            // ch is a digit or a decimal point.
            isNum = false;
            if ((ch >= '0' && ch <= '9') || (ch == '.')) {
                isNum = true;
            }
            // ch is an 'e' and prevCh is a digit or decimal point. So it's a
            // number in exponent notation.
            if (ch == 'e' && ((prevCh >= '0' && prevCh <= '9')
                    || (prevCh == '.'))) {
                // Example: in "1e-5" the 'e' follows '1' and the '-' follows 'e', so all four
                // characters go into one number.
                isNum = true;
            }
            // ch is a '-' and prevCh is an 'e'. Negative exponent.
            if (ch == '-' && prevCh == 'e') {
                isNum = true;
            }

            if (!isNum) {
                // Only non-number characters are looked up. Anything that is not a command letter,
                // such as a space, a comma or a '-', keeps cmdLen at -1 and acts as a separator.
                cmdLen = getCmdLength(ch);
            }

            isHandled = false;

            // ch is a digit or a decimal point.
            if (isNum) {
                isHandled = true;
                tempSb.append(ch);
            }

            // ch is the last character in inputStr.
            if (curPos == inputLength - 1) {
                // The final character has to flush everything. A trailing digit has already been
                // appended above, so isHandled is cleared to force the command branch. A final
                // character that is not a command gets the marker 100, so it is not mistaken for a
                // real command.
                isHandled = false;
                if (cmdLen == -1) {
                    cmdLen = 100; // end of input, flush the pending command
                }
            }

            // ch is a command character.
            if (!isHandled && (cmdLen != -1)) {
                isHandled = true;

                // We got a new number before a new command came.
                if (tempSb.length() != 0) {
                    // A number that ends right at a command letter, or at the end of input, is
                    // stored the same way as at a separator. If the pending command's parameters
                    // are already full, that command is emitted first.
                    if (cmdParamCount == lastCmdLen) {
                        if (lastCmd != ' ') {
                            pathAdd(lastCmd, cmdParams);
                            if (lastCmd == 'M') {
                                lastCmd = 'L';
                            } else if (lastCmd == 'm') {
                                lastCmd = 'l';
                            }
                        }
                        cmdParamCount = 0;
                    }
                    cmdParamCount++;
                    cmdParams[cmdParamCount - 1] = (float) MyUtil
                            .stringToDouble(tempSb.toString());
                    tempSb.setLength(0);
                }

                // The pending command is emitted with the parameters gathered so far. Trace of "M1
                // 2 L3 4": at 'L' the pending M gets (1, 2); at the final '4' the number is stored
                // and the pending L gets (3, 4).
                if (lastCmd != ' ') {
                    pathAdd(lastCmd, cmdParams);
                    // Coordinates following a moveto are implicit lineto
                    // commands.
                    if (lastCmd == 'M') {
                        lastCmd = 'L';
                    } else if (lastCmd == 'm') {
                        lastCmd = 'l';
                    }
                }

                // Special case: ch is the last character.
                // ch is a command character with no parameters
                if (curPos == inputLength - 1 && cmdLen != 100) {
                    // A trailing letter, such as the final 'Z' in "M0 0 L1 1 Z", has no later
                    // character to trigger it, so it is emitted here directly.
                    pathAdd(ch, cmdParams);
                }

                // Remember the current command.
                lastCmd = ch;
                lastCmdLen = cmdLen;
                cmdParamCount = 0;
            }

            // ch is a separator that ends a number.
            if ((!isHandled) && (tempSb.length() != 0)) {
                // Command is multiply repeated.
                // ---------------------
                // Example:
                // "l 1 2 3 4 5 6"
                // is the same as
                // "l 1 2 l 3 4 l 5 6"
                // ---------------------
                if (cmdParamCount == lastCmdLen) {
                    if (lastCmd != ' ') {
                        pathAdd(lastCmd, cmdParams);
                        // Coordinates following a moveto are implicit lineto
                        // commands.
                        if (lastCmd == 'M') {
                            lastCmd = 'L';
                        } else if (lastCmd == 'm') {
                            lastCmd = 'l';
                        }
                    }

                    cmdParamCount = 0;
                }

                // Example "M0 0 5 5": when the first 5 is flushed, M already has its 2 parameters,
                // so M(0, 0) is emitted and the pending command becomes L. That L then takes (5,
                // 5) at the end of input.
                cmdParamCount++;
                cmdParams[cmdParamCount - 1] = (float) MyUtil
                        .stringToDouble(tempSb.toString());
                tempSb.setLength(0);
            }

            // Number is negative. So append a '-'.
            if ((!isHandled) && (ch == '-')) {
                // A '-' first flushes any number before it in the block above, so "1-2" yields 1
                // and -2; the '-' then starts the next number.
                tempSb.append(ch);
            }

            curPos++;
            // prevCh lets the next character recognise exponent notation such as "2e" followed by
            // "e-".
            prevCh = ch;
        }
    }

    /**
     * According to the parameters a new pathcommand is generated. This is added
     * to the end of the path vector.
     */
    public void pathAdd(char cmd, float params[]) {
        // Builds the command object matching the letter and appends it to pathV; a lower-case
        // letter means relative and an upper-case letter means absolute. Only the first
        // getCmdLength(cmd) entries of params are read.
        SVGPathCommand pathCmd = null;

        switch (cmd) {
        case 'M': // MoveTo absolute
            pathCmd = new SVGPathMoveTo(false, params[0], params[1]);
            break;
        case 'm': // MoveTo relative
            pathCmd = new SVGPathMoveTo(true, params[0], params[1]);
            break;
        case 'Z':
        case 'z': // EndOfPath
            pathCmd = new SVGPathTerminal();
            break;
        case 'L': // LineTo absolute
            pathCmd = new SVGPathLineTo(false, params[0], params[1]);
            break;
        case 'l': // LineTo relative
            pathCmd = new SVGPathLineTo(true, params[0], params[1]);
            break;
        case 'H': // HorizontalTo absolute
            pathCmd = new SVGPathHorizontal(false, params[0]);
            break;
        case 'h': // HorizontalTo relative
            pathCmd = new SVGPathHorizontal(true, params[0]);
            break;
        case 'V': // VerticalTo absolute
            pathCmd = new SVGPathVertical(false, params[0]);
            break;
        case 'v': // VerticalTo relative
            pathCmd = new SVGPathVertical(true, params[0]);
            break;
        case 'C': // Cubic absolute
            pathCmd = new SVGPathCubic(false, params[0], params[1], params[2],
                    params[3], params[4], params[5]);
            break;
        case 'c': // Cubic relative
            pathCmd = new SVGPathCubic(true, params[0], params[1], params[2],
                    params[3], params[4], params[5]);
            break;
        case 'S': // CubicSmooth absolute
            pathCmd = new SVGPathCubicSmooth(false, params[0], params[1],
                    params[2], params[3]);
            break;
        case 's': // CubicSmooth relative
            pathCmd = new SVGPathCubicSmooth(true, params[0], params[1],
                    params[2], params[3]);
            break;
        case 'Q': // Quadratic absolute
            pathCmd = new SVGPathQuadratic(false, params[0], params[1],
                    params[2], params[3]);
            break;
        case 'q': // Quadratic relative
            pathCmd = new SVGPathQuadratic(true, params[0], params[1],
                    params[2], params[3]);
            break;
        case 'T': // QuadraticSmooth absolute
            pathCmd = new SVGPathQuadraticSmooth(false, params[0], params[1]);
            break;
        case 't': // QuadraticSmooth relative
            pathCmd = new SVGPathQuadraticSmooth(true, params[0], params[1]);
            break;
        case 'A': // Arc absolute
            pathCmd = new SVGPathArc(false, params[0], params[1], params[2],
                    params[3] == 1, params[4] == 1, params[5], params[6]);
            break;
        case 'a': // Arc relative
            pathCmd = new SVGPathArc(true, params[0], params[1], params[2],
                    params[3] == 1, params[4] == 1, params[5], params[6]);
            break;
        default:
            // Any letter not listed above throws, so callers must pass only command letters.
            throw new RuntimeException("Invalid path element");
        }

        pathV.add(pathCmd);
    }

    /**
     * Returns the necessary number of parameters of a given pathcommand.
     */
    public int getCmdLength(char cmd) {
        // The counts follow the SVG path grammar. -1 marks a non-command, which parsePathData
        // treats as a separator or as part of a number.
        if (cmd == 'M' || cmd == 'm') {
            return 2; // MoveTo command
        }
        if (cmd == 'Z' || cmd == 'z') {
            return 0; // EndOfPath command
        }
        if (cmd == 'L' || cmd == 'l') {
            return 2; // LineTo command
        }
        if (cmd == 'H' || cmd == 'h') {
            return 1; // HorizontalTo command
        }
        if (cmd == 'V' || cmd == 'v') {
            return 1; // VerticalTo command
        }
        if (cmd == 'Q' || cmd == 'q') {
            return 4; // Quadratic
        }
        if (cmd == 'T' || cmd == 't') {
            return 2; // QuadraticSmooth
        }
        if (cmd == 'A' || cmd == 'a') {
            return 7; // Arc
        }
        if (cmd == 'C' || cmd == 'c') {
            return 6; // Cubic
        }
        if (cmd == 'S' || cmd == 's') {
            return 4; // CubicSmooth
        }

        return -1; // not a command
    }

    // -----------------------------------------------------------------------------------------------------------------
    // serialize path: SVGPathCommand vector -> path string
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Serializes a single pathcommand.
     */
    public static String getPathDataBySVGPathCommand(SVGPathCommand pathCmd) {
        // The letter comes from isRelative, and each number is written with Locale.US and five
        // decimals, so the decimal mark is always '.' whatever the default locale. For example, an
        // absolute lineto to (1.5, -2) gives "L1.50000 -2.00000", which parsePathData reads back
        // as the same command.
        String str = "";

        if (pathCmd instanceof SVGPathMoveTo) {
            if (pathCmd.isRelative) {
                str += "m";
            } else {
                str += "M";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathMoveTo) (pathCmd)).x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathMoveTo) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathLineTo) {
            if (pathCmd.isRelative) {
                str += "l";
            } else {
                str += "L";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathLineTo) (pathCmd)).x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathLineTo) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathHorizontal) {
            if (pathCmd.isRelative) {
                str += "h";
            } else {
                str += "H";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathHorizontal) (pathCmd)).x);
        } else if (pathCmd instanceof SVGPathVertical) {
            if (pathCmd.isRelative) {
                str += "v";
            } else {
                str += "V";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathVertical) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathArc) {
            if (pathCmd.isRelative) {
                str += "a";
            } else {
                str += "A";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathArc) (pathCmd)).rx);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathArc) (pathCmd)).ry);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathArc) (pathCmd)).xAxisRot);
            // Arc flags are written as 1 or 0, the values pathAdd turns back into true and false.
            str += " " + (((SVGPathArc) (pathCmd)).largeArc ? "1" : "0");
            str += " " + (((SVGPathArc) (pathCmd)).sweep ? "1" : "0");
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathArc) (pathCmd)).x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathArc) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathQuadratic) {
            if (pathCmd.isRelative) {
                str += "q";
            } else {
                str += "Q";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathQuadratic) (pathCmd)).kx);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathQuadratic) (pathCmd)).ky);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathQuadratic) (pathCmd)).x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathQuadratic) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathQuadraticSmooth) {
            if (pathCmd.isRelative) {
                str += "t";
            } else {
                str += "T";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathQuadraticSmooth) (pathCmd)).x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathQuadraticSmooth) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathCubic) {
            if (pathCmd.isRelative) {
                str += "c";
            } else {
                str += "C";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathCubic) (pathCmd)).k1x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubic) (pathCmd)).k1y);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubic) (pathCmd)).k2x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubic) (pathCmd)).k2y);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubic) (pathCmd)).x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubic) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathCubicSmooth) {
            if (pathCmd.isRelative) {
                str += "s";
            } else {
                str += "S";
            }

            str += String.format(Locale.US, "%.5f", ((SVGPathCubicSmooth) (pathCmd)).k2x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubicSmooth) (pathCmd)).k2y);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubicSmooth) (pathCmd)).x);
            str += " " + String.format(Locale.US, "%.5f", ((SVGPathCubicSmooth) (pathCmd)).y);
        } else if (pathCmd instanceof SVGPathTerminal) {
            // A closepath has no coordinates; only its isRelative flag chooses between z and Z.
            if (pathCmd.isRelative) {
                str += "z";
            } else {
                str += "Z";
            }
        }

        // Any other command type yields an empty string.
        return str;
    }

    /**
     * Serializes the whole pathV.
     */
    public static String getPathDataByPathV(MyVector pathV) {
        // Joins the serialized commands with single spaces, and an empty vector gives "". For
        // example, an absolute moveto to (0, 0) followed by an absolute lineto to (1, 1) gives
        // "M0.00000 0.00000 L1.00000 1.00000".
        String str = "";
        int i;
        SVGPathCommand pathCmd;

        for (i = 0; i < pathV.size(); i++) {
            pathCmd = (SVGPathCommand) pathV.get(i);

            // A space goes before every piece after the first non-empty one, so no leading space
            // is written.
            if (!"".equals(str)) {
                str += " ";
            }

            str += getPathDataBySVGPathCommand(pathCmd);
        }

        return str;
    }

    /**
     * Splits the path commands into vectors of at most maxCmdCount commands.
     * Each following vector starts with an absolute moveto to the point where
     * the previous one ended. Resets the scale and start of the document.
     */
    public MyVector getSplittedPathV(int maxCmdCount) {
        MyVector oneV;
        MyVector retV;
        SVGPathCommand pathCmd;
        int i;
        float offx, offy;
        SVGPathBuildHistory hist;

        // Resetting the shared document's scale to 1 and start to 0 leaves those values changed
        // for later callers. It also makes the points recorded below plain path coordinates, so
        // the inserted movetos are in the same space as the commands.
        svgDoc.scaleX = 1;
        svgDoc.scaleY = 1;
        svgDoc.startX = 0;
        svgDoc.startY = 0;
        // buildPath loads and parses the path if needed and makes sure generalPath exists. With a
        // line width of 1 the arrow distance is 1 + 0.4 - 2, clamped to 0, so no command is
        // shifted.
        buildPath(1);

        retV = new MyVector();

        oneV = new MyVector();
        retV.add(oneV);

        // A fresh history tracks the current point while each command is appended again, so
        // relative commands resolve against the point where the previous command ended.
        hist = new SVGPathBuildHistory();

        for (i = 0; i < pathV.size(); i++) {
            pathCmd = (SVGPathCommand) pathV.get(i);

            pathCmd.appendPath(generalPath, hist, (float) svgDoc.startX,
                    (float) svgDoc.startY, (float) svgDoc.scaleX,
                    (float) svgDoc.scaleY);
            // offx and offy hold the point recorded in hist after this command.
            offx = hist.pointHistoryPoint.x;
            offy = hist.pointHistoryPoint.y;

            oneV.add(pathCmd);

            // When a chunk is full, a new one begins with an absolute moveto to that point, so its
            // relative commands still start from the right place, and the inserted moveto counts
            // toward the limit. Example with maxCmdCount 3 and four commands: the first chunk
            // holds commands 0 to 2, the second holds the new moveto and command 3.
            if (oneV.size() >= maxCmdCount) {
                oneV = new MyVector();
                retV.add(oneV);

                pathCmd = new SVGPathMoveTo(false, offx, offy);
                oneV.add(pathCmd);
            }
        }

        // The chunks reference the same command objects as pathV; only the inserted movetos are
        // new.
        return retV;
    }

    /**
     * Draws an arrow.
     */
    public void fillArrowPath(Graphics2D g, float curLineWidth,
            float outlineWidth) {
        float x, y, plusX, plusY;
        // The path that represents the arrow
        GeneralPath arrowPath;
        SVGPathBuildHistory hist;
        SVGPathCommand pathCmd;
        BasicStroke arrowStroke;
        float distance;
        float arrowSize;

        checkData();

        // The head size scales with the line width: a width of 10 gives 4.
        arrowSize = 0.4f * curLineWidth;

        // There's no path, therefore one can return
        if (pathV.size() == 0) {
            // An empty path draws nothing and leaves the stroke of g unchanged.
            return;
        }

        // Compute the coordinates of the arrow
        arrowPath = new GeneralPath(GeneralPath.WIND_NON_ZERO, 10);
        hist = new SVGPathBuildHistory();

        x = y = 0;
        // The anchor is the point of the first command (a moveto), or the end point of the path,
        // scaled and shifted like the path. With any other pathType, x and y stay 0.
        if (data.pathType == PATH_TYPE_STARTARROW) {
            pathCmd = (SVGPathCommand) pathV.get(0);

            x = (float) (pathCmd.getX() * svgDoc.scaleX + svgDoc.startX);
            y = (float) (pathCmd.getY() * svgDoc.scaleY + svgDoc.startY);
        } else if (data.pathType == PATH_TYPE_ENDARROW) {
            // Relative, H and V commands do not hold the end point, so the path is run through.
            GeneralPath endPath = new GeneralPath();
            for (int i = 0; i < pathV.size(); i++) {
                ((SVGPathCommand) pathV.get(i)).appendPath(endPath, hist, (float) svgDoc.startX,
                        (float) svgDoc.startY, (float) svgDoc.scaleX, (float) svgDoc.scaleY);
            }
            x = hist.pointHistoryPoint.x;
            y = hist.pointHistoryPoint.y;
        }

        distance = arrowSize;

        // The anchor moves back by arrowSize against the arrow direction. With rotation 0 and a
        // width of 10, an end point of (100, 50) becomes (96, 50).
        plusX = (float) (-distance * Math
                .cos(Math.toRadians(data.pathArrowRotation)));
        plusY = (float) (-distance * Math
                .sin(Math.toRadians(data.pathArrowRotation)));
        x += plusX;
        y += plusY;

        // Drawing an arrow
        pathCmd = new SVGPathMoveTo(false, x - curLineWidth - arrowSize / 3, y
                - arrowSize);
        // In the unrotated frame the head points along +x. For x = 96, y = 50 and width 10
        // (arrowSize 4), the outline runs (84.67, 46), (86, 50), (84.67, 54), (90, 50) and back: a
        // head with its notch at 86 and its tip at 90. Identity scale and zero start are passed
        // because these points are already in drawing coordinates.
        pathCmd.appendPath(arrowPath, hist, 0, 0, 1, 1);
        pathCmd = new SVGPathLineTo(false, x - curLineWidth, y - 0);
        pathCmd.appendPath(arrowPath, hist, 0, 0, 1, 1);
        pathCmd = new SVGPathLineTo(false, x - curLineWidth - arrowSize / 3, y
                + arrowSize);
        pathCmd.appendPath(arrowPath, hist, 0, 0, 1, 1);

        pathCmd = new SVGPathLineTo(false, x - curLineWidth + arrowSize, y - 0);
        pathCmd.appendPath(arrowPath, hist, 0, 0, 1, 1);

        pathCmd = new SVGPathLineTo(false, x - curLineWidth - arrowSize / 3, y
                - arrowSize);
        pathCmd.appendPath(arrowPath, hist, 0, 0, 1, 1);
        pathCmd = new SVGPathTerminal();
        pathCmd.appendPath(arrowPath, hist, 0, 0, 1, 1);

        // Stroke for the outline
        arrowStroke = new BasicStroke(outlineWidth,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Only the transform is restored afterwards, so g keeps this outline stroke.
        g.setStroke(arrowStroke);
        // Save transformation
        AffineTransform oldTransform = g.getTransform();
        // The head turns about its anchor (x, y) by pathArrowRotation degrees, the same angle used
        // for the shift above. Filling and outlining both use g's current paint, which this method
        // does not set.
        if (data.pathArrowRotation != 0) {
            AffineTransform at = new AffineTransform();
            at.setToRotation(Math.toRadians(data.pathArrowRotation), x, y);
            g.transform(at);
        }

        // Draw arrow
        g.fill(arrowPath);
        // Draw outline
        g.draw(arrowPath);
        // Reset transformation
        g.setTransform(oldTransform);
    }

    /**
     * Builds the path with the given line width and reports no bounds.
     */
    public void buildPath(float curLineWidth) {
        buildPath(null, null, curLineWidth);
    }

    /**
     * Builds generalPath from the path commands, loading and parsing the path
     * data first if needed. The line end at an arrow is shortened. Bounds are
     * stored in min and max if given.
     */
    public void buildPath(Point2D.Float min, Point2D.Float max,
            float curLineWidth) {
        SVGPathBuildHistory hist;
        int numKnots, windingRule, j, size;
        SVGPathCommand pathCmd;
        float arrowSize;
        float plusX, plusY, distance;

        checkData();

        // numKnots only sizes a newly created GeneralPath: 2 plus each command's getNumKnotsAdded.
        // A path that already exists is reset instead.
        numKnots = 2;

        // Stored path data is read from the database only while pathV is empty, pathData is null
        // and the element has a row. Once pathV holds commands, a later change to pathData is not
        // parsed unless pathV is emptied.
        if (pathV.size() == 0 && pathData == null && svg_elem_id != -1) {
            pathData = svgDoc.mapDb.svgElemPathDataDS.getStringValueAt(
                    svg_elem_id, svgDoc.mapDb.SVGELEMPATHDATA_PATHDATA);
        }

        if (pathV.size() == 0 && pathData != null) {
            parsePathData(pathData);
        }

        size = pathV.size();
        for (j = 0; j < size; j++) {
            pathCmd = (SVGPathCommand) pathV.get(j);
            numKnots += pathCmd.getNumKnotsAdded();
        }

        // Setting the winding rule
        windingRule = GeneralPath.WIND_NON_ZERO;

        // Reset keeps the same object, so anyone holding generalPath sees the new contents.
        if (generalPath != null) {
            generalPath.reset();
        } else {
            generalPath = new GeneralPath(windingRule, numKnots);
        }

        // A fresh history for each build, so the recorded bounds and current point start from
        // nothing.
        hist = new SVGPathBuildHistory();

        arrowSize = 0.4f * curLineWidth;
        // The line end is pulled back by the width plus the head size minus 2, never below 0:
        // width 10 gives 10 + 4 - 2 = 12, and width 1 gives 0.
        distance = curLineWidth + arrowSize - 2;
        if (distance < 0) {
            distance = 0;
        }

        // Creating a path
        for (j = 0; j < size; j++) {
            pathCmd = (SVGPathCommand) pathV.get(j);

            // The first pathcommand must be a moveto command
            if (j == 0) {
                // A path that starts with any other command draws an absolute moveto to that
                // command's getX and getY in its place; pathV itself is not changed.
                if (!(pathCmd instanceof SVGPathMoveTo)) {
                    pathCmd = new SVGPathMoveTo(false, pathCmd.getX(), pathCmd
                            .getY());
                }
            }

            plusX = plusY = 0;

            // Shorten line length
            if (data.pathType == PATH_TYPE_STARTARROW
                    || data.pathType == PATH_TYPE_ENDARROW) {
                // The offset is added to the start passed to appendPath, for just the first
                // command (start arrow) or the last command (end arrow). It points against the
                // arrow direction: with rotation 0 and width 10 it is (-12, 0).
                if (data.pathType == PATH_TYPE_STARTARROW && j == 0) {
                    plusX = (float) (-distance * Math
                            .cos(Math.toRadians(data.pathArrowRotation)));
                    plusY = (float) (-distance * Math
                            .sin(Math.toRadians(data.pathArrowRotation)));
                } else if (data.pathType == PATH_TYPE_ENDARROW
                        && j == size - 1) {
                    plusX = (float) (-distance * Math
                            .cos(Math.toRadians(data.pathArrowRotation)));
                    plusY = (float) (-distance * Math
                            .sin(Math.toRadians(data.pathArrowRotation)));
                }
            }

            pathCmd.appendPath(generalPath, hist, (float) svgDoc.startX
                    + plusX, (float) svgDoc.startY + plusY,
                    (float) svgDoc.scaleX, (float) svgDoc.scaleY);
        }

        if (min != null) {
            // If hist recorded no minimum or maximum, the point is reported as (0, 0).
            if (hist.min == null) {
                hist.min = new Point2D.Float();
            }
            min.x = hist.min.x;
            min.y = hist.min.y;
        }

        if (max != null) {
            if (hist.max == null) {
                hist.max = new Point2D.Float();
            }
            max.x = hist.max.x;
            max.y = hist.max.y;
        }
    }

    /**
     * Each getter calls checkData first, so the stored values are loaded on first access.
     */
    public int getWidthZoom() {
        checkData();
        return data.widthZoom;
    }

    public Integer getFillColor() {
        checkData();
        return data.fillColor;
    }

    public Integer getFillColorAlpha() {
        checkData();
        return data.fillColorAlpha;
    }

    public Integer getLineColor() {
        checkData();
        return data.lineColor;
    }

    public Integer getLineColorAlpha() {
        checkData();
        return data.lineColorAlpha;
    }

    public float getLineWidth() {
        checkData();
        return data.lineWidth;
    }

    public float getMaxLineWidth() {
        checkData();
        return data.maxLineWidth;
    }

    public float getLineType() {
        checkData();
        return data.lineType;
    }

    public Integer getLineOutlineColor() {
        checkData();
        return data.lineOutlineColor;
    }

    public float getLineOutlineWidth() {
        checkData();
        return data.lineOutlineWidth;
    }

    public float getPathType() {
        checkData();
        return data.pathType;
    }

    public float getPathArrowRotation() {
        checkData();
        return data.pathArrowRotation;
    }

    public void checkData() {
        int j;
        // Loading runs only while data is null, so the stored values and the edit highlight are
        // fixed at the first call. Setting data to null makes the next call read them again.
        if (data == null) {
            data = new SVGPathElementData();
            // if we have this info in the database, read data from there
            if (svgDoc == null || svgDoc.mapDb == null || svg_elem_id < 0) {
                return;
            }
            MyMapDb mapDb = svgDoc.mapDb;
            j = svg_elem_id;

            data.widthZoom = MyUtil.isNull(mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_WIDTH_ZOOM), 0);

            data.fillColor = mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_FILL_COLOR);
            data.fillColorAlpha = mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_FILL_COLOR_ALPHA);
            // A given alpha replaces the top byte of the color
            if (data.fillColor != null && data.fillColorAlpha != null
                    && data.fillColorAlpha >= 0) {
                // Example: color 0x00112233 with alpha 128 becomes 0x80112233. A null or negative
                // alpha leaves the color's own top byte.
                data.fillColor = (data.fillColor & 0x00FFFFFF)
                        | (data.fillColorAlpha << 24);
            }

            data.lineColor = mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_LINE_COLOR);
            data.lineColorAlpha = mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_LINE_COLOR_ALPHA);
            if (data.lineColor != null && data.lineColorAlpha != null
                    && data.lineColorAlpha >= 0) {
                data.lineColor = (data.lineColor & 0x00FFFFFF)
                        | (data.lineColorAlpha << 24);
            }
            data.lineWidth = mapDb.svgElemOtherDS.getFloatValueAt(j,
                    mapDb.SVGELEMOTHER_LINE_WIDTH);
            data.maxLineWidth = mapDb.svgElemOtherDS.getFloatValueAt(j,
                    mapDb.SVGELEMOTHER_MAX_LINE_WIDTH);
            // Unlike its neighbours, this column is unboxed directly, so it must hold a value for
            // every row that is read.
            data.lineType = mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_LINE_TYPE).intValue();
            data.lineOutlineColor = mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_LINE_OUTLINE_COLOR);
            // The outline uses the alpha of the line color
            if (data.lineOutlineColor != null && data.lineColorAlpha != null
                    && data.lineColorAlpha >= 0) {
                data.lineOutlineColor = (data.lineOutlineColor & 0x00FFFFFF)
                        | (data.lineColorAlpha << 24);
            }
            data.lineOutlineWidth = mapDb.svgElemOtherDS.getFloatValueAt(j,
                    mapDb.SVGELEMOTHER_LINE_OUTLINE_WIDTH);
            data.pathType = MyUtil.isNull(mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_PATH_TYPE), 0);
            data.pathArrowRotation = MyUtil.isNull(mapDb.svgElemOtherDS.getIntegerValueAt(j,
                    mapDb.SVGELEMOTHER_PATH_ARROW_ROTATION), 0);
            // Highlight the element selected in the edit table
            if (MyMapInternalPanel.editImage != null
                    && MyMapPanel.editSvgElemTable != null
                    && j == MyMapPanel.editSvgElemTable.getSelectedRow()) {
                // The selected element gets a blue outline twice as wide as a line of at least 4:
                // a stored width of 2 becomes 4, with an outline of 8.
                data.lineOutlineColor = Color.BLUE.getRGB();
                if (data.lineWidth < 4) {
                    data.lineWidth = 4;
                }
                data.lineOutlineWidth = ((data.lineWidth == 0) ? 1
                        : data.lineWidth) * 2;
            }
        }
    }

    /**
     * Holds the style and arrow settings of one element; a null Integer color means no value was
     * read or set. As an inner class, each instance keeps a reference to its SVGPathElement. A
     * shallow clone is a full copy, because every field is a primitive or an immutable Integer.
     */
    public class SVGPathElementData implements Cloneable {
        public int widthZoom = 0;
        public Integer fillColor;
        public Integer fillColorAlpha;
        public Integer lineColor;
        public Integer lineColorAlpha;
        public float lineWidth = 0;
        public float maxLineWidth = 0;
        public float lineType = 0;
        public Integer lineOutlineColor;
        public float lineOutlineWidth = 0;
        public int pathType = 0;
        public int pathArrowRotation = 0;

        /**
         * Clone method.
         */
        public Object clone() {
            try {
                SVGPathElementData obj = (SVGPathElementData) super.clone();

                return obj;
            } catch (CloneNotSupportedException e) {
                throw new InternalError();
            }
        }
    }
}
