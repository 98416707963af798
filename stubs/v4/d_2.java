// Stand-in for FirebaseInstallationsApi under the name app/ui/ResourceHelper uses.
package v4;

public interface d_2 {
}
