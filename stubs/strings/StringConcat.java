// Stand-in for the compiler's string-concatenation helper under the name the code uses.
package strings;

public class StringConcat {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
