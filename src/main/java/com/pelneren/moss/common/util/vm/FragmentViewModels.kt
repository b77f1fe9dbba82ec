package com.pelneren.moss.common.util.vm

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** The fragment's own [VM], built by [create] the first time it is asked for. */
inline fun <reified VM : ViewModel> Fragment.viewModels(noinline create: () -> VM): Lazy<VM> =
    createViewModelLazy(VM::class, { viewModelStore }, factoryProducer = { viewModelFactory { initializer { create() } } })
