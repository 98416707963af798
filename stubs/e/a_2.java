// Stand-in for the consent SDK's instance factory under the name app/ui/ResourceHelper uses: t is the
// instance it holds.
package e;

public final class a_2 {
    public final Object t;

    public a_2(Object instance) {
        t = instance;
    }
}
