// Stand-in for play-services cloudmessaging's Rpc retry continuation under the name
// app/ui/ResourceHelper uses: with no messenger to retry through, the first answer stands.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import r3.m_2;

public final class K1_2 implements m_2.Continuation {
    public K1_2(Q2.b_2 rpc, int kind, Bundle data) {
    }

    @Override
    public Object a(m_2 task) {
        return task;
    }
}
