package app.theme;

public abstract class ScreenComposables {

    public static final b1.e_2 composableLambda = new b1.e_2(ScreenComposable.INSTANCE, false, -1388038295);
}
