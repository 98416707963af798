// Stand-in for a consent SDK provider under the name app/ui/ResourceHelper uses.
package G0;

public interface j_2 {
    Object a_4();
}
