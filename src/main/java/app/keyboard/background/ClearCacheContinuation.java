/*
 * Coroutine body that calls PrefsLoadLambda.loadThemes on the held PrefsLoadLambda and ignores a
 * NullPointerException from it. It then posts an ActionRunnable, built with code 18 and the same
 * holder, to the UI thread of the fragment's activity. invoke makes a fresh instance through
 * create, runs invokeSuspend on it at once and returns Unit. create copies only the two captured
 * fields.
 */
package app.keyboard.background;

import callbacks.PrefsLoadLambda;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import tasks.ActionRunnable;

/**
 * Coroutine body that loads the theme list (PrefsLoadLambda.loadThemes), then posts a follow-up
 * step to the UI thread.
 */
public final class ClearCacheContinuation extends SuspendBlock implements Function2<Object, Object, Object> {
    public final PrefsLoadLambda cacheHolder;
    public final PrefsGridFragment fragment;

    public ClearCacheContinuation(PrefsLoadLambda prefsLoadLambda, PrefsGridFragment prefsGridFragment, Continuation continuation) {
        // The 2 is the arity, matching the two arguments of invoke.
        super(2, continuation);
        this.cacheHolder = prefsLoadLambda;
        this.fragment = prefsGridFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        ClearCacheContinuation continuation = (ClearCacheContinuation) create((Continuation) continuationArg, coroutineScope);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new ClearCacheContinuation(this.cacheHolder, this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the value resumed into this step is a failure.
        ResultKt.throwOnFailure(result);
        PrefsLoadLambda prefsLoadLambda = this.cacheHolder;
        // Catching NullPointerException lets the UI step below run even when loading fails that
        // way. requireContext then throws if the fragment is detached, and the cast needs the
        // fragment's context to be an Activity.
        try {
            PrefsLoadLambda.loadThemes(prefsLoadLambda);
        } catch (NullPointerException ignored) {
        }
        ((Activity) this.fragment.requireContext()).runOnUiThread(new ActionRunnable(18, prefsLoadLambda));
        return Unit.INSTANCE;
    }
}
