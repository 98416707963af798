// Stand-in for a consent SDK provider under the name app/ui/ResourceHelper uses; the same contract as
// collect.I_2.
package collect;

public interface H_2 extends I_2 {
}
