/*
 * Exposes the icon preview function as a shared field, wrapped once in an e_2 with a fixed key.
 */
package app.preview;

import b1.e_2;

public abstract class PreviewLambdaHolder {

    public static final e_2 iconLambda = new e_2(PreviewContentLambda.icon, false, 1919586319);

    static {
        new e_2(PreviewContentLambda.content, false, 1944876126);
    }
}
