// Stand-in for a consent SDK type under the name app/ui/ResourceHelper uses.
package W3;

public interface c_2 {
}
