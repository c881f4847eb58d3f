package app.gallery;

import Es.E_2;

import android.os.Environment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lists image files from the Imagine Studio folder under the public Pictures directory.
 */
public final class ImagineFilesLoader extends dr.i_2 implements Function2 {

    public ImagineFilesLoader(int i, br.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        return new ImagineFilesLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImagineFilesLoader) create((E_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio");
        // The folder is created when missing, so listing an empty new folder gives an empty array
        // rather than failing; listFiles may still return null if the path cannot be read.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.listFiles(new ImageFileFilter(0));
    }
}
