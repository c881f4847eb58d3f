/*
 * Holds eight Object-typed parts, filled by one of two constructors. The database form stores the
 * chat database with converters, an InsertAdapter and a statement helper. The text-layout form
 * stores a TextStateHolder together with its layout, style, selection, input and platform parts.
 * The PositionMapper methods read only delegate and cast it to TextStateHolder, so they require an
 * instance built with the text-layout constructor.
 */
package app.chat.store;

import adapters.InsertAdapter;

import app.database.StatementSql;

import app.feature2.SharingRepository;

import converters.ExtraDataConverter;
import converters.JsonConverters;

import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl;

import kotlin.jvm.functions.Function1;

import persistence.Clock;

import platform.PlatformBridge;

import styling.StyleSource;

import textlayout.InputSession;
import textlayout.LayoutHost;
import textlayout.OffsetMapping;
import textlayout.PositionMapper;
import textlayout.SelectionHost;
import textlayout.TextHandle;

import textstate.TextStateHolder;

/**
 * Built either from the chat database with its converters and statements, or from text layout
 * parts; the {@link PositionMapper} methods delegate to a {@link TextStateHolder}.
 */
public final class StorageBridge implements PositionMapper {
    public final Object delegate;
    public final Object primaryStore;
    public final Object secondaryStore;
    public final Object cursorSource;
    public final Object clock;
    public final Object memoryCache;
    public final Object writer;
    public final Object encoder;

    /**
     * Here delegate holds the database, so the PositionMapper methods must not be called on an
     * instance built this way. The InsertAdapter receives this object after the converter fields
     * have been assigned.
     */
    public StorageBridge(ChatDatabase_Impl database) {
        this.secondaryStore = new JsonConverters(3);
        this.cursorSource = new SharingRepository(19);
        this.clock = new ExtraDataConverter(5);
        this.memoryCache = new Clock(16);
        this.writer = new JsonConverters(0);
        this.delegate = database;
        this.primaryStore = new InsertAdapter(this, database);
        this.encoder = new StatementSql(database, 21);
    }

    public StorageBridge(TextStateHolder delegate, OffsetMapping primaryStore, LayoutHost secondaryStore, StyleSource cursorSource, SelectionHost clock, TextHandle memoryCache, InputSession writer, PlatformBridge encoder) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.cursorSource = cursorSource;
        this.clock = clock;
        this.memoryCache = memoryCache;
        this.writer = writer;
        this.encoder = encoder;
        this.delegate = delegate;
    }

    @Override
    public long mapForward(long position) {
        // The holder's offset mapping is read at each call, so the conversion uses whatever
        // mapping the holder has at that moment.
        return ((OffsetMapping) ((TextStateHolder) this.delegate).mapping).forward(position);
    }

    @Override
    public void applyUpdate(Function1 function1) {
        ((TextStateHolder) this.delegate).update(function1);
    }

    @Override
    public long mapBackward(long position) {
        return ((OffsetMapping) ((TextStateHolder) this.delegate).mapping).backward(position);
    }
}
