// Stand-in for dagger's Factory under the name collect/ScopedProvider uses: a provider of instances,
// joined to the copy's own collect.Provider.
package collect;

public interface Factory<T> extends Provider<T> {
}
