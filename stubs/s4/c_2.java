// Stand-in for Firebase's heart-beat controller under the name app/ui/ResourceHelper uses: a provides
// its s4.g_2 store.
package s4;

public final class c_2 implements f_2 {
    public final u4.a_2 a;

    public c_2(u4.a_2 storeProvider) {
        a = storeProvider;
    }
}
