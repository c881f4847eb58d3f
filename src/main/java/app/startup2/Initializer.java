/*
 * A startup component: dependencies lists the classes that are created first, then create builds
 * its value.
 */
package app.startup2;

import android.content.Context;

import java.util.List;

public interface Initializer {


    Object create(Context context);


    List dependencies();
}
