/*
 * Holds a lazily created singleton, built under double-checked locking, whose public static label
 * array is read and rewritten by SortPopWindow.
 */
package com.example.haitao.fdc.view.Pop;

public class Common {

    private static volatile Common singleton = null;

    /**
     * Static, so every caller sees and changes these same two labels, whichever reference it uses.
     */
    public static String[] mStrings = {"在售面料拼单申请", "非在售面料拼单申请"};
    public static Common getSingleton() {
        if (singleton == null) {
            synchronized (Common.class) {
                if (singleton == null) {
                    singleton = new Common();
                }
            }
        }
        return singleton;
    }
    private Common() {
    }

}
