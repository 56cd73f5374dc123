// Stand-in for RxLife (obfuscated RxLife of another build), which no registry serves: binds to the owner's lifecycle; b also delivers on the main thread, as its callers need.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class e_2 {
    public static <T> RxConverter<T> a(LifecycleOwner owner) {
        return RxLife.as(owner);
    }

    public static <T> RxConverter<T> b(LifecycleOwner owner) {
        return RxLife.asOnMain(owner);
    }
}
