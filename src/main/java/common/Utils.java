package common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.lifecycle.ViewModel;

import com.google.android.material.resources.MaterialResources;

import concurrency.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class Utils {
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return CoroutineUtils.viewModelScope(viewModel);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context,
                             Function1<? super Continuation<? super Unit>, ?> block, int mask) {
        return CoroutineUtils.launch(scope, context, block, mask);
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
