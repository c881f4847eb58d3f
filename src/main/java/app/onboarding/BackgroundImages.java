/*
 * Holds a read-only list of twelve background image address strings, reachable by positions 0 to
 * 11.
 */
package app.onboarding;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BackgroundImages {
    /**
     * Built with listOf, so the list's size is fixed and callers cannot add or remove entries
     * through it.
     */
    public static final List backgroundUrls = CollectionsKt.listOf(new String[]{"https://images.example/bg0%402x.png", "https://images.example/bg1%402x.png", "https://images.example/bg2%402x.png", "https://images.example/b3%402x.png", "https://images.example/b4%402x.png", "https://images.example/b5%402x.png", "https://images.example/bg6%402x.png", "https://images.example/bg7%402x.png", "https://images.example/b8%402x.png", "https://images.example/b9%402x.png", "https://images.example/b10%402x.png", "https://images.example/b11%402x.png"});
}
