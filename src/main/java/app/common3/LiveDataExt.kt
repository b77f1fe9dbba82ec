/*
 * Thread-aware writes, conditional writes and recombination helpers for Jetpack LiveData, plus
 * adapters into data-binding observables. Most writers here (setIfChanged, setIfAccepted,
 * refreshValue, transformValue, the increment helpers, and the merge*All and merge*WithFlag
 * variants when they skip unchanged results) go through setValueOrPost, so they take on its
 * main-thread check. Each merge helper registers one addSource per input. Every callback reads the
 * other inputs' current value, so the result is recomputed whenever any input emits, but only
 * while the mediator has an active observer. The mapToObservable* and observeOnce* helpers use
 * observeForever, which keeps the observer attached until something removes it.
 */
package app.common3

import android.annotation.SuppressLint
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableShort
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.databinding.ObservableField

/**
 * 主线程直接 setValue，其他线程 postValue。
 */
@SuppressLint("RestrictedApi")
fun <T> MutableLiveData<T>.setValueOrPost(value: T) {
    // LiveData.setValue must run on the main thread, so the executor's main-thread check picks the
    // path. ArchTaskExecutor is a restricted API, hence the SuppressLint.
    if (ArchTaskExecutor.getInstance().isMainThread) {
        this.value = value
    } else {
        // postValue hands the value to the main thread later. Until that runs, getValue still
        // returns the old value, and several posts made before dispatch collapse into the last
        // one.
        postValue(value)
    }
}

/**
 * 条件设置：仅当新值与当前值不同时才触发回调并通过 setValueOrPost 写入。
 *
 * called 在值变化时以 (新值, 旧值) 调用。
 */
fun <T> MutableLiveData<T>.setIfChanged(value: T, called: ((T, T) -> Unit)? = null) {
    // The comparison is against getValue, so a value still waiting in postValue is not seen. Two
    // quick background calls can both compare against the same old value.
    val old = this.value
    // Uses equals. An object changed in place and passed back as the same reference compares
    // equal, so nothing is written; use refreshValue or transformValue for that case.
    if (old != value) {
        // The callback runs before the write, so inside it this.value is still the old value. The
        // cast is unchecked on an erased T, so old may arrive as null before the first value.
        // Example: empty, then setIfChanged(5) calls called(5, null).
        called?.invoke(value, old as T)
        setValueOrPost(value)
    }
}

/**
 * 与 setIfChanged 相同，但始终通过 postValue 写入。
 */
fun <T> MutableLiveData<T>.postIfChanged(value: T, called: ((T, T) -> Unit)? = null) {
    // The value is posted even from the main thread, so observers see it only after the next
    // main-loop dispatch.
    val old = this.value
    if (old != value) {
        called?.invoke(value, old as T)
        postValue(value)
    }
}

/**
 * Skips any equality check: if action(new, old) returns true, observers are notified even when new
 * equals old. old may be null before the first value, because the cast is unchecked.
 */
fun <T> MutableLiveData<T>.setIfAccepted(value: T, action: (T, T) -> Boolean) {
    val old = this.value as T
    if (action(value, old)) setValueOrPost(value)
}

/**
 * Writes the current value back unchanged. LiveData notifies observers on every set, so this
 * re-delivers the same object, for example after it was changed in place.
 */
@SuppressLint("RestrictedApi")
fun <T> MutableLiveData<T>.refreshValue() = setValueOrPost(value as T)

/**
 * 当前值非 null 时先交给 action 处理（可原地修改），再重新写回以通知观察者。
 */
fun <T> MutableLiveData<T>.transformValue(action: (T) -> Unit) {
    // A null current value skips action but is still written back, so observers are notified with
    // null.
    val currentValue = value
    if (currentValue != null) action(currentValue)
    setValueOrPost(currentValue as T)
}

/**
 * The predicate sees the raw current value, including null before the first set. A match
 * re-notifies through refreshValue.
 */
@SuppressLint("RestrictedApi")
fun <T> MutableLiveData<T>.refreshIfMatches(predicate: (T) -> Boolean) {
    val currentValue = value as T

    if (predicate(currentValue)) {
        refreshValue()
    }
}

/**
 * The predicate is checked once here, and transformValue then re-reads value. Both reads are on
 * the same thread with nothing in between, so they see the same value.
 */
fun <T> MutableLiveData<T>.transformIfMatches(predicate: (T) -> Boolean, block: (T) -> Unit) {
    val currentValue = value as T

    if (predicate(currentValue)) {
        transformValue(block)
    }
}

