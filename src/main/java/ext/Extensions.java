package ext;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.android.material.color.MaterialColors;

import concurrency.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class Extensions {
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return CoroutineUtils.viewModelScope(viewModel);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context,
                             Function1<? super Continuation<? super Unit>, ?> block, int mask) {
        return CoroutineUtils.launch(scope, context, block, mask);
    }

    public static int resolveColor(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }
}
