/*
 * Factory with two shared instances that picks what to build from kind. A kind of 0 delegates to
 * the transport registrar, and any other kind builds an object from the container's Context and
 * one further dependency.
 */
package app.firebase;

import android.content.Context;

import b8.d_2;
import b8.f;
import b8.u_2;

import com.google.firebase.datatransport.TransportRegistrar;

import x8.c_2;

public final class ComponentFactoryProvider implements f {
    public static final ComponentFactoryProvider CONTEXT_FACTORY = new ComponentFactoryProvider(1);
    public static final ComponentFactoryProvider TRANSPORT_FACTORY = new ComponentFactoryProvider(0);
    // Selects which component this factory creates
    public final int kind;

    public ComponentFactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c(d_2 componentContainer) {
        int kind = this.kind;
        if (kind == 0) {
            return TransportRegistrar.a(componentContainer);
        }
        // Any kind other than 0 reaches this line, for example CONTEXT_FACTORY with kind 1.
        return new c_2(((u_2) componentContainer).i(Context.class), ((u_2) componentContainer).q(x8.d_2.class));
    }
}
