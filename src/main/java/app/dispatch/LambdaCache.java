/*
 * Builds b1.e_2 wrappers around the three shared IconContent instances once, in the static
 * initializer, each with false and its own int constant. It publishes them as firstContent to
 * thirdContent.
 */
package app.dispatch;

public abstract class LambdaCache {
    /**
     * Because these are static finals set during class initialisation, every caller gets the same
     * wrapper objects.
     */
    public static final b1.e_2 firstContent;
    public static final b1.e_2 secondContent;
    public static final b1.e_2 thirdContent;

    static {
        IconContent firstIcon = IconContent.FirstIcon;

        b1.e_2 lambda1 = new b1.e_2(firstIcon, false, 1622833677);
        firstContent = lambda1;

        IconContent secondIcon = IconContent.SecondIcon;

        b1.e_2 lambda2 = new b1.e_2(secondIcon, false, -1307517518);
        secondContent = lambda2;

        IconContent thirdIcon = IconContent.ThirdIcon;

        b1.e_2 lambda3 = new b1.e_2(thirdIcon, false, -1612207426);
        thirdContent = lambda3;

        EditMode editMode = EditMode.INSTANCE;

        new b1.e_2(editMode, false, 1664860777);
    }
}