/**
 * 在当前值基础上累加后写回（当前值为 null 时直接写入增量）。用于计数器/游标等场景。
 */
fun MutableLiveData<Int>.incrementIntValue(value: Int) {
    // A null current value counts as zero. Examples: null with 3 gives 3, and 4 with 3 gives 7.
    // Int addition wraps on overflow without an error.
    val oldValue = this.value
    val newValue = if (oldValue != null) value + oldValue else value
    setValueOrPost(newValue)
}

/**
 * Same as incrementIntValue with Long arithmetic; a null current value makes the delta the result.
 */
fun MutableLiveData<Long>.incrementLongValue(value: Long) {
    val oldValue = this.value
    val newValue = if (oldValue != null) value + oldValue else value
    setValueOrPost(newValue)
}

/**
 * 将源变更经 function 映射后写入一个新的 ObservableBoolean（以及下方各基础类型的同类变体）。
 */
fun <T> LiveData<T>.mapToObservableBoolean(function: (T) -> Boolean): ObservableBoolean {
    // observeForever must be called on the main thread. If the source already holds a value, it is
    // delivered at once, so the observable starts in sync; otherwise it stays at false until the
    // first emission. The observer is never removed, so the source stays linked to the returned
    // observable.
    val observable = ObservableBoolean()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * Same pattern as mapToObservableBoolean. The byte observable stays at 0 until the source first
 * emits.
 */
fun <T> LiveData<T>.mapToObservableByte(function: (T) -> Byte): ObservableByte {
    val observable = ObservableByte()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * Same pattern. The char observable keeps its default until the source first emits.
 */
fun <T> LiveData<T>.mapToObservableChar(function: (T) -> Char): ObservableChar {
    val observable = ObservableChar()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * The ObservableField holds null until the source delivers its first value.
 */
fun <X, Y> LiveData<X>.mapToObservableValue(function: (X) -> Y): ObservableField<Y> {
    val observable = ObservableField<Y>()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * Float variant. It starts at 0f if the source has no value yet.
 */
fun <T> LiveData<T>.mapToObservableFloat(function: (T) -> Float): ObservableFloat {
    val observable = ObservableFloat()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * Int variant. It starts at 0 if the source has no value yet.
 */
fun <T> LiveData<T>.mapToObservableInt(function: (T) -> Int): ObservableInt {
    val observable = ObservableInt()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * Long variant. It starts at 0L if the source has no value yet.
 */
fun <T> LiveData<T>.mapToObservableLong(function: (T) -> Long): ObservableLong {
    val observable = ObservableLong()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * Short variant. It starts at 0 if the source has no value yet.
 */
fun <T> LiveData<T>.mapToObservableShort(function: (T) -> Short): ObservableShort {
    val observable = ObservableShort()
    observeForever {
        observable.set(function(it))
    }
    return observable
}

/**
 * 赋值映射：仅当 predicate(新源值, 当前值) 为 true 且映射结果与当前值不同时才更新目标 LiveData。
 *
 * @param predicate 用以判断是否应尝试映射（newSourceValue, currentValue）
 * @param transform 映射函数 newValue -> mappedValue
 */
fun <X, Y> LiveData<X>.mapIfChanged(
    predicate: (X, Y?) -> Boolean = { _, _ -> true },
    transform: (X) -> Y,
): MediatorLiveData<Y> = MediatorLiveData<Y>().apply {
    // The source is observed only while the returned mediator has active observers. Until then
    // mapAndUpdate never runs and the mediator's value stays null.
    val mapper = MapIfChangedObserver(predicate, this, transform)
    addSource(this@mapIfChanged) { mapper.mapAndUpdate(it) }
}

// mapIfChanged 的更新逻辑
private class MapIfChangedObserver<Input, Output>(
    private val predicate: (Input, Output?) -> Boolean,
    private val host: MediatorLiveData<Output>,
    private val transform: (Input) -> Output,
) {
    /**
     * Source callbacks arrive on the main thread, which lets this method write host.value
     * directly. The predicate sees host's current output, which is null before the first mapping.
     * Example with transform = length: "ab" sets 2, then "cd" maps to 2 again and emits nothing.
     */
    fun mapAndUpdate(updateValue: Input) {
        if (predicate(updateValue, host.value)) {
            val newValue = transform(updateValue)
            if (host.value != newValue) {
                host.value = newValue
            }
        }
    }
}

/**
 * 聚合两个 LiveData：任一 source 变化时用当前两者的值（均要求非 null）调用 observer 并将结果写入下游。
 */
fun <X, Y, R> MediatorLiveData<R>.mergeTwo(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    observer: (X, Y) -> R,
) = apply {
    // Each callback dereferences all inputs with !!. If any of them is null when either emits, it
    // throws NullPointerException, so both need values before the mediator becomes active. The
    // result is set on every emission, even when it equals the previous one.
    addSource(liveData1) {
        value = observer(it!!, liveData2.value!!)
    }
    addSource(liveData2) {
        value = observer(liveData1.value!!, it!!)
    }
}

/**
 * The unchecked casts let nulls reach observer rather than throw. setIfChanged drops results equal
 * to the mediator's current value.
 */
fun <X, Y, R> MediatorLiveData<R>.mergeTwoAll(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    observer: (X, Y) -> R,
) = apply {
    addSource(liveData1) {
        setIfChanged(observer(it, liveData2.value as Y))
    }
    addSource(liveData2) {
        setIfChanged(observer(liveData1.value as X, it))
    }
}

/**
 * mergeTwoWithFlag: withFlag 为 true 时仅在结果变化时写入，否则直接 setValue。
 */
fun <X, Y, R> MediatorLiveData<R>.mergeTwoWithFlag(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    withFlag: Boolean = true,
    observer: (X, Y) -> R,
) = apply {
    // When withFlag is true, an equal result is dropped through setIfChanged. When it is false,
    // value is set directly and every emission notifies downstream.
    addSource(liveData1) {
        val newValue = observer(it, liveData2.value as Y)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
    addSource(liveData2) {
        val newValue = observer(liveData1.value as X, it)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
}

/**
 * 任一 source 变化时以两者的当前值调用 callback（未提供则什么都不做）。
 */
fun <X, Y, R> MediatorLiveData<R>.onEitherChanged(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    callback: ((X, Y) -> Unit)? = null,
) {
    // Nothing is written to the mediator and it is not returned. Both arguments are re-read from
    // the sources' value fields, so the emitting side may be stale if it used postValue. Callbacks
    // run only while the mediator is active.
    addSource(liveData1) {
        callback?.invoke(liveData1.value as X, liveData2.value as Y)
    }
    addSource(liveData2) {
        callback?.invoke(liveData1.value as X, liveData2.value as Y)
    }
}

// mergeThree（各值要求非 null）
fun <X, Y, Z, R> MediatorLiveData<R>.mergeThree(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    liveData3: LiveData<Z>,
    observer: (X, Y, Z) -> R,
) = apply {
    // Three-input form of mergeTwo. All three values must be non-null when any input emits, or !!
    // throws.
    addSource(liveData1) {
        value = observer(it!!, liveData2.value!!, liveData3.value!!)
    }
    addSource(liveData2) {
        value = observer(liveData1.value!!, it!!, liveData3.value!!)
    }
    addSource(liveData3) {
        value = observer(liveData1.value!!, liveData2.value!!, it!!)
    }
}

/**
 * Nulls pass to observer through unchecked casts, and equal results are skipped.
 */
fun <X, Y, Z, R> MediatorLiveData<R>.mergeThreeAll(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    liveData3: LiveData<Z>,
    observer: (X, Y, Z) -> R,
) = apply {
    addSource(liveData1) {
        setIfChanged(observer(it, liveData2.value as Y, liveData3.value as Z))
    }
    addSource(liveData2) {
        setIfChanged(observer(liveData1.value as X, it, liveData3.value as Z))
    }
    addSource(liveData3) {
        setIfChanged(observer(liveData1.value as X, liveData2.value as Y, it))
    }
}

// mergeThreeWithFlag
fun <X, Y, Z, R> MediatorLiveData<R>.mergeThreeWithFlag(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    liveData3: LiveData<Z>,
    withFlag: Boolean = true,
    observer: (X, Y, Z) -> R,
) = apply {
    // Each of the three callbacks picks between setIfChanged and a plain set, based on withFlag.
    addSource(liveData1) {
        val newValue = observer(it, liveData2.value as Y, liveData3.value as Z)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
    addSource(liveData2) {
        val newValue = observer(liveData1.value as X, it, liveData3.value as Z)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
    addSource(liveData3) {
        val newValue = observer(liveData1.value as X, liveData2.value as Y, it)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
}

// mergeFour（各值要求非 null）
fun <X1, X2, X3, X4, R> MediatorLiveData<R>.mergeFour(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    observer: (X1, X2, X3, X4) -> R,
) = apply {
    // Four-input form with !!. Every input must hold a value before the mediator becomes active.
    addSource(liveData1) {
        value = observer(it!!, liveData2.value!!, liveData3.value!!, liveData4.value!!)
    }
    addSource(liveData2) {
        value = observer(liveData1.value!!, it!!, liveData3.value!!, liveData4.value!!)
    }
    addSource(liveData3) {
        value = observer(liveData1.value!!, liveData2.value!!, it!!, liveData4.value!!)
    }
    addSource(liveData4) {
        value = observer(liveData1.value!!, liveData2.value!!, liveData3.value!!, it!!)
    }
}

/**
 * Four inputs with null-tolerant casts. Only results that differ from the current value are
 * written.
 */
fun <X1, X2, X3, X4, R> MediatorLiveData<R>.mergeFourAll(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    observer: (X1, X2, X3, X4) -> R,
) = apply {
    addSource(liveData1) {
        setIfChanged(observer(it, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4))
    }
    addSource(liveData2) {
        setIfChanged(observer(liveData1.value as X1, it, liveData3.value as X3, liveData4.value as X4))
    }
    addSource(liveData3) {
        setIfChanged(observer(liveData1.value as X1, liveData2.value as X2, it, liveData4.value as X4))
    }
    addSource(liveData4) {
        setIfChanged(observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, it))
    }
}

// 带 flag 的四参数合并（withFlag 可选）
fun <X1, X2, X3, X4, R> MediatorLiveData<R>.mergeFourWithFlag(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    withFlag: Boolean = true,
    observer: (X1, X2, X3, X4) -> R,
) = apply {
    // The withFlag choice is fixed when the sources are added and applies to all four inputs.
    addSource(liveData1) {
        val newValue = observer(it, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
    addSource(liveData2) {
        val newValue = observer(liveData1.value as X1, it, liveData3.value as X3, liveData4.value as X4)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
    addSource(liveData3) {
        val newValue = observer(liveData1.value as X1, liveData2.value as X2, it, liveData4.value as X4)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
    addSource(liveData4) {
        val newValue = observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, it)
        if (withFlag) {
            setIfChanged(newValue)
        } else {
            value = newValue
        }
    }
}

// mergeFive
fun <X1, X2, X3, X4, X5, R> MediatorLiveData<R>.mergeFive(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    liveData5: LiveData<X5>,
    observer: (X1, X2, X3, X4, X5) -> R,
) = apply {
    // Unlike mergeTwo, mergeThree and mergeFour, this uses unchecked casts, so nulls reach
    // observer. Every result is set, even an equal one.
    addSource(liveData1) {
        value = observer(it, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5)
    }
    addSource(liveData2) {
        value = observer(liveData1.value as X1, it, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5)
    }
    addSource(liveData3) {
        value = observer(liveData1.value as X1, liveData2.value as X2, it, liveData4.value as X4, liveData5.value as X5)
    }
    addSource(liveData4) {
        value = observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, it, liveData5.value as X5)
    }
    addSource(liveData5) {
        value = observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, it)
    }
}

// mergeSix
fun <X1, X2, X3, X4, X5, X6, R> MediatorLiveData<R>.mergeSix(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    liveData5: LiveData<X5>,
    liveData6: LiveData<X6>,
    observer: (X1, X2, X3, X4, X5, X6) -> R,
) = apply {
    // Same null-tolerant, always-set behaviour as mergeFive, with six inputs.
    addSource(liveData1) {
        value = observer(it, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5, liveData6.value as X6)
    }
    addSource(liveData2) {
        value = observer(liveData1.value as X1, it, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5, liveData6.value as X6)
    }
    addSource(liveData3) {
        value = observer(liveData1.value as X1, liveData2.value as X2, it, liveData4.value as X4, liveData5.value as X5, liveData6.value as X6)
    }
    addSource(liveData4) {
        value = observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, it, liveData5.value as X5, liveData6.value as X6)
    }
    addSource(liveData5) {
        value = observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, it, liveData6.value as X6)
    }
    addSource(liveData6) {
        value = observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5, it)
    }
}

/**
 * Six inputs. Results equal to the mediator's current value are dropped through setIfChanged.
 */
fun <X1, X2, X3, X4, X5, X6, R> MediatorLiveData<R>.mergeSixAll(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    liveData5: LiveData<X5>,
    liveData6: LiveData<X6>,
    observer: (X1, X2, X3, X4, X5, X6) -> R,
) = apply {
    addSource(liveData1) {
        setIfChanged(observer(it, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5, liveData6.value as X6))
    }
    addSource(liveData2) {
        setIfChanged(observer(liveData1.value as X1, it, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5, liveData6.value as X6))
    }
    addSource(liveData3) {
        setIfChanged(observer(liveData1.value as X1, liveData2.value as X2, it, liveData4.value as X4, liveData5.value as X5, liveData6.value as X6))
    }
    addSource(liveData4) {
        setIfChanged(observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, it, liveData5.value as X5, liveData6.value as X6))
    }
    addSource(liveData5) {
        setIfChanged(observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, it, liveData6.value as X6))
    }
    addSource(liveData6) {
        setIfChanged(observer(liveData1.value as X1, liveData2.value as X2, liveData3.value as X3, liveData4.value as X4, liveData5.value as X5, it))
    }
}

/**
 * observeForever 一次：收到第一个值后即移除。
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // The always-true predicate means the very first delivery, including a value already held at
    // registration, ends the observation.
    observeOnceFiltered({ true }, observer)
}

/**
 * observeForever，直到 predicate 首次为 true：移除自身后把该值交给 observer。
 */
fun <T> LiveData<T>.observeOnceFiltered(predicate: (T) -> Boolean, observer: Observer<T>) {
    // If the predicate never matches, the observer stays registered for as long as the LiveData
    // lives.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (predicate(value)) {
                // Removing before delivery means a value set on this LiveData from inside
                // observer.onChanged does not come back through this wrapper.
                removeObserver(this)
                observer.onChanged(value)
            }
        }
    })
}

/**
 * 跟随生命周期观察，但跳过注册时收到的第一次回调。
 */
fun <T> LiveData<T>.observeSkippingFirst(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // The first callback is dropped whatever it is. If the LiveData holds no value at
    // registration, that dropped callback is the first real change.
    observe(lifecycleOwner, object : Observer<T> {
        var isFirst = true

        override fun onChanged(value: T) {
            if (!isFirst) {
                observer.onChanged(value)
            }
            // Cleared after the check, so only the single first call is skipped.
            isFirst = false
        }
    })
}

/**
 * The wrapper returned by the filtered version is discarded here. The caller can only rely on
 * lifecycle destruction or a delivered value to remove it.
 */
fun <T> LiveData<T>.observeOnceWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    skipFirst: Boolean = false,
    observer: Observer<T>,
) {
    observeOnceFilteredWithLifecycle(lifecycleOwner, { true }, skipFirst, observer)
}

fun <T> LiveData<T>.observeOnceFilteredWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    predicate: (T) -> Boolean,
    skipFirst: Boolean = false, // 为 true 时跳过注册时立即收到的第一个值
    observer: Observer<T>,
): Observer<T> {
    // With skipFirst, the first callback is dropped without consulting the predicate. Example: the
    // source holds 1, skipFirst is true and predicate is it > 0. Then 1 is ignored, the next 2 is
    // delivered, and the wrapper removes itself.
    val temp = object : Observer<T> {
        private var skip = true
        override fun onChanged(t: T) {
            if (skipFirst) {
                if (skip) {
                    skip = false
                } else {
                    if (predicate(t)) {
                        removeObserver(this)
                        observer.onChanged(t)
                    }
                }
            } else if (predicate(t)) {
                removeObserver(this)
                observer.onChanged(t)
            }
        }
    }
    // Bound to the lifecycle, so LiveData also removes the wrapper when the owner is destroyed,
    // even if no value matched.
    observe(lifecycleOwner, temp)
    // Returning the wrapper lets the caller call removeObserver early.
    return temp
}

/**
 * 在 lifecycleOwner 创建时开始观察，销毁时移除 observer。
 */
fun <T> LiveData<T>.observeUntilDestroy(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // LiveData.observe already detaches the observer when the owner reaches DESTROYED. The removal
    // in the destroy block below is an extra explicit step.
    lifecycleOwner.whenCreated {
        observe(lifecycleOwner, observer)
    }
    lifecycleOwner.whenDestroyed {
        removeObserver(observer)
    }
}

/** [setIfChanged] with no callback, under the name the list view models call. */
fun <T> MutableLiveData<T>.setIfChangedWithCallbackDefault(value: T) = setIfChanged(value)

/**
 * Without the JvmName, this function and the extension above would both compile to the same static
 * method name and parameter types on the JVM, and the build would fail. The setValueOrPostOf name
 * below exists for the same reason.
 */
@JvmName("setIfChangedWithCallbackDefaultOf")
fun <T> setIfChangedWithCallbackDefault(liveData: MutableLiveData<T>, value: T) = liveData.setIfChanged(value)

/** [setValueOrPost] in the argument form the settings view model calls. */
@JvmName("setValueOrPostOf")
fun <T> setValueOrPost(liveData: MutableLiveData<T>, value: T) = liveData.setValueOrPost(value)
