// Stand-in for RxLife (obfuscated RxLife of a third build), which no registry serves: b = as, c = asOnMain, as their callers use them.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class a {
    public static <T> RxConverter<T> b(LifecycleOwner owner) {
        return RxLife.as(owner);
    }

    public static <T> RxConverter<T> c(LifecycleOwner owner) {
        return RxLife.asOnMain(owner);
    }
}
