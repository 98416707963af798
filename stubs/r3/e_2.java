// Stand-in for play-services' OnSuccessListener under the name the code uses.
package r3;

public interface e_2 {
    void e(Object result);
}
