/*
 * Reified wrappers over ClaymoreServiceLoader, so callers can write loadFirst<Foo>() instead of
 * passing a Class.
 */
package com.zalmevel.app.claymore

import annotations.ClaymoreServiceLoader

/** Kotlin shorthands for the service loader: the first implementation of [T], or all of them. */
inline fun <reified T> loadFirst(): T = ClaymoreServiceLoader.loadFirst(T::class.java)

/**
 * getService, claymoreService and impl are the same call as loadFirst.
 */
inline fun <reified T> getService(): T = ClaymoreServiceLoader.loadFirst(T::class.java)

inline fun <reified T> claymoreService(): T = ClaymoreServiceLoader.loadFirst(T::class.java)

inline fun <reified T> impl(): T = ClaymoreServiceLoader.loadFirst(T::class.java)

/**
 * The loader's result is wrapped as a Sequence for chaining.
 */
inline fun <reified T> loadAll(): Sequence<T> = ClaymoreServiceLoader.loadAll(T::class.java).asSequence()
