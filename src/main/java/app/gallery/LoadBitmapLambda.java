/*
 * Coroutine body that decodes the image file of the entry at index in imagesState and stores the
 * resulting Bitmap in bitmapState. It reads imagesState when it runs, not when it is built, and
 * does nothing when the list is empty.
 */
package app.gallery;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import android.graphics.BitmapFactory;

import app.image2.ImagineImage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadBitmapLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $bitmapState;
    public final int $index;
    public final MutableState $imagesState;

    public LoadBitmapLambda(int i, MutableState imagesState, MutableState bitmapState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$index = i;
        this.$imagesState = imagesState;
        this.$bitmapState = bitmapState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the captured index and both states into a fresh instance for each run; the scope
        // argument is not kept.
        return new LoadBitmapLambda(this.$index, this.$imagesState, this.$bitmapState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // This check only covers an empty list; a non-empty list shorter than index plus one still
        // throws from get.
        if (!((List) this.$imagesState.getValue()).isEmpty()) {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null
            // is stored, replacing any earlier bitmap.
            this.$bitmapState.setValue(BitmapFactory.decodeFile(((ImagineImage) ((List) this.$imagesState.getValue()).get(this.$index)).file.getPath()));
        }
        return Unit.INSTANCE;
    }
}
