/*
 * Abstract base that gives each subclass a string key fixed at construction.
 */
package app.rewards.ui;

public abstract class Card2 {
    public final String key;

    public Card2(String str) {
        this.key = str;
    }
}
