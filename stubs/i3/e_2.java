// Stand-in for a consent SDK type under the name app/ui/ResourceHelper uses.
package i3;

public interface e_2 {
}
