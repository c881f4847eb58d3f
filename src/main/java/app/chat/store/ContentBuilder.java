/*
 * Reads attachment and reaction rows of the chat database into per-message lists, runs a callback
 * inside or outside an open transaction, and queries a single message by id. The two fill methods
 * share one shape: they skip an empty key set and hand more than 999 keys to a chunking helper.
 * Otherwise they build one IN query with a placeholder per key, bind the keys in iteration order
 * and walk the cursor, adding one entity per row to its message's list. The converters and helpers
 * built in the constructor all share one database, and EntityBatchCallable reaches the DbBuilder
 * helpers through this object.
 */
package app.chat.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.collections.ErrorLogger;
import app.collections.IndexedIterator;
import app.collections.IndexedKeySet;
import app.collections.IndexedMap;

import app.database.StatementSql;

import app.room.AppDatabase;
import app.room.CallableBlock;
import app.room.CoroutineContextElement;
import app.room.SqlStatement;

import app.feature2.SharingRepository;

import app.support.StringListConverter;

import attachments.AttachmentEntity;
import attachments.UploadStatusEntity;

import app.support2.InfoSheets;

import app.coroutines2.CoroutineBuilders;

import callbacks.DbCallback;

import converters.ExtraDataConverter;
import converters.JsonConverters;
import converters.SyncStatusConverter;

import coroutines.BaseContinuation;

import cursors.ColumnIndexes;

import dbutil.BundleFactory;

import io.getstream.chat.android.models.SyncStatus;
import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl;

import persistence.Clock;

import query.SqlStatementFactory;

import reactions.ReactionEntity;

import misc.ChatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads and writes messages, reactions and attachments in the chat database.
 */
public final class ContentBuilder {
    public final SyncStatusConverter syncStatusMapper;
    public final Clock dateConverter;
    public final StringListConverter listConverter;
    public final SharingRepository stringConverter;
    /**
     * Turns the extraData JSON column into a map for both attachments and reactions. Both fill
     * methods treat a null result as fatal.
     */
    public final ExtraDataConverter attachmentConverter;
    public final ExtraDataConverter rippleTheme;
    public final JsonConverters jsonConverter;
    public final ExtraDataConverter reactionConverter;
    /**
     * Every helper below is bound to this one database. runInTransaction also checks it for an
     * open transaction.
     */
    public final ChatDatabase_Impl database;
    /**
     * The four DbBuilder helpers differ only by their kind numbers, 0 to 3. EntityBatchCallable
     * calls insertAll on this one, and handleAll on reactionDeleter and messageDeleter, each
     * inside its own transaction.
     */
    public final DbBuilder replyUpserter;
    public final DbBuilder reactionDeleter;
    public final DbBuilder messageDeleter;
    public final DbBuilder messageUpserter;
    public final AttachmentDialogs attachmentQuery;
    /**
     * These statement helpers are bound to the same database and are told apart only by their kind
     * numbers.
     */
    public final StatementSql reactionQuery;
    public final StatementSql replyQuery;
    public final StatementSql messageQuery;
    public final StatementSql channelQuery;

    /**
     * The converters are assigned before the DbBuilder and AttachmentDialogs helpers are built,
     * and those helpers receive this object.
     */
    public ContentBuilder(ChatDatabase_Impl database) {
        this.syncStatusMapper = new SyncStatusConverter();
        this.dateConverter = new Clock(16);
        this.listConverter = new StringListConverter(11);
        this.stringConverter = new SharingRepository(19);
        this.attachmentConverter = new ExtraDataConverter(0);
        this.rippleTheme = new ExtraDataConverter(2);
        this.jsonConverter = new JsonConverters(2);
        this.reactionConverter = new ExtraDataConverter(4);
        this.database = database;
        this.replyUpserter = new DbBuilder(this, database, 0);
        this.reactionDeleter = new DbBuilder(this, database, 1);
        this.messageDeleter = new DbBuilder(this, database, 2);
        this.messageUpserter = new DbBuilder(this, database, 3);
        this.attachmentQuery = new AttachmentDialogs(this, database);
        new StatementSql(database, 17);
        this.reactionQuery = new StatementSql(database, 18);
        this.replyQuery = new StatementSql(database, 19);
        this.messageQuery = new StatementSql(database, 20);
        this.channelQuery = new StatementSql(database, 16);
    }

