/*
 * A five-argument suspend function that combines an online flag, an UploadStatus, a file list and
 * the current UiState into a new UiState. invoke casts the four inputs, stores them on a fresh
 * instance and runs invokeSuspend at once; nothing suspends. The result is a copy of the current
 * state with the offline warning, loading flag, recent files and owner.isUploadPending replaced.
 */
package app.chat.sending;

import java.util.List;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import functions.ComposeFunction5;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import result.ResultKt;

// Derives the next UiState from the upload status and the file list
public final class ResultMapper extends SuspendLambda implements ComposeFunction5 {

    public final DocumentToolViewModel owner;
    public ResultMapper(DocumentToolViewModel owner, Continuation2 continuation) {
        super(5, continuation);
        this.owner = owner;

    }

    // Boolean, UploadStatus, List, UiState, Continuation
    @Override
    public final Object invoke(Object isOnline, Object uploadState, Object items, Object state, Object continuation) {
        // The casts throw ClassCastException for inputs that are not Boolean, UploadStatus, List
        // and UiState. A null isOnline throws NullPointerException on unboxing.
        boolean online = (Boolean) isOnline;
        UploadStatus upload = (UploadStatus) uploadState;
        List files = (List) items;
        UiState currentState = (UiState) state;

        // Each call works on a new instance, so the inputs stored by one call are not overwritten
        // by the next.
        ResultMapper mapper = new ResultMapper(owner, (Continuation2) continuation);
        mapper.isOnline = online;
        mapper.uploadState = upload;
        mapper.items = files;
        mapper.state = currentState;

        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    public boolean isOnline;
    public UploadStatus uploadState;
    public List items;
    public UiState state;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        boolean online = isOnline;
        UploadStatus upload = uploadState;
        List files = items;
        UiState currentState = state;

        // Example: offline with SUCCESS gives showOfflineWarning true and isLoading false. Online
        // with UPLOADING gives showOfflineWarning false and isLoading true.
        boolean showOfflineWarning = !online && (upload == UploadStatus.SUCCESS);
        boolean isLoading = (upload == UploadStatus.UPLOADING);

        List recentFiles = files;
        // The file list is kept only when the current state has a file and the upload succeeded.
        // Otherwise recentFiles is EmptyList; for example, SUCCESS with a null file still yields
        // the empty list.
        if (!(currentState.file != null && upload == UploadStatus.SUCCESS)) {
            recentFiles = EmptyList.INSTANCE;
        }

        UiState newState = UiState.copy(currentState,
                null,
                showOfflineWarning,
                isLoading,
                recentFiles,
                owner.isUploadPending,
                457);
        return newState;
    }

}
