/*
 * Holds every argument of one ActionButton.render call and replays it each time it is invoked with
 * a composer, so the same button can be drawn again with identical inputs. invoke unboxes the
 * Integer second argument without using its value. It passes the stored changed flags with their
 * lowest bit set through T0.v_2.K, forwards defaults unchanged and returns Unit.
 */
package app.chat.ui3;

import components.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfigurableComposable implements Function2 {

    public final f1.r_2 icon;

    public final int iconSize;

    public final long tintColor;

    public final long backgroundColor;

    public final float elevation;

    public final int padding;

    public final String label;

    public final Function0 onClick;

    public final int changed;

    public final int defaults;

    /**
     * The first parameter is stored as icon despite its parameter name; each value is kept in a
     * final field and read back unchanged by invoke.
     */
    public ConfigurableComposable(f1.r_2 modifier, int i, long j, long j2, float f, int i2, String str, Function0 function0, int i3, int i4) {
        this.icon = modifier;
        this.iconSize = i;
        this.tintColor = j;
        this.backgroundColor = j2;
        this.elevation = f;
        this.padding = i2;
        this.label = str;
        this.onClick = function0;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        ActionButton.render(this.icon, this.iconSize, this.tintColor, this.backgroundColor, this.elevation, this.padding, this.label, this.onClick, composer, T0.v_2.K(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