    /**
     * Loads the attachments of the messages whose ids are the keys of the given map and adds them to the
     * map's lists.
     */
    public final void fillAttachments(IndexedMap attachmentsByMessage) {
        IndexedKeySet keySet = (IndexedKeySet) attachmentsByMessage.keySet();
        ErrorLogger store = keySet.store;
        // An empty key set returns without touching the database and leaves the map as it is.
        if (store.isEmpty()) {
            return;
        }
        // Key sets above 999 entries are handed to a separate helper.
        if (attachmentsByMessage.size > 999) {
            // The chunking helper gets a ChatAction built on this object with kind 0;
            // fillReactions passes kind 1. The limit of 999 matches SQLite's common cap on host
            // parameters in one statement, so a single IN list stays within it.
            InfoSheets.fetchInChunks(attachmentsByMessage, new ChatAction(this, 0));
            return;
        }
        StringBuilder stringBuilder = androidx.datastore.preferences.protobuf.d_2.s("SELECT `id`,`messageId`,`authorName`,`titleLink`,`authorLink`,`thumbUrl`,`imageUrl`,`assetUrl`,`ogUrl`,`mimeType`,`fileSize`,`title`,`text`,`type`,`image`,`name`,`fallback`,`uploadFilePath`,`originalHeight`,`originalWidth`,`extraData`,`statusCode`,`errorMessage` FROM `attachment_inner_entity` WHERE `messageId` IN (");
        int size = store.size;
        // This call must append exactly size placeholders, because the loop below binds one key
        // per 1-based index. For keys m1 and m2, the indices are 1 and 2.
        ChatUtils.appendPlaceholders(size, stringBuilder);
        String sqlStatement = stringBuilder.append(")").toString();
        TreeMap pool = SqlStatement.pool;
        // The statement is acquired with the same count as the placeholders, so every bound index
        // has a slot.
        SqlStatement statement = SqlStatementFactory.acquire(size, sqlStatement);
        Iterator iterator = keySet.iterator();
        int index = 1;
        while (true) {
            // Keys are bound in the key set's iteration order. That order does not change the rows
            // returned, since the query only tests membership.
            IndexedIterator keys = (IndexedIterator) iterator;
            if (!keys.hasNext()) {
                break;
            }
            statement.bindString(index, (String) keys.next());
            index++;
        }
        // The finally block closes the cursor on every exit, including the early return and an
        // IllegalStateException thrown on bad extra data.
        Cursor cursor = BundleFactory.query(this.database, statement, false);
        try {
            int messageIdIndex = ColumnIndexes.columnIndex(cursor, "messageId");
            // If the result has no messageId column, the fill ends with no rows added.
            if (messageIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Each row is matched back to its message by messageId, and a row whose id has no
                // list in the map is skipped.
                ArrayList list = (ArrayList) attachmentsByMessage.get(cursor.getString(messageIdIndex));
                if (list != null) {
                    // Columns are read by position, 0 to 22, in the order of the SELECT above, so
                    // adding or reordering selected columns means changing these indices too.
                    // Nullable columns are checked with isNull first, so SQL NULL becomes Java
                    // null.
                    String id = cursor.getString(0);
                    String messageId = cursor.getString(1);
                    String authorName = cursor.isNull(2) ? null : cursor.getString(2);
                    String titleLink = cursor.isNull(3) ? null : cursor.getString(3);
                    String authorLink = cursor.isNull(4) ? null : cursor.getString(4);
                    String thumbUrl = cursor.isNull(5) ? null : cursor.getString(5);
                    String imageUrl = cursor.isNull(6) ? null : cursor.getString(6);
                    String assetUrl = cursor.isNull(7) ? null : cursor.getString(7);
                    String ogUrl = cursor.isNull(8) ? null : cursor.getString(8);
                    String mimeType = cursor.isNull(9) ? null : cursor.getString(9);
                    int fileSize = cursor.getInt(10);
                    String title = cursor.isNull(11) ? null : cursor.getString(11);
                    String text = cursor.isNull(12) ? null : cursor.getString(12);
                    String type = cursor.isNull(13) ? null : cursor.getString(13);
                    String image = cursor.isNull(14) ? null : cursor.getString(14);
                    String name = cursor.isNull(15) ? null : cursor.getString(15);
                    String fallback = cursor.isNull(16) ? null : cursor.getString(16);
                    String uploadFilePath = cursor.isNull(17) ? null : cursor.getString(17);
                    Integer originalHeight = cursor.isNull(18) ? null : Integer.valueOf(cursor.getInt(18));
                    Integer originalWidth = cursor.isNull(19) ? null : Integer.valueOf(cursor.getInt(19));
                    String extraDataJson = cursor.isNull(20) ? null : cursor.getString(20);
                    Map extraData = attachmentConverter.toMap(extraDataJson);
                    // A null map aborts the whole fill with IllegalStateException. Lists already
                    // filled keep the rows added before the failing one.
                    if (extraData == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.Object>', but it was NULL.");
                    }
                    UploadStatusEntity uploadStatus;
                    // The upload status is null only when both statusCode and errorMessage are
                    // NULL. For a statusCode of 2 with a NULL message, the result is
                    // UploadStatusEntity(2, null).
                    if (cursor.isNull(21) && cursor.isNull(22)) {
                        uploadStatus = null;
                    } else {
                        int statusCode = cursor.getInt(21);
                        String errorMessage = cursor.isNull(22) ? null : cursor.getString(22);
                        uploadStatus = new UploadStatusEntity(statusCode, errorMessage);
                    }
                    list.add(new AttachmentEntity(id, messageId, authorName, titleLink, authorLink, thumbUrl, imageUrl, assetUrl, ogUrl, mimeType, fileSize, title, text, type, image, name,
                            fallback, uploadFilePath, originalHeight, originalWidth, uploadStatus, extraData));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Loads the reactions of the messages whose ids are the keys of the given map and adds them to the
     * map's lists.
     */
    public final void fillReactions(IndexedMap reactionsByMessage) {
        IndexedKeySet keySet = (IndexedKeySet) reactionsByMessage.keySet();
        ErrorLogger store = keySet.store;
        // This is the same empty-key early return as in fillAttachments: no query is run and the
        // map is left unchanged.
        if (store.isEmpty()) {
            return;
        }
        // Key sets above 999 entries are handed to a separate helper.
        if (reactionsByMessage.size > 999) {
            // The chunked path uses ChatAction kind 1, alongside the kind 0 used for attachments.
            InfoSheets.fetchInChunks(reactionsByMessage, new ChatAction(this, 1));
            return;
        }
        StringBuilder stringBuilder = androidx.datastore.preferences.protobuf.d_2.s("SELECT `messageId`,`userId`,`type`,`score`,`createdAt`,`createdLocallyAt`,`updatedAt`,`deletedAt`,`enforceUnique`,`extraData`,`syncStatus`,`id` FROM `stream_chat_reaction` WHERE `messageId` IN (");
        int size = store.size;
        // As in fillAttachments, one placeholder per key, bound at 1-based indices in key-set
        // order by the loop below.
        ChatUtils.appendPlaceholders(size, stringBuilder);
        String sqlStatement = stringBuilder.append(")").toString();
        TreeMap pool = SqlStatement.pool;
        SqlStatement statement = SqlStatementFactory.acquire(size, sqlStatement);
        Iterator iterator = keySet.iterator();
        int index = 1;
        while (true) {
            IndexedIterator keys = (IndexedIterator) iterator;
            if (!keys.hasNext()) {
                break;
            }
            statement.bindString(index, (String) keys.next());
            index++;
        }
        Cursor cursor = BundleFactory.query(this.database, statement, false);
        try {
            int messageIdIndex = ColumnIndexes.columnIndex(cursor, "messageId");
            // Rows are grouped by messageId. If that column is missing, the fill ends with no
            // reactions added.
            if (messageIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) reactionsByMessage.get(cursor.getString(messageIdIndex));
                if (list != null) {
                    // Columns 0 to 11 are read by position in SELECT order. The id is column 11,
                    // the last one, and is set on the entity after construction rather than passed
                    // to the constructor.
                    String messageId = cursor.getString(0);
                    String userId = cursor.getString(1);
                    String type = cursor.getString(2);
                    int score = cursor.getInt(3);
                    boolean createdAtNull = cursor.isNull(4);
                    String extraDataJson = null;
                    // Each timestamp column is read as a nullable Long and passed to Clock.toDate,
                    // so a NULL column reaches it as null.
                    Date createdAt = Clock.toDate(createdAtNull ? null : Long.valueOf(cursor.getLong(4)));
                    Date createdLocallyAt = Clock.toDate(cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)));
                    Date updatedAt = Clock.toDate(cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6)));
                    Date deletedAt = Clock.toDate(cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7)));
                    // enforceUnique is stored as an integer: 0 gives false, and any other value,
                    // such as 1, gives true.
                    boolean enforceUnique = cursor.getInt(8) != 0;
                    if (!cursor.isNull(9)) {
                        extraDataJson = cursor.getString(9);
                    }
                    // Reaction extra data goes through the same converter as attachment extra
                    // data. A null map aborts the fill, as in fillAttachments.
                    Map extraData = attachmentConverter.toMap(extraDataJson);
                    if (extraData == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.Object>', but it was NULL.");
                    }
                    // syncStatus is stored as an integer and mapped back to a SyncStatus by the
                    // converter.
                    SyncStatus syncStatus = SyncStatusConverter.fromInt(cursor.getInt(10));
                    ReactionEntity reaction = new ReactionEntity(messageId, userId, type, score, createdAt, createdLocallyAt, updatedAt, deletedAt, enforceUnique, extraData, syncStatus);
                    reaction.id = cursor.getInt(11);
                    list.add(reaction);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs the database callback directly when a transaction is already open, otherwise on the
     * transaction's coroutine context.
     */
    public final Object runInTransaction(OwnerContinuation continuation) {
        // The callback is built on this object with kind 6. The method returns either its call()
        // result or what withContext returns.
        DbCallback dbCallback = new DbCallback(this, 6);
        AppDatabase appDatabase = this.database;
        // When the database is open and already inside a transaction, the callback runs at once on
        // the calling thread instead of being dispatched.
        if (appDatabase.isOpen() && appDatabase.inTransaction()) {
            return dbCallback.call();
        }
        // Otherwise, a dispatcher carried in the caller's coroutine context under
        // CoroutineContextElement.KEY is reused. When the element or its dispatcher is absent,
        // BundleFactory.transactionContext supplies one for this database.
        CoroutineContextElement element = (CoroutineContextElement) continuation.getContext().get(CoroutineContextElement.KEY);
        kotlin.coroutines.d_2 coroutineContext;
        if (element == null || (coroutineContext = element.dispatcher) == null) {
            coroutineContext = BundleFactory.transactionContext(appDatabase);
        }
        return CoroutineBuilders.withContext(coroutineContext, new CallableBlock(dbCallback, null), continuation);
    }

    /**
     * Queries the message with the given id.
     */
    public final Object getMessageById(String id, BaseContinuation continuation) {
        TreeMap pool = SqlStatement.pool;
        // The single id is bound to the one placeholder of the IN list, so only rows with exactly
        // that id match.
        SqlStatement statement = SqlStatementFactory.acquire(1, "SELECT * FROM stream_chat_message WHERE id IN (?)");
        statement.bindString(1, id);
        // A fresh CancellationSignal is created for each call, so each lookup carries its own
        // signal.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // StoreCallable with kind 7 receives the bound statement and runs against this database.
        return ColumnIndexes.execute(this.database, true, cancellationSignal, new StoreCallable(this, statement, 7), continuation);
    }
}
