// Stand-in for play-services cloudmessaging's result continuation under the name
// app/ui/ResourceHelper uses: hands the response on.
package Q2;

import r3.m_2;

public final class d_2 {
    public static final m_2.Continuation u = m_2::getResult;
}
