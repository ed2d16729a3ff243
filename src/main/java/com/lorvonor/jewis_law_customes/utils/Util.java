/*
 * Holds shared font settings: a folder name and a scale of text sizes from 28 down to 14.
 */
package com.lorvonor.jewis_law_customes.utils;

public class Util {


    public static String FONT = "fonts";

    public static int XX_LARGE = 28;
    public static int X_LARGE = 26;
    public static int LARGE_FONT = 22;
    public static int MED_FONT = 20;
    public static int SMALL = 16;
    public static int X_SMALL = 14;

}
