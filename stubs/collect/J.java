// Stand-in for a consent SDK type under the name app/ui/ResourceHelper uses.
package collect;

public interface J {
}
