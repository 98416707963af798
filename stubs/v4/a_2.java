// Stand-in for Firebase Installations' token result under the name app/ui/ResourceHelper uses: a is
// the token.
package v4;

public final class a_2 {
    public String a;
}
