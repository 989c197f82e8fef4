/*
 * Shared static state: the signed-in user's profile, written by MainActivity after sign-in, and
 * the keys under which row maps store their cells.
 */
package com.lorvelio.pricelistpro;

public class Constants {
    public static String uid,displayname,email,photourl,phoneNum;


    public void so() {
    }

    public static final String First_col = "first";
    public static final String Second_col = "second";
    public static final String Third_col = "third";
    public static final String Fourth_col = "fourth";
    public static final String Fifth_col = "fifth";
    public static final String Sixth_col = "sixth";
    public static final String Seventh_col = "seventh";
    public static final String Eighth_col = "eighth";
}
