// Stand-in for com.google.android.gms.tasks.OnSuccessListener (play-services-tasks, not on Maven
// Central) under the name the code uses.
package r3;

public interface e_2 {
    void e(Object result);
}
