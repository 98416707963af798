// Stand-in for Firebase's Provider under the name app/ui/ResourceHelper uses.
package u4;

public interface a_2 {
    Object get();
}
