// Stand-in for Guava's UnmodifiableIterator under the name collect/SingletonIterator uses.
package collect;

public abstract class UnmodifiableIterator<E> extends com.google.common.collect.UnmodifiableIterator<E> {
}
