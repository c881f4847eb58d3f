package app.gallery;

import Es.E_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import co.landero.luzia.R;

import app.image.ImageShareHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareBitmapLambda extends dr.i_2 implements Function2 {
    public final Bitmap $bitmap;
    public final Context $context;
    public final f.k_2 $shareLauncher;

    public ShareBitmapLambda(Context context, Bitmap bitmap, f.k_2 shareLauncher, br.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$bitmap = bitmap;
        this.$shareLauncher = shareLauncher;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        // Copies context, bitmap and shareLauncher into a new instance; the scope argument is not
        // kept.
        return new ShareBitmapLambda(this.$context, this.$bitmap, this.$shareLauncher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareBitmapLambda) create((E_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", ImageShareHelper.saveBitmapForSharing(this.$context, this.$bitmap, null));
        try {
            this.$shareLauncher.a(intent);
        } catch (ActivityNotFoundException unused) {
            Context context = this.$context;
            Toast.makeText(context, context.getString(R.string.store_no_websites_share_error), 1).show();
        }
        return Unit.INSTANCE;
    }
}
