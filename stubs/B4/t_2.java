// Stand-in for Firebase Messaging's response continuation under the name app/ui/ResourceHelper uses:
// hands the response on.
package B4;

import r3.m_2;

public final class t_2 implements m_2.Continuation {
    public t_2(int kind, Object owner) {
    }

    @Override
    public Object a(m_2 task) throws Exception {
        return task.getResult();
    }
}
