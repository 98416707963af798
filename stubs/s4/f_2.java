// Stand-in for Firebase's HeartBeatInfo under the name app/ui/ResourceHelper uses.
package s4;

public interface f_2 {
}
