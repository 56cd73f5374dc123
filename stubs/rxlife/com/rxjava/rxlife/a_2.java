// Stand-in for RxLife (obfuscated RxLife of one build), which no registry serves: every form binds to the owner's lifecycle and delivers on the main thread, as its callers need.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class a_2 {
    public static <T> RxConverter<T> a(LifecycleOwner owner) {
        return RxLife.asOnMain(owner);
    }

    public static <T> RxConverter<T> b(LifecycleOwner owner) {
        return RxLife.asOnMain(owner);
    }

    public static <T> RxConverter<T> c(LifecycleOwner owner) {
        return RxLife.asOnMain(owner);
    }
}
