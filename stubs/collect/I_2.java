// Stand-in for a consent SDK provider under the name app/ui/ResourceHelper uses.
package collect;

public interface I_2 {
    Object a_4();
}
