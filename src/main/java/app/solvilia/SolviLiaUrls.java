/*
 * Fixed, ordered list of 22 image URL strings on one asset path, each naming a theme such as arts,
 * coffee, exam, math or trip.
 */
package app.solvilia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SolviLiaUrls {
    /**
     * listOf over a non-empty array gives a fixed-size list backed by that array, so add or remove
     * fails with UnsupportedOperationException. The order is the array order, so any index-based
     * lookup depends on it, and inserting an entry shifts every later index. The raw List type
     * hands out Object, so callers must cast elements to String.
     */
    public static final List solviLiaUrls = CollectionsKt.listOf(new String[]{"https://cdn.assets.example/getstream/get_stream_arts.png",
            "https://cdn.assets.example/getstream/get_stream_celebration.png",
            "https://cdn.assets.example/getstream/get_stream_celebration2.png",
            "https://cdn.assets.example/getstream/get_stream_coffee.png",
            "https://cdn.assets.example/getstream/get_stream_exam.png",
            "https://cdn.assets.example/getstream/get_stream_gang.png",
            "https://cdn.assets.example/getstream/get_stream_geography.png",
            "https://cdn.assets.example/getstream/get_stream_graduation.png",
            "https://cdn.assets.example/getstream/get_stream_history.png",
            "https://cdn.assets.example/getstream/get_stream_language.png",
            "https://cdn.assets.example/getstream/get_stream_lunch.png",
            "https://cdn.assets.example/getstream/get_stream_math.png",
            "https://cdn.assets.example/getstream/get_stream_movie.png",
            "https://cdn.assets.example/getstream/get_stream_music.png",
            "https://cdn.assets.example/getstream/get_stream_pizza.png",
            "https://cdn.assets.example/getstream/get_stream_place.png",
            "https://cdn.assets.example/getstream/get_stream_science.png",
            "https://cdn.assets.example/getstream/get_stream_sky.png",
            "https://cdn.assets.example/getstream/get_stream_sport.png",
            "https://cdn.assets.example/getstream/get_stream_study.png",
            "https://cdn.assets.example/getstream/get_stream_sweets.png",
            "https://cdn.assets.example/getstream/get_stream_trip.png"});
}
