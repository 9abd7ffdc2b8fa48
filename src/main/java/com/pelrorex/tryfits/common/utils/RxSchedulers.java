package com.pelrorex.tryfits.common.utils;

import io.reactivex.d_2;
import io.reactivex.h_2;

public class RxSchedulers {
    /**
     * Both transformers make the same first call on upstream. They differ only in the argument to
     * the second call.
     */
    public static <T> h_2<T, T> ioToMainTransformer() {
        return new h_2<T, T>() {
            @Override
            public org.a.b_2<T> a(d_2<T> upstream) {
                return upstream.b(io.reactivex.h.a_2.b()).a(io.reactivex.a.b.a_2.a());
            }
        };
    }

    public static <T> h_2<T, T> ioToIoTransformer() {
        return new h_2<T, T>() {
            @Override
            public org.a.b_2<T> a(d_2<T> upstream) {
                return upstream.b(io.reactivex.h.a_2.b()).a(io.reactivex.h.a_2.b());
            }
        };
    }
}
