package app.keyboard.controls;

import com.app.keyboard.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;

/**
 *
 * Copies the bundled dictionary assets into the given files
 *
 */
public final class DictionaryFileCopier extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File englishFile;
    public final File hindiFile;
    public final File spanishFile;
    public final File arabicFile;
    public final MainActivity activity;

    /**
     * Sets the values of the fields that are copied
     * @param mainActivity MainActivity
     * @param englishFile File
     * @param hindiFile File
     * @param spanishFile File
     * @param arabicFile File
     * @param completion Continuation
     */
    public DictionaryFileCopier(MainActivity mainActivity, File englishFile, File hindiFile, File spanishFile, File arabicFile, Continuation completion)
    {
        // Arity 2 matches the two-argument invoke below.
        super(2, completion);
        this.activity = mainActivity;
        this.englishFile = englishFile;
        this.hindiFile = hindiFile;
        this.spanishFile = spanishFile;
        this.arabicFile = arabicFile;
    }

    /**
     * Copies the dictionary files
     * @return Unit.INSTANCE
     */
    @Override
    public final Object invokeSuspend(Object result)
    {
        ResultKt.throwOnFailure(result);

        // Copies run in this fixed order. If one copy throws, the later ones are not attempted.
        activity.copyAssetToFile("english.txt", englishFile);
        activity.copyAssetToFile("hindi.txt", hindiFile);
        activity.copyAssetToFile("spanish.txt", spanishFile);
        activity.copyAssetToFile("arabic.txt", arabicFile);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // Runs a fresh instance at once with Unit as the resumed result. p1 is ignored.
        DictionaryFileCopier copier = (DictionaryFileCopier) (this).create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        copier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // The argument order must match the constructor: English, Hindi, Spanish, Arabic. Swapping
        // them would write assets into the wrong files.
        return new DictionaryFileCopier(activity, englishFile, hindiFile, spanishFile, arabicFile, completion);
    }

}
